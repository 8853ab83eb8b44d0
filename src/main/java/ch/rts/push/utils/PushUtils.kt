/*
 * Opens the app's system notification settings and turns push notification data into a string
 * query map keyed by event item id. The two query builders share one rule: with no non-empty event
 * id they return null, so a null result means there is nothing to route. The object keeps no
 * state, and @JvmStatic lets Java call the methods without the instance.
 */
package ch.rts.push.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import ch.rts.push.domain.model.NotificationData

import timber.log.Timber

object PushUtils {
    /**
     * Open Android system notifications settings.
     */
    @JvmStatic
    fun openSystemNotificationSettings(context: Context) {
        val intent = Intent()
        // API 26 and up use the platform constants for the action and package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            //below API 26
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Older releases get the same action as a literal string, with package name and uid
            // under plain extra keys.
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }
    
    /**
     * Builds the action query from the notification's event and incident ids,
     * or null when there is no event id.
     */
    @JvmStatic
    fun notificationActionQuery(notification: NotificationData): Map<String, String>? {
        // An empty id counts as missing, so "" gives a null result just like null does.
        val eventId = notification.eventId?.takeUnless { it.isEmpty() }
        if (eventId != null) {
            val queryArguments = hashMapOf<String, String>()
            queryArguments["eventItemId"] = eventId
            // The incident id is optional: eventId "42" with incidentId "" yields only
            // {eventItemId=42}.
            notification.incidentId?.takeUnless { it.isEmpty() }?.let {
                queryArguments["incidentId"] = it
            }
            return queryArguments
        }
        return null
    }

    /**
     * Builds the action query from the bundle extras,
     * or null when there is no event item id.
     */
    @JvmStatic
    fun notificationActionQuery(bundle: Bundle): Map<String, String>? {
        // This gate only checks eventItemId; once it passes, every extra is copied, not just the
        // event and incident ids.
        bundle.getString("eventItemId", null)?.takeUnless { it.isEmpty() }?.let {
            // Keys are matched exactly, so a key that only starts with "com.urbanairship" is still
            // copied.
            val keysToExclude = setOf("_", "aps", "com.urbanairship")
            return hashMapOf<String, String>().apply {
                for (key in bundle.keySet()) {
                    if (keysToExclude.contains(key)) {
                        continue
                    }
                    // Each key is read in its own try, so one value that fails to read is logged
                    // and skipped while the rest are kept.
                    try {
                        val value = bundle[key]
                        // Null values are left out, and all other values are stored as their
                        // toString() text.
                        if (value != null) {
                            put(key, value.toString())
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
        // Reached only when eventItemId is missing or empty, because the return inside let exits
        // earlier otherwise.
        return null
    }
}
