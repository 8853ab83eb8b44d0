/*
 * Holds one notification tag: a required id and Type, optional display texts and icon URLs, and an
 * authentication flag defaulting to false; Type lists five tag kinds.
 */
package ch.rts.push.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTag(
    val id: String,
    val type: Type,
    val group: String? = null,
    val title: String? = null,
    val userTagTitle: String? = null,
    val userTagSubtitle: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val userTagIconUrl: String? = null,
    val requireAuthentication: Boolean = false
){
    enum class Type {
        HEADER, UA_CONFIG, TAG, TAG_GROUP, USER_TAG
    }
}
