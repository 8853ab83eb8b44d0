package ch.rts.shared.ui.push.notifications

import ch.rts.push.domain.model.NotificationData

/**
 * What the notification rows and the empty/options screen ask of the notifications screen.
 */
interface NotificationsActionHandler {
    fun onItemClicked(notification: NotificationData, position: Int)

    fun openNotificationSettings()
}
