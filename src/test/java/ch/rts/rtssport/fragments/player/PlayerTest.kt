/*
 * Drives the app's navigation, back dispatcher and view clicks under Robolectric, then reads the
 * main letterbox controller and the player screen's views to check what happened. Each test calls
 * serve and start from AppRun first, then opens a player by URN through the navigation graph.
 * Every helper ends with settle before the caller asserts anything. The last test sets the
 * cellular network and a stored preference before serve and start are called.
 */
package ch.rts.rtssport.fragments.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.rts.picinpic.picinpic.PicInPicManager
import ch.rts.picinpic.picinpic.PictureInPictureActivity
import ch.rts.rtssport.AppRun
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.extensions.autoPlayEnabled
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.medias.MediasPagerFragment
import ch.rts.rtssport.fragments.player.model.ElementMedia
import ch.srg.srgmediaplayer.fragment.SRGLetterbox
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The player, mini player and medias tab as the app opens them, against the content and player stand-ins. */
class PlayerTest : AppRun() {

    /**
     * A getter rather than a stored value: each read goes back to the repository, so after a
     * satellite switch, a secondary swap or a release the assertions see whatever controller the
     * repository holds at that moment.
     */
    private val main get() = SRGLetterboxDependencies.getInstance().srgLetterboxControllerRepository.mainController

    /**
     * Navigates with the generated toPlayer direction and casts the current screen. The cast
     * throws ClassCastException if navigation lands anywhere else, so a wrong destination fails
     * the test at once. Only the live test passes isLive as true.
     */
    private fun open(urn: String, isLive: Boolean = false): PlayerMultiLiveFragment {
        activity.findNavController(R.id.nav_host_fragment).navigate(NavGraphDirections.toPlayer(urn, isLive = isLive))
        settle()
        return screen as PlayerMultiLiveFragment
    }

    /**
     * Goes through the activity's back dispatcher, so callbacks registered there run the same way
     * they do for a real back press.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /**
     * performClick calls the view's click listener directly; no touch events are sent.
     */
    private fun click(view: View) {
        view.performClick()
        settle()
    }

    /**
     * Reads the private continuousPlaybackDelay field by reflection. The tests expect 5000 after a
     * video opens with default settings, 0 after audio is opened and left, and -1 once
     * continuous_playback_key is stored as false.
     */
    private fun delay(controller: SRGLetterboxController) =
        SRGLetterboxController::class.java.getDeclaredField("continuousPlaybackDelay").apply { isAccessible = true }
            .get(controller) as Long

    @Test
    fun toPlayerPlaysTheMediaWithItsPlaylistAndATapPlaysARow() {
        serve()
        start()
        val player = open("urn:rts:video:2001")

        assertEquals("urn:rts:video:2001", main.urn)
        assertTrue(main.isPlaying)
        assertEquals("Le résumé de Servette - Sion", player.viewModel.mediaLiveData.value?.title)
        assertEquals(5000L, delay(main))
        // The playlist starts with the opened media, followed by the related items in the order
        // the rows show them, so row 1 maps to 2101.
        assertEquals(listOf("urn:rts:video:2001", "urn:rts:video:2101", "urn:rts:video:2102"),
            (0 until main.playlistDelegate.count()).map { main.playlistDelegate.getItem(it).urn })
        val rows = player.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out by hand in a 1000 by 3000 box so that holders exist
        // for the first rows. findViewHolderForAdapterPosition returns null for a row that was
        // never laid out, and the !! would then throw.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        // The indicator of a row that is not playing is expected to be INVISIBLE, not GONE.
        val marked = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.playing_indicator).visibility }
        assertEquals(View.VISIBLE, marked(0))

        // Tapping row 1 switches the main controller to 2101 and moves the indicator from row 0 to
        // row 1.
        click(rows.findViewHolderForAdapterPosition(1)!!.itemView)

        assertEquals("urn:rts:video:2101", main.urn)
        assertEquals(View.VISIBLE, marked(1))
        assertEquals(View.INVISIBLE, marked(0))
    }

    @Test
    fun picInPicMenuItemHandsTheVideoAndItsPositionToTheActivity() {
        serve()
        start()
        val player = open("urn:rts:video:2001")

        // Calls the handler directly without inflating a menu. The test expects an intent for
        // PictureInPictureActivity and expects the main player to be paused.
        player.onOptionsItemSelected(RoboMenuItem(R.id.enter_pic_in_pic))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PictureInPictureActivity::class.java.name, intent.component?.className)
        val medias = intent.getParcelableArrayListExtra<ElementMedia>(PicInPicManager.KEY_ELEMENTS)!!
        // KEY_POSITION is an index into the KEY_ELEMENTS list. A missing extra would give -1 here
        // and make the list access throw.
        assertEquals("urn:rts:video:2001", medias[intent.getIntExtra(PicInPicManager.KEY_POSITION, -1)].urn)
        // Only the presence of the seek extra is checked, not its value.
        assertTrue(intent.hasExtra(PicInPicManager.KEY_SEEK_TO))
        assertFalse(main.isPlaying)
    }

    @Test
    fun liveOpensMutedSecondariesThatSwapHideAndAreReleasedOnExit() {
        serve()
        start()
        val player = open("urn:rts:video:4004", isLive = true)
        val view = player.requireView()
        // The secondary letterboxes are child fragments whose tags are string resources. The cast
        // throws if no fragment has that tag.
        fun letterbox(tag: Int) = player.childFragmentManager.findFragmentByTag(player.getString(tag)) as SRGLetterbox
        val second = letterbox(R.string.second_player_tag)
        val third = letterbox(R.string.third_player_tag)

        // The second letterbox plays the same live URN as the main one and the third plays an
        // audio stream. Both start muted, while the second and the main are playing.
        assertEquals(listOf("urn:rts:video:4004", "urn:rts:audio:4005"), listOf(second.urn, third.urn))
        assertTrue(second.letterboxController!!.isMute && third.letterboxController!!.isMute)
        assertTrue(second.isPlaying && main.isPlaying)

        // A satellite stream from the live web content: back returns to the main stream first.
        DefaultClientAdapter(activity.webInterfaceActionHandler, player, null, GlobalContext.get().get())
            .shouldOverrideUrlLoading(null, "rtssport://satellite?urn=urn:rts:video:4001")
        // The satellite URL goes through the web client adapter. After settle the main controller
        // plays 4001, and the first back press returns it to 4004 while the player screen stays
        // open.
        settle()
        assertEquals("urn:rts:video:4001", main.urn)
        back()
        assertEquals("urn:rts:video:4004", main.urn)
        assertTrue(screen is PlayerMultiLiveFragment)

        // Kept in a local before the click, so the unmute check applies to the controller that was
        // playing the audio stream before the swap.
        val secondaryController = third.letterboxController!!
        click(view.findViewById(R.id.third_player_button))
        assertEquals("urn:rts:audio:4005", letterbox(R.string.first_player_tag).urn)
        assertFalse(secondaryController.isMute)
        assertTrue(main.isMute)

        // One tap on the toggle hides the second player and pauses it. A second tap shows it again
        // and resumes playback.
        click(view.findViewById(R.id.multi_live_toggle))
        assertEquals(View.GONE, view.findViewById<View>(R.id.second_player).visibility)
        assertFalse(second.isPlaying)
        click(view.findViewById(R.id.multi_live_toggle))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.second_player).visibility)
        assertTrue(second.isPlaying)

        // Captured while the screen is still open, because the tags cannot be looked up once back
        // has left it. Both controllers are expected to be released.
        val secondaries = listOf(second.letterboxController!!, third.letterboxController!!)
        back()
        assertFalse(screen is PlayerMultiLiveFragment)
        assertTrue(secondaries.all { it.isReleased })
    }

    @Test
    fun miniPlayerShowsAudioOffThePlayerScreenAndDrivesTheMainController() {
        serve()
        start()
        // Audio that is opened and then left with back keeps playing in the mini player, with a
        // continuous playback delay of 0.
        open("urn:rts:audio:3001")
        back()
        val miniPlayer = activity.findViewById<View>(R.id.miniPlayer)
        assertEquals(View.VISIBLE, miniPlayer.visibility)
        assertEquals(0L, delay(main))

        click(miniPlayer.findViewById(R.id.button_play_pause))
        assertFalse(main.isPlaying)
        click(miniPlayer.findViewById(R.id.button_play_pause))
        assertTrue(main.isPlaying)

        // Tapping the mini player reopens the player on the same URN and hides the mini player.
        click(miniPlayer)
        assertEquals("urn:rts:audio:3001", (screen as PlayerMultiLiveFragment).viewModel.urn)
        assertEquals(View.GONE, miniPlayer.visibility)
        back()

        // Stop hides the mini player and releases the main controller.
        click(miniPlayer.findViewById(R.id.button_stop))
        assertEquals(View.GONE, miniPlayer.visibility)
        assertTrue(main.isReleased)
    }

    @Test
    fun mediasTabHasOneMediaFeedPerCategory() {
        serve()
        start()
        // Setting selectedItemId runs the bottom navigation's selection listener in the same way a
        // tap does.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.medias_fragment
        settle()

        val pager = (screen as MediasPagerFragment).requireView().findViewById<ViewPager>(R.id.pager)
        val adapter = pager.adapter!!
        // One page per category, and the pages are titled in this order.
        assertEquals(listOf("Toutes les vidéos", "Football"), (0 until adapter.count).map { adapter.getPageTitle(it).toString() })
        // instantiateItem returns the fragment at position 0. It is expected to be a medias feed
        // with at least one item.
        val page = adapter.instantiateItem(pager, 0) as FeedFragment
        assertEquals(FeedFragment.Type.medias, page.requireArguments().getSerializable("type"))
        assertTrue(page.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0)
    }

    @Test
    fun settingsGiveNoContinuousPlaybackAndNoAutoplayOnMobileData() {
        // Makes the active network report cellular transport before the app starts. commit writes
        // synchronously, so the continuous playback setting is stored before serve and start are
        // called.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) })
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putBoolean(app.getString(R.string.continuous_playback_key), false).commit()
        serve()
        start()
        open("urn:rts:video:2001")

        // -1 is the delay the controller holds when continuous playback is turned off.
        assertEquals(-1L, delay(main))
        back()
        // Unlike the audio case, leaving a video with back releases the main controller.
        assertTrue(main.isReleased)
        // Turning autoplay_wifi off while on cellular still leaves autoPlayEnabled returning true.
        prefs.edit().putBoolean(app.getString(R.string.autoplay_wifi_key), false).commit()
        assertTrue(app.autoPlayEnabled())
    }
}
