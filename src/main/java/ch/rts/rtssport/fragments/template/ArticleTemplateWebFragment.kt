/*
 * Shows one article in a WebView. The view model's article HTML is merged into an optional
 * app-wide template and loaded, while a WebViewClient subclass drives the refresh spinner, the
 * no-data view and in-page navigation to the player and gallery. initUI must run before
 * subscribeUI, because the article observer loads into a WebView whose settings, client and
 * JavaScript bridge are set up in initUI. Pull-to-refresh, the no-data button and user consent
 * changes all call loadData, which ends in loadWebView again. Page-view tracking happens on
 * resume, only when the view model's shouldTrack flag is set.
 */
package ch.rts.rtssport.fragments.template

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import ch.rts.domain.model.Article
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.detail.NewsDetailFragmentDirections
import ch.rts.rtssport.fragments.detail.NewsDetailPagerFragment
import ch.rts.rtssport.fragments.detail.NewsDetailViewModel
import ch.rts.rtssport.requireMainActivity
import ch.rts.shared.databinding.FragmentWebViewBinding
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isInternetAvailable
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.timber
import ch.rts.shared.extensions.visible
import ch.rts.shared.utils.WebViewInterface

import com.google.android.material.snackbar.Snackbar

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class ArticleTemplateWebFragment : Fragment(R.layout.fragment_web_view) {

    private lateinit var binding: FragmentWebViewBinding
    private val ABOUT_BLANK = "about:blank"
    private val args: ArticleTemplateWebFragmentArgs by navArgs()
    private val appViewModel: AppViewModel by sharedViewModel()
    /**
     * The article id from the navigation arguments is handed to the view model factory, so the
     * view model loads and tracks that article.
     */
    private val viewModel: NewsDetailViewModel by viewModel {
        parametersOf(args.articleId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebViewBinding.bind(view)
        initUI()
        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // getAndSet(false) consumes the flag, so only the first resume after it was set sends a
        // page view; later resumes send nothing until the flag is set again.
        if (viewModel.shouldTrack.getAndSet(false)) {
            viewModel.trackPageView(isPush = args.isPush)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    private fun initUI() {
        setHasOptionsMenu(true)
        // Inside the pager this fragment only shows or hides its own toolbar. When standalone, the
        // toolbar becomes the activity's support action bar.
        if (parentFragment is NewsDetailPagerFragment) {
            if (args.isImmersive) {
                binding.toolbar.gone()
            } else {
                binding.toolbar.visible()
                binding.toolbar.navigationIcon = null
                context?.let {
                    binding.toolbar.setBackgroundColor(ContextCompat.getColor(it, R.color.grey_02))
                    Timber.i("setNoImageToolbarBackgroundColor - set background color")
                }
            }
        } else {
            binding.toolbar.visible()
            requireMainActivity().apply {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayShowTitleEnabled(!args.isImmersive)
                // In immersive mode the action bar has no title and a transparent background.
                if (args.isImmersive) {
                    context?.let {
                        supportActionBar?.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(it, R.color.transparent)
                            )
                        )
                    }
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        // Force dark is applied only where the installed WebView supports it; otherwise the page
        // keeps its own colors.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                binding.webView.settings, if (isDarkMode) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else WebSettingsCompat.FORCE_DARK_OFF
            )
        }
        binding.webView.webChromeClient = WebChromeClient()


        // This one object is both the WebViewClient and the JavaScript bridge exposed as
        // "Android".
        val webViewInterface = object : WebViewInterface(
            articleId = args.articleId,
            webInterfaceActionHandler = requireRTSActivity().webInterfaceActionHandler,
            analyticsProxy = viewModel.analyticsProxy,
        ) {

            // Reset on every page start other than the blank page, and cleared on error.
            // onPageFinished reads it to choose between the content and the no-data view.
            private var webViewSuccess = true

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // An error loads about:blank, and that page's start must not reset the flag.
                // Trace: error sets it false, about:blank starts and leaves it false, and
                // onPageFinished then shows the no-data view.
                if (url != ABOUT_BLANK) {
                    webViewSuccess = true
                }
                binding.swipeRefreshLayout.isRefreshing = true
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
                webViewSuccess = false
                binding.webView.loadUrl(ABOUT_BLANK)
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.swipeRefreshLayout.isRefreshing = false
                // loadWebView disables this button while a load runs; it is enabled again once any
                // page finishes.
                binding.layoutNodata.nodataEmptyButton.isEnabled = true

                if (webViewSuccess) {
                    binding.layoutNodata.nodataEmptyView.visibility = View.GONE
                } else {
                    binding.layoutNodata.nodataEmptyView.visibility = View.VISIBLE
                }

                // In immersive mode a script adds top padding to the body after every finished
                // page, about:blank included.
                if (args.isImmersive) {
                    view.loadUrl("javascript:(function(){ document.body.style.paddingTop = '55px'})();")
                }
            }

            // The request-based overload forwards the URL string to the other overload, so both
            // callback paths share the same routing.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ) = shouldOverrideUrlLoading(view, request?.url?.toString())

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.timber("shouldOverrideUrlLoading")
                url?.let {
                    if (url.isNotEmpty()) {
                        val parseUri = Uri.parse(it)
                        // A host containing "player" opens the player with autostart only when a
                        // urn query parameter exists. Without one, the URL falls through to the
                        // gallery check.
                        parseUri.authority?.let { authority ->
                            if (authority.contains("player")) {
                                parseUri.getQueryParameter("urn")?.let { mediaId ->
                                    RTSSportApp.playerAutoStart = true
                                    view?.findNavController()?.navigate(
                                        NewsDetailFragmentDirections.toPlayer(mediaId)
                                    )
                                    return true
                                }
                            }
                        }
                        // The check runs on the whole URL string, so "gallery" in the host, path
                        // or query all match. Example: selectedIndex=3 opens item 3, while a
                        // missing value or "abc" opens item 0.
                        if (url.contains("gallery")) {
                            var selectedIndex = 0
                            parseUri.getQueryParameter("selectedIndex")?.let { index ->
                                try {
                                    selectedIndex = index.toInt()
                                } catch (e: NumberFormatException) {
                                    // falls back to the first item
                                }
                            }
                            view?.findNavController()?.navigate(
                                NewsDetailFragmentDirections.toGallery(
                                    args.articleId, index = selectedIndex)
                            )
                            return true
                        }

                        // Non-empty URLs that are neither player nor gallery links, and null or
                        // empty URLs, are left to WebViewInterface's default handling.
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        binding.webView.addJavascriptInterface(webViewInterface, "Android")
        binding.webView.webViewClient = webViewInterface
        binding.layoutNodata.nodataEmptyButton.setOnClickListener {
            viewModel.loadData()
        }
    }

    private fun subscribeUI() {
        // Besides the page callbacks, the view model's loading state also drives the spinner.
        viewModel.refreshing.observe(viewLifecycleOwner) {
            binding.swipeRefreshLayout.isRefreshing = it
        }

        viewModel.mainArticle.observe(viewLifecycleOwner) { article ->
            loadWebView(article)
        }

        // A change in user consent reloads the article.
        appViewModel.userConsentChanged.observe(viewLifecycleOwner) {
            viewModel.loadData()
        }
    }

    private fun loadWebView(article: Article) {
        // When offline, nothing is fetched. The user gets a snackbar, a blank page and the no-data
        // view with its retry button enabled.
        if (isInternetAvailable) {
            binding.layoutNodata.nodataEmptyButton.isEnabled = false
            // The template's empty "<body></body>" is replaced with the article HTML. With a
            // template set, a missing article.html leaves the body empty. Without a template, the
            // raw HTML is used, or an empty string if there is none.
            val htmlText = RTSSportApp.appConfig.articleTemplate?.replace(
                "<body></body>", article.html ?: ""
            ) ?: article.html ?: ""
            // Loads the html template
            binding.webView.loadDataWithBaseURL(
                "https://www.broadcaster.example", htmlText, "text/html", "utf-8", null
            )
        } else {
            Snackbar.make(binding.webView, R.string.connection_need_check, Snackbar.LENGTH_LONG)
                .show()
            binding.webView.loadUrl(ABOUT_BLANK)
            binding.swipeRefreshLayout.isRefreshing = false
            binding.layoutNodata.nodataEmptyButton.isEnabled = true
            binding.layoutNodata.nodataEmptyView.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button hides the WebView, records the close with "button" as its source,
        // navigates up and consumes the event.
        return if (item.itemId == android.R.id.home) {
            binding.webView.gone()
            viewModel.trackCloseArticle("button")
            binding.root.findNavController().navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
