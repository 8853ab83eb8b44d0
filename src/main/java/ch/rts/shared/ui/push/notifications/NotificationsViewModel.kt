/*
 * Exposes the notification list and derived flags to the notifications screen and forwards user
 * actions to the repository, push proxy and analytics. isEmpty and areNotificationsEnabled are
 * mapped from repository and proxy LiveData, and showOptionsScreen merges both. Construction
 * starts a tag refresh, and deletes and read-state updates also run in viewModelScope, so they are
 * cancelled with the view model.
 */
package ch.rts.shared.ui.push.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.rts.analytics.AnalyticsProxy
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import ch.rts.shared.ui.recyclerview.SwipeDirsListener

import kotlinx.coroutines.launch

import timber.log.Timber

class NotificationsViewModel(
    val repository: PushRepository,
    val pushProxy: PushNotificationProxy,
    val analyticsProxy: AnalyticsProxy,
) : ViewModel(),
    SwipeDirsListener {
    val isEmpty: LiveData<Boolean> =
        Transformations.map(repository.countNotifications()) {
            it == 0
        }

    val areNotificationsEnabled: LiveData<Boolean> =
        Transformations.map(pushProxy.subscriptions) {
            // The two proxy checks are read only when subscriptions emits, not observed
            // themselves.
            pushProxy.isNotificationEnabled() && pushProxy.hasSelectedTags() && it.isNotEmpty()
        }

    val items = repository.notifications

    val showOptionsScreen = MediatorLiveData<Boolean>()

    init {
        getTags()

        // Each source combines its new value with the other's current one; while isEmpty has no
        // value yet, enabled=true yields false until the count arrives.
        showOptionsScreen.addSource(areNotificationsEnabled) {
            showOptionsScreen.value = !it || isEmpty.value == true
        }
        showOptionsScreen.addSource(isEmpty) {
            // An unset areNotificationsEnabled counts as enabled here, so an empty list alone
            // gives true.
            showOptionsScreen.value = areNotificationsEnabled.value == false || it
        }
    }

    override fun onItemSwiped(position: Int) {
        // An out-of-range position throws inside this block and is only logged; a null entry is
        // skipped without deleting anything.
        try {
            items.value?.let {
                it[position]?.let {
                    viewModelScope.launch { repository.deleteNotification(it) }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun markAsRead(notification: NotificationData) {
        viewModelScope.launch {
            repository.updateNotificationReadState(notification.id)
        }
    }

    private fun getTags() {
        viewModelScope.launch {
            try {
                pushProxy.updateTags()
            } catch (e: Exception) {
                // A failed tag refresh is ignored
            }
        }
    }

    fun setScreenNotifLastVisit() {
        repository.setLastVisit()
    }

    fun trackOpenSettings() {
        analyticsProxy.trackAction("notifications", "notifications_settings", "button")
    }

    fun trackOpenNotification() {
        analyticsProxy.trackAction("notifications", "notifications_open", "button", "list")
    }
}
