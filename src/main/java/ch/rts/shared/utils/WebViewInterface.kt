/*
 * Acts as the WebView's link router and as a JavaScript bridge for article pages. Each tapped URL
 * goes through shouldOverrideUrlLoading, which tries these in order: navigation-graph deep links,
 * app-browser links, score pages, rts.ch article URLs, configured inline patterns, and finally an
 * external ACTION_VIEW intent. Methods marked @JavascriptInterface let page scripts send analytics
 * to analyticsProxy and consent events to the ActionHandler, with anchors built from articleId.
 * The companion's webViewLastScrollPosition is global mutable state, shared by every instance and
 * written only when a mediaevent link is tapped.
 */
package ch.rts.shared.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.navigation.NavOptions
import androidx.navigation.findNavController

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.db.Converters
import ch.rts.shared.extensions.enforceValidUrl
import ch.rts.shared.ui.article.ArticleAnchor
import ch.srg.analytics.HiddenEventLabels

import com.squareup.moshi.Types

import java.util.regex.Pattern

import timber.log.Timber

@Suppress("unused")
open class WebViewInterface(
    private val articleId: String? = null,
    webInterfaceActionHandler: ActionHandler? = null,
    private val analyticsProxy: AnalyticsProxy? = null,
    private val inlineUrlPatterns: Set<String>? = null
) : WebViewClient() {

    /**
     * Every call on this handler uses ?., so with no handler the navigation actions do nothing,
     * but the link still counts as consumed.
     */
    private val actionHandler = webInterfaceActionHandler

    interface ActionHandler {
        fun navigateToWebFragment(url: String)
        fun navigateToArticleDetails(id: String, navOptions: NavOptions?)
        fun showCMP(anchor: ArticleAnchor?)
        fun onConsentChanged(acceptedCategories: String, anchor: ArticleAnchor?)
    }

    companion object {
        const val INTERFACE_NAME = "Android"

        /**
         * Starts at -1 and is set from view.scrollY just before a mediaevent deep link is
         * followed.
         */
        var webViewLastScrollPosition = -1
    }

    /**
     * On API 24 and above, a redirect is reloaded in the same view after enforceValidUrl and
     * consumed. Older APIs, and all non-redirects, go through the String overload so both entry
     * points share one routing path.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return if (request != null) {
            if (Build.VERSION.SDK_INT >= 24 && request.isRedirect) {
                view?.loadUrl(request.url.toString().enforceValidUrl())
                true
            } else {
                shouldOverrideUrlLoading(view, request.url.toString())
            }
        } else {
            super.shouldOverrideUrlLoading(view, request as WebResourceRequest?)
        }
    }

    /**
     * Returns true when the app handled the URL and false to let the WebView load it. Any
     * exception is logged and yields false, so the page loads normally. This covers
     * findNavController throwing when the view has no NavController, and launchChrome finding no
     * activity.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && view != null) {
            // An empty URL is left to the WebView.
            if (url.isEmpty()) return false
            val uri = Uri.parse(url)
            try {
                val navController = view.findNavController()
                if (navController.graph.hasDeepLink(uri)) {
                    if (url.startsWith("rtssport://event")) {
                        // rtssport://event?id=417248
                        val id = uri.getQueryParameter("id")
                        // If there is no id, nothing is navigated, yet true is still returned.
                        // With id=417248, the extra parameters become
                        // elementId=urn:swisstxt:event:417248, isLive=true and standAlone=false.
                        if (id != null) {
                            val alteredUri = uri.buildUpon()
                                .appendQueryParameter("elementId", "urn:swisstxt:event:$id")
                                .appendQueryParameter("isLive", "true")
                                .appendQueryParameter("standAlone", "false")
                                .build()
                            navController.navigate(alteredUri)
                        }
                    } else if (url.startsWith("rtssport://mediaevent")) {
                        // rtssport://mediaevent?urn=urn%3Aswisstxt%3Amediaevent%3A27629
                        webViewLastScrollPosition = view.scrollY
                        // getQueryParameter decodes %3A, so urn:swisstxt:mediaevent:27629 becomes
                        // elementId mediaevent:swisstxt:mediaevent:27629. The scroll position is
                        // saved even when the urn is missing.
                        val urn = uri.getQueryParameter("urn")
                        if (urn != null) {
                            val alteredUri = uri.buildUpon()
                                .appendQueryParameter("elementId", urn.replace("urn:", "mediaevent:"))
                                .appendQueryParameter("isLive", "true")
                                .appendQueryParameter("standAlone", "false")
                                .build()
                            navController.navigate(alteredUri)
                        }
                    } else if (url.contains("rtssport://results") && !url.contains("shouldTrack")) {
                        // rtssport://results: mark the link so it is not tracked again
                        val alteredUri = uri.buildUpon().appendQueryParameter("shouldTrack", "false").build()
                        navController.navigate(alteredUri)
                    } else {
                        navController.navigate(uri)
                    }
                } else if ("app-browser" == uri.host && !uri.getQueryParameter("path").isNullOrEmpty()) {
                    SharedUtils.launchChromeTab(view.context, Uri.parse(uri.getQueryParameter("path")))
                } else {
                    if (url.contains("/sport/resultats/", true)) {
                        // If originalUrl is null, this test fails and the link goes straight to
                        // the web fragment.
                        if (view.originalUrl?.contains("/sport/resultats/", true) == true) {
                            // if the original url is a score page with an event id: let the webview load the url itself.
                            // if the original url has no event-id in it, open an url with an event-id in the web fragment
                            val internalLinkWithinScorePage = (view.originalUrl != null && view.originalUrl?.contains("eventId=") == false)
                            // Within a score page, the WebView loads the link itself unless the
                            // current page has no eventId and the target has one. For example, a
                            // link to ...?eventId=5 from a page without eventId opens in the web
                            // fragment. From a page with eventId=3, it loads inline.
                            if (!internalLinkWithinScorePage || !url.contains("eventId=")) return false
                            val scoreUrl = url.enforceValidUrl()
                            Timber.d("WebViewInterface scoreUrl $scoreUrl")
                            actionHandler?.navigateToWebFragment(scoreUrl)
                        } else {
                            actionHandler?.navigateToWebFragment(url.enforceValidUrl())
                        }
                        return true
                    }
                    if (url.contains("rts.ch/", true)) {
                        // Captures the digits after a slash that are followed by - or . before
                        // html. For example, rts.ch/info/monde/12345678-titre.html yields
                        // 12345678.
                        val matcher = Pattern.compile(
                            "rts.ch[-_\\p{L}\\p{Nd}\\s/.'%]*/(\\d+)[-.][-_\\p{L}\\p{Nd}\\s.'%]*html"
                        ).matcher(url)
                        if (matcher.find()) {
                            try {
                                val remoteId = matcher.group(1)!!
                                // An id of "0" is not treated as an article and falls through to
                                // the external browser.
                                if (remoteId != "0") {
                                    actionHandler?.navigateToArticleDetails(remoteId, null)
                                    return true
                                }
                            } catch (e: Exception) {
                                // Nothing to do
                            }
                        }
                        // rts.ch URLs that are neither score pages nor articles open outside the
                        // app.
                        launchChrome(view.context, url)
                    } else {
                        // A pattern matching anywhere in the URL keeps it inline. With a null or
                        // empty set, every such URL goes to launchChrome.
                        if (inlineUrlPatterns?.isNotEmpty() == true) {
                            inlineUrlPatterns.forEach { pattern ->
                                if (Pattern.compile(pattern).matcher(url).find()) {
                                    return false
                                }
                            }
                        }
                        launchChrome(view.context, url)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error: " + e.message)
                return false
            }
            // True even for branches that took no action, such as an event without id or a null
            // actionHandler.
            return true
        }
        // A null view or URL defers to the default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, url)
    }

    @JavascriptInterface
    fun trackHiddenEvent(
        eventName: String?,
        source: String?,
        type: String?,
        value: String?,
        extraValue1: String?,
        extraValue2: String?,
        extraValue3: String?,
        extraValue4: String?,
        extraValue5: String?
    ) {
        // Events without a name are dropped, and nothing is sent without an analyticsProxy. Value
        // and the five extras pass through normalizeJsValues; type and source are passed
        // unchanged.
        eventName ?: return
        analyticsProxy?.let {
            val hiddenEventValues = HiddenEventLabels(type, normalizeJsValues(value), source).apply {
                this.extraValues = arrayOf(
                    normalizeJsValues(extraValue1),
                    normalizeJsValues(extraValue2),
                    normalizeJsValues(extraValue3),
                    normalizeJsValues(extraValue4),
                    normalizeJsValues(extraValue5)
                )
            }
            it.trackHidden(eventName, hiddenEventValues)
        }
    }

    @JavascriptInterface
    fun trackPageView(screenName: String, path: String, jsLabels: String, jsLevels: Array<String>?) {
        // A null levels array from JS defaults to the single level "app".
        val levels = jsLevels?.toList() ?: listOf("app")
        // Expects a flat JSON object of string to string. Malformed JSON is logged and gives null
        // labels, but the screen is still tracked.
        val labels: Map<String, String>? = try {
            Converters.mapper.adapter<Map<String, String>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
            )
                .fromJson(jsLabels)
        } catch (e: Exception) {
            Timber.e("Error parsing list of labels")
            null
        }
        // Both calls run with the same screenName; Chartbeat also receives the page path.
        analyticsProxy?.trackScreen(true, screenName, levels, labels = labels)
        analyticsProxy?.trackWebChartbeat(screenName, path)
    }

    /**
     * @param identifier: anchor id, combined with the article id to build the [ArticleAnchor].
     */
    @JavascriptInterface
    open fun acceptCMP(acceptedCategories: String?, identifier: String?) {
        // A null category string is ignored. The handler is still called when the anchor comes
        // back null.
        acceptedCategories ?: return
        actionHandler?.onConsentChanged(acceptedCategories, buildAnchor(identifier))
    }

    @JavascriptInterface
    fun displayCMP(anchorId: String) {
        // showCMP receives null when the article id or anchorId is empty.
        actionHandler?.showCMP(buildAnchor(anchorId))
    }

    private fun buildAnchor(anchorId: String?): ArticleAnchor? {
        // An anchor needs both a non-empty articleId and a non-empty anchorId; otherwise the
        // result is null.
        return if (articleId.isNullOrEmpty() || anchorId.isNullOrEmpty()) null else ArticleAnchor(articleId, anchorId)
    }

    /**
     * Sends a plain ACTION_VIEW intent, so the system picks the app that opens it. Empty URLs are
     * ignored. It is protected so subclasses can reuse it.
     */
    protected fun launchChrome(context: Context, url: String) {
        if (url.isNotEmpty()) {
            val launchBrowser = Intent(Intent.ACTION_VIEW)
            launchBrowser.data = Uri.parse(url)
            context.startActivity(launchBrowser)
        }
    }

    /**
     * Matches "undefined" in any case, which is how JS serialises missing arguments. A null input
     * stays null.
     */
    private fun normalizeJsValues(value: String?): String? = if (value.equals("undefined", true)) null else value
}
