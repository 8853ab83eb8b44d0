// Stand-in for the SRG data provider SDK's UserAgentUtils: the user agent the app's web views send,
// built from the app's package, its version and the device.
package ch.srg.dataProvider.integrationlayer.utils

import android.app.Application
import android.os.Build

object UserAgentUtils {
    fun createUserAgent(application: Application): String {
        val version = try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return "${application.packageName}/${version ?: "0"} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
