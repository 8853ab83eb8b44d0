// Stand-in for the Airship push SDK (com.urbanairship), which no registry here serves.
// No network: takeOff keeps the options, hands the ready instance to the callback, then makes the channel locally.
// Pushes reach the app only through PushManager.deliverPush.
package com.urbanairship

import android.app.Application
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor(application: Application, val airshipConfigOptions: AirshipConfigOptions) {

    private val preferences = application.getSharedPreferences("airship", Application.MODE_PRIVATE)

    val channel = AirshipChannel(preferences)

    val pushManager = PushManager(application, preferences)

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: UAirship)
    }

    companion object {
        private var instance: UAirship? = null

        @JvmStatic
        fun takeOff(application: Application, options: AirshipConfigOptions, callback: OnReadyCallback) {
            val airship = UAirship(application, options)
            instance = airship
            callback.onAirshipReady(airship)
            airship.channel.create()
        }

        @JvmStatic
        fun shared(): UAirship = checkNotNull(instance) { "takeOff has not run" }
    }
}
