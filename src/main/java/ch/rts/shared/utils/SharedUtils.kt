/*
 * Holds configuration that init sets once and the getters refuse to return before that, plus small
 * helpers for media sizing, ratio labels and opening links. The height helpers multiply a width by
 * a height-to-width ratio and fall back to 9/16 when none is known; the ratio labels fall back to
 * 16:9. Links open either in a Custom Tab with the app's primary color and back arrow, or through
 * a plain view intent.
 */
package ch.rts.shared.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.rts.shared.extensions.convertDecimalRatioToFraction
import com.google.firebase.crashlytics.FirebaseCrashlytics

object SharedUtils {

    const val EMPTY_SELECTED_ITEM_ID = "0"
    const val TOOLTIP_HIDE_DELAY = 8000L

    /**
     * Guards both fields below: init writes them only while this is false, so the first call wins
     * and later calls change nothing.
     */
    private var isInitialized = false
    private var nativeKey: String = ""
    private var backendUri: Uri = Uri.EMPTY

    @JvmStatic
    fun init(nativeKey: String, backendUri: Uri) {
        if (!this.isInitialized) {
            this.nativeKey = nativeKey
            this.backendUri = backendUri
            this.isInitialized = true
        }
    }

    @JvmStatic
    fun getNativeKey(): String {
        // Throws until init has run, so a caller reached before application setup fails instead of
        // getting the empty default.
        if (!isInitialized)
            throw RuntimeException("Error getting native key. Don't forget to initialize the shared utils in the application class")

        return nativeKey
    }

    @JvmStatic
    fun getBackendUri(): Uri {
        if (!isInitialized)
            throw RuntimeException("Error getting backend uri. Don't forget to initialize the shared utils in the application class")

        return backendUri
    }

    @JvmStatic
    fun getHeightInPixelsForMedia(element: Element?, width: Int): Int {
        // A null element or a null mediaRatio both fall back to 0.5625 (9/16); for width 1080 that
        // gives 607.5, which toInt truncates to 607.
        val ratio = element?.mediaRatio ?: 0.5625
        return (width * ratio).toInt()
    }

    @JvmStatic
    fun getHeightInPixelsForRatio(ratio: Double?, width: Int): Int {
        return (width * (ratio ?: 0.5625)).toInt()
    }

    @JvmStatic
    fun getRatioFractionForMedia(element: Element?): String {
        // A known ratio becomes a label through convertDecimalRatioToFraction; otherwise the label
        // is 16:9, which matches the 0.5625 height default.
        return element?.mediaRatio?.let { convertDecimalRatioToFraction(it) } ?: "16:9"
    }

    // The ratio is height / width, so 16:9 here means a portrait media
    @JvmStatic
    fun isPortrait(element: Element?): Boolean = element?.mediaRatio == 16 / 9.0

    @JvmStatic
    fun getRatioFractionForRatio(ratio: Double?, defaultRatio: String = "16:9"): String {
        return ratio?.let { convertDecimalRatioToFraction(it) } ?: defaultRatio
    }

    fun launchChromeTab(context: Context, uri: Uri) {
        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(context.resources.getColor(R.color.colorPrimary, context.theme))
            .build()
        builder.setDefaultColorSchemeParams(params)
        val buttonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back)
        buttonDrawable?.let { builder.setCloseButtonIcon(it.toBitmap()) }
        val customTabsIntent = builder.build()

        // Only an exact /pronostics path is rewritten to /sport/pronostics, by string replacement
        // on the whole URL. That launch is outside the try, so its exceptions reach the caller.
        // For other URLs, launch failures are recorded in Crashlytics and swallowed.
        if (uri.path == "/pronostics")
            customTabsIntent.launchUrl(
                context,
                Uri.parse(uri.toString().replace("/pronostics", "/sport/pronostics"))
            )
        else
            try {
                customTabsIntent.launchUrl(context, uri)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().run {
                    recordException(e)
                }
            }
    }

    @JvmStatic
    fun launchWebBrowser(context: Context, url: String?) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither one starts an
        // activity.
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }
    }

}
