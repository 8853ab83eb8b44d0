/*
 * Koin provides only AnalyticsProxy; it is started before each test and stopped after.
 * startAndOpen runs a start block on the manager from a plain activity and checks that the sent
 * intent targets PictureInPictureActivity. It then builds that activity from the same intent and
 * returns the controller stored under the hash of the player tag string. The tests cover a
 * playlist start, a single media closed with back, and manager commands after a lifecycle cycle.
 */
package ch.rts.picinpic

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import ch.rts.analytics.AnalyticsProxy
import ch.rts.picinpic.picinpic.PicInPicManager
import ch.rts.picinpic.picinpic.PictureInPictureActivity
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.playlist.PlaylistDelegate.PlaylistMedia
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The intent that PicInPicManager.start sends opens PictureInPictureActivity, which plays what it reads from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PicInPicManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { modules(module { single { AnalyticsProxy(app, "sport") } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private lateinit var pipRun: ActivityController<PictureInPictureActivity>
    /**
     * Reads the activity from the controller built last by startAndOpen.
     */
    private val pip get() = pipRun.get()

    private fun media(urn: String) = PlaylistMedia(urn, "Match", null, null, false, 90_000)

    private fun startAndOpen(start: PicInPicManager.() -> Unit): SRGLetterboxController {
        // The caller's shadow records started intents instead of launching them.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PicInPicManager.getManager(caller).start()
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(ComponentName(caller, PictureInPictureActivity::class.java), intent.component)
        // The PiP activity is built from the recorded intent, so it reads the same extras the
        // manager wrote.
        pipRun = Robolectric.buildActivity(PictureInPictureActivity::class.java, intent).setup()
        assertFalse(pip.isFinishing)
        assertTrue(PicInPicManager.getManager(caller).isPicInPicActive)
        // getOrCreateController returns a fresh controller if the activity had not registered one
        // under this key, in which case the urn checks fail.
        return SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository
            .getOrCreateController(app.getString(R.string.pic_in_pic_player_tag).hashCode())
    }

    @Test
    fun playlistStartPlaysTheChosenMediaAtTheSeekPosition() {
        val controller = startAndOpen {
            // Index 1 and 5 000 ms select the second media and its start point; the checks below
            // also expect the default audio focus flag.
            start(listOf(media("urn:rts:video:1"), media("urn:rts:video:2")), 1, 5_000L, true, true)
        }
        assertEquals("urn:rts:video:2", controller.urn)
        // The 500 ms tolerance allows for playback having moved on.
        assertEquals(5_000.0, controller.mediaPosition.toDouble(), 500.0)
        assertEquals(2, controller.playlistDelegate.count())
        assertEquals(SRGLetterboxDependencies.defaultAudioFocusBehaviorFlag, controller.audioFocusBehaviorFlag)
    }

    @Test
    fun singleMediaStartPlaysItFromTheStartWithoutAudioFocus() {
        // With a single media and null there is no playlist; the checks below expect a start at 0
        // and an audio focus flag of 0.
        val controller = startAndOpen { start(media("urn:rts:video:3"), null) }
        assertEquals("urn:rts:video:3", controller.urn)
        assertEquals(0.0, controller.mediaPosition.toDouble(), 500.0)
        assertNull(controller.playlistDelegate)
        assertEquals(0, controller.audioFocusBehaviorFlag)

        // Back finishes the activity and releases the controller.
        pip.onBackPressed()
        assertTrue(pip.isFinishing)
        assertTrue(controller.isReleased)
    }

    @Test
    fun managerCommandsReachTheOpenPlayerAndStopClosesIt() {
        lateinit var manager: PicInPicManager
        // The block keeps the manager so later calls reach the same instance.
        val controller = startAndOpen { manager = this; start(media("urn:rts:video:4"), null) }
        manager.resetAudioFocusBehaviour()
        // The command takes effect once the main looper has run its posted work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SRGLetterboxDependencies.defaultAudioFocusBehaviorFlag, controller.audioFocusBehaviorFlag)

        // The screen turned off and on again: the player still takes commands.
        pipRun.pause().stop().restart().start().resume()
        // The manager turns inactive at once, while the activity finishes only after the looper
        // runs.
        manager.stop()
        assertFalse(manager.isPicInPicActive)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pip.isFinishing)
        assertTrue(controller.isReleased)
    }
}
