package ch.rts.rtssport.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ch.rts.analytics.AnalyticsProxy
import ch.rts.rtssport.R

/**
 * Entry point of a section shown as a web page: loads [getWebViewUrl] in the web view, refreshes
 * it on swipe and tracks the page once it is loaded.
 */
abstract class AbstractWebEntryPointFragment: RefreshableFragment(R.layout.fragment_web_view) {
  /**
   * AnalyticsProxy for tracking.
   */
  abstract val analyticsProxy: AnalyticsProxy

  /**
   * URL loaded in the web view.
   */
  abstract fun getWebViewUrl(): String

  private var webView: WebView? = null
  private var hasData = false

  override fun initRefreshableViews(view: View) {
    super.initRefreshableViews(view)
    // The web layout's empty view carries the id of its include.
    emptyView = view.findViewById(R.id.layout_nodata)
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    webView = view.findViewById<WebView>(R.id.webView)?.apply {
      settings.javaScriptEnabled = true
      settings.domStorageEnabled = true
      webViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
          if (request.isForMainFrame) hasData = false
        }

        override fun onPageFinished(view: WebView, url: String) {
          refreshDone()
          applyFragmentStateHasData(hasData)
          if (hasData) {
            val title = view.title ?: ""
            analyticsProxy.trackScreen(true, title, listOf("app", title))
          }
        }
      }
    }
    doRefresh()
  }

  override fun doRefresh() {
    hasData = true
    refreshStarting()
    webView?.loadUrl(getWebViewUrl())
  }

  override fun isScrolledToTop(): Boolean = webView?.scrollY == 0

  override fun onDestroyView() {
    webView = null
    super.onDestroyView()
  }
}
