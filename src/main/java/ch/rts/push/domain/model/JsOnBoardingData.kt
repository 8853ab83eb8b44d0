/*
 * Switch state read from JSON; isActivated defaults to false.
 */
package ch.rts.push.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsOnBoardingData(
        val switchId: String,
        val tagKey: String,
        var isActivated: Boolean = false
)
