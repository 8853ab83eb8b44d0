/*
 * Gives fragments the same device, theme and network checks as contexts and activities, plus typed
 * access to the host activity and text sharing. Each pair of property and function with the same
 * meaning needs a distinct JVM name so both compile. Checks that go through requireContext or
 * requireActivity need the fragment to be attached, except isChangingConfigurations, which catches
 * the failure. Both share functions send analytics before opening the system chooser.
 */
package ch.rts.shared.extensions

import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.rts.shared.RtsAppCompatActivity

val Fragment.isTablet: Boolean
    get() = resources.getBoolean(R.bool.tablet)

/**
 * The property and the function would share the JVM getter name, so the function is renamed.
 */
@JvmName("isTabletFun")
fun Fragment.isTablet() = isTablet

val Fragment.isDarkMode: Boolean
    get() = resources.getBoolean(R.bool.dark_mode)

@JvmName("isDarkModeFun")
fun Fragment.isDarkMode() = isDarkMode

/**
 * requireContext throws if the fragment is not attached, so this is only valid while attached.
 */
val Fragment.isInternetAvailable: Boolean
    get() = requireContext().isInternetAvailable()

@JvmName("isInternetAvailableFun")
fun Fragment.isInternetAvailable() = isInternetAvailable

fun Fragment.getColor(color: Int) = ContextCompat.getColor(requireContext(), color)

val Fragment.isInLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isInLandscapeFun")
fun Fragment.isInLandscape() = isInLandscape

val Fragment.isConnectedToWifi: Boolean
    get() = requireContext().isConnectedToWifi()

/**
 * requireActivity throws when detached; the catch turns that into false.
 */
fun Fragment.isChangingConfigurations() = try {
    requireActivity().isChangingConfigurations
} catch (e: Exception) {
    false
}

val Fragment.isChangingConfigurations: Boolean
    @JvmName("isChangingConfigurationsVal") get() = isChangingConfigurations()

/**
 * These casts throw ClassCastException if the host activity is not of the expected type.
 */
fun Fragment.requireAppCompatActivity() = requireActivity() as AppCompatActivity
fun Fragment.requireRTSActivity() = requireActivity() as RtsAppCompatActivity

fun Fragment.shareIntent(analyticsProxy: AnalyticsProxy?, article: Article?, extraText: String) {
    // A null article does nothing: no tracking and no chooser.
    article?.let {
        analyticsProxy?.trackShareArticle(it)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, it.title)
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        // The article title becomes the subject and extraText the body, and the chooser lets the
        // user pick the target app.
        startActivity(Intent.createChooser(intent, "Partager"))
    }
}

fun Fragment.shareIntent(analyticsProxy: AnalyticsProxy?, element: Element?, extraText: String) {
    // Same flow as the article version, with the element's title and the element passed to the
    // tracking call.
    element?.let {
        analyticsProxy?.trackShareArticle(it)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, it.title)
        intent.putExtra(Intent.EXTRA_TEXT, extraText)
        startActivity(Intent.createChooser(intent, "Partager"))
    }
}
