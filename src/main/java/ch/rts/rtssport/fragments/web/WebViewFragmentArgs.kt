/*
 * Carries the arguments of the web-view screen and converts them to and from a Bundle and a
 * SavedStateHandle. Both directions use the same keys, and the toolbar flag is stored under
 * "show_toolbar" rather than its property name. Only the URL is required. Every other key falls
 * back to the defaults declared on the constructor, so a missing key and a default-built object
 * end up equal.
 */
package ch.rts.rtssport.fragments.web

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Only url has no default. Adding a field means updating the constructor, both writers and both
 * readers with the same key and default.
 */
data class WebViewFragmentArgs(
    val url: String,
    val title: String? = "RTS Sport",
    val showToolbar: Boolean = true,
    val isOnBoarding: Boolean = false,
    val eventKey: String? = null,
    val shouldTrack: Boolean = true,
    val pullToRefreshDisabled: Boolean = true,
) : NavArgs {
    /**
     * Null title and eventKey are still written, so the key exists. fromBundle then keeps null
     * instead of restoring the "RTS Sport" default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        result.putBoolean("show_toolbar", this.showToolbar)
        result.putBoolean("isOnBoarding", this.isOnBoarding)
        result.putString("eventKey", this.eventKey)
        result.putBoolean("shouldTrack", this.shouldTrack)
        result.putBoolean("pullToRefreshDisabled", this.pullToRefreshDisabled)
        return result
    }

    /**
     * It stores the same keys as toBundle, so either form can be read back by its matching reader.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["url"] = this.url
        result["title"] = this.title
        result["show_toolbar"] = this.showToolbar
        result["isOnBoarding"] = this.isOnBoarding
        result["eventKey"] = this.eventKey
        result["shouldTrack"] = this.shouldTrack
        result["pullToRefreshDisabled"] = this.pullToRefreshDisabled
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // The url key must be present and must not map to null; either case throws
            // IllegalArgumentException.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                __title = "RTS Sport"
            }
            val __show_toolbar : Boolean
            // If the key is present but maps to null, getBoolean returns false rather than the
            // default of true.
            __show_toolbar = if (bundle.containsKey("show_toolbar")) {
                bundle.getBoolean("show_toolbar")
            } else {
                true
            }
            val __isOnBoarding : Boolean
            __isOnBoarding = if (bundle.containsKey("isOnBoarding")) {
                bundle.getBoolean("isOnBoarding")
            } else {
                false
            }
            val __eventKey : String?
            if (bundle.containsKey("eventKey")) {
                __eventKey = bundle.getString("eventKey")
            } else {
                __eventKey = null
            }
            val __shouldTrack : Boolean
            __shouldTrack = if (bundle.containsKey("shouldTrack")) {
                bundle.getBoolean("shouldTrack")
            } else {
                true
            }
            val __pullToRefreshDisabled : Boolean
            __pullToRefreshDisabled = if (bundle.containsKey("pullToRefreshDisabled")) {
                bundle.getBoolean("pullToRefreshDisabled")
            } else {
                true
            }
            // Values are passed by position, in the order the constructor declares them.
            return WebViewFragmentArgs(__url, __title, __show_toolbar, __isOnBoarding, __eventKey, __shouldTrack, __pullToRefreshDisabled)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
            val __url : String?
            if (savedStateHandle.contains("url")) {
                __url = savedStateHandle["url"]
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            // As with the bundle, a present-but-null title stays null, while an absent one becomes
            // "RTS Sport".
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
            } else {
                __title = "RTS Sport"
            }
            val __show_toolbar : Boolean?
            if (savedStateHandle.contains("show_toolbar")) {
                __show_toolbar = savedStateHandle["show_toolbar"]
                if (__show_toolbar == null) {
                    throw IllegalArgumentException("Argument \"show_toolbar\" of type boolean does not support null values")
                }
            } else {
                __show_toolbar = true
            }
            val __isOnBoarding : Boolean?
            if (savedStateHandle.contains("isOnBoarding")) {
                __isOnBoarding = savedStateHandle["isOnBoarding"]
                if (__isOnBoarding == null) {
                    throw IllegalArgumentException("Argument \"isOnBoarding\" of type boolean does not support null values")
                }
            } else {
                __isOnBoarding = false
            }
            // A missing or null eventKey both give null, and the fragment then skips the event
            // toolbar.
            val __eventKey : String?
            if (savedStateHandle.contains("eventKey")) {
                __eventKey = savedStateHandle["eventKey"]
            } else {
                __eventKey = null
            }
            val __shouldTrack : Boolean?
            if (savedStateHandle.contains("shouldTrack")) {
                __shouldTrack = savedStateHandle["shouldTrack"]
                if (__shouldTrack == null) {
                    throw IllegalArgumentException("Argument \"shouldTrack\" of type boolean does not support null values")
                }
            } else {
                __shouldTrack = true
            }
            // An absent flag defaults to true, so pull-to-refresh stays off unless a URL parameter
            // turns it on.
            val __pullToRefreshDisabled : Boolean?
            if (savedStateHandle.contains("pullToRefreshDisabled")) {
                __pullToRefreshDisabled = savedStateHandle["pullToRefreshDisabled"]
                if (__pullToRefreshDisabled == null) {
                    throw IllegalArgumentException("Argument \"pullToRefreshDisabled\" of type boolean does not support null values")
                }
            } else {
                __pullToRefreshDisabled = true
            }
            // The nullable Boolean locals are smart-cast to non-null after the checks, which lets
            // them fill the constructor's non-null parameters.
            return WebViewFragmentArgs(__url, __title, __show_toolbar, __isOnBoarding, __eventKey, __shouldTrack, __pullToRefreshDisabled)
        }
    }
}
