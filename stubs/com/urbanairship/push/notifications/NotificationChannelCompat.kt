// Stand-in for the Airship push SDK's notification channel and its registry (com.urbanairship.push.notifications), which
// no registry here serves. The registry creates the channel in Android's notification manager.
package com.urbanairship.push.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannelCompat(val id: String, val name: CharSequence, val importance: Int) {

    var badgeShown = true
        private set

    fun setShowBadge(show: Boolean) {
        badgeShown = show
    }
}

class NotificationChannelRegistry internal constructor(private val context: Context) {

    fun createNotificationChannel(channel: NotificationChannelCompat) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val androidChannel = NotificationChannel(channel.id, channel.name, channel.importance)
        androidChannel.setShowBadge(channel.badgeShown)
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(androidChannel)
    }
}
