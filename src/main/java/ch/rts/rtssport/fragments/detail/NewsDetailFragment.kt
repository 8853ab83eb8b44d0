/*
 * Shows one news article in a WebView on top of the shared article base class, and wires it to the
 * app-wide player, picture-in-picture and consent state held in the shared AppViewModel. Article
 * data comes from a NewsDetailViewModel created per article id. Links tapped inside the page are
 * intercepted by the WebView client: player links either play audio in place or navigate to the
 * player screen, and gallery links navigate to the gallery. The page's JavaScript can call back
 * into the client to block swipe interception or open external URLs. The article is marked as read
 * only if the fragment stays resumed for one second.
 */
package ch.rts.rtssport.fragments.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.extensions.id
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Article
import ch.rts.domain.model.Element
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.picinpic.picinpic.PicInPicManager
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.requireMainActivity
import ch.rts.rtssport.fragments.player.PlayerMultiLiveFragment
import ch.rts.rtssport.fragments.player.model.ElementMedia
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.requireRTSActivity
import ch.rts.shared.extensions.shareIntent
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.isScreenReaderOn
import ch.rts.shared.extensions.timber
import ch.rts.shared.extensions.visible
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.model.InfoArrayPlaylist
import ch.rts.shared.ui.article.ArticleAnchor
import ch.rts.shared.ui.article.BaseArticleFragment
import ch.rts.shared.utils.Utils
import ch.rts.shared.utils.WebViewInterface
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class NewsDetailFragment: BaseArticleFragment() {
    private val args by navArgs<NewsDetailFragmentArgs>()
    private val appViewModel: AppViewModel by sharedViewModel()

    private val picInPicManager: PicInPicManager by lazy {
        requireMainActivity().picInPicManager
    }

    val handler = Handler(Looper.getMainLooper())

    /**
     * Posted from onResume and removed in onPause, so the notification is marked read only after
     * the article has stayed on screen for a full second without interruption.
     */
    private val markAsReadRunnable = Runnable {
        viewModel.setNotificationAsRead()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is stored under the article id as its key, so several article fragments
        // sharing the same owner, such as pages of a pager, each get their own instance instead of
        // overwriting one another.
        viewModel = ViewModelProvider(
            fragmentOwner,
            NewsDetailViewModel.Factory(
                getKoin().get<HummingbirdRepository>(),
                getKoin().get<AnalyticsProxy>(),
                getKoin().get<PushRepository>(),
                args.articleId
            )
        ).get(args.articleId, NewsDetailViewModel::class.java)
    }

    override fun subscribeUI() {
        super.subscribeUI()

        // Any change in user consent reloads the article, so content that depends on consent is
        // requested again with the new choice.
        appViewModel.userConsentChanged.observe(viewLifecycleOwner) {
            viewModel.loadData()
        }
    }

    override val letterboxController: SRGLetterboxController
        get() = appViewModel.playerController

    override fun isPicInPicActive(): Boolean = picInPicManager.isPicInPicActive()

    override val argsType: DisplayableElement.Type
        get() = args.type

    override val argsArticleId: String
        get() = args.articleId

    override val argsUrn: String?
        get() = args.urn

    override val articleAnchor: ArticleAnchor?
        get() = appViewModel.anchor

    override fun setArticleAnchor(anchor: ArticleAnchor?) { appViewModel.anchor = anchor }

    override fun reassignAutoPlayValue() {
        // Autoplay needs every condition to hold at once; a detached fragment with a null context
        // makes the screen reader check evaluate to false, which turns autoplay off.
        val isAutoPlayEnabled = (appViewModel.autoPlayEnabled()
                && !isPicInPicActive()
                && !isMiniPlayerAudioVisible()
                && context?.isScreenReaderOn() == false
                && !Utils.isCastSessionInProgress()
                && !ConsentManager.getInstance().isCmpBannerDisplayed())

        autoPlay = isAutoPlayEnabled
    }

    override fun isMiniPlayerAudioVisible(): Boolean = requireMainActivity().isMiniPlayerAudioVisible()

    override fun onResume() {
        super.onResume()
        handler.postDelayed(markAsReadRunnable, 1000)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(markAsReadRunnable)
    }

    override fun isInsidePager(): Boolean {
        return parentFragment is NewsDetailPagerFragment
    }

    override fun toggleSound() {
        appViewModel.toggleSound()
    }

    override val playerMutedLiveData: LiveData<Boolean>
        get() = appViewModel.playerMuted

    override val playerMediaLiveData: LiveData<Element?>
        get() = appViewModel.playingMedia

    /**
     * Audio or video main media opens in chapter-only mode; any other media type opens the full
     * media. Only the video elements of the article are passed on as the playlist.
     */
    override var openPlayerClickListener: View.OnClickListener? = View.OnClickListener {
        viewModel.mainArticle.value?.mainMedia?.let { mainMedia ->
            PlayerMultiLiveFragment.shouldLoadPlayer = true
            val isPlayingChapter = mainMedia.type == Element.Type.audio || mainMedia.type == Element.Type.video
            openPlayer(
                mainMedia.mediaUrn!!, isLive = false,
                chapterOnly = isPlayingChapter,
                playlistElements = completeMediaList.filter { it.isVideo })
        }
    }

    override var openGalleryClickListener: View.OnClickListener? = View.OnClickListener { view ->
        viewModel.mainArticle.value?.id?.let {
            view.findNavController()
                .navigate(NewsDetailFragmentDirections.toGallery(it))
        }
    }

    /**
     * The two static flags are set before navigating, so the player screen sees them when it
     * starts; if the view is already gone, the flags stay set but no navigation happens.
     */
    override fun openPlayer(urn: String, isLive: Boolean, chapterOnly: Boolean, playlistElements: List<Element>) {
        PlayerMultiLiveFragment.shouldLoadPlayer = true
        RTSSportApp.playerAutoStart = true
        view?.let { view ->
            view.findNavController()
                .navigate(
                    NewsDetailFragmentDirections.toPlayer(
                        urn = urn,
                        chapterOnly = chapterOnly,
                        playlistElements = playlistElements?.toTypedArray()
                    )
                )
        }
    }

    override fun getClientAdapter(article: Article): WebViewClient {
        return object : WebViewInterface(articleId = argsArticleId,
            webInterfaceActionHandler = requireRTSActivity().webInterfaceActionHandler,
            analyticsProxy = analytics) {
            /**
             * The request-based overload only forwards the URL string, so all link handling lives
             * in the string overload below.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                shouldOverrideUrlLoading(view, request?.url?.toString())

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.timber("shouldOverrideUrlLoading")
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url as String?)
                }
                val parsedUri = Uri.parse(url)
                // A link counts as a player link when its authority contains "player" and it
                // carries a urn query parameter. Without a urn it falls through to the gallery
                // check.
                if (parsedUri.authority?.contains("player") == true) {
                    parsedUri
                        .getQueryParameter("urn")
                        ?.let { urn ->
                            setArticleAnchor(ArticleAnchor(articleId = article.id, anchor = urn.id()))
                            // isLive is false when the parameter is missing; Kotlin's toBoolean
                            // gives true only for "true" in any letter case, so "isLive=1" also
                            // gives false.
                            val isLiveParam = parsedUri
                                .getQueryParameter("isLive")
                                ?.let { param ->
                                    try {
                                        param.toBoolean()
                                    } catch (ignored: Exception) {
                                        false
                                    }
                                } ?: false
                            // Audio plays inside the article without leaving the page, while video
                            // navigates to the player with the whole media list as its playlist.
                            if (urn.isAudio) {
                                playMediaInPlace(urn)
                            } else {
                                RTSSportApp.playerAutoStart = true
                                openPlayer(urn = urn,
                                    isLive = isLiveParam,
                                    chapterOnly = true,
                                    playlistElements = completeMediaList)
                            }

                            return true
                        }
                }
                // Any URL containing "gallery" anywhere matches. The gallery that opens is always
                // this fragment's own article, at the index given by the link.
                if (url.contains("gallery")) {
                    // selectedIndex falls back to 0 when it is missing or not a number, for
                    // example "selectedIndex=3" opens item 3 and "selectedIndex=abc" opens item 0.
                    val index =
                        parsedUri
                            .getQueryParameter("selectedIndex")
                            ?.let { param ->
                                try {
                                    param.toInt()
                                } catch (ex: NumberFormatException) {
                                    0
                                }
                            } ?: 0
                    this@NewsDetailFragment.argsArticleId?.let { galleryArticleId ->
                        view?.let {
                            it.findNavController().navigate(
                                NewsDetailFragmentDirections.toGallery(galleryArticleId, index = index)
                            )
                        }
                    }
                    // Returning true stops the WebView from loading the gallery URL, even when
                    // there is no view to navigate from.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                url?.timber("onPageCommitVisible")
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding?.loadingIndicator?.gone()

                // timer is the start time kept by the base class, so this difference is the time
                // taken to load the article page, logged locally and to Crashlytics.
                val time = System.currentTimeMillis() - timer
                Timber.d("Loading time: ${time}ms")
                FirebaseCrashlytics.getInstance().log("Article ${article.id} loading time: ${time}ms")

                // getString needs an attached fragment, and the page can finish after the fragment
                // has been detached, so failures are reported rather than thrown.
                try {
                    binding?.webView?.announceForAccessibility(getString(R.string.accessibility_article_loaded))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            /**
             * Called from the page's JavaScript; when disable is true, parent views such as the
             * article pager stop intercepting touches, so swipes inside page content like
             * carousels are not taken as page changes.
             */
            @JavascriptInterface
            fun disablePager(disable: Boolean) {
                Timber.d("disable pager: $disable")
                binding?.webView?.requestDisallowInterceptTouchEvent(disable)
            }

            /**
             * Called from the page's JavaScript to open a URL outside the WebView through whatever
             * app handles ACTION_VIEW for it.
             */
            @JavascriptInterface
            fun openUrl(url: String) {
                Intent(Intent.ACTION_VIEW).also { intent ->
                    val urlUrl = Uri.parse(url)
                    intent.data = urlUrl
                    ContextCompat.startActivity(requireContext(), intent, null)
                }
            }
        }
    }

    /**
     * Used when the article has no header image: the toolbar gets a plain background and no
     * navigation icon, and the WebView is moved 52dp down so it does not sit underneath the
     * toolbar.
     */
    override fun setNoImageToolbarBackgroundColor() {
        binding?.toolbar?.visible()
        binding?.toolbar?.navigationIcon = null
        context?.let { context ->
            (binding?.webView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 52.dpToPixels(context)
            binding?.toolbar?.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_02))
        }
    }

    /**
     * The in-place playlist contains only the audio elements, which matches the audio-only path
     * taken when a player link is tapped.
     */
    override fun buildPlaylistDelegate(): PlaylistDelegate {
        val displayableMediaElements = completeMediaList.filter { it.isAudio }.map { ElementMedia(it) }
        return InfoArrayPlaylist(displayableMediaElements)
    }

    override fun forceMiniPlayerVisibility(visible: Boolean) {
        requireMainActivity().forceMiniPlayerVisibility(visible)
    }

    override fun stopPicInPic() {
        picInPicManager.stop()
    }

    /**
     * The article HTML is put into the configured template in place of the literal
     * "<body></body>". For example, a template "<html><body></body></html>" with "<p>x</p>" gives
     * "<html><p>x</p></html>". Without a template the raw HTML is used, and blank input is
     * returned unchanged.
     */
    override fun applyArticleHtmlTemplate(articleHtml: String): String? {
        return if (!articleHtml.isNullOrBlank()) {
            RTSSportApp.appConfig.articleTemplate?.replace("<body></body>", articleHtml) ?: articleHtml
        } else articleHtml
    }

    /**
     * Only has an effect inside the news pager, which owns the toolbar; a standalone fragment
     * ignores the request.
     */
    override fun displayToolbar(display: Boolean) {
        (parentFragment as? NewsDetailPagerFragment)?.displayToolbar(display)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_news_detail, menu)
    }

    /**
     * Handle item selection
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.menu_item_share -> {
                currentArticle?.let {
                    // The shared text is the hashtag, the title and the URL, each on its own line.
                    shareIntent(analytics,
                        it,
                        resources.getString(R.string.rtssport_hashtag) + "\n" +
                            it.title + "\n" + it.url)
                }
                // The share item is reported as handled even when no article is loaded yet.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getLastUpdateTime(): Long {
        // Returns the last refresh time stored for this fragment's origin, so article freshness
        // follows the entry point it was opened from.
        return RTSSportApp.getEntryPointLastUpdateTimestampNow(getOrigin())
    }

    /**
     * Both overloads are left empty, so no empty-state icon is applied on this screen.
     */
    override fun applyEmptyIcon(destinationView: ImageView?) {}

    override fun applyEmptyIcon(destinationView: LottieAnimationView) {}

}
