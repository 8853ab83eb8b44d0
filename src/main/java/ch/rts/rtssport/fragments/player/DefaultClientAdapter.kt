/*
 * Routes link loads inside the player's web view to the multi-live fragment instead of the page.
 * Each non-empty URL is matched against the branches in order, and only the first match is tried:
 * satellite or highlight links play or cast the urn parameter, multilive links play a urn and load
 * media info for it, deep links go through the navigation graph, and back-to-main returns to the
 * main stream. Returning true consumes the URL; anything unhandled goes to the base class.
 */
package ch.rts.rtssport.fragments.player

import android.net.Uri
import android.webkit.WebView

import androidx.navigation.findNavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.shared.utils.Utils
import ch.rts.shared.utils.WebViewInterface

class DefaultClientAdapter (
    actionHandler: WebViewInterface.ActionHandler,
    private val fragment: PlayerMultiLiveFragment,
    articleId: String?,
    analyticsProxy: AnalyticsProxy
) : WebViewInterface(articleId, actionHandler, analyticsProxy) {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { urlString ->
            if (urlString.isNotEmpty()) {
                val navController = view?.findNavController()
                val uri = Uri.parse(urlString)
                when {
                    (urlString.contains("satellite") || urlString.contains("highlight")) -> {
                        // With an active cast session and a urn, casting replaces local playback;
                        // without a urn, handling continues locally below.
                        if (Utils.isCastSessionInProgress()) {
                            uri.getQueryParameter("urn")?.let {
                                fragment.startCasting(it)
                                return true
                            }
                        }
                        // A URL containing both words counts as satellite; this flag also enables
                        // the back-press callback so back returns to the main stream.
                        fragment.playingSatellite = urlString.contains("satellite")
                        fragment.backPressedListener.isEnabled = fragment.playingSatellite
                        uri.getQueryParameter("urn")?.let {
                            fragment.firstPlayer.play(it, null)
                        }
                        // Consumed even when no urn is present, so the web view never loads it.
                        return true
                    }
                    (urlString.contains("player/multilive")) -> {
                        val urn = uri.getQueryParameter("urn")
                        val videoUrn = uri.getQueryParameter("elementId")
                        // If either parameter is missing, the when exits here and the URL goes to
                        // the base class without trying the deep-link or back-to-main checks.
                        if (!urn.isNullOrEmpty() && !videoUrn.isNullOrEmpty()) {
                            fragment.firstPlayer.play(urn, null)
                            fragment.viewModel.loadMediaInfo(urn, videoUrn)
                            return true
                        }
                    }
                    (navController?.graph?.hasDeepLink(uri) == true) -> {
                        navController.navigate(uri)
                        return true
                    }
                    else -> {
                        if (urlString.contains("back-to-main")) {
                            fragment.returnToEarth()
                            return true
                        }
                    }
                }
            }
        }

        // Also reached for null or empty URLs and for matched branches that did not return.
        return super.shouldOverrideUrlLoading(view, url)
    }
}
