/*
 * Keeps a LiveData set of the notification tag ids that the backend reports as active for this
 * device's Airship channel. The set is loaded at construction and reloaded whenever a push arrives
 * whose actionKey is update_elements. Subscribing or unsubscribing sends the change with the
 * current identity token. It adds or removes the id only when the request succeeds, and it tracks
 * a hidden analytics event in either case.
 */
package ch.rts.push.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import ch.rts.analytics.AnalyticsProxy
import ch.srg.analytics.HiddenEventLabels
import ch.srg.identity.IdentityManager
import com.urbanairship.push.PushListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * This manager handle the push tags required to show in the EPG the push enable
 */
class EpgPushTagsManager(
        private val pushRepository: PushRepository,
        private val pushNotificationProxy: PushNotificationProxy,
        private val analyticsProxy: AnalyticsProxy) {

    private val job = Job()
    /**
     * Work launched here runs on the main thread, which setting the LiveData value requires.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    private val _epgTagsNotifs = MediatorLiveData<HashSet<String>>()
    val epgTagsNotifs: LiveData<HashSet<String>> = _epgTagsNotifs


    // push listener to receive messages and update when is necessary
    private val pushListener =  PushListener { message, _ ->
        val actionKey = message.getExtra("actionKey")
        val channelId = message.getExtra("channelId")
        // The comparison ignores case; pushes with any other action key leave the set untouched.
        if ("update_elements".equals(actionKey, ignoreCase = true)) {
            loadActiveNtfTags()
        }
    }

    init {
        pushNotificationProxy.airship.pushManager.addPushListener(pushListener)
        loadActiveNtfTags()
    }

    private fun loadActiveNtfTags() {
        uiScope.launch(Dispatchers.Main) {
            val airhsip = pushNotificationProxy.airship
            val channelId = airhsip.channel.id
            val appKey = airhsip.airshipConfigOptions.appKey
            // With no channel id yet, or an empty app key, nothing is requested and the current
            // set stays.
            if (!channelId.isNullOrEmpty() && appKey.isNotEmpty()) {
                val activeNtfTags = pushRepository.getNotifActiveTagsList(appKey, channelId)
                // A null or empty result leaves the previous set in place rather than clearing it.
                if (!activeNtfTags.isNullOrEmpty()) {
                    _epgTagsNotifs.value = HashSet<String>(activeNtfTags)
                }
            }
        }
    }

    private suspend fun putTagAirship(notificationId: String) : Boolean {
        val airhsip = pushNotificationProxy.airship
        val idmAuthToken = IdentityManager.getInstance().authToken
        val channelId = airhsip.channel.id
        val appKey = airhsip.airshipConfigOptions.appKey
        // Returns false without calling the repository when the channel has no id or the app key
        // is empty.
        return if (!channelId.isNullOrEmpty() && appKey.isNotEmpty()) {
            pushRepository.putNotifTag(idmAuthToken, appKey, channelId, notificationId)
        } else {
            false
        }
    }

    private suspend fun deleteTagAirship(notificationId: String) : Boolean {
        val airhsip = pushNotificationProxy.airship
        val idmAuthToken = IdentityManager.getInstance().authToken
        val channelId = airhsip.channel.id
        val appKey = airhsip.airshipConfigOptions.appKey
        return if (!channelId.isNullOrEmpty() && appKey.isNotEmpty()) {
            pushRepository.deleteNotifTag(idmAuthToken, appKey, channelId, notificationId)
        } else {
            false
        }
    }

    suspend fun subscribeNotification(notificationId: String, mediaUrn: String, title: String, eventKey: String) : Boolean {
        val result = putTagAirship(notificationId)
        // Copies the current set so observers receive a new instance instead of seeing the
        // published one mutated.
        val set = HashSet<String>(epgTagsNotifs.value ?: HashSet<String>())
        if (result) {
            set.add(notificationId)
        }

        // Tracked whatever the request's result was.
        trackEventUpdateTagAirship(true, mediaUrn, title, eventKey)

        // Published even when the request failed, which re-emits an unchanged copy; setting value
        // needs the main thread, so this suspend function must be called from it.
        _epgTagsNotifs.value = set
        return result
    }

    suspend fun unsubscribeNotification(notificationId: String, mediaUrn: String, title: String, eventKey: String) : Boolean {
        val result = deleteTagAirship(notificationId)
        val set = HashSet<String>(epgTagsNotifs.value ?: HashSet<String>())
        if (result) {
            set.remove(notificationId)
        }

        trackEventUpdateTagAirship(false, mediaUrn, title, eventKey)
        // The same main-thread rule applies as in subscribeNotification.
        _epgTagsNotifs.value = set
        return result
    }

    private fun trackEventUpdateTagAirship(state: Boolean, mediaUrn: String, title: String, eventKey: String) {
        val labelsState = if (state) "notification_subscribe" else "notification_unsubscribe"
        // eventKey is appended as given, so for example _live yields epg_notifications_live.
        val categoryName = "epg_notifications$eventKey"
        val labels = HiddenEventLabels(labelsState, mediaUrn, "button").apply {
            extraValues = arrayOf(title)
        }
        analyticsProxy.trackHidden(categoryName, labels)
    }
}
