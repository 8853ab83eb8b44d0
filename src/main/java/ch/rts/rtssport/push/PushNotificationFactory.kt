/*
 * Turns an Airship push message into the Android notification shown for it, or into none.
 * onCreateNotification reads the body and title from the message extras and builds an
 * auto-cancelling notification around them.
 */
package ch.rts.rtssport.push

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import ch.rts.push.service.KEY_BODY
import ch.rts.push.service.KEY_TITLE
import ch.rts.push.service.PushNotificationProxy
import ch.rts.rtssport.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.AirshipNotificationProvider

/**
 * Builds the notification shown for a push, in the channel that PushNotificationProxy creates.
 */
class PushNotificationFactory(context: Context, configOptions: AirshipConfigOptions) :
    AirshipNotificationProvider(context, configOptions) {

    override fun onCreateNotification(context: Context, message: PushMessage, notificationId: Int): Notification? {
        // A push without a body extra gets no notification from this provider, because null is
        // returned before any builder is made.
        val alert = message.getExtra(KEY_BODY) ?: return null
        // A missing title falls back to the app's label. The body is set both as the collapsed
        // text and as BigTextStyle, so long text can expand.
        return NotificationCompat.Builder(context, PushNotificationProxy.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notif_on)
            .setContentTitle(message.getExtra(KEY_TITLE) ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(alert)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alert))
            .setAutoCancel(true)
            .build()
    }
}
