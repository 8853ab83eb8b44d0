// Stand-in for the Airship push SDK's push listener (com.urbanairship.push), which no registry here serves.
package com.urbanairship.push

fun interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}
