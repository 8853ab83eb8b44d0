// Stand-in for the Airship push SDK's settings (com.urbanairship), which no registry here serves.
// The defaults are read from the app's assets/airshipconfig.properties (key appKey), as the name applyDefaultProperties
// says; no key ships in code.
package com.urbanairship

import android.content.Context
import java.util.Properties

class AirshipConfigOptions private constructor(val appKey: String) {

    class Builder {
        private var appKey = ""

        fun applyDefaultProperties(context: Context): Builder {
            val properties = Properties()
            try {
                context.assets.open("airshipconfig.properties").use { properties.load(it) }
            } catch (e: java.io.IOException) {
                timber.log.Timber.w(e, "No airshipconfig.properties")
            }
            appKey = properties.getProperty("appKey", appKey).trim()
            return this
        }

        fun build() = AirshipConfigOptions(appKey)
    }
}
