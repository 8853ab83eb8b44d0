/*
 * Robolectric tests of the live tab, event pages, reminders, live banner and score polling, run on
 * a tall screen. setUp serves the content and starts the app before each test. Tests then move
 * through the bottom navigation or the nav controller and find rows by their texts. Rows are
 * searched only among a RecyclerView's attached children, so only laid-out rows can match, which
 * is why the screen is tall. Server-side state such as reminder tags is read back through
 * repositories taken from Koin.
 */
package ch.rts.rtssport.epg

import android.app.Activity
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import ch.rts.domain.Result
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.AppRun
import ch.rts.rtssport.AppViewModel
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.fragments.epg.liveonly.LiveBroadcastsFragment
import ch.rts.rtssport.fragments.event.EventFragment
import ch.rts.rtssport.views.score.ScoreCenter
import ch.rts.rtssport.views.score.Scoreboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.epg.LiveEpgPagerFragment
import ch.rts.rtssport.fragments.epg.day.LiveEpgListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The live jobs, from the app's start against the content stand-in. */
@Config(qualifiers = "h2000dp") // a screen tall enough to lay out a whole day
class LiveTest : AppRun() {

    @Before
    fun setUp() {
        serve()
        start()
    }

    /**
     * Selecting the bottom item by id navigates as a tap would; the screen reached must be the
     * live pager.
     */
    private fun openLiveTab(): LiveEpgPagerFragment {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.live_pager_fragment
        settle()
        return screen as LiveEpgPagerFragment
    }

    /**
     * Only the children currently attached, not every item in the adapter.
     */
    private fun children(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    /**
     * Returns the first attached row whose texts include the title, and throws if no such row is
     * shown.
     */
    private fun row(list: RecyclerView, title: String) = children(list).first { texts(it).contains(title) }

    /**
     * The day page is matched by its calendar_item_key argument, an ISO date, among resumed pages
     * only, so only the page on screen matches.
     */
    private fun dayPage(pager: Fragment, day: LocalDate): LiveEpgListFragment =
        pager.childFragmentManager.fragments.filterIsInstance<LiveEpgListFragment>()
            .first { it.isResumed && it.requireArguments().getString("calendar_item_key") == day.toString() }

    // The tab opens on the guide's first day, today.
    private fun openToday(pager: LiveEpgPagerFragment): RecyclerView =
        dayPage(pager, LocalDate.now()).requireView().findViewById(R.id.recycler_view)

    @Test
    fun liveTabOpensOnTodayWithTheServersDaysAndTodaysRowsWithTheirScore() {
        val pager = openLiveTab()
        val days = pager.requireView().findViewById<RecyclerView>(R.id.rv_epg_calendar)
        // The guide runs from today to tomorrow; today is the day marked and shown.
        assertEquals(2, days.adapter!!.itemCount)
        assertEquals(listOf(true, false), children(days).map { it.findViewById<View>(R.id.content).isSelected })
        // Today's chip is labelled "Auj".
        assertEquals("Auj", texts(children(days)[0]).first())
        val list = openToday(pager)
        val shown = texts(dayPage(pager, LocalDate.now()).requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Programme du jour", "Euro: Suisse - Italie",
            "Hockey: la soirée en direct", "Tennis: Swiss Indoors, quart de finale")))
        // The slalom row must not be among today's texts.
        assertFalse(shown.contains("Ski: slalom géant, 2e manche"))
        assertTrue(row(list, "Euro: Suisse - Italie").findViewById<View>(R.id.live_scoreboard).isShown)
        // The badge on the live tab shows 2.
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .getBadge(R.id.live_pager_fragment)!!.number == 2)
        // Today's link leaves the tab for the programme page.
        row(list, "Programme du jour").findViewById<View>(R.id.link_card).performClick()
        settle(5)
        assertEquals(R.id.web_view_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun reminderBellSubscribesOnTheServerAndFollowsItsList() {
        val list = openToday(openLiveTab())
        row(list, "Tennis: Swiss Indoors, quart de finale").findViewById<View>(R.id.notif_container).performClick()
        settle()
        // The push proxy supplies the app key and channel id under which the server keeps the
        // active tags. After the bell tap, only epg-1306 is listed there.
        val proxy = GlobalContext.get().get<PushNotificationProxy>()
        val onServer = { runBlocking { GlobalContext.get().get<PushRepository>()
            .getNotifActiveTagsList(proxy.airship.airshipConfigOptions.appKey, proxy.airship.channel.id!!) } }
        assertEquals(listOf("epg-1306"), onServer())

        // A new process reads the server's list back into the bell.
        restartProcess()
        start()
        val again = openToday(openLiveTab())
        val bell = row(again, "Tennis: Swiss Indoors, quart de finale").findViewById<CompoundButton>(R.id.live_notif)
        assertTrue(bell.isChecked)
        // A second tap on the bell removes the tag, and the server's list becomes empty.
        row(again, "Tennis: Swiss Indoors, quart de finale").findViewById<View>(R.id.notif_container).performClick()
        settle()
        assertEquals(emptyList<String>(), onServer())
    }

    @Test
    fun filterPillGreysDaysWithoutAMatchAndFiltersTheDay() {
        val pager = openLiveTab()
        val pills = pager.requireView().findViewById<RecyclerView>(R.id.rv_filters)
        // Tapping the Tennis pill keeps both days in the strip but marks only today active, and
        // today's list keeps the tennis row and drops the Euro one.
        row(pills, "Tennis").performClick()
        settle()
        val days = pager.requireView().findViewById<RecyclerView>(R.id.rv_epg_calendar)
        val epg = ViewModelProvider(activity)[EpgViewModel::class.java]
        assertEquals(listOf(LocalDate.now().toString()), epg.calendarItems.value!!.filter { it.active }.map { it.id })
        assertEquals(2, days.adapter!!.itemCount)
        val shown = texts(dayPage(pager, LocalDate.now()).requireView())
        assertTrue(shown.contains("Tennis: Swiss Indoors, quart de finale"))
        assertFalse(shown.contains("Euro: Suisse - Italie"))

        // A second tap clears the filter: every day is active again and the Euro row comes back.
        row(pills, "Tennis").performClick()
        settle()
        assertTrue(epg.calendarItems.value!!.all { it.active })
        assertTrue(texts(dayPage(pager, LocalDate.now()).requireView()).contains("Euro: Suisse - Italie"))
    }

    @Test
    fun eventTabShowsTheEventsPagesToolbarAndLiveOnlyTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.event_fragment
        settle()
        val event = screen as EventFragment
        val shown = texts(event.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Actu", "Directs", "Mes sujets")))
        val toolbar = event.requireView().findViewById<Toolbar>(R.id.toolbar)
        // The event's toolbar menu contains a Résultats item.
        assertTrue((0 until toolbar.menu.size()).any { toolbar.menu.getItem(it).title == "Résultats" })
        // The event has a live now: its home switches once to its live-only tab.
        val live = event.childFragmentManager.fragments.filterIsInstance<LiveBroadcastsFragment>().single { it.isResumed }
        val rows = texts(live.requireView())
        assertTrue(rows.toString(), rows.contains("Euro: Suisse - Italie"))
        assertFalse(rows.contains("Euro: Espagne - Suisse"))

        // The event's screen stored again without tint colours: the screen stays up.
        val screens = GlobalContext.get().get<HummingbirdRepository>().db.appScreen()
        runBlocking(Dispatchers.IO) { screens.insertAppScreenList(listOf(AppScreen("euro", AppScreen.Type.PAGER, "Euro 2026", "feed/events/euro", "Euro", null, "", false))) }
        settle()
        // After the database write and settle, the event page still shows its Actu tab.
        assertTrue(texts(event.requireView()).contains("Actu"))
    }

    @Test
    fun eventCalendarOpensOnTodayWithTheTodayLink() {
        // The calendar for event euro opens on today's page, which shows the same link row as the
        // live tab.
        activity.findNavController(R.id.nav_host_fragment).navigate(NavGraphDirections.toEpgCalendar("euro"))
        settle()
        val page = dayPage(screen, LocalDate.now())
        val shown = texts(page.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Programme du jour", "Euro: Suisse - Italie")))
    }

    @Test
    fun liveBannerShowsTheLivesUntilTheLiveTab() {
        val appViewModel = ViewModelProvider(activity)[AppViewModel::class.java]
        // The stand-in's event has its own lives, which keep the banner away; without it the banner shows.
        assertFalse(activity.findViewById<View>(R.id.liveShowCaseBlock).isShown)
        // With the event config cleared, the banner shows two lives; opening the live tab hides it
        // again.
        appViewModel.updateEventConfig(null)
        settle()
        assertTrue(activity.findViewById<View>(R.id.liveShowCaseBlock).isShown)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.live_showcase_recycler).adapter!!.itemCount)
        openLiveTab()
        assertFalse(activity.findViewById<View>(R.id.liveShowCaseBlock).isShown)
    }

    @Test
    fun scorePollingStopsWhenTheEventEnds() {
        // A bare activity hosts the Scoreboard, so the view is tested outside the app's screens.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val scoreboard = Scoreboard(host)
        host.setContentView(scoreboard)
        val repository = GlobalContext.get().get<HummingbirdRepository>()
        // A copy that still says live, of an event the server has finished.
        val ended = (runBlocking { repository.getSwisstxtEvent("5002") } as Result.Success).data
        // Event 5002 is loaded with its state forced to SWISSTXT_LIVE. The scoreboard is shown,
        // but no scoreRequest is left queued.
        ScoreCenter.with(host).load(ended.copy(state = ScoreCenter.SWISSTXT_LIVE)).into(scoreboard)
        settle(10)
        assertEquals(View.VISIBLE, scoreboard.visibility)
        // Polling is detected as scoreRequest waiting in the view's handler queue.
        val polling = { scoreboard.handler.hasCallbacks(scoreboard.scoreRequest!!) }
        assertFalse(polling())

        // Loading event 5001 as the server returns it leaves a request queued.
        val live = (runBlocking { repository.getSwisstxtEvent("5001") } as Result.Success).data
        ScoreCenter.with(host).load(live).into(scoreboard)
        settle(10)
        assertTrue(polling())
    }

    @Test
    fun aLiveRowOpensThePlayerOnItsMedia() {
        val list = openToday(openLiveTab())
        // Records the destination id and the urn argument of the next navigation.
        var opened: Pair<Int, String?>? = null
        // The player screen itself is the player tests' concern: only the route is checked here.
        activity.findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, args ->
            opened = destination.id to args?.getString("urn")
        }
        row(list, "Hockey: la soirée en direct").findViewById<View>(R.id.liveContainer).performClick()
        // The Hockey row opens the player with the audio urn 4005.
        assertEquals(R.id.player_fragment to "urn:rts:audio:4005", opened)
    }
}
