/*
 * Turns incoming push payloads into stored notification records and marks them read when opened.
 * The posted and opened callbacks both send the push bundle through parsePushBundle, which uses
 * buildNotificationId and parsePushStyle, and then pass the result to the repository on an IO
 * coroutine. The id is derived from the payload each time, so the open callback recomputes the id
 * that was inserted and uses it to update the read state. The action and dismiss callbacks do
 * nothing.
 */
package ch.rts.push.service

import android.os.Bundle
import android.text.TextUtils

import ch.rts.domain.model.Element
import ch.rts.push.domain.model.NotificationData

import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

const val KEY_ID: String = "id"
const val KEY_EVENT_ITEM_ID: String = "eventItemId"
const val KEY_INCIDENT_ID: String = "incidentId"
const val KEY_TAB_INDEX: String = "tabIndex"
const val KEY_SCREEN_URN: String = "urn"
const val KEY_URL: String = "url"
const val KEY_CONTENT_TYPE: String = "contentType"
const val KEY_TITLE: String = "com.urbanairship.title"
const val KEY_BODY: String = "com.urbanairship.push.ALERT"
const val KEY_BIG_PICTURE: String = "com.urbanairship.style"
const val KEY_BIG_PICTURE_IMAGE: String = "big_picture"
const val KEY_NOTIFICATION_STORE: String = "notificationStore"
const val KEY_NOTIFICATION_ID: String = "notificationId"
const val KEY_UNKNOWN: String = "unknown"
const val KEY_PODCAST_ORIGINAL = "podcast_original"

@Suppress("EXPERIMENTAL_API_USAGE")
class PushNotificationListener(
    private val pushRepository: PushRepository,
) : NotificationListener {

    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        // This literal matches KEY_NOTIFICATION_STORE. An absent key defaults to "true", so a
        // payload is stored unless it carries some other value; "false" and "TRUE" both skip
        // storing.
        val shouldStore = notificationInfo.message.pushBundle.getString("notificationStore", "true")
        if (shouldStore == "true") {
            getNotificationData(notificationInfo)?.let { notificationData ->
                uiScope.launch(Dispatchers.IO) {
                    pushRepository.insertNotification(notificationData)
                }
            }
        }
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        getNotificationData(notificationInfo)?.let { notificationData ->
            uiScope.launch(Dispatchers.IO) {
                // Only the id of the freshly parsed data is used here. It matches the stored row
                // because buildNotificationId gives the same result for the same bundle.
                pushRepository.updateNotificationReadState(notificationData.id)
            }
        }

        // Returning false tells Airship that the app did not handle the open itself, so the SDK's
        // default launch behaviour stays in place.
        return false
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        return false
    }

    override fun onNotificationBackgroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ) { }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) { }

    private fun parsePushBundle(pushBundle: Bundle): NotificationData {
        var tabIndex: Int? = null
        val id = buildNotificationId(pushBundle)
        val itemId = pushBundle.getString(KEY_ID, null)
        val eventItemId = pushBundle.getString(KEY_EVENT_ITEM_ID, null)
        val incidentId = pushBundle.getString(KEY_INCIDENT_ID, null)
        try {
            // A missing key yields "", and toInt throws on "" or on text such as "abc", so
            // tabIndex stays null; a value of "2" gives 2.
            tabIndex = pushBundle.getString(KEY_TAB_INDEX, "").toInt()
        } catch (e: Exception) { }
        val urn = pushBundle.getString(KEY_SCREEN_URN, null)
        val url = pushBundle.getString(KEY_URL, null)
        val contentType = pushBundle.getString(KEY_CONTENT_TYPE, KEY_UNKNOWN)
        val title = pushBundle.getString(KEY_TITLE, KEY_UNKNOWN)
        val body = pushBundle.getString(KEY_BODY, KEY_UNKNOWN)
        val bigPicture = pushBundle.getString(KEY_BIG_PICTURE, KEY_UNKNOWN)
        val audioAvailable = pushBundle.getString(KEY_PODCAST_ORIGINAL, "false")
        val notifBigPicture = parsePushStyle(bigPicture)
        val type = Element.Type.fromString(contentType)
        // This records when the bundle was parsed on the device, not when the push was sent.
        val date = System.currentTimeMillis()
        val isAudioOriginal = audioAvailable == "true"
        // The arguments are positional, so their order must follow NotificationData's constructor.
        return NotificationData(
            id,
            itemId,
            eventItemId,
            incidentId,
            tabIndex,
            title,
            body,
            type,
            urn,
            url,
            notifBigPicture,
            date,
            false,
            isAudioOriginal
        )
    }

    /**
     * Picks the first non-empty value among notificationId, eventItemId and then the alert body.
     * For example, with no notificationId and an eventItemId of "e42" the id is "e42"; with
     * neither present and no body it is "unknown". Two pushes with no ids and the same text
     * therefore share an id.
     */
    private fun buildNotificationId(pushBundle: Bundle): String {
        var id = pushBundle.getString(KEY_NOTIFICATION_ID, "")
        val eventItemId = pushBundle.getString(KEY_EVENT_ITEM_ID, "")
        val body = pushBundle.getString(KEY_BODY, KEY_UNKNOWN)
        when {
            !TextUtils.isEmpty(id) -> {}
            !TextUtils.isEmpty(eventItemId) -> {id = eventItemId}
            else -> {id = body}
        }
        return id
    }

    private fun parsePushStyle(style: String): String? {
        return if(style.isNotEmpty() && style != KEY_UNKNOWN) {
            try {
                // Expects the style to be JSON with a big_picture field. Malformed JSON or a
                // missing field throws and yields null, and a non-string value comes back as its
                // JSON text.
                JSONObject(style)[KEY_BIG_PICTURE_IMAGE].toString()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun getNotificationData(notificationInfo: NotificationInfo): NotificationData? {
        val pushBundle = notificationInfo.message.pushBundle

        return parsePushBundle(pushBundle)
    }
}
