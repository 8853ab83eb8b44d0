/*
 * Answers device questions from a Context: network type and metering through ConnectivityManager,
 * spoken-feedback accessibility through AccessibilityManager, tablet and dark-mode flags from
 * resources, and dp-to-pixel conversion. It also reads debug settings from the default shared
 * preferences, each falling back to a default when unset. Every network check returns false when
 * the system service is unavailable, so callers never get null.
 */
package ch.rts.shared.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.view.accessibility.AccessibilityManager
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import ch.rts.shared.R
import ch.srg.dataProvider.integrationlayer.IlHost

fun Context.isConnectedToWifi(): Boolean {
    val connectivityManager = ContextCompat.getSystemService(applicationContext, ConnectivityManager::class.java)
    connectivityManager?.let { cManager ->
        if (Build.VERSION.SDK_INT >= 24) {
            val network = cManager.activeNetwork
            val networkCapabilities = cManager.getNetworkCapabilities(network)
            val wifiTransport = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val ethernetTransport = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            // Ethernet counts like Wi-Fi here, so a wired connection is also reported as connected
            // to Wi-Fi.
            if (wifiTransport || ethernetTransport) {
                return true
            }
        } else {
            // Each type is looked up separately; a null NetworkInfo means that type is absent and
            // is treated as not connected.
            @Suppress("deprecation")
            val info = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            @Suppress("deprecation")
            val infoEthernet = cManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
            if (info?.isConnected == true || infoEthernet?.isConnected == true) return true
        }
    }
    return false
}

fun Context.isMeteredNetwork(): Boolean {
    // Stays false when no ConnectivityManager is available, so a missing service reads as
    // unmetered.
    var meteredConnection = false
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    connectivityManager?.let { cManager ->
        meteredConnection = cManager.isActiveNetworkMetered
    }
    return meteredConnection
}

fun Context.isScreenReaderOn(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // A disabled accessibility manager means no service can run, so the service list is only
    // queried when it is enabled.
    return if (manager == null || !manager.isEnabled) {
        false
    } else {
        // Only services giving spoken feedback count, so other accessibility services alone leave
        // this false.
        val services = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
        services.isNotEmpty()
    }
}

val Context.isScreenReaderOn: Boolean
    /**
     * The JVM name differs from the function of the same name so both compile without a signature
     * clash.
     */
    @JvmName("isScreenReaderOnVal") get() = isScreenReaderOn()

fun Context.isInternetAvailable(): Boolean {
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    connectivityManager?.let { cManager ->
        if (cManager.activeNetworkInfo?.isConnected == true || cManager.activeNetworkInfo?.isConnectedOrConnecting == true) return true
    }
    return false
}

fun Context.isDarkMode(): Boolean {
    return resources.getBoolean(R.bool.dark_mode)
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.tablet)
}

fun Context.convertDpToPixel(dp: Int): Int {
    val metrics = resources.displayMetrics
    // Scales by densityDpi over the default 160 dpi: at 480 dpi the factor is 3.0, so 10 dp gives
    // 30 px; toInt truncates any fraction.
    val divider = (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    return (dp * divider).toInt()
}

/**
 * Each debug flag reads a boolean preference whose key comes from a string resource and is false
 * until set.
 */
fun Context.debugEpgDisplayOnBoardingEnabled() =
    PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean(getString(R.string.debug_onboarding_key), false)

fun Context.debugDisplayConsentBannerEnabled() =
    PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean(getString(R.string.debug_consent_banner_key), false)

fun Context.debugEpgDisplayOptionBEnabled() =
    PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean(getString(R.string.debug_epg_option_b_key), false)

/**
 * The stored host name is matched against the enum names; "PROD", an unset value or any unknown
 * string all give IlHost.PROD.
 */
fun Context.debugLetterBoxIlHost(): IlHost =
    when (
        PreferenceManager.getDefaultSharedPreferences(this)
            .getString(getString(R.string.debug_letterbox_il_key), "PROD")
    ) {
        IlHost.TEST.name -> IlHost.TEST
        IlHost.STAGE.name -> IlHost.STAGE
        else -> IlHost.PROD
    }
