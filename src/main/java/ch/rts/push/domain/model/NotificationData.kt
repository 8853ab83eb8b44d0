/*
 * Holds one push notification as a Moshi-serializable record and derives from it whether it
 * carries audio, video or an image, whether tapping it leads somewhere, and an Element for opening
 * its article.
 */
package ch.rts.push.domain.model

import android.text.TextUtils

import ch.rts.domain.extensions.isAnyVideo
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.model.Element

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationData(
    var id: String,
    val articleId: String? = null,
    val eventId: String? = null,
    val incidentId: String? = null,
    val tabIndex: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val type: Element.Type? = null,
    val urn: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    var dateTime: Long,
    var read: Boolean = false,
    var podcast: Boolean = false
) {
    companion object {
        val NOTIFICATIONS_ORIGIN = "notifications"
    }

    /**
     * The declared type wins, but a notification with no or another type still counts as audio
     * when its urn is recognised as audio; isVideo below follows the same rule.
     */
    val isAudio: Boolean
        get() = Element.Type.audio == type || urn.isAudio()

    val isVideo: Boolean
        get() = Element.Type.video == type || urn.isAnyVideo()

    fun hasMedia(): Boolean = isAudio || isVideo

    /**
     * Null when articleId is null, and also when Element construction throws, so callers get no
     * element instead of an exception; a missing type becomes unsupported.
     */
    fun toElement(): Element? = articleId?.let {
        try {
            Element(
                type = type ?: Element.Type.unsupported,
                id = articleId,
                title = title,
                lead = message,
                imageUrl = imageUrl,
                dateTime = dateTime,
                mediaUrn = urn,
                origin = NOTIFICATIONS_ORIGIN,
            )
        } catch (ignored: Exception) {
            null
        }
    }

    fun hasImage(): Boolean = !TextUtils.isEmpty(imageUrl)

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty articleId or url gives no action;
     * incidentId plays no part.
     */
    fun hasAction(): Boolean = !TextUtils.isEmpty(articleId)
            || !TextUtils.isEmpty(url)
            || !TextUtils.isEmpty(eventId)
            || tabIndex != null
}
