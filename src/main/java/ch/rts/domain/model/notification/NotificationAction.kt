/*
 * Holds an optional deep link; isValid accepts any non-empty link, even whitespace.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationAction(val deepLink: String?) {
  fun isValid(): Boolean {
    val url = deepLink

    return (url != null && url.isNotEmpty())
  }
}
