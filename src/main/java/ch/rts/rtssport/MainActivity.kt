/*
 * Runs the app's main screen: a bottom navigation bar bound to a NavController, an optional event
 * tab built from remote config, a live showcase banner, an audio mini player and in-app update
 * prompts. Incoming intents go either through the navigation graph's deep links or through
 * handleIntent, which falls back to custom tabs, a wrapping web view or push-bundle handling.
 * Every destination change runs one listener that updates tracking, bottom bar visibility, player
 * release, orientation and the live banner, then stores the id in previousDest, which later checks
 * compare against. State comes from AppViewModel LiveData observed in subscribeUI, so onCreate
 * must build binding and navController in initUI before subscribeUI and handleIntent run.
 * Listeners registered in onStart are removed again in onStop.
 */
package ch.rts.rtssport

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import ch.rts.domain.extensions.isAudio
import ch.rts.domain.extensions.isVideo
import ch.rts.domain.model.Element
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.config.EventConfig
import ch.rts.picinpic.picinpic.PicInPicManager
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.utils.PushUtils
import ch.rts.rtssport.databinding.ActivityMainBinding
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.feed.FeedFragmentArgs
import ch.rts.rtssport.fragments.player.PlayerMultiLiveFragmentArgs
import ch.rts.rtssport.fragments.player.model.ElementMedia
import ch.rts.rtssport.liveshowcase.LiveShowCaseAdapter
import ch.rts.rtssport.push.handlePushBundle
import ch.rts.rtssport.utils.getNavigationAnimOption
import ch.rts.rtssport.utils.ApplicationConfigurationListener
import ch.rts.rtssport.utils.RTSNavUtils
import ch.rts.rtssport.views.decorator.DividerItemDecoration
import ch.rts.shared.RtsAppCompatActivity
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.extensions.findMainController
import ch.rts.shared.extensions.isScreenReaderOn
import ch.rts.shared.extensions.isCurrentLive
import ch.rts.shared.extensions.dpToPixels
import ch.rts.shared.extensions.isUrlRedirect
import ch.rts.shared.extensions.gone
import ch.rts.shared.extensions.visible
import ch.rts.shared.extensions.visibleOrGone
import ch.rts.shared.images.EscenicImagesUtils
import ch.rts.shared.images.GlideApp
import ch.rts.shared.ui.article.ArticleAnchor
import ch.rts.shared.ui.pager.main.BasePagerFragment
import ch.rts.shared.ui.views.TopScrollable
import ch.rts.shared.utils.AnalyticsUtils
import ch.rts.shared.utils.SharedUtils
import ch.rts.shared.utils.Utils
import ch.rts.shared.utils.WebViewInterface
import ch.srg.analytics.HiddenEventLabels
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.usercentrics.sdk.errors.UsercentricsError
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class MainActivity : RtsAppCompatActivity(), ApplicationConfigurationListener, BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Activity-scoped view model that supplies live elements, notification counts, the playing
     * media and the shared player controller used throughout this class.
     */
    internal val appViewModel: AppViewModel by viewModel()
    /**
     * Resolved from Koin when the activity is constructed; used to refresh push registration when
     * the app config or login changes.
     */
    private val pushNotificationProxy: PushNotificationProxy = getKoin().get()

    private lateinit var binding: ActivityMainBinding
    private lateinit var alertDialog: AlertDialog

    /**
     * Set when a push bundle selects a tab by index; survives recreation through ARG_TAB_PRESENTED
     * in onSaveInstanceState.
     */
    private var eventTabShowedToUser = false
    /**
     * Stays null when no cast mini player is inflated, in which case isMiniPlayerCastVisible
     * returns false.
     */
    private var miniCastController: View? = null

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Assigned in onCreateOptionsMenu; while it is null, updateBadgeMore finds no badge and does
     * nothing.
     */
    private var optionsMenu: Menu? = null
    /**
     * Id of the last destination seen by the destination listener, 0 before the first one; the
     * listener writes it only after its handlers run, so during that call it still holds the
     * previous screen.
     */
    private var previousDest = 0
    private lateinit var navController: NavController
    /**
     * The nav host fragment; its child fragment manager's primary navigation fragment is the
     * screen currently shown, used for reselect, menu and feed refresh logic.
     */
    private var navFragment: Fragment? = null

    private var fragmentContainerView: FragmentContainerView? = null
    /**
     * Private preferences holding the last update-check timestamp and the persisted app version
     * ids.
     */
    private lateinit var appVersionSharedPreferences: SharedPreferences
    /**
     * Left null when shouldUpdateApp returns false, which turns every later safe call on it into a
     * no-op.
     */
    private var updateManager: AppUpdateManager? = null

    lateinit var picInPicManager: PicInPicManager

    /**
     * Registered in onStart and removed in onStop or when the user taps restart; a finished
     * download shows the restart snackbar.
     */
    private val updateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackBarForCompleteUpdate()
        }
    }

    /**
     * Set to true in init but overwritten in initUI from a boolean resource; when false,
     * destination changes never change the requested orientation.
     */
    private var lockOrientation: Boolean = false

    private var clickCount: Int = 0

    /**
     * Runs before onCreate, so the inherited analytics property is already set when lifecycle
     * callbacks and observers use it.
     */
    init {
        lockOrientation = true
        analytics = getKoin().get()
    }

    override fun onApplicationConfigurationWarning(config: AppConfig) {
        super.onApplicationConfigurationWarning(config)
    }

    /**
     * Acts only when the audio mini player is on screen: hides it, clears the playing media in the
     * view model and releases the controller returned by findMainController.
     */
    override fun releaseMiniPlayerAudio(animate: Boolean) {
        if (isMiniPlayerAudioVisible()) {
            forceMiniPlayerVisibility(false, animate)
            appViewModel.setPlayerMedia(null)
            findMainController().release()
        }
    }

    /**
     * Out-of-range indexes return silently; with five menu items, index 5 or -1 does nothing.
     */
    fun selectTabIndex(index: Int) {
        if (index < 0 || index >= binding.bottomNavigation.menu.size()) {
            return
        }

        val menuItem = binding.bottomNavigation.menu.getItem(index)

        // clear to avoid multiple navigations
        navController.popBackStack(navController.graph.startDestination, false)
        navController.navigate(menuItem.itemId)
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    private fun handleIntent(intent: Intent?) {
        intent ?: return

        // handle deeplinks
        val data = intent.data
        if (Intent.ACTION_VIEW == intent.action && data != null) {
            // handle redirect url case
            if (data.toString().isUrlRedirect("sport/redirect/")) {
                val currenturl = RTSNavUtils.getRedirectUrl(this, data.toString())
                if (currenturl != null) {
                    appViewModel.getRedirectLink(currenturl, navController)
                }
                return
            }
            // handle web only betting or pronos
            if ("/pronostics" == data.path) {
                SharedUtils.launchChromeTab(this, data)
                return
            }
            // For the app-browser host, the path query parameter is parsed as the target URI and
            // opened in a custom tab; a missing or empty parameter falls through to the graph
            // check below.
            if ("app-browser" == data.host) {
                val path = data.getQueryParameter("path")
                if (!path.isNullOrEmpty()) {
                    val uri = Uri.parse(data.getQueryParameter("path"))
                    SharedUtils.launchChromeTab(this, uri)
                    return
                }
            }
            // fallback if deeplink was not handled by nav controller
            if (!navController.graph.hasDeepLink(data)) {
                RTSNavUtils.navigateToLink(this, navController, "rtssport://webview/?shouldTrack=false&path=" + Uri.encode(data.toString()))
            }
            return
        }

        // handle push bundle
        val bundle = intent.extras
        // handlePushBundle returns true when it consumed the bundle; only otherwise are the event
        // and tab index keys inspected.
        if (bundle != null && !handlePushBundle(bundle, navController, this)) {
            // check if bundle contains an event from push notification
            if (bundle.containsKey("eventItemId")) {
                // A non-null query makes the view model fetch the notification action, whose
                // deepLink is navigated to by the notificationAction observer in subscribeUI.
                PushUtils.notificationActionQuery(bundle)?.let {
                    appViewModel.getNotificationAction(it)
                    return
                }
            }
            // check if there's a tab for event with index from push and select it
            bundle.getString("tabIndex")?.let {
                // tabIndex arrives as a String, so toInt can throw for non-numeric text; that is
                // logged, and eventTabShowedToUser is already true by then.
                try {
                    eventTabShowedToUser = true
                    selectTabIndex(it.toInt())
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * The NavController gets the intent first; handleIntent runs only when it reports that no deep
     * link was handled.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // we first try to handle the new deeplink
        if (!navController.handleDeepLink(intent)) {
            // fallback on handleIntent
            handleIntent(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Setting the theme before super.onCreate makes it apply to the layout inflated by
        // setContentView below.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        picInPicManager = PicInPicManager.getManager(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // track app version increment
        appVersionSharedPreferences = this.getSharedPreferences(
            "pref_app_version", Context.MODE_PRIVATE
        )
        // Registers this activity for app config callbacks; onDestroy clears the reference.
        RTSSportApp.applicationConfigurationListener = this
        if (savedInstanceState != null) {
            // Restores the destination and tab flag written by onSaveInstanceState.
            previousDest = savedInstanceState.getInt(ARG_PREVIOUS_DEST, 0)
            eventTabShowedToUser = savedInstanceState.getBoolean(ARG_TAB_PRESENTED, false)
        }
        // initUI must run before subscribeUI and handleIntent because both use navController and
        // binding state it sets up.
        initAppUpdate()
        initUI(savedInstanceState)
        subscribeUI()
        miniCastController = Utils.inflateCastMiniPlayerIfSupported(this, R.id.castMiniController_stub)

        // The launch intent is handled only on a fresh start; after recreation the restored back
        // stack already reflects it, and handling it again would navigate twice.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * Decides whether the event tab counts as already selected: true when the intent carries
     * navigation deep-link ids, when restoring from saved state, or when a VIEW intent's data
     * matches the graph, otherwise false. loadAndApplyEventConfig reads this flag to decide
     * whether to auto-select a tab, so initUI calls this before applyConfig.
     */
    private fun checkIfIntentIsFromDeepLink(savedInstanceState: Bundle?) {
        // NavController.KEY_DEEP_LINK_IDS, which navigation keeps package-private
        val intentDeepLinkIds = intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds")

        appViewModel.eventTabFirstSelected =
            (intentDeepLinkIds != null && intentDeepLinkIds.isNotEmpty()) || savedInstanceState != null

        val data = intent.data
        if (Intent.ACTION_VIEW == intent.action && data != null && navController.graph.hasDeepLink(data)) {
            appViewModel.eventTabFirstSelected = true
        }

    }

    @SuppressLint("MissingPermission")
    private fun initUI(savedInstanceState: Bundle?) {
        // Replaces the value set in init; read by lockOrientation and by the consent layer
        // observer.
        lockOrientation = resources.getBoolean(R.bool.lock_orientation_for_article)
        // Get the NavHostFragment and NavController
        navController = findNavController(R.id.nav_host_fragment)

        navFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

        // Set AppBar for main fragment : which screens have a home icon and shouldn't be considered as temp intermediary steps in nav back stack
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.feed_fragment,
                R.id.live_pager_fragment,
                R.id.medias_fragment,
                R.id.scores_fragment,
                R.id.event_fragment
            )
        )

        fragmentContainerView = findViewById(R.id.nav_host_fragment)

        // Tapping an item navigates to the destination with the same id; tapping the selected item
        // again goes to onNavigationItemReselected instead.
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.setOnNavigationItemReselectedListener(this)

        // React to destination changes
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("dest destination:$destination.label, id:${destination.id}")
            // Handlers run in this order before previousDest is overwritten, so
            // updateAppTrackingState and lockOrientation compare with the screen being left.
            updateAppTrackingState(destination.id, previousDest)
            updateMainLayout(destination.id)
            releasePlayer(destination.id)
            lockOrientation(destination.id)
            changeLiveBannerVisibility(destination.id)
            // onPrepareOptionsMenu, run after invalidateOptionsMenu, therefore sees the new
            // destination in previousDest.
            previousDest = destination.id
            invalidateOptionsMenu()
        }

        // Must come before applyConfig so the event tab logic knows whether a deep link or
        // restored state already chose the screen.
        checkIfIntentIsFromDeepLink(savedInstanceState)

        applyConfig()

        // The adapter keeps the NavController to open live items; onDestroy clears that reference.
        binding.liveShowcaseRecycler.adapter = LiveShowCaseAdapter(navController)
        binding.liveShowcaseRecycler.isNestedScrollingEnabled = false
        binding.liveShowcaseRecycler.setHasFixedSize(false)
        binding.liveShowcaseRecycler.addItemDecoration(DividerItemDecoration(this, 0, R.drawable.divider_live_showcase))
        binding.liveIndicatorDismiss.setOnClickListener {
            hideLiveBanner()
        }
        initBadge()
        initMiniPlayer()
    }

    /**
     * Removes and rebuilds the event tab when changed is true. An exception while building the tab
     * is logged and also skips updateEventConfig, since both calls share the try block.
     */
    private fun applyConfig(changed: Boolean = false) {
        val config = RTSSportApp.getAppConfig().findActiveEventConfig()
        try {
            loadAndApplyEventConfig(config, changed)
            appViewModel.updateEventConfig(config)
        } catch (e: Exception) {
            Timber.e("deeplink Exception apply config $e")
        }
    }

    /**
     * Going back to the feed from categories, news details or the user screen persists false;
     * going to the feed from any other screen changes nothing; going anywhere else persists true.
     */
    private fun updateAppTrackingState(destId: Int, previousDestId: Int) {
        // Persist the app tracking state depending on the previous destination when coming back to the feed screen
        if (destId == R.id.feed_fragment) {
            if (previousDestId == R.id.categories_fragment || previousDestId == R.id.news_details_pager_fragment || previousDestId == R.id.user_fragment) {
                AnalyticsUtils.persistAppTrackingState(false)
            }
        } else {
            AnalyticsUtils.persistAppTrackingState(true)
        }
    }

    private fun updateMainLayout(destId: Int) {
        RTSSportApp.currentSelectedTabIsEvent = destId == R.id.event_fragment
        // The bottom bar is shown only on the five top-level destinations listed in
        // appBarConfiguration.
        hideOrShowBottomNav(appBarConfiguration.topLevelDestinations.contains(destId))

        val showMiniPlayer = showMiniPlayer(destId)

        // The mini player visibility is recomputed and tracked on every destination change.
        binding.miniPlayer.visibleOrGone(showMiniPlayer)
        appViewModel.trackMiniPlayer(showMiniPlayer, analytics)



    }

    private fun releasePlayer(destId: Int) {
        // Only the listed destinations release video; the rest leave playback untouched.
        when (destId) {
            R.id.categories_fragment,
            R.id.gallery_fragment,
            R.id.notifications_fragment,
            R.id.scores_fragment,
            R.id.tags_fragment,
            R.id.user_fragment,
            R.id.web_view_fragment-> {
                forceReleaseVideo()
            }
        }
    }

    override fun forceReleaseVideo() {
        // Releases only when the controller holds a video or a cast session is running, so audio
        // keeps playing in the mini player.
        if (appViewModel.playerController.urn.isVideo() || Utils.isCastSessionInProgress()) {
            appViewModel.playerController.release()
        }
    }

    override fun releaseMiniPlayerVideo() {
        // Stops picture-in-picture only if it is currently active.
        if (picInPicManager.isPicInPicActive) {
            picInPicManager.stop()
        }
    }

    fun hideOrShowBottomNav(show: Boolean) {
        val slide = Slide(Gravity.BOTTOM)
        slide.addTarget(binding.bottomNavigation)

        val transitionSet = TransitionSet()
        transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
        transitionSet.addTransition(slide)

        // The delayed transition must start before the visibility change so the bar slides from
        // the bottom instead of jumping.
        TransitionManager.beginDelayedTransition(binding.mainContent, transitionSet)

        binding.bottomNavigation.visibleOrGone(show)
    }

    @SuppressWarnings("LongMethod")
    private fun subscribeUI() {
        // updates live showcase elements
        appViewModel.liveElements.observe(this) { elements ->
            val currentLiveEvents = elements.filter { it.dateTime.isCurrentLive(it.expirationDateTime) }
            // Only elements currently live by their dateTime and expiration count; three elements
            // of which two are live give a badge of 2, and zero hides the badge.
            val liveCount = currentLiveEvents.size
            // defines a badge counter from displayed LiveEvents
            val liveBadge = binding.bottomNavigation.getOrCreateBadge(R.id.live_pager_fragment)
            liveBadge.number = liveCount
            liveBadge.isVisible = liveCount > 0

            // The banner needs the view model flag, at least one live element, no
            // picture-in-picture, no dedicated live tab and a screen other than the web view.
            val showBanner = appViewModel.showLiveBanner &&
                currentLiveEvents.isNotEmpty() &&
                !picInPicManager.isPicInPicActive &&
                !appViewModel.hasLiveTab &&
                previousDest != R.id.web_view_fragment

            // An empty list clears the showcase adapter whenever the banner should not be shown.
            val liveEvents = if (showBanner) {
                currentLiveEvents
            } else {
                emptyList()
            }
            (binding.liveShowcaseRecycler.adapter as? LiveShowCaseAdapter)?.setList(liveEvents)
            // The toggle itself refuses to show the block on destinations that cannot present it.
            toggleLiveShowCaseBlockAnimated(showBanner)
        }
        appViewModel.notifCount.observe(this) { count ->
            updateBadgeMore(count)
        }
        appViewModel.notificationAction.observe(this) { notificationAction ->
            notificationAction?.deepLink?.let { deeplink ->
                try {
                    val uri = Uri.parse(deeplink)
                    // Only URIs matching the graph are navigated; parse or navigation errors are
                    // logged.
                    if (navController.graph.hasDeepLink(uri)) {
                        navController.navigate(uri)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        appViewModel.navLoading.observe(this) { isLoading ->
            binding.loadingView.visibleOrGone(isLoading == true)
        }
        appViewModel.promptToastNotif.observe(this) {
            // Each emission shows the redirect failure message as an error toast.
            displayToastNotif(false, getString(R.string.err_msg_redirect_link))
        }
        subscribeMiniPlayerUI()
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    override fun onResume() {
        super.onResume()
        // Runs on every resume; the update check below shows the restart prompt again if the
        // download finished while the screen was away.
        RTSSportApp.checkConfigLogin()
        // Checks that the update is not stalled during 'onResume()'.
        updateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) { // Update downloaded, prompt to complete it.
                popupSnackBarForCompleteUpdate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Consent, update listener, stale-data refresh, navigation sync and player interaction are
        // set up here and undone in onStop.
        registerCmpBanner()
        // Listens to the install state of the update, until onStop.
        updateManager?.registerListener(updateListener)
        updateAppFromBackgroundState()
        appViewModel.syncAppNavigation()
        appViewModel.registerListner()
        SRGLetterboxDependencies.getInstance().letterboxComponent.letterboxUserInteractionManager
            .setStopMediaWhenTaskRemoved(true)
            .addUserInteraction(this)
    }

    private fun registerCmpBanner() {
        // Consent changes from the banner are forwarded to the view model; errors are ignored.
        ConsentManager.getInstance().register(this, object : ConsentManager.ConsentListener {
            override fun onConsentChanged(acceptedCategories: String, settingsChanged: Boolean) {
                appViewModel.updateUserConsent(acceptedCategories, settingsChanged)
            }

            override fun onError(error: UsercentricsError, acceptedCategories: String) {
                // No Op
            }

        }, false)

        ConsentManager.getInstance().cmpLayerDisplayed.observe(this) { isShowing ->
            if (isShowing == true) {
                // While the consent layer shows, the screen stays landscape only if it already is
                // and lockOrientation is false; every other case forces portrait.
                requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    !lockOrientation
                ) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else {
                // When the layer closes, sensor rotation comes back only if orientation is not
                // locked; otherwise the current request stays.
                if (!lockOrientation) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
    }

    private fun lockOrientation(destId: Int) {
        // Does nothing when orientation locking is off or the destination did not change.
        if (!lockOrientation || destId == previousDest) {
            return
        }

        // Gallery and player may rotate freely; every other destination is forced to portrait.
        if (destId == R.id.gallery_fragment || destId == R.id.player_fragment) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun canPresentLiveBanner(destId: Int): Boolean {
        // The banner may appear only on top-level screens other than the live pager, and never
        // during picture-in-picture.
        return destId in appBarConfiguration.topLevelDestinations
            && destId != R.id.live_pager_fragment
            && !picInPicManager.isPicInPicActive
    }

    private fun changeLiveBannerVisibility(destId: Int) {
        // This only hides; showing is driven by the liveElements observer.
        if (!canPresentLiveBanner(destId)) {
            hideLiveBanner()
        }
    }

    private fun initBadgeMore(menu: Menu) {
        val moreItem = menu.findItem(R.id.user_option_item)
        // The item uses a custom action view, whose clicks do not reach onOptionsItemSelected, so
        // the profile navigation is attached to the view directly.
        moreItem.actionView?.setOnClickListener {
            navController.navigate(NavGraphDirections.toUserProfile())
        }
        // Applies the current count, since the notifCount observer may have fired before the menu
        // existed.
        appViewModel.notifCount.value?.let {
            updateBadgeMore(it)
        }
    }

    private fun updateBadgeMore(count: Int) {
        val moreItem = optionsMenu?.findItem(R.id.user_option_item)
        val itemBadge = moreItem?.actionView?.findViewById<TextView>(R.id.item_badge)
        itemBadge?.run {
            text = count.toString()
            // A count of 0 hides the badge; any other value is shown as text.
            visibility = if (count != 0) View.VISIBLE else View.GONE
        }
    }

    override fun onApplicationConfigurationChange(appConfig: AppConfig) {
        // The push registration is refreshed with the new key before the event tab is rebuilt with
        // changed set to true.
        pushNotificationProxy.updateRegistration(appConfig.pushRegistrationKey)
        applyConfig(true)
    }

    override fun onApplicationLoginChange() {
        pushNotificationProxy.updateNamedUser()
    }

    private fun loadAndApplyEventConfig(eventConfig: EventConfig?, changed: Boolean) {
        val bottomNavigationView = binding.bottomNavigation

        // A missing config or a changed config removes the existing event tab and resets the
        // selection flag, so the tab is rebuilt from scratch below.
        if (eventConfig == null || changed) {
            val eventItem = bottomNavigationView.menu.findItem(R.id.event_fragment)
            if (eventItem != null) {
                bottomNavigationView.menu.removeItem(eventItem.itemId)
            }
            appViewModel.eventTabFirstSelected = false
        }

        eventConfig?.let { eventConf ->
            var eventItem = bottomNavigationView.menu.findItem(R.id.event_fragment)
            if (eventItem == null) {
                // The position is clamped to the menu; with four items and tabindex 7 the target
                // is 3. With an empty menu the clamp gives 0 and getItem(0) throws, so order 0 is
                // used.
                val targetPosition = max(0, min(eventConf.tabindex, bottomNavigationView.menu.size() - 1))
                val targetOrder = try {
                    // One less than the order of the item at the target position, so the event
                    // item sorts just before it; if that item has order 30 the event item gets 29.
                    bottomNavigationView.menu.getItem(targetPosition).order - 1
                } catch (e: Exception) {
                    Timber.e(e)
                    0
                }
                eventItem = bottomNavigationView.menu.add(Menu.NONE, R.id.event_fragment, targetOrder, eventConf.tabTitle)

                // Auto-selection happens only when no deep link, saved state or earlier pass has
                // already chosen a tab.
                if (!appViewModel.eventTabFirstSelected) {
                    try {
                        eventConf.selectedTabIndex?.let { selectedTabIndex ->
                            // check if our first tab is event and is selected by default
                            if (selectedTabIndex - eventConf.tabindex == 1) {
                                bottomNavigationView.selectedItemId = bottomNavigationView.menu.getItem(0).itemId
                            }

                            // An index past the menu makes getItem throw; the catch below logs it
                            // and the flag is still set.
                            bottomNavigationView.menu.getItem(selectedTabIndex)?.let {
                                bottomNavigationView.selectedItemId = it.itemId
                            }
                        } ?: run {
                            // no selected tab index: select event tab
                            bottomNavigationView.selectedItemId = bottomNavigationView.menu.getItem(eventConf.tabindex).itemId
                        }
                    } catch (e: Exception) {
                        Log.e("tab_selection", "Error selecting first tab")
                    }
                    // Marks the selection as done so later config passes do not reselect.
                    appViewModel.eventTabFirstSelected = true
                }
            } else {
                // An existing event tab only gets its title updated; its position is kept.
                eventItem.title = eventConf.tabTitle
            }

            // The icon is reloaded for both new and existing event tabs.
            loadEventIcon(eventItem, eventConf.tabIcon)
        }
    }

    private fun loadEventIcon(menuItem: MenuItem, urlIcon: String?) {
        // The icon is requested as a 24 dp square bitmap; a null URL is passed on as an empty
        // string.
        val pixel = dpToPixels(24, this)
        GlideApp.with(this)
            .asBitmap()
            .load(EscenicImagesUtils.getUrlWithHostIfMissing(applicationContext, urlIcon.orEmpty()))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(
                object : CustomTarget<Bitmap>(pixel, pixel) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        menuItem.icon = BitmapDrawable(resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Glide requires dropping the bitmap when the load is cleared, so the menu
                        // icon is removed.
                        menuItem.icon = null
                    }
                }
            )
    }

    override fun onShowOnboarding(url: String, title: String?) {
        // onBoardingShown lives in the companion object, so onboarding navigates at most once per
        // process even across activity instances.
        if (!onBoardingShown) {
            hideLiveBanner()
            canShowIntroOverlay = false
            navController.navigate(
                NavGraphDirections.toWebViewFragment(url, title ?: "", false, true)
            )
        }
        onBoardingShown = true
    }

    @SuppressLint("SyntheticAccessor")
    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting a tab acts only on screens implementing TopScrollable: a pager already at
        // the top jumps to its first tab; otherwise the screen scrolls to the top.
        val primaryNavFragment = navFragment?.childFragmentManager?.primaryNavigationFragment
        if (primaryNavFragment
            is TopScrollable
        ) {
            if (primaryNavFragment.isScrolledToTop && primaryNavFragment is BasePagerFragment) {
                primaryNavFragment.selectFirstTab()
            } else {
                primaryNavFragment.scrollToTop()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Kept so updateBadgeMore can find the badge later.
        optionsMenu = menu
        menuInflater.inflate(R.menu.menu_options, optionsMenu)
        inflateMediaRouteItem(menu)

        initBadgeMore(menu)

        return true
    }

    @SuppressLint("ResourceAsColor")
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With no current destination the id is 0, which is never top-level.
        val currentDestination = navController.currentDestination?.id ?: 0
        val isTopLevelDestination = appBarConfiguration.topLevelDestinations.contains(currentDestination)
        
        // Ends up true only when the current screen is a FeedFragment whose arguments have type
        // sport; the more and questionnaire items are hidden there.
        var isScrolledToTop = false
        try {
            val primaryNavFragment = navFragment?.childFragmentManager?.primaryNavigationFragment
            isScrolledToTop = primaryNavFragment?.arguments?.run {
                primaryNavFragment is FeedFragment && FeedFragment.Type.sport == FeedFragmentArgs.fromBundle(this).type
            } ?: false
        } catch (e: Exception) {
            // Any exception while reading the fragment arguments leaves the flag false.
            isScrolledToTop = false
        }

        menu?.findItem(R.id.user_option_item)?.run {
            isVisible = isTopLevelDestination && !isScrolledToTop
            // previousDest already holds the current destination here, so the toolbar badge style
            // is applied everywhere except the event screen.
            val previousDestIsEvent = previousDest == R.id.event_fragment
            if (!previousDestIsEvent) {
                // change notification badge style
                val itemBadge = actionView?.findViewById<TextView>(R.id.item_badge)
                itemBadge?.setTextAppearance(R.style.NotificationToolbarBadge)
                itemBadge?.setTextColor(ContextCompat.getColor(this@MainActivity.applicationContext, R.color.white))
                itemBadge?.background?.run {
                    DrawableCompat.setTint(DrawableCompat.wrap(this), ContextCompat.getColor(this@MainActivity.applicationContext, R.color.toolbarBadgeColor))
                }
            }
        }

        menu?.findItem(R.id.media_route_menu_item)?.let {
            // Tapping the cast button is tracked only when no cast session is already running.
            it.actionView?.setOnClickListener {
                if (!Utils.isCastSessionInProgress()) {
                    analytics.trackHidden("google_cast", HiddenEventLabels())
                }
            }
        }

        menu?.findItem(R.id.questionnaire_option_item)?.run {
            // The questionnaire item also needs a non-blank feedbackUrl in the app config.
            isVisible = isTopLevelDestination && !isScrolledToTop && !RTSSportApp.getAppConfig().feedbackUrl.isNullOrBlank()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.questionnaire_option_item -> {
                // With no feedbackUrl nothing is navigated; this branch returns the super result
                // rather than true.
                RTSSportApp.getAppConfig()
                    .feedbackUrl?.run {
                        navController.navigate(
                            NavGraphDirections.toWebViewFragment(
                                this,
                                getString(R.string.questionnaire)
                            )
                        )
                    }
            }
            R.id.user_option_item -> {
                navController.navigate(NavGraphDirections.toUserProfile())
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun isTopLevel(): Boolean {
        // isInitialized checks let callers use this before initUI without hitting an uninitialized
        // lateinit property.
        return this::appBarConfiguration.isInitialized
            && this::navController.isInitialized
            && navController.currentDestination?.id in appBarConfiguration.topLevelDestinations
    }

    private fun initAppUpdate() {
        // The Play update check runs at most once every 15 days; otherwise updateManager stays
        // null.
        if (!shouldUpdateApp()) {
            return
        }
        // Creates instance of the manager
        updateManager = AppUpdateManagerFactory.create(applicationContext)

        // Checks that an update is available.
        updateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                try {
                    // A flexible update downloads in the background; updateListener and onResume
                    // then offer the restart snackbar.
                    updateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this@MainActivity, REQUEST_CODE_UPDATE)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // The timestamp is stored whenever an update is available, even if starting the
                // flow threw.
                val editor = appVersionSharedPreferences.edit()
                editor.putLong("pref_last_update", System.currentTimeMillis())
                editor.apply()
            }
        }
    }

    private fun updateAppFromBackgroundState() {
        // Each key is checked against its own timestamp; the app config is refetched and the
        // current screen refreshed only when the tolerance has elapsed.
        if (shouldUpdateAppState("sync_app_config", RTSSportApp.UPDATE_APP_STATE_BG_30_MN)) {
            (application as? RTSSportApp)?.updateAppConfigFromServer()
        }
        if (shouldUpdateAppState("sync_app_foreground_state", RTSSportApp.UPDATE_APP_STATE_BG_30_MN)) {
            updateMainFeed()
        }
    }

    private fun updateMainFeed() {
        val primaryNavFragment = navFragment?.childFragmentManager?.primaryNavigationFragment
        // Only screens implementing TopScrollable are scrolled up and refreshed.
        if (primaryNavFragment is TopScrollable) {
            primaryNavFragment.scrollToTopWithRefresh()
        }
    }

    private fun shouldUpdateApp(): Boolean {
        val lastUpdate = appVersionSharedPreferences.getLong("pref_last_update", 0)
        val now = System.currentTimeMillis()
        val diff = TimeUnit.MILLISECONDS.toDays(now - lastUpdate)
        // Truncation to whole days matters: 16 days since the last update gives true, 15 days and
        // 23 hours gives 15 and false, and a stored 0 always gives true.
        return diff > 15 || lastUpdate == 0L // Check if 15 days lasted since update, if true -> flexible update
    }

    private fun shouldUpdateAppState(key: String, toleranceSec: Int): Boolean {
        val lastUpdateTime = RTSSportApp.getEntryPointLastUpdateTimestampNow(key)
        val now = System.currentTimeMillis()
        val elapsedSec = TimeUnit.MILLISECONDS.toSeconds(now - lastUpdateTime)
        // With a tolerance of 1800, 1801 elapsed seconds give true, 1800 give false, and a 0
        // timestamp always gives true.
        return elapsedSec > toleranceSec || lastUpdateTime == 0L
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart by removing the view model listener and the update listener.
        appViewModel.removeListner()

        showPlayerNotification()
        updateManager?.unregisterListener(updateListener)
        // Video is released on a real stop but not during rotation; audio keeps playing and gets a
        // notification from showPlayerNotification.
        if (!isChangingConfigurations && appViewModel.playerController.urn.isVideo()) {
            appViewModel.playerController.release()
        }
        if (!isChangingConfigurations) {
            appViewModel.enableSyncAppNavigation(true)
        }
        // This timestamp is what shouldUpdateAppState compares against in onStart to decide
        // whether to refresh the feed.
        RTSSportApp.setEntryPointLastUpdateTimestampNow("sync_app_foreground_state")
        ConsentManager.getInstance().hideBanner(this)
    }

    override fun onDestroy() {
        (binding.liveShowcaseRecycler.adapter as LiveShowCaseAdapter).navController = null
        // Drops the global config listener so the destroyed activity no longer gets callbacks.
        RTSSportApp.applicationConfigurationListener = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Read back in onCreate to restore previousDest and eventTabShowedToUser.
        bundle.putInt(ARG_PREVIOUS_DEST, previousDest)
        bundle.putBoolean(ARG_TAB_PRESENTED, eventTabShowedToUser)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Badge colors are applied again after restoration as well as in initUI.
        initBadge()
    }

    private fun hideLiveBanner() {
        // Records the dismissal in the view model, then animates the showcase block out.
        appViewModel.hideLiveBanner()
        // hide show case block
        toggleLiveShowCaseBlockAnimated(false)
    }

    private fun toggleLiveShowCaseBlockAnimated(show: Boolean) {
        // A show request on a screen that cannot present the banner is ignored, while hiding is
        // always allowed.
        if (!canPresentLiveBanner(navController.currentDestination?.id ?: 0) && show) {
            return
        }
        val slide = Slide()
        slide.addTarget(binding.liveShowCaseBlock)

        TransitionManager.beginDelayedTransition(binding.mainContent, slide)

        binding.liveShowCaseBlock.visibleOrGone(show)
    }

    private fun popupSnackBarForCompleteUpdate() {
        // The snackbar stays until acted on; restart unregisters the listener, then completeUpdate
        // installs the downloaded update, which restarts the app.
        Snackbar.make(
            binding.mainContent,
            R.string.update_completed,
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(R.string.restart) {
                updateManager?.unregisterListener(updateListener)
                updateManager?.completeUpdate()
            }
            setActionTextColor(ContextCompat.getColor(this@MainActivity, R.color.red_primary))
            show()
        }
    }

    @SuppressWarnings("SwallowedException")
    private fun openArticleClick() {
        // Create an extra EditText and associate it with an AlertDialog.
        val articleInput = layoutInflater.inflate(R.layout.dialog_article_input, null, false) as TextInputLayout
        articleInput.editText?.setOnEditorActionListener { v, actionId, _ ->
            var idx = "0"
            idx = try {
                v.text?.toString() ?: "0"
            } catch (e: Exception) {
                "0"
            }
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                alertDialog.dismiss()
                navController.navigate(NavGraphDirections.toNewsDetails(idx), getNavigationAnimOption())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        alertDialog = MaterialAlertDialogBuilder(this)
            .setView(articleInput)
            .setCancelable(false)
            .setNegativeButton(
                "Fermer"
            ) { dialog1: DialogInterface, _: Int -> dialog1.dismiss() }
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation relies entirely on the NavController back stack.
        return navController.navigateUp()
    }

    override fun persistAppVersion() {
        // Stores the version id under its own text as key; id 120 becomes key "120" with value
        // 120.
        RTSSportApp.getAppConfig().appVersionInfo?.run {
            Timber.d("Persist appVersion: $this")
            val editor = appVersionSharedPreferences.edit()
            editor.putInt(this.id.toString(), this.id)
            editor.apply()
        }
    }

    /**
     * Hides the toast label; displayToastNotif posts it with a delay.
     */
    private val labelHider = Runnable {
        binding.layoutRefreshLabel.swipeRefreshContainer.gone(true)
    }

    @SuppressLint("SyntheticAccessor")
    private val webViewInterfaceActionHandler = object : WebViewInterface.ActionHandler {
        override fun navigateToWebFragment(url: String) {
            navController.navigate(NavGraphDirections.toWebViewFragment(url))
        }

        override fun navigateToArticleDetails(id: String, animation: NavOptions?) {
            // Article navigation falls back to the default animation when none is given.
            var anim = animation
            if (anim == null) {
                anim = getNavigationAnimOption()
            }
            navController.navigate(NavGraphDirections.toNewsDetails(id), anim)
        }

        override fun onConsentChanged(acceptedCategories: String, anchor: ArticleAnchor?) {
            appViewModel.updateUserConsent(acceptedCategories, true, anchor)
        }

        override fun showCMP(anchor: ArticleAnchor?) {
            // runOnUiThread ensures the consent layer is shown on the main thread even if the
            // request comes from another thread.
            runOnUiThread {
                ConsentManager.getInstance()
                    .showSecondLayer(this@MainActivity, object : ConsentManager.ConsentListener {
                        override fun onConsentChanged(acceptedCategories: String, changed: Boolean) {
                            // The anchor is passed along so the view model can relate the consent
                            // change to the article position that asked for it.
                            appViewModel.updateUserConsent(acceptedCategories, changed, anchor)
                        }

                        override fun onError(error: UsercentricsError, acceptedCategories: String) {
                        }

                    })
            }
        }

    }

    override fun getWebInterfaceActionHandler(): WebViewInterface.ActionHandler {
        return webViewInterfaceActionHandler
    }

    override fun isMiniPlayerAudioVisible(): Boolean {
        // Audio mini player visibility is read straight from the view's visibility.
        return binding.miniPlayer.visibility == View.VISIBLE
    }

    override fun isMiniPlayerVideoVisible(): Boolean {
        return picInPicManager.isPicInPicActive
    }

    override fun isMiniPlayerCastVisible(): Boolean {
        return miniCastController?.visibility == View.VISIBLE
    }

    /**
     * Shows the toast label with a success or error color and hides it 3000 ms later.
     */
    fun displayToastNotif(success: Boolean, notifMsg: String) {
        binding.layoutRefreshLabel.removeMargin = true

        // Any pending hide is removed first, so repeated calls keep the label up until 3000 ms
        // after the last one.
        binding.layoutRefreshLabel.swipeRefreshContainer.removeCallbacks(labelHider)
        binding.layoutRefreshLabel.swipeRefreshContainer.postDelayed(labelHider, 3000)
        binding.layoutRefreshLabel.swipeRefreshLabel.text = notifMsg
        if (success) {
            binding.layoutRefreshLabel.refreshCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.refreshBar))
        } else {
            binding.layoutRefreshLabel.refreshCard.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorError))
        }
        binding.layoutRefreshLabel.swipeRefreshContainer.visible(true)
    }

    private fun subscribeMiniPlayerUI() {
        // Each emission rebinds the media, sets the progress maximum from its duration (0 when
        // there is no media) and refreshes the play/pause state.
        appViewModel.playingMedia.observe(this) {
            binding.element = it
            binding.includeMiniPlayer.progress.max = it?.mediaDuration?.toInt() ?: 0
            updatePlayPauseState()
            subscribeMiniPlayerProgress()
        }
    }

    private fun subscribeMiniPlayerProgress() {
        appViewModel.playerController.mediaPositionAsLiveData.observe(this) {
            // The playback position in the same unit as mediaDuration drives the progress bar.
            binding.includeMiniPlayer.progress?.progress = it.toInt()
        }
        appViewModel.playerLoading.observe(this) { isLoading ->
            if (isLoading == true) {
                binding.includeMiniPlayer.loader?.visibility = View.VISIBLE
                binding.includeMiniPlayer.buttonPlayPause?.visibility = View.INVISIBLE
            } else {
                binding.includeMiniPlayer.loader?.visibility = View.GONE
                binding.includeMiniPlayer.buttonPlayPause?.visibility = View.VISIBLE
            }
        }
    }

    private fun initBadge() {
        // Sets the live tab badge colors; the count itself is updated by the liveElements
        // observer.
        binding.bottomNavigation.getOrCreateBadge(R.id.live_pager_fragment).backgroundColor = ContextCompat.getColor(this, R.color.colorAccent)
        binding.bottomNavigation.getOrCreateBadge(R.id.live_pager_fragment).badgeTextColor = ContextCompat.getColor(this, R.color.white)
    }

    private fun initMiniPlayer() {
        // The audio focus flag is reset to 0 both here and when the stop button is pressed.
        appViewModel.playerController.setAudioFocusBehaviorFlag(0)
        // The mini player is restored only when the controller is already playing an item from its
        // playlist.
        if (intent == null && appViewModel.playerController.isPlaying &&
            appViewModel.playerController.playlistDelegate?.currentItem != null
        ) {
            appViewModel.setPlayerMedia(appViewModel.playerController.playlistDelegate?.currentItem as? ElementMedia)
            forceMiniPlayerVisibility(true)
        }
        // Stopping from the mini player tracks the hide, removes the bar and releases the player.
        binding.includeMiniPlayer.buttonStop.setOnClickListener {
            // tracking
            analytics.trackHidden("mini_player", HiddenEventLabels("mini_player_hide", null, "button"))
            forceMiniPlayerVisibility(false)
            appViewModel.playerController.setAudioFocusBehaviorFlag(0)
            appViewModel.playerController.release()
        }
        binding.miniPlayer.setOnClickListener {
            appViewModel.playingMedia.value?.let {
                // The full player receives the whole current playlist, rebuilt from the delegate's
                // items in order.
                val mediasList = ArrayList<Element>()
                appViewModel.playerController.playlistDelegate?.run {
                    for (i in 0 until this.count()) {
                        mediasList.add((this.getItem(i) as ElementMedia).origin)
                    }
                }
                it.mediaUrn?.let { urn ->
                    RTSSportApp.setPlayerAutoStart(true)
                    navController.navigate(
                        NavGraphDirections.toPlayer(urn, playlistElements = mediasList.toTypedArray())
                    )
                }
            }
        }

        binding.includeMiniPlayer.buttonPlayPause?.setOnClickListener {
            // Toggles playback and refreshes the button; exceptions from the controller are
            // logged.
            try {
                if (appViewModel.playerController.isPlaying) {
                    appViewModel.playerController.pause()
                } else {
                    appViewModel.playerController.play()
                }
                updatePlayPauseState()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun forceMiniPlayerVisibility(visible: Boolean, animate: Boolean = true) {
        // The slide animates the mini player, while ChangeBounds moves the showcase block along
        // with it.
        if (animate) {
            val transitionSet = TransitionSet()
            val slide = Slide(Gravity.BOTTOM)
            slide.addTarget(binding.miniPlayer)
            val changeBounds = ChangeBounds()
            changeBounds.addTarget(binding.liveShowCaseBlock)
            transitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            transitionSet.addTransition(slide)
                .addTransition(changeBounds)
            TransitionManager.beginDelayedTransition(binding.mainContent, transitionSet)
        }

        if (visible) {
            binding.miniPlayer.visible()
        } else {
            binding.miniPlayer.gone()
        }
        // Every forced change is reported to analytics through the view model.
        appViewModel.trackMiniPlayer(visible, analytics)
    }

    private fun updatePlayPauseState() {
        // The description names the action the button performs: pause while playing, play
        // otherwise.
        binding.includeMiniPlayer.buttonPlayPause?.contentDescription = if (appViewModel.playerController.isPlaying) {
            getString(R.string.exo_controls_pause_description)
        } else {
            getString(R.string.exo_controls_play_description)
        }

        // While playing, the pause state set is applied; otherwise the play set.
        val st = if (appViewModel.playerController.isPlaying) {
            STATE_SET_PAUSE
        } else {
            STATE_SET_PLAY
        }
        binding.includeMiniPlayer.buttonPlayPause?.setImageState(st, true)
    }

    private fun showMiniPlayer(destId: Int): Boolean {
        // don't show mini player on the player screen
        val isNotPlayerFragment = destId != R.id.player_fragment
        // show only audio
        return appViewModel.playingMedia.value?.isAudio() == true &&
            // only if from lists / else show in full screen
            isNotPlayerFragment &&
            // don't display in PIP mode
            !picInPicManager.isPicInPicActive &&
            // don't show when casting
            !Utils.isCastSessionInProgress() &&
            // Don't show mini player if we have talkback enabled
            !isScreenReaderOn()
    }

    private fun showPlayerNotification() {
        // Runs only on a real stop while audio is playing and the playing media has a URN.
        if (!isChangingConfigurations && appViewModel.playerController.urn.isAudio()) {
            appViewModel.playingMedia.value?.mediaUrn?.let { urn ->
                val mediasList = ArrayList<Element>()
                appViewModel.playerController.playlistDelegate?.run {
                    for (i in 0 until this.count()) {
                        mediasList.add((this.getItem(i) as ElementMedia).origin)
                    }
                }
                val args = PlayerMultiLiveFragmentArgs(urn, playlistElements = mediasList.toTypedArray())
                // The pending intent reopens the player destination with the same URN and playlist
                // when the notification is tapped.
                val pendingIntent = NavDeepLinkBuilder(this)
                    .setGraph(navController.graph)
                    .setDestination(R.id.player_fragment)
                    .setArguments(args.toBundle())
                    .createPendingIntent()

                SRGLetterboxDependencies.getInstance().serviceDataProvider.setDefaultNotificationPendingIntent(pendingIntent)

                // Removes the user interaction that onStart added for this activity.
                SRGLetterboxDependencies.getInstance().letterboxComponent.letterboxUserInteractionManager
                    .removeUserInteraction(this)
                appViewModel.trackMiniPlayer(false, analytics)
            }
        }
    }

    fun switchLetterBoxServer() {
        (application as? RTSSportApp)?.run {
            // Delegates to the application; nothing happens if the application is not an
            // RTSSportApp.
            switchLetterBoxServer()
        }
    }
    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onCreate.
         */
        const val ARG_PREVIOUS_DEST = "ch.rts.rtssport.MainActivity.PREVIOUS_DEST"
        const val ARG_TAB_PRESENTED = "ch.rts.rtssport.MainActivity.ARG_TAD_PRESENTED"

        /**
         * Request code passed to startUpdateFlowForResult.
         */
        const val REQUEST_CODE_UPDATE = 42137
        /**
         * Shared by all instances for the life of the process; onShowOnboarding sets it after its
         * first call.
         */
        private var onBoardingShown = false

        /**
         * Image state arrays passed to setImageState by updatePlayPauseState.
         */
        val STATE_SET_PLAY = intArrayOf(R.attr.state_play, -R.attr.state_pause)
        val STATE_SET_PAUSE = intArrayOf(-R.attr.state_play, R.attr.state_pause)
    }
}
