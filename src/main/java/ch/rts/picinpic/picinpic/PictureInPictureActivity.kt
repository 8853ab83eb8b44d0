/*
 * Shows one video in its own task and moves it into a 16:9 picture-in-picture window, with
 * optional playlist, start position, continuous playback and audio-focus settings read from the
 * launching intent. onCreate reads the extras and closes unless the urn is a video. It then
 * configures a shared letterbox controller and registers a local broadcast receiver for commands.
 * Each onStart builds a fresh SRGLetterbox fragment bound to that controller, while onStop only
 * detaches it, so playback survives stop and start. onDestroy releases the controller, unregisters
 * the receiver, reports display analytics and clears the manager's active flag.
 */
package ch.rts.picinpic.picinpic

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Rational
import android.view.Menu
import android.view.MenuItem
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.extensions.isAnyVideo
import ch.rts.picinpic.R
import ch.rts.picinpic.databinding.ActivityPictureInPictureBinding
import ch.rts.shared.extensions.isInLandscape
import ch.rts.shared.extensions.isScreenReaderOn
import ch.rts.shared.extensions.isTablet
import ch.rts.shared.extensions.visibleOrGone
import ch.srg.analytics.HiddenEventLabels
import ch.srg.mediaplayer.helper.SystemUiHelper
import ch.srg.srgmediaplayer.fragment.SRGLetterbox
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.controllers.FullScreenButtonState
import ch.srg.srgmediaplayer.fragment.playlist.ArrayPlaylist
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate
import ch.srg.srgmediaplayer.fragment.utils.SRGActivityUtils
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Letterbox callbacks reach this activity only while a view exists and its listener is set:
 * initLetterboxView and onResume set it, while onPause and releaseLetterboxView clear it.
 */
class PictureInPictureActivity : AppCompatActivity(), SRGLetterbox.Listener {
    // A referehce to the global manager.
    private val picInPicManager by lazy { PicInPicManager.getManager(this) }

    // Utility class to help managing fullscreen mode on activity change.
    private val srgActivityUtils by lazy { SRGActivityUtils(this) }

    // Leave the UI hidden while in Pic in pic mode.
    private val uiHelper by lazy { SystemUiHelper(this, 3, 2) }

    /**
     * Set in onStop and cleared in onStart and onResume; the runnable posted from
     * onPictureInPictureModeChanged reads it to tell a dismissed PiP window from a return to full
     * screen.
     */
    private var isStopping = false

    /**
     * Non-null only from onStart until onStop or closePicInPic; while it is null, play() and the
     * view calls in adjustToFullScreen do nothing.
     */
    private var letterbox: SRGLetterbox? = null
    private var currentMedia: PlaylistDelegate.PlaylistMedia? = null
    private var mediaList: List<PlaylistDelegate.PlaylistMedia>? = null
    private var playlistPosition = 0
    /**
     * The media's own urn from extractIntentExtras replaces the KEY_URN extra when present.
     */
    private var urn: String? = null
    /**
     * Null means no seek; the -1 extra is mapped to null.
     */
    private var seekToPosition: Long? = null
    /**
     * Handed to the controller only when continuous playback is enabled; otherwise onCreate passes
     * -1.
     */
    private var continuousPlaybackDelay: Long = 3000
    private var continuousPlaybackEnabled = false
    private var audioFocusBehaviourOn = false

    /**
     * The key is the hash code of the player tag string, so the repository is asked for the same
     * controller on every lookup; the fragment created in each onStart attaches to it.
     */
    private val letterboxController by lazy {
        SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.getOrCreateController(getString(R.string.pic_in_pic_player_tag).hashCode())
    }

    /**
     * Standalone settings passed to every letterbox play call.
     */
    private val settings = SRGLetterboxController.PlaybackSettings().apply {
        setStandAlone(true)
    }

    private val analyticsProxy: AnalyticsProxy = getKoin().get()
    private var accessibilityManager: AccessibilityManager? = null

    /**
     * Start time in milliseconds set by trackOnShow; 0 means there is nothing to report, so
     * trackOnHide sends the duration event at most once per show.
     */
    private var displayStart: Long = 0

    /**
     * Kept as a field so onStop can remove the same instance that onStart added.
     */
    private val accessibilityStateChangeListener = AccessibilityManager.AccessibilityStateChangeListener { onAccessibilityStateChange() }

    private lateinit var binding: ActivityPictureInPictureBinding

    /**
     * An instance field, so a recreated activity starts with it true again.
     */
    private var firstTimeCreated = true

    // Set when a new media arrives while the letterbox view is released.
    private var playOnStart = false

    // Audio focus flag used when the audio focus behaviour is enabled
    private val defaultAudioFocusBehaviorFlag = 2

    // -- Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hide nav bar before the content is set.
        uiHelper.hide()

        super.onCreate(savedInstanceState)

        Timber.i("PicInPic - onCreate")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_picture_in_picture)
        // Marked active before the video check; if the activity closes early, onDestroy still sets
        // it back to false.
        picInPicManager.setPicInPicActive(true)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The letterbox view does not exist yet, so only the toolbar is hidden and the system bars
        // are hidden again.
        adjustToFullScreen(false)

        extractIntentExtras(intent)

        // A null urn or a non-video urn finishes the activity before the controller is configured
        // or the receiver is registered.
        if (urn?.isAnyVideo() != true) {
            closePicInPic(false)
            return
        }

        // A missing or empty list gives a null delegate, so there is no playlist to advance
        // through.
        val delegate = mediaList?.takeIf { it.isNotEmpty() }?.let {
            ArrayPlaylist(it)
        }

        letterboxController.setPlaylistDelegate(delegate)
        // For example, enabled gives a delay of 3000 and disabled gives -1.
        letterboxController.setContinuousPlaybackDelay(if (continuousPlaybackEnabled) continuousPlaybackDelay else -1L)
        letterboxController.setAnalyticsEnabled(true)

        // Register command receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter(PicInPicManager.PIC_IN_PIC_ACTION)
        )

        // Records displayStart and sends the lead and title of the media taken from the extras.
        trackOnShow()
    }

    /**
     * Called on any accessibility state change; the window closes only when a screen reader is on.
     */
    private fun onAccessibilityStateChange() {
        if (isScreenReaderOn()) {
            letterbox?.release()
            closePicInPic(false)
        }
    }

    private fun trackOnShow() {
        displayStart = System.currentTimeMillis()
        analyticsProxy.trackHidden(
            "video_mini_player", HiddenEventLabels("video_mini_player_show", null, "button").apply {
                // The lead may be null, while a missing title becomes an empty string.
                extraValues = arrayOf(currentMedia?.lead, currentMedia?.title ?: "")
            }
        )
    }

    private fun trackOnHide() {
        analyticsProxy.trackHidden(
            "video_mini_player", HiddenEventLabels("video_mini_player_hide", null, "button")
        )
        if (displayStart != 0L) {
            val displayDuration = System.currentTimeMillis() - displayStart
            // A 10000 ms display is tagged "long" and 9999 ms is tagged "short".
            val durationTag = if (displayDuration >= 10000) "long" else "short"
            analyticsProxy.trackHidden(
                "video_mini_player", HiddenEventLabels("display_duration", displayDuration.toString(), "automatic").apply {
                    extraValues = arrayOf(durationTag)
                }
            )
            // Reset so a later call sends only the hide event.
            displayStart = 0
        }
    }

    /**
     * With a null intent, currentMedia, urn, mediaList and seekToPosition become null and the
     * flags and position fall back to false and 0.
     */
    private fun extractIntentExtras(intent: Intent?) {
        currentMedia = intent?.getParcelableExtra(PicInPicManager.KEY_PLAYLIST_MEDIA)
        urn = intent?.getStringExtra(PicInPicManager.KEY_URN)
        mediaList = intent?.getParcelableArrayListExtra(PicInPicManager.KEY_ELEMENTS)
        playlistPosition = intent?.getIntExtra(PicInPicManager.KEY_POSITION, 0) ?: 0
        seekToPosition = intent?.getLongExtra(PicInPicManager.KEY_SEEK_TO, -1)
        // For example, a missing extra gives -1 and therefore null, while 45000 is kept.
        seekToPosition?.takeIf { it == -1L }?.let {
            // do not seek if value is -1
            seekToPosition = null
        }
        continuousPlaybackEnabled = intent?.getBooleanExtra(PicInPicManager.KEY_EXTRA_CONTINUOUS_PLAYBACK, false) ?: false
        audioFocusBehaviourOn = intent?.getBooleanExtra(PicInPicManager.KEY_EXTRA_AUDIO_FOCUS, false) ?: false
        try {
            // With no usable media extra, the list entry at playlistPosition is used instead. An
            // out-of-range position throws, is logged, and leaves urn as the KEY_URN extra.
            if (currentMedia == null || currentMedia?.urn == null) {
                // Populate only the mandatory value
                currentMedia = mediaList?.get(playlistPosition)
            }
            currentMedia?.urn?.let { urn = it }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Any new intent replaces all fields from extractIntentExtras, including flags missing from
     * it, which reset to false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.i("PicInPic - onNewIntent with intent bundle: ${intent?.extras}")

        extractIntentExtras(intent)
        if (urn?.isAnyVideo() != true) {
            closePicInPic(false)
        } else {
            // if the urn is different, play a new item. Otherwise, just adjust the size of the window to fullscreen
            if (urn != letterboxController.urn) {
                // While stopped there is no view to play on, so onStart plays the media once it
                // has attached the new view.
                if (letterbox == null) playOnStart = true else play()
            }
            // Runs even when the urn is unchanged, restoring the toolbar and controls.
            adjustToFullScreen(true)
        }
    }

    override fun onFullScreenClick(letterbox: SRGLetterbox, fullscreen: Boolean) {
        // Refresh again the current orientation
        srgActivityUtils.forceScreen(fullscreen)
    }

    override fun onControlVisibilityChanged(controlType: Int) {
        // A controlType of 0 hides the toolbar, and so does picture-in-picture mode whatever the
        // type.
        val show = controlType != 0 && !isInPictureInPictureMode
        binding.apply {
            toolbar.visibleOrGone(show)
        }

        if (isInPictureInPictureMode) {
            // hide all user interface.
            letterbox?.setUserInterface(false)
        }
    }

    /**
     * Closes the activity and removes it from the tasks list
     */
    private fun closePicInPic(animated: Boolean = true) {
        // Returns once the activity is destroyed, so later callers do nothing.
        if (isDestroyed) return

        // The view is detached, then the controller is stopped and released, then the task is
        // removed; onDestroy calls releaseLetterbox again afterwards.
        releaseLetterboxView()
        releaseLetterbox()
        // destroy the activity
        finishAndRemoveTask()
        if (animated) {
            // Called after finishAndRemoveTask so that it sets the exit animation.
            overridePendingTransition(R.anim.fade_enter, R.anim.slide_down)
        }
    }

    /**
     * Minimize the Activity and switch to PictureInPicture mode
     */
    private fun minimize() {
        // Hides the player controls before entering; repeated calls while already in the window do
        // nothing.
        if (!isInPictureInPictureMode) {
            letterbox?.setUserInterface(false, false)

            enterPictureInPictureMode(
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build()
            )
        }
    }

    /**
     * The receiver for locally broadcast commands, usually to communicate events when activity is hidden
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // if no cmd is received or not the pic in pic action, it is ignored
            if (intent?.action != PicInPicManager.PIC_IN_PIC_ACTION) return
            // command type
            val cmd = intent.getStringExtra(PicInPicManager.KEY_CMD) ?: return

            when (cmd) {
                PicInPicManager.RECLAIM_AS_MAIN_CMD -> {
                    // Reactivates the media session that releaseLetterbox turns off.
                    letterboxController.mediaSession?.isActive = true
                }
                PicInPicManager.AUDIO_FOCUS_CMD -> {
                    audioFocusBehaviourOn = intent.getBooleanExtra(PicInPicManager.KEY_EXTRA_AUDIO_FOCUS, false)
                    // Flag 2 when the behaviour is on, 0 when it is off, as in play().
                    val focusBehaviorFlag = if (audioFocusBehaviourOn) defaultAudioFocusBehaviorFlag else 0
                    letterboxController.setAudioFocusBehaviorFlag(focusBehaviorFlag)
                    // The flag is applied by calling play again, but only for media that is
                    // loading or playing on a controller that has not been released.
                    if ((letterboxController.isLoading || letterboxController.isPlaying) && !letterboxController.isReleased)
                        letterboxController.play()
                }
                else -> {
                    // Any other command closes the window with the animation.
                    closePicInPic()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.i("PicInPic - OnResume")
        isStopping = false

        srgActivityUtils.onResume()
        letterbox?.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        Timber.i("PicInPic - OnPause")
        letterbox?.setListener(null)

        srgActivityUtils.onPause()
    }

    /**
     * Does nothing when there is no urn or no view; the audio focus flag is set on the controller
     * before each play.
     */
    private fun play() {
        urn?.let {
            val focusBehaviorFlag = if (audioFocusBehaviourOn) defaultAudioFocusBehaviorFlag else 0
            letterboxController.setAudioFocusBehaviorFlag(focusBehaviorFlag)

            letterbox?.play(it, seekToPosition, settings)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        Timber.i("PicInPic - modeChanged - isInPiP: $isInPictureInPictureMode. My process id: ${android.os.Process.myUid()}")

        // onPictureInPictureModeChanged could be called after the onStop event (which happens when x button is pressed)
        if (!isInPictureInPictureMode) {
            // run this with a small delay, to give time for the actual onStop event that comes after this event
            Handler().post {
                // By the time this runs, onStop has set isStopping if the window was dismissed; on
                // a return to full screen it stays false and the activity remains.
                if (isStopping) {
                    closePicInPic(false)
                }
            }
        }
        // Shows the UI when leaving picture-in-picture and hides it when entering.
        adjustToFullScreen(!isInPictureInPictureMode)
    }

    /**
     * Before onStart or after onStop, only the toolbar and system bars change.
     */
    private fun adjustToFullScreen(showUI: Boolean) {
        //if not in pic in pic mode, show or hide by calling setUserInterface
        binding.toolbar.visibleOrGone(showUI)
        letterbox?.setUserInterface(showUI, showUI)
        uiHelper.hide()
    }

    // Remove the toolbar from pip mode call
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        minimize()
    }

    private fun initLetterboxView() {
        letterbox = SRGLetterbox()
        // Register listener
        letterbox?.setListener(this)
        // Landscape tablets get the maximize button, every other case gets the orientation button.
        letterbox?.setFullscreenButtonState(if (isInLandscape() && isTablet()) FullScreenButtonState.BUTTON_MAXIMIZE else FullScreenButtonState.BUTTON_ORIENTATION)

        // The controller is bound before commitNow, so the fragment is attached with a controller
        // already set.
        letterbox?.setLetterboxController(letterboxController)
        // add SRGLetterbox fragment to fragment.
        supportFragmentManager.beginTransaction().replace(R.id.letterbox_container, letterbox!!, getString(R.string.pic_in_pic_player_tag))
            .commitNow()

        // These settings are applied after commitNow, once the fragment has been added.
        letterbox?.setIntegrationMode(SRGLetterbox.IntegrationMode.FILL)

        letterbox?.setSegmentsEnabled(false)
        letterbox?.setUserInterface(true, true)
    }

    /**
     * Only detaches; the controller keeps its media and state, and the fragment stays in the
     * container until the next initLetterboxView replaces it.
     */
    private fun releaseLetterboxView() {
        letterbox?.setListener(null)
        letterbox?.setLetterboxController(null)
        letterbox = null
    }

    override fun onStart() {
        super.onStart()
        Timber.i("PicInPic - OnStart")

        isStopping = false
        // A new fragment is created on each start, replacing the previous one under the same tag.
        initLetterboxView()

        // onStart runs again after every stop, but minimize runs only once per instance, and play
        // runs again only for a media that arrived while stopped.
        // Later starts only attach a new letterbox view to the same controller, which keeps its
        // media because releaseLetterboxView only detaches the view.
        if (firstTimeCreated) {
            firstTimeCreated = false
            play()
            minimize()
        }
        if (playOnStart) {
            playOnStart = false
            play()
        }

        // Registered on each start and removed in onStop, so screen reader changes close the
        // window only while the activity is started.
        accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        accessibilityManager?.addAccessibilityStateChangeListener(accessibilityStateChangeListener)
    }

    override fun onStop() {
        // Read by the runnable posted from onPictureInPictureModeChanged.
        isStopping = true

        super.onStop()
        Timber.i("PicInPic - onStop: isChangingConfigs: $isChangingConfigurations")

        releaseLetterboxView()

        accessibilityManager?.removeAccessibilityStateChangeListener(accessibilityStateChangeListener)
    }

    /**
     * The session is turned off, then the media stops, then the controller is released; this can
     * run twice during a close, once from closePicInPic and once from onDestroy.
     */
    private fun releaseLetterbox() {
        // Disable media session.
        letterboxController.mediaSession?.isActive = false
        letterboxController.stopMedia()
        letterboxController.release()
    }

    override fun onDestroy() {
        super.onDestroy()

        Timber.i("PicInPic - onDestroy: isChangingConfigs: $isChangingConfigurations")

        // Releases the controller even after a configuration-change destroy, as nothing here
        // checks isChangingConfigurations.
        releaseLetterbox()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

        trackOnHide()
        picInPicManager.setPicInPicActive(false)
    }

    //---------------------------------------------------------
    // Menu
    //---------------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_options_pic_in_pic, menu)
        // Returning true shows the inflated menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button closes with the animation.
            android.R.id.home -> {
                closePicInPic()
                true
            }
            // Enters picture-in-picture through the same path as leaving the app.
            R.id.enter_pic_in_pic -> {
                minimize()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The task is already finishing when the default back handling runs.
        closePicInPic()
        super.onBackPressed()
    }
}
