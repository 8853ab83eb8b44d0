// Stand-in for the Airship push SDK's notification builder (com.urbanairship.push.notifications), which no registry here
// serves. The app's subclass builds the notification shown for a push; this base shows none.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage

open class AirshipNotificationProvider(protected val context: Context, protected val configOptions: AirshipConfigOptions) {

    open fun onCreateNotification(context: Context, message: PushMessage, notificationId: Int): Notification? = null
}
