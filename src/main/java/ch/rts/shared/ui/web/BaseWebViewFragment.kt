package ch.rts.shared.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.db.Converters
import ch.rts.shared.R
import ch.rts.shared.animations.FAST_OUT_LINEAR_IN
import ch.rts.shared.animations.LINEAR_OUT_SLOW_IN
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.databinding.FragmentWebViewBinding
import ch.rts.shared.extensions.enforceValidUrl
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.isConsentRequired
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isInternetAvailable
import ch.rts.shared.extensions.replaceUriParameter
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.permission.PermissionManagerListener
import ch.rts.shared.permission.RTSPermissionManager
import ch.rts.shared.ui.views.TopScrollable
import ch.rts.shared.utils.AlertUtils
import ch.rts.shared.utils.WebViewInterface
import ch.srg.dataProvider.integrationlayer.utils.UserAgentUtils
import ch.srg.identity.IdentityManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The layout is inflated by the Fragment constructor and bound in onViewCreated; the TopScrollable
 * methods at the end work on the WebView's own vertical scroll.
 */
abstract class BaseWebViewFragment : Fragment(R.layout.fragment_web_view), TopScrollable {

    companion object {

        /**
         * Loading this page is how the view is cleared; the page callbacks match it without regard
         * to case and treat it as a failed load.
         */
        private const val ABOUT_BLANK  = "about:blank"
        /**
         * Bundle key under which the current page URL survives recreation; onCreate reads it back
         * before falling back to the argument.
         */
        private const val WEB_VIEW_URL = "web_view_url"
    }

    /**
     * Assigned in onViewCreated, so every member that touches the WebView, including the
     * JavaScript callbacks, pause and resume, expects a view to exist.
     */
    private lateinit var binding                : FragmentWebViewBinding
    private val          viewModel              : WebViewModel by viewModel()
    /**
     * Asked for the accepted categories on every load, so each load uses the latest consent.
     */
    private val          consentManager         : ConsentManager = ConsentManager.getInstance()
    /**
     * Resolved from Koin when the fragment is constructed and shared with the WebViewInterface for
     * its own tracking.
     */
    private val          analyticsProxy         : AnalyticsProxy = getKoin().get()
    /**
     * Copied from argIsOnBoarding in onCreate; when true, back presses and close links persist the
     * app version and run close tracking instead of plain navigation.
     */
    private var          isOnBoarding           : Boolean = false
    /**
     * Holds the URL treated as the main page: set in onCreate, replaced on each non-blank page
     * start and rewritten with the consents parameter. Error and finish callbacks compare incoming
     * URLs against it.
     */
    private lateinit var webViewUrl             : String
    /**
     * Holds the page's audio request until the permission listener answers; it is cleared when the
     * page cancels, so a late answer then does nothing.
     */
    private var          mPermissionRequest     : PermissionRequest? = null
    private var          permissionManager      : RTSPermissionManager? = null
    /**
     * Grants only audio capture, even when the kept request also asked for other resources.
     */
    private val          permissionRequestListener: PermissionManagerListener = object : PermissionManagerListener {
        override fun granted() {
            mPermissionRequest?.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
        }

        override fun denied() {
            mPermissionRequest?.deny()
        }
    }

    protected abstract fun handleDeeplink(url: String)

    protected abstract fun initToolBar(toolBar: Toolbar, appBar: AppBarLayout)

    protected abstract val webViewInterfaceActionHandler      : WebViewInterface.ActionHandler

    /**
     * Passed to WebViewInterface as its inline URL patterns.
     */
    protected abstract val inlineUrls                         : Set<String>

    protected abstract val isPullToRefreshEnabled             : Boolean
    protected abstract val argUrl                             : String
    protected abstract val argTitle                           : String
    protected abstract val argShowToolbar                     : Boolean
    protected abstract val argEventKey                        : String?
    protected abstract val argLevels                          : Array<out String>?
    protected abstract val argShouldTrack                     : Boolean
    protected abstract val argIsOnBoarding                    : Boolean

    /**
     * In onboarding, back does not navigate directly: the back stack is popped only once the page
     * returns its close-tracking data.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isOnBoarding) {
                requireRTSActivity().persistAppVersion()
                trackOnBoardingCloseAction("button_back")
            } else {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Entering and returning both slide from the right edge over 300 ms, and no transition is
        // set for covering or uncovering by another fragment.
        enterTransition         = Slide(Gravity.RIGHT).apply {
            duration            = 300L
            interpolator        = FAST_OUT_LINEAR_IN
            mode                = Slide.MODE_IN
        }

        returnTransition        = Slide(Gravity.RIGHT).apply {
            duration            = 300L
            interpolator        = LINEAR_OUT_SLOW_IN
            mode                = Slide.MODE_OUT
        }

        reenterTransition       = null
        exitTransition          = null

        // A restored URL wins over the argument, so a recreated fragment reopens the page last
        // started, with its consents parameter, instead of the argument URL.
        webViewUrl              = savedInstanceState?.getString(WEB_VIEW_URL) ?: argUrl.enforceValidUrl()
        isOnBoarding            = argIsOnBoarding

        // Registered here and unregistered in onDestroy; only RECORD_AUDIO is checked, and the
        // result reaches the page through permissionRequestListener.
        permissionManager = RTSPermissionManager(arrayOf(Manifest.permission.RECORD_AUDIO), this, permissionRequestListener).also { it.register() }
        permissionManager?.titleResId = R.string.android_permission_micro_title
        permissionManager?.descriptionResId = R.string.android_permission_micro_description
        permissionManager?.descriptionWhenDeniedResId = R.string.android_permission_micro_denied_description

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before initUI, which configures the views and starts loading.
        binding = FragmentWebViewBinding.bind(view)
        initUI(savedInstanceState)
        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        // Forwarding resume and pause lets the WebView suspend and restart its own timers and
        // media with the fragment.
        binding.webView.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initUI(savedInstanceState: Bundle?) {
        // init backbutton pressed
        backPressedCallback.isEnabled = true
        // Registered with the view lifecycle owner, so the callback goes away with the view;
        // onDestroyView also disables and removes it explicitly.
        requireRTSActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        initToolBar(binding.toolbar, binding.appBar)

        binding.swipeRefreshLayout.isEnabled = isPullToRefreshEnabled
        // Pull-to-refresh goes through loadWebView, so a refresh also repeats the connectivity
        // check and the consent rewrite.
        binding.swipeRefreshLayout.setOnRefreshListener { loadWebView() }

        binding.webView.apply {
            // JavaScript and DOM storage are needed by the page bridge, and media may play without
            // a user gesture.
            settings.javaScriptEnabled                  = true
            settings.domStorageEnabled                  = true
            settings.mediaPlaybackRequiresUserGesture   = false
            // The custom user agent is set only while the fragment is attached to an activity.
            activity?.run {
                settings.userAgentString =  UserAgentUtils.createUserAgent(application)
            }
            webChromeClient = object: WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest?) {
                    // Only a request that includes audio capture is kept and triggers the
                    // microphone check; other requests are denied. The listener later grants or
                    // denies the kept request.
                    if (request?.resources?.any { r -> r == PermissionRequest.RESOURCE_AUDIO_CAPTURE } == true) {
                        mPermissionRequest = request
                        context?.run { 
                            permissionManager?.checkPermissions(this)
                        }
                    } else {
                        request?.deny()
                    }
                }

                override fun onPermissionRequestCanceled(request: PermissionRequest?) {
                    super.onPermissionRequestCanceled(request)
                    mPermissionRequest = null
                }
            }
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))
        }

        binding.webView.settings.apply {
            // Force dark is used only where the WebView supports it: dark mode limits darkening to
            // the page's own dark theme when that strategy exists, and light mode turns forcing
            // off.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (isDarkMode()) {

                    // dark
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        WebSettingsCompat.setForceDarkStrategy(this, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
                    }
                    WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_ON)
                } else {

                    // light
                    WebSettingsCompat.setForceDark(this, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }

        // One object acts as the page client and as the JavaScript bridge registered below, and
        // receives the subclass handler, analytics and inline URL patterns.
        val webViewInterface = object : WebViewInterface(webInterfaceActionHandler = webViewInterfaceActionHandler, analyticsProxy = analyticsProxy, inlineUrlPatterns = inlineUrls) {

            // This is set at every page start, to false for the blank page, and cleared when the
            // error concerns the main URL. A failing subresource therefore does not show the no-data view.
            private var webViewSuccess: Boolean = true

            // Returns true for the special links it handles so the WebView does not load them; an
            // empty URL returns false, and other URLs or any exception fall through to the
            // superclass.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    try {
                        if (url.isEmpty()) return false

                        when (url) {
                            "rtsinfo://settings/login" -> {
                                // Starts the identity login flow with the fragment's context, and
                                // the WebView does not load the link.
                                IdentityManager.getInstance().startLogin(requireContext())
                                return true
                            }
                            "app://close" -> {
                                // Same steps as an onboarding back press: persist the app version,
                                // then track and close.
                                requireRTSActivity().persistAppVersion()
                                trackOnBoardingCloseAction("button")
                                return true
                            }
                            "app://ignore" -> {
                                // Pops the back stack with no tracking and no version persisted.
                                view?.findNavController()?.popBackStack()
                                return true
                            }
                        }

                        if (url.startsWith("app://openUrl", ignoreCase = true)) {
                            try {
                                // Without a view the link is consumed with no action.
                                val uri = view?.let { Uri.parse(url) } ?: return true
                                val linkUrl = uri.getQueryParameter("url")

                                if (linkUrl != null) {
                                    requireRTSActivity().persistAppVersion()
                                    trackOnBoardingCloseAction("button", linkUrl)
                                }
                            } catch (e: Exception) {
                                // nothing to do
                            }
                            return true
                        }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // This follows every navigation except the blank page, including redirects. Error and
                // finish events are compared against the page now loading, and a state restore reopens that page.
                if (url.equals(ABOUT_BLANK, ignoreCase = true)) {
                    webViewSuccess = false
                } else {
                    webViewUrl = url
                    webViewSuccess = true
                }
                // The spinner turns on for every start, the blank page included, and the error and
                // finish callbacks turn it off.
                binding.swipeRefreshLayout.isRefreshing = true
            }

            // The spinner stops on any error, but only a failure of the main URL marks the load
            // failed and clears the view, whose blank page finish then shows the no-data view.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                binding.swipeRefreshLayout.isRefreshing = false

                if (failingUrl.equals(webViewUrl, ignoreCase = true)) {

                    webViewSuccess = false

                    // clear webView
                    binding.webView.loadUrl(ABOUT_BLANK)

                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.swipeRefreshLayout.isRefreshing = false

                // update title with webview title
                var pageTitle = view.title ?: ""
                
                // The toolbar takes the page title only when it is non-empty, does not start with
                // "http", and no fixed title argument was given.
                if (pageTitle.isNotEmpty()
                    && !pageTitle.startsWith("http")
                    && argTitle.isBlank()
                ) {
                    binding.toolbar.title = pageTitle
                }

                // track screen
                if (isOnBoarding) {
                    trackOnBoardingPageView()
                    // In onboarding the tracked screen name is always "onboarding", whatever the
                    // page title.
                    pageTitle = "onboarding"
                }

                // savedInstanceState is the one captured by initUI, so after recreation no finish
                // is tracked for this view; otherwise every finish event is tracked, with the name
                // used as both title and second path element.
                if (savedInstanceState == null && (argShouldTrack || isOnBoarding)) {
                    analyticsProxy.trackChartbeat(pageTitle, listOf("app", pageTitle))
                    analyticsProxy.trackScreen(true, pageTitle, listOf("app", pageTitle))
                }

                // Only the main page's or the blank page's result changes the no-data view. This also
                // re-enables the retry button that loadWebView disabled.
                if (this@BaseWebViewFragment.webViewUrl.equals(url, ignoreCase = true) || url.equals(ABOUT_BLANK, ignoreCase = true)) {

                    // set NoData viewVisibility
                    binding.layoutNodata.nodataEmptyButton.isEnabled = true
                    if (webViewSuccess) {
                        binding.layoutNodata.nodataEmptyView.gone()
                    } else {
                        binding.layoutNodata.nodataEmptyView.visible()
                    }
                }

                // A pending scroll position, where -1 means none, is applied after layout through
                // post and then reset, so it is used only once.
                if (webViewLastScrollPosition != -1) {
                    view.post {
                        view.scrollTo(0, webViewLastScrollPosition)
                        webViewLastScrollPosition = -1
                    }
                }
            }

            override fun onReceivedHttpAuthRequest(webView: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
                super.onReceivedHttpAuthRequest(webView, handler, host, realm)
            }

            @JavascriptInterface
            fun getPushSubscriptionState(tagsInfo: String) {
                viewModel.loadScreen(tagsInfo)
            }

            @JavascriptInterface
            fun updatePushTagSubscription(switchId: String, tagKey: String, state: Boolean) {
                when {
                    state && !viewModel.areSystemNotificationsEnabled() -> {
                        binding.webView.post { AlertUtils.showNotificationSettingsDialog(requireContext()) }
                        setWebviewSwitchState(switchId, false)
                    }
                    else -> {
                        viewModel.sendTag(tagKey, state)
                    }
                }
            }
        }

        binding.webView.apply {
            // The bridge name must match the one removed in onDestroyView.
            addJavascriptInterface(webViewInterface, "Android")
            webViewClient = webViewInterface
        }

        // The retry button reloads; loadWebView disables it during an online load, and the main
        // page finish enables it again.
        binding.layoutNodata.nodataEmptyButton.setOnClickListener { loadWebView() }

        loadWebView()
    }

    /**
     * Open so subclasses can add observers; a null or empty subscription list changes nothing.
     */
    protected open fun subscribeUI() {
        viewModel.pushNotificationProxy.hasSubscription.observe(viewLifecycleOwner) { subscription ->
            if (!subscription.isNullOrEmpty()) {
                subscription.forEach { tagStatus ->
                    setWebviewSwitchState(tagStatus.switchId, tagStatus.isActivated)
                }
            }
        }
    }

    /**
     * Reloads only if the consents rewrite changes the URL; when consent is not required the URL
     * stays the same and nothing reloads. Parse errors are logged.
     */
    fun onConsentUpdated(consentCategories: String) {
        try {
            val uri = Uri.parse(webViewUrl)
            val updatedUrl = uri.updateUrlWithConsent(consentCategories).toString()

            if (webViewUrl != updatedUrl) {
                webViewUrl = updatedUrl
                loadWebView()
            }
        } catch (e: Exception) {
            Timber.e("BaseWebViewFrag - Error on consent updated: $e")
        }
    }

    /**
     * JSONObject.quote turns the switch id into a valid JavaScript string literal; posting allows
     * calls from the bridge thread, and setSwitchState is expected on the page.
     */
    fun setWebviewSwitchState(switchId: String, state: Boolean) {
        binding.webView.post {
            binding.webView.evaluateJavascript("setSwitchState(${JSONObject.quote(switchId)}, $state);", null)
        }
    }

    private fun trackOnBoardingPageView() {
        val move = "onboarding"
        // evaluateJavascript hands back the result JSON-encoded, and that text is passed unchanged
        // as the tracking target.
        binding.webView.evaluateJavascript("document.body.id") { pageId ->
            val target = pageId 
            viewModel.trackHiddenEvent(move, "automatic", "display_onboarding", target)
        }
    }

    private fun trackOnBoardingCloseAction(source: String, deeplink: String? = null) {
        val move = "onboarding"
        // The page supplies the close data; the result is parsed into a JSONObject, and missing
        // type, value or extraValue1 keys or a parse error only skip tracking.
        binding.webView.evaluateJavascript("getCloseActionTrackingData()") { json ->
            json?.run {
                try {
                    val adapter = Converters.mapper.adapter<JSONObject>(JSONObject::class.java)
                    adapter.fromJson(json)?.run {
                        viewModel.trackHiddenEvent(move, source, getString("type"), getString("value"), getString("extraValue1"))
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            // The back stack is popped whether or not tracking worked, and only then is any
            // deeplink handled, so the close waits for the JavaScript result.
            findNavController().popBackStack()
            deeplink?.let { handleDeeplink(it) }
        }
    }

    private fun loadWebView() {

        // When offline, the Snackbar shows, the blank page clears the view (its finish shows the
        // no-data view) and retry stays enabled.
        if (!isInternetAvailable()) {

            Snackbar.make(binding.webView, R.string.connection_need_check, Snackbar.LENGTH_LONG).show()

            // clear webView
            binding.webView.loadUrl(ABOUT_BLANK)
            binding.layoutNodata.nodataEmptyButton.isEnabled = true
        } else {

            // Disabled until the main page or blank page finishes, so repeated taps cannot start
            // overlapping loads.
            binding.layoutNodata.nodataEmptyButton.isEnabled = false

            try {
                val uri = Uri.parse(webViewUrl)
                val updatedUrl = uri.updateUrlWithConsent(consentManager.getAcceptedCategories())

                webViewUrl = updatedUrl.toString()
            } catch (e: Exception) {
                Timber.e("BaseWebViewFrag - Error adding consent to webViewUrl: $e")
            }

            // If the consent rewrite failed, the previous URL is loaded unchanged.
            binding.webView.loadUrl(webViewUrl)
        }
    }

    /**
     * Only when consent is required: an absent or blank consents parameter is appended, otherwise
     * it is replaced. For /page?a=1 and categories C, the result is /page?a=1&consents=C.
     */
    private fun Uri.updateUrlWithConsent(acceptedCategories: String): Uri {
        return if (isConsentRequired()) {
            val consentParam = getQueryParameter("consents")
            
            if (consentParam.isNullOrBlank()) {
                buildUpon()
                    .appendQueryParameter("consents", acceptedCategories)
                    .build()
            } else {
                replaceUriParameter("consents", acceptedCategories)
            }
        } else this
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the binding exists; without argShowToolbar the toolbar is
        // hidden and is not made the action bar.
        if (argShowToolbar) {
            requireRTSActivity().setSupportActionBar(binding.toolbar)
            requireRTSActivity().supportActionBar?.title = argTitle
            requireRTSActivity().supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.visibleOrGone(argShowToolbar)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save webview url
        outState.putString(WEB_VIEW_URL, webViewUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops loading and detaches the bridge and chrome client, so page callbacks and
        // permission requests no longer reach the fragment after its view is gone.
        binding.webView.run {
            stopLoading()
            removeJavascriptInterface("Android")
            setWebChromeClient(null)
            settings.javaScriptEnabled = false
        }

        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; clearing the reference turns later calls through
        // it into no-ops.
        permissionManager?.unregister()
        permissionManager = null
    }

    /*
     * TopScrollable implementation
     */
    override fun scrollToTopWithRefresh() = Unit
    /**
     * At the top means the WebView's vertical scroll offset is exactly 0.
     */
    override fun isScrolledToTop(): Boolean {
        return binding.webView.scrollY == 0
    }

    override fun scrollToTop() {
        binding.webView.scrollTo(0, 0)
    }
}
