/*
 * Shows one article: a header with either a main media player or an image, with the article body
 * rendered as HTML in a WebView, plus the refresh, error and empty states of the refreshable base
 * fragment. onViewCreated binds the view and runs initUI, which sets up the toolbar, sound toggle,
 * header-collapse analytics and WebView dark mode. It then runs subscribeUI, which observes the
 * view model and player LiveData. Each mainArticle emission rebuilds the media list, header, click
 * listeners and WebView content, and sets mediaUrn. onResume and the observers then pass mediaUrn
 * to displayUserControls and playMediaOrRelease. Subclasses supply the controller, view model,
 * HTML template, WebView client, player screens and pager and toolbar behaviour through the
 * abstract members.
 */
package ch.rts.shared.ui.article

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.extensions.isAnyVideo
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.shared.R
import ch.rts.shared.animations.doOnEnd
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.databinding.FragmentArticleBinding
import ch.rts.shared.extensions.convertDecimalRatioToFraction
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.invisible
import ch.rts.shared.extensions.isChangingConfigurations
import ch.rts.shared.extensions.isDarkMode
import ch.rts.shared.extensions.isScreenReaderOn
import ch.rts.shared.extensions.requireAppCompatActivity
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.extensions.toEscenicImageUri
import ch.rts.shared.images.GlideApp
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.ui.BaseRefreshableFragment
import ch.rts.shared.utils.AppResourcesHelper
import ch.rts.shared.utils.getSoundDrawableDescription
import ch.rts.shared.utils.SharedUtils
import ch.rts.shared.utils.TextCreator
import ch.rts.shared.utils.Utils
import ch.srg.analytics.HiddenEventLabels
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate
import ch.srg.srgmediaplayer.fragment.utils.SRGChromeCastManager
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

import org.koin.android.ext.android.get

import timber.log.Timber

/**
 * Subclasses must assign viewModel before subscribeUI and onResume run, because both read it
 * without a check.
 */
abstract class BaseArticleFragment : BaseRefreshableFragment(R.layout.fragment_article) {

    companion object {
        const val ARG_ANCHOR = "article.fragment.anchor"
    }

    // region variables
    protected var mediaUrn: String? = null
    /**
     * Wall-clock milliseconds recorded in onViewCreated.
     */
    protected var timer: Long = 0
    /**
     * Read by displayUserControls and playMediaOrRelease. It starts as true and is reassigned by
     * the subclass in reassignAutoPlayValue.
     */
    protected var autoPlay = true
    /**
     * Resolved through Koin when the fragment is constructed, so these dependencies must be
     * registered before any instance is created.
     */
    protected val analytics: AnalyticsProxy = get()
    protected val resHelper: AppResourcesHelper = get()

    /**
     * Created once per fragment instance, but added to each new app bar in initUI and removed in
     * onDestroyView, so it never stays attached to a destroyed view.
     */
    private lateinit var offsetListener: AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>

    /**
     * The first access reads the abstract letterboxController once and caches it, so a subclass
     * must be able to provide it by the time any lifecycle method touches letterbox.
     */
    protected val letterbox: SRGLetterboxController by lazy { letterboxController }

    protected abstract val letterboxController: SRGLetterboxController

    /**
     * View binding instance for this fragment.
     *
     * Will be populated when view is set up in onViewCreated, and cleared in onDestroyView.
     */
    protected var _binding: FragmentArticleBinding? = null

    /**
     * Null before onViewCreated and after onDestroyView, which is why every view access below goes
     * through a safe call.
     */
    protected val binding: FragmentArticleBinding?
        get() = _binding

    /**
     * Rebuilt on each article emission. It is handed to openPlayer when the screen reader is on.
     */
    protected var completeMediaList: MutableList<Element> = ArrayList()

    /**
     * Equals 9 / 16. It is used wherever a non-video header needs the 16/9 default.
     */
    private val totalRatio = 0.5625

    /**
     * Read only when an article is emitted, so a listener assigned later is attached to the header
     * views on the next emission.
     */
    open var openGalleryClickListener: View.OnClickListener? = null
    open var openPlayerClickListener: View.OnClickListener? = null

    abstract val argsUrn: String?
    abstract val argsArticleId: String?
    abstract val argsType: DisplayableElement.Type?

    abstract val articleAnchor: ArticleAnchor?
    abstract fun setArticleAnchor(anchor: ArticleAnchor?)

    /**
     * A non-null value is treated as another media already playing. In that case the header player
     * is neither released nor has its analytics toggled by scrolling.
     */
    abstract val playerMediaLiveData: LiveData<Element?>
    /**
     * Drives the sound icon. When it has no value, playMediaOrRelease starts the header video
     * muted.
     */
    abstract val playerMutedLiveData: LiveData<Boolean>

    /**
     * Must be initialised before onViewCreated returns, since subscribeUI and onResume dereference
     * it directly.
     */
    protected lateinit var viewModel: BaseArticleViewModel
    // endregion

    // region LifecycleMethods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initRefreshableViews dereferences binding with !!, so the binding must exist before the
        // superclass sets up its views.
        _binding = FragmentArticleBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        // Set default insets for progress bars
        binding?.bottomPaddingInsets = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        // Below Android Q (API 29) the bottom padding flag is set. The top inset applies only when
        // the fragment is not hosted in a pager.
        binding?.topPaddingInsets = !isInsidePager()

        // Treat the coordinator layout as a single group during transitions
        binding?.mainCoordinatorLayout?.let {
            ViewGroupCompat.setTransitionGroup(it, true)
        }

        // Hide sound toggle for telegram and storytelling
        if (argsType == DisplayableElement.Type.storytelling || argsType == DisplayableElement.Type.telegram) {
            // Hide sound button
            binding?.soundToggle?.gone()

            // Hide video and image
            binding?.letterboxView?.gone()
            binding?.imageView?.gone()
        }

        // Bind LiveData updates to the view lifecycle
        binding?.lifecycleOwner = viewLifecycleOwner

        // Allow the article UI to request texts
        binding?.textCreator = TextCreator()
        binding?.resHelper = resHelper

        // mediaUrn starts as the argument URN. The article observer later replaces it with the
        // main media URN, or clears it when there is none.
        mediaUrn = argsUrn
        timer = System.currentTimeMillis()

        initUI()

        // Load-more pages skip subscribeUI, so no article, error or refresh state is ever bound
        // for them.
        if (DisplayableElement.Type.loadMore != argsType) {
            subscribeUI()
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        // Autoplay must be recomputed before the two calls below, which both read autoPlay.
        reassignAutoPlayValue()
        displayUserControls(mediaUrn, autoPlay)
        playMediaOrRelease()
        // The page view is tracked only when the resume is not part of a configuration change such
        // as a rotation.
        if (!isChangingConfigurations) {
            viewModel.trackPageView()
        }
        // Resumes WebView timers and scripts paused in onPause.
        binding?.webView?.onResume()
    }

    @CallSuper
    protected open fun initUI() {
        // Inside a pager the toolbar is hidden and the support action bar is left untouched.
        if (isInsidePager()) {
            binding?.toolbar?.gone()
        } else {
            binding?.toolbar?.visible()

            requireAppCompatActivity().setSupportActionBar(binding?.toolbar)
            requireAppCompatActivity().supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding?.webView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorSurface))

        // toggleSound runs first, and then the muted value is read. A true value labels the event
        // "sound_unmuted"; anything else labels it "sound_muted".
        binding?.soundToggle?.setOnClickListener {
            toggleSound()

            val action = if (playerMutedLiveData.value == true) {
                "sound_unmuted"
            } else {
                "sound_muted"
            }

            analytics.trackHidden(
                "sound",
                HiddenEventLabels(action, null, "button").apply {
                    extraValues = arrayOf("article", viewModel.mainArticle.value?.mainMedia?.bait)
                }
            )
        }

        //region Tagcommander tracking behavior
        // while no other media is playing, track the main video only while the header is not fully collapsed
        if (!::offsetListener.isInitialized) {
            // Only applies while the header shows a video and no other player media is set. With
            // an app bar height of 600, an offset of -600 sums to 0 and disables analytics, while
            // -300 keeps it enabled.
            offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (letterbox.urn.isVideo() && playerMediaLiveData.value == null) {
                    val scrollRange = binding?.appBar?.measuredHeight ?: 0
                    val disableTC = scrollRange + verticalOffset == 0
                    Timber.d("TagCommander ${!disableTC}")
                    letterbox.setAnalyticsEnabled(!disableTC)
                }
            }
        }
        // Re-added on every initUI, because each view creation brings a new app bar.
        binding?.appBar?.addOnOffsetChangedListener(offsetListener)
        //endregion

        // Follow the app's dark mode in the web view
        if (binding?.webView?.settings?.let {
                // Applies only when the WebView exists and the FORCE_DARK feature is supported. In
                // dark mode it also requests web-theme-only darkening when that strategy is
                // supported, and otherwise forces dark off.
                WebViewFeature.isFeatureSupported(
                    WebViewFeature.FORCE_DARK
                )
            } == true) {
            WebSettingsCompat.setForceDark(
                binding?.webView?.settings!!,
                when {
                    isDarkMode -> {
                        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                            WebSettingsCompat.setForceDarkStrategy(
                                binding?.webView?.settings!!,
                                WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                            )
                        }
                        WebSettingsCompat.FORCE_DARK_ON
                    }
                    else -> WebSettingsCompat.FORCE_DARK_OFF
                }
            )
        }
    }

    private fun escapeJsString(value: String): String {
        val builder = StringBuilder(value.length)
        for (c in value) {
            if (c.isLetterOrDigit() && c.code < 128 || c == '-' || c == '_' || c == '.' || c == ' ') {
                builder.append(c)
            } else {
                builder.append(String.format("\\u%04x", c.code))
            }
        }
        return builder.toString()
    }

    /**
     * Uses the icon and the accessibility description that match the muted state.
     */
    private fun updateSoundDrawableRes(isMuted: Boolean) {
        val iconResId = if (isMuted) {
            R.drawable.ic_sound_off
        } else {
            R.drawable.ic_sound_on
        }

        // Set next drawable
        (binding?.soundToggle as? MaterialButton)?.setIconResource(iconResId)
        binding?.soundToggle?.contentDescription = getString(getSoundDrawableDescription(isMuted))
    }

    private fun loadImage(imageUrl: String, article: Article?) {
        binding?.apply {
            val p = Point()
            requireRTSActivity().windowManager.defaultDisplay.getSize(p)
            val screenWidth: Int = p.x

            // Video main media uses its own ratio, falling back to totalRatio when that ratio is
            // null. Images and audio always use totalRatio.
            val imageRatio = if (article?.mainMedia?.isAnyVideo() == true) {
                article.mainMedia?.mediaRatio ?: totalRatio
            } else {
                totalRatio
            }
            // The requested image size is the full screen width and the height derived from the
            // ratio, passed to the image URI builder.
            val newHeight: Int = SharedUtils.getHeightInPixelsForRatio(imageRatio, screenWidth)

            // Fall back to no placeholder if the drawable can't be loaded
            var placeholder: Drawable? = null
            // Any failure resolving the placeholder leaves it null, and the image loads without
            // one.
            try {
                placeholder = ContextCompat.getDrawable(requireContext(), this@BaseArticleFragment.resHelper.getResImagePlaceholder())
            } catch (e: Exception) {
            }

            GlideApp.with(this@BaseArticleFragment).load(imageUrl.toEscenicImageUri(screenWidth, newHeight))
                    .placeholder(placeholder)
                    .dontTransform()
                    .doOnEnd {
                        // Once the load ends, the controls are refreshed for the main media URN. A
                        // null URN hides the play button, duration and sound toggle.
                        val mainMediaUrn: String? = if (article != null && article.mainMedia != null) {
                            article.mainMedia?.mediaUrn
                        } else {
                            null
                        }
                        displayUserControls(mainMediaUrn, autoPlay)
                    }
                    .into(this.imageView)
        }
    }

    open fun subscribeUI() {
        // Autoplay is recomputed on every consent change. While the consent layer shows, the
        // header pauses and offers manual play.
        ConsentManager.getInstance().cmpLayerDisplayed.observe(viewLifecycleOwner) { isLayerDisplayed ->
            reassignAutoPlayValue()
            if (isLayerDisplayed) {
                binding?.playButton?.visible(true)
                binding?.mediaDuration?.visible(true)
                letterbox.pause()
            }
        }
        // Each emission fully re-renders the article, so every step below must tolerate running
        // again for a refreshed article.
        viewModel.mainArticle.observe(viewLifecycleOwner) { article ->
            applyFragmentStateHasData(true)

            binding?.article = article

            // Mark the notification as read
            if (isResumed) {
                // Only marked as read while the fragment is resumed, not when data arrives in the
                // background.
                viewModel.setNotificationAsRead()
            }

            // Set click listener for gallery
            binding?.imageView?.setOnClickListener(openGalleryClickListener)

            // Set up media list
            completeMediaList = ArrayList()
            // The main media always comes first. Entries from the other three lists are skipped
            // when their URN equals mediaUrn as it stood before this emission, so for example an
            // inner element sharing the argument URN is left out.
            article.mainMedia?.let { completeMediaList.add(it) }
            article.mediaElements?.forEach { element ->
                if (mediaUrn != element.mediaUrn) {
                    completeMediaList.add(element)
                }
            }
            article.innerMediaElements?.forEach { element ->
                if (mediaUrn != element.mediaUrn) {
                    completeMediaList.add(element)
                }
            }
            article.relatedElements?.forEach { element ->
                if (mediaUrn != element.mediaUrn) {
                    completeMediaList.add(element)
                }
            }

            // For videos we apply ratio, for the rest we apply 16/9
            article.mainMedia?.apply {
                // The same dimension ratio is applied to both header views, so switching between
                // image and player keeps the header height unchanged.
                val ratio = convertDecimalRatioToFraction(if (this.isAnyVideo()) this.mediaRatio else totalRatio)
                (binding?.letterboxView?.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = ratio
                (binding?.imageView?.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = ratio

                // Inside apply, the unqualified mediaUrn resolves to the element's URN, so this
                // copies the main media URN into the fragment field.
                this@BaseArticleFragment.mediaUrn = mediaUrn
                if (isPodcast()) {
                    binding?.mediaPodcast?.visible()
                } else {
                    binding?.mediaPodcast?.gone()
                }

                // Audio plays in place in the header. Any other media opens the subclass's player
                // listener.
                if (this.isAudio()) {
                    val audioClickListener = View.OnClickListener {
                        playMediaInPlace(mediaUrn)
                    }
                    binding?.playButton?.setOnClickListener(audioClickListener)
                    binding?.letterboxView?.setOnClickListener(audioClickListener)
                    binding?.imageView?.setOnClickListener(audioClickListener)
                } else {
                    binding?.playButton?.setOnClickListener(openPlayerClickListener)
                    binding?.letterboxView?.setOnClickListener(openPlayerClickListener)
                    binding?.imageView?.setOnClickListener(openPlayerClickListener)
                }

                // Re-evaluated after mediaUrn changes, so a newly loaded video can autoplay while
                // resumed.
                displayUserControls(article.mainMedia?.mediaUrn, autoPlay)
                playMediaOrRelease()
            } ?: run {
                // Reached only when there is no main media. The header is hidden entirely unless a
                // main image still needs it.
                if (article.mainImage == null) {
                    binding?.viewHeader?.gone()
                } else {
                    binding?.letterboxView?.gone()
                }
                // Releases only while resumed and when no other player media is active, so audio
                // playing elsewhere keeps going.
                if (isResumed && playerMediaLiveData.value == null) {
                    letterbox.release()
                }
                mediaUrn = null
            }

            // Without an image, the header collapses when there is also no main media; otherwise
            // only the image view is hidden. The subclass then colours the toolbar.
            article.imageUrl?.apply {
                loadImage(this, article)
            } ?: run {
                if (article.mainMedia == null) {
                    binding?.viewHeader?.gone()
                } else {
                    binding?.imageView?.gone()
                }
                setNoImageToolbarBackgroundColor()
            }

            val webView = binding?.webView
            binding?.webView?.webChromeClient = object : WebChromeClient() {

                // Holds the WebView scrollY captured when the fullscreen view opens, restored
                // after it closes.
                private var percentWebView: Int = 0

                /**
                 * Shows the page's fullscreen view in the video frame
                 */
                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    super.onShowCustomView(view, callback)

                    view?.let {
                        binding?.videoFrame?.removeAllViews()
                        requireAppCompatActivity().supportActionBar?.hide()
                        binding?.videoFrame?.visibility = View.VISIBLE
                        binding?.videoFrame?.addView(view)

                        // Captured before the toolbar is hidden and the page layout changes.
                        percentWebView = webView?.scrollY ?: 0

                        displayToolbar(false)
                    }
                }

                /**
                 * Restores the article when the fullscreen view is dismissed
                 */
                override fun onHideCustomView() {
                    super.onHideCustomView()
                    requireAppCompatActivity().supportActionBar?.show()

                    val videoFrame = binding?.videoFrame
                    videoFrame?.visibility = View.GONE
                    videoFrame?.removeAllViews()

                    // scroll to the previous position
                    webView?.postDelayed({
                        // scrollTo is absolute, so the page returns to the saved offset when this
                        // runs 200 ms later.
                        webView.scrollTo(0, percentWebView)
                    }, 200L)

                    displayToolbar(true)
                }
            }

            // Configure WebView with default settings
            binding?.webView?.settings?.apply {
                // The article template relies on scripts and DOM storage, for example the
                // refreshArticle() call made by the refresh button.
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            // Add the client basing on the site
            val client: WebViewClient = getClientAdapter(article)
            // Exposes the client's annotated methods to page scripts under the name Android.
            binding?.webView?.addJavascriptInterface(client, "Android")
            binding?.webView?.webViewClient = client

            // Add html to the webview
            var mutableHtml = applyArticleHtmlTemplate(article.html ?: "")

            // Inject the anchor to scroll to, if it targets this article
            articleAnchor?.let {
                // The anchor is used only when it targets this article's id.
                if (it.articleId == article.id) {
                    it
                } else {
                    null
                }
            }?.also {
                // The anchor is escaped so it cannot close the quoted string. The script is placed
                // just before </head> so the variable exists before the body scripts run.
                val tag = "<script>var HB_AUTOSCROLL_TO_ELEMENT_ID = '${escapeJsString("${it.anchor}")}';</script></head>"
                // Every </head> is replaced. If the template has none, the HTML stays unchanged.
                mutableHtml = mutableHtml?.replace("</head>", tag)
                // The anchor is cleared after injection, so a later emission or refresh does not
                // scroll to it again.
                setArticleAnchor(null)
            }

            // The configured base URL lets relative links and resources in the template resolve. A
            // null template result loads an empty page.
            binding?.webView?.loadDataWithBaseURL(
                    getString(R.string.configuration_hummingbird_url),
                    mutableHtml ?: "",
                    "text/html", "utf-8", null
            )
            // Tags the WebView with the article id it currently shows.
            binding?.webView?.setTag(R.id.article_web_view, article.id)
        }
        viewModel.refreshButtonTitle.observe(viewLifecycleOwner) {
            binding?.buttonRefresh?.text = it
        }
        viewModel.showRefresh.observe(viewLifecycleOwner) {
            binding?.buttonRefresh?.visibleOrGone(it, true)
            // The badge display is tracked each time showRefresh turns true and an article is
            // loaded.
            if (it) {
                currentArticle?.apply {
                    this@BaseArticleFragment.analytics.trackArticle(id, type.toString(), title, "display_update_badge", "automatic")
                }
            }
            // Reassigned on each emission. A click asks the page to refresh itself through
            // JavaScript, tracks the click and notifies the view model.
            binding?.buttonRefresh?.setOnClickListener {
                binding?.webView?.loadUrl("javascript:refreshArticle()")

                currentArticle?.apply {
                    this@BaseArticleFragment.analytics.trackArticle(id, type.toString(), title, "refresh_article", "button")
                }

                viewModel.refreshArticleClicked()
            }
        }
        // On error, the data state is cleared and the loading, header and web views are hidden,
        // leaving the base fragment's empty state.
        viewModel.error.observe(viewLifecycleOwner) {
            applyFragmentStateHasData(false, true)
            binding?.loadingIndicator?.gone(true)
            binding?.contentLoadingProgress?.gone(true)
            binding?.viewHeader?.gone(true)
            binding?.webView?.gone(true)
        }
        viewModel.refreshing.observe(viewLifecycleOwner) {
            setUiRefreshing(it)
            binding?.loadingIndicator?.visibleOrGone(it)
        }
        // The icon follows every mute change. Unmuting while the current media is audio
        // re-evaluates playback through playMediaOrRelease.
        playerMutedLiveData.observe(viewLifecycleOwner) { isMuted ->
            updateSoundDrawableRes(isMuted)

            // Handle player mute/unmute state
            mediaUrn?.let { urn ->
                if (urn.isAudio() && !isMuted) {
                    playMediaOrRelease()
                }
            }
        }
    }

    /**
     * Prepare and Play audio podcast in place
     */
    protected fun playMediaInPlace(urn: String?) {
        // Stop picture-in-picture before playing in place
        stopPicInPic()
        // A null URN does nothing beyond stopping picture-in-picture.
        urn?.let {
            // During a cast session the media goes to the cast device. The local player is
            // released only once casting starts, and failures leave it as it was.
            if (Utils.isCastSessionInProgress()) {
                SRGLetterboxDependencies.getInstance()
                        .chromeCastManager
                        .startChromeCastSession(requireActivity(), it, 0L, object :
                                SRGChromeCastManager.StartCastCallback {
                            override fun onCastStarted(urn: String) {
                                letterbox.release()
                            }

                            override fun onCastFailed(urn: String) {

                            }

                            override fun onCastNotConnected(urn: String) {

                            }
                        })
            } else {
                // Check if we're under Talkback
                val isScreenReaderOn = context?.isScreenReaderOn ?: false

                // Do not play podcast in place if Talkback is ON
                if (isScreenReaderOn) {
                    // With a screen reader on, the full player receives the whole media list
                    // instead of playing in the header.
                    openPlayer(it, false, true, completeMediaList)
                } else {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    val continuousKey = getString(R.string.continuous_playback_key)
                    // Continuous playback defaults to enabled when the preference was never set.
                    val isContinuousPlaybackEnabled = preferences.getBoolean(continuousKey, true)

                    // The delay is -1 when continuous playback is off and 0 when it is on.
                    // Settings and the playlist delegate are applied before play.
                    letterbox.setContinuousPlaybackDelay(if (!isContinuousPlaybackEnabled) -1L else 0L)
                    letterbox.setAudioFocusBehaviorFlag(2)
                    letterbox.setPlaylistDelegate(buildPlaylistDelegate())
                    letterbox.play(it, null)
                    letterbox.setAnalyticsEnabled(true)
                    letterbox.setMute(false)
                    forceMiniPlayerVisibility(true)
                }
            }
        }
    }

    /**
     * Play the main video in place when possible, otherwise release the player
     */
    private fun playMediaOrRelease() {
        try {
            // Header video plays only when all three conditions hold. Otherwise the image stays
            // shown.
            if (isResumed &&
                    autoPlay &&
                    mediaUrn?.isVideo() == true) {
                // Hide image and play media
                binding?.imageView?.gone()

                // Prepare media to play
                mediaUrn?.let {
                    Timber.d("Urn: ${letterbox.urn}, new: $it")
                    if (it.isVideo()) {
                        binding?.letterboxView?.setController(letterbox)
                        binding?.letterboxView?.visible()
                    }
                    // Playback is marked stand-alone, and the mute state follows the shared
                    // LiveData. It defaults to muted when that LiveData has no value yet.
                    val playbackSettings = SRGLetterboxController.PlaybackSettings()
                    playbackSettings.standAlone = true
                    letterbox.play(it, null, playbackSettings)
                    letterbox.setMute(playerMutedLiveData.value ?: true)
                } ?: run {
                    binding?.letterboxView?.setController(null)
                    binding?.letterboxView?.invisible()
                    letterbox.release()
                }
            } else {
                // The header player is kept when another media is active.
                if (isResumed && playerMediaLiveData.value == null) {
                    letterbox.release()
                }
                // show image as controller is hidden
                binding?.imageView?.visible(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Shows the play button, duration and sound toggle that fit the given media
     */
    private fun displayUserControls(mediaUrn: String?, autoPlay: Boolean) {
        // Sets the play icon and its accessibility label. Visibility changes only for video and
        // audio URNs, so any other URN leaves visibility as it was.
        mediaUrn?.let {
            // Choose the right picto
            val pictoRes = resHelper.getBigPicto(mediaUrn)
                ?: R.drawable.ic_play_secondary
            (binding?.playButton as MaterialButton).setIconResource(pictoRes)

            val labelRes = if (mediaUrn.isAudio()) {
                R.string.accessibility_play_audio
            } else {
                R.string.accessibility_play_video
            }
            binding?.playButton?.contentDescription = getString(labelRes)

            // Video: show the play controls only when it doesn't autoplay
            if (mediaUrn.isVideo()) {
                // For video, autoplay true shows only the sound toggle, while false shows the play
                // button and duration. The play button also requires a non-blank URN.
                binding?.playButton?.visibleOrGone(autoPlay == false && mediaUrn.isNotBlank(), true)
                binding?.soundToggle?.visibleOrGone(autoPlay == true, true)
                binding?.mediaDuration?.visibleOrGone(autoPlay == false, true)
            }

            // Audio never autoplays in the header, so it always shows play and duration without a
            // sound toggle.
            if (mediaUrn.isAudio()) {
                binding?.playButton?.visible(true)
                binding?.mediaDuration?.visible(true)
                binding?.soundToggle?.gone(true)
            }
        } ?: run {
            // Without a URN there is nothing to control, so all three views are hidden.
            binding?.playButton?.gone()
            binding?.mediaDuration?.gone()
            binding?.soundToggle?.gone()
        }
    }

    override fun initRefreshableViews(view: View) {
        // Hands the superclass its refresh and empty-state views. It requires a non-null binding
        // with these included layouts.
        swipeRefreshContainer = binding?.swipeRefreshContainer?.findViewById<FrameLayout>(R.id.swipe_refresh_container)!!
        swipeRefreshLabel = binding?.swipeRefreshContainer?.findViewById<TextView>(R.id.swipe_refresh_label)!!
        emptyView = binding?.nodataEmptyView?.nodataEmptyView!!
        emptyViewIcon = binding?.nodataEmptyView?.nodataEmptyIcon!!
        emptyViewText = binding?.nodataEmptyView?.nodataEmptyTitle!!
        emptyViewButton = binding?.nodataEmptyView?.nodataEmptyButton!!
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        // Analytics are re-enabled in case header scrolling had disabled them, and the controller
        // is detached from the view.
        letterbox.setAnalyticsEnabled(true)
        binding?.letterboxView?.setLetterboxController(null)
        binding?.webView?.onPause()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()

        // The listener and click handlers are detached before the binding is dropped, so no
        // callback refers to the old view.
        binding?.appBar?.removeOnOffsetChangedListener(offsetListener)
        binding?.playButton?.setOnClickListener(null)
        binding?.letterboxView?.setOnClickListener(null)
        binding?.imageView?.setOnClickListener(null)

        // Free any previous binding
        _binding = null
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button hides the WebView before navigating, tracks the close and returns true
            // to consume the event.
            android.R.id.home -> {
                binding?.webView?.gone()
                viewModel.trackCloseArticle("button")
                binding?.root?.findNavController()?.navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getLoadingText(): String {
        return getString(R.string.data_loading)
    }

    override fun getEmptyText(): String {
        return getString(R.string.unable_load_article)
    }

    override fun getOrigin(): String {
        // A null id yields the text "null".
        return argsArticleId.toString()
    }

    override fun applyEmptyIcon(destinationView: LottieAnimationView) {
        destinationView.setAnimation(R.raw.anim_empty_head)
    }

    override fun doRefresh() {
        // Marks the data state as present before asking the view model to reload.
        applyFragmentStateHasData(true)
        viewModel.loadData()
    }

    /**
     * False when there is no binding, since a null scrollY never equals 0.
     */
    override fun isScrolledToTop(): Boolean = binding?.webView?.scrollY == 0

    /**
     * Article currently displayed
     */
    protected val currentArticle: Article?
        get() = viewModel.mainArticle.value

    /**
     * Parent fragment when shown inside a pager, this fragment otherwise
     */
    protected val fragmentOwner: Fragment
        get() = if (isInsidePager()) requireParentFragment() else this

    /**
     * Receives the raw article HTML, or "" when there is none. A null result loads an empty page.
     */
    abstract fun applyArticleHtmlTemplate(articleHtml: String): String?

    protected abstract fun getClientAdapter(article: Article): WebViewClient

    override fun scrollToTop() {
        // Nothing to do for articles
    }

    override fun scrollToTopWithRefresh() {
        // Nothing to do for articles
    }

    /**
     * Attached to the controller before each in-place audio playback.
     */
    abstract fun buildPlaylistDelegate(): PlaylistDelegate

    /**
     * Receives the media URN, a live flag, a chapter-only flag and the list to play; the
     * screen-reader path passes false, true and completeMediaList.
     */
    abstract fun openPlayer(urn: String, isLive: Boolean, chapterOnly: Boolean, playlistElements: List<Element>)
    abstract fun setNoImageToolbarBackgroundColor()
    abstract fun stopPicInPic()
    abstract fun toggleSound()

    /**
     * Expected to set autoPlay. It runs before autoPlay is read in onResume and in the consent
     * observer.
     */
    abstract fun reassignAutoPlayValue()
    /**
     * Decides whether the toolbar and top insets are shown and whether fragmentOwner returns the
     * parent fragment.
     */
    abstract fun isInsidePager(): Boolean
    abstract fun isPicInPicActive(): Boolean
    abstract fun isMiniPlayerAudioVisible(): Boolean
    abstract fun forceMiniPlayerVisibility(visible: Boolean)
    abstract fun displayToolbar(display: Boolean)
    // endregion
}
