// Stand-in for the Airship push SDK's push manager (com.urbanairship.push), which no registry here serves.
// Nothing arrives from a push service here: deliverPush hands a push to the app as the service would, and
// openNotification opens its notification as a tap would.
package com.urbanairship.push

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationChannelRegistry

class PushManager internal constructor(private val context: Context, private val preferences: SharedPreferences) {

    private val pushListeners = mutableListOf<PushListener>()
    private var lastNotificationId = 0

    var notificationProvider: AirshipNotificationProvider? = null

    var notificationListener: NotificationListener? = null

    val notificationChannelRegistry = NotificationChannelRegistry(context)

    var userNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_ENABLED, value).apply()

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    /** Returns the posted notification, or null when the push is silent or user notifications are off. */
    fun deliverPush(message: PushMessage): NotificationInfo? {
        val info = if (message.alert != null && userNotificationsEnabled) NotificationInfo(message, ++lastNotificationId) else null
        if (info != null) {
            notificationProvider?.onCreateNotification(context, message, info.notificationId)?.let {
                NotificationManagerCompat.from(context).notify(info.notificationId, it)
            }
        }
        pushListeners.toList().forEach { it.onPushReceived(message, info != null) }
        info?.let { notificationListener?.onNotificationPosted(it) }
        return info
    }

    fun openNotification(info: NotificationInfo) {
        NotificationManagerCompat.from(context).cancel(info.notificationId)
        if (notificationListener?.onNotificationOpened(info) == true) return
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.putExtras(info.message.pushBundle)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    private companion object {
        const val KEY_ENABLED = "user_notifications_enabled"
    }
}
