/*
 * Carries a version record with an id, build number, optional message and url, and a MessageType.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionInfo(val id: Int, val buildNumber: Int, val message : String?,
                          val messageType: MessageType, val url: String?) {

    enum class MessageType {
        info, update, deprecated
    }
}
