/*
 * Exercises the user area and the notifications inbox in the running app, writing notifications
 * straight into the Koin-held PushRepository before the activity starts. In the login test, the
 * user row is clicked once to log in and again to open the profile, and the profile's logout
 * button returns to the user screen logged out. The badge test seeds a last-visit time first. The
 * inbox test checks the list order, removal by swipe, and what clicking an event or an article
 * opens.
 */
package ch.rts.rtssport

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.model.Element
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.fragments.notification.NotificationsFragment
import ch.rts.rtssport.fragments.settings.ProfileFragment
import ch.rts.shared.ui.push.notifications.NotificationsAdapter
import ch.srg.identity.ui.UserProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The user area, the profile screen and the notifications inbox with its badge. */
class UserAndInboxTest : AppRun() {

    /**
     * Looked up through Koin on each use because serve restarts the process with a new Koin graph;
     * it must be read only after serve.
     */
    private val repository get() = GlobalContext.get().get<PushRepository>()

    private fun store(vararg notifications: NotificationData) = runBlocking {
        notifications.forEach { repository.insertNotification(it) }
    }

    /**
     * Clicks a view on the current screen and lets the looper settle.
     */
    private fun click(id: Int) {
        screen.requireView().findViewById<View>(id).performClick()
        settle(10)
    }

    private fun list() = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
    private fun shown() = (list().adapter as NotificationsAdapter).currentList

    @Test
    fun userAreaLogsInThenOpensTheProfileAndLogoutClosesIt() {
        serve()
        start()
        nav.navigate(NavGraphDirections.toUserProfile())
        settle(5)
        val name = screen.requireView().findViewById<TextView>(R.id.user_profile)
        // Logged out, the row shows the connect label; the first click logs in and shows the
        // user's name, and the second opens the profile.
        assertEquals(app.getString(R.string.connect), name.text.toString())

        click(R.id.user_profile)
        assertEquals("Local user", name.text.toString())
        click(R.id.user_profile)
        assertEquals(R.id.profile_fragment, nav.currentDestination!!.id)

        val profile = (screen as ProfileFragment).childFragmentManager.findFragmentById(R.id.profile_container) as UserProfileFragment
        ((profile.requireView() as android.view.ViewGroup).getChildAt(1) as Button).performClick()
        settle(5)
        assertEquals(R.id.user_fragment, nav.currentDestination!!.id)
        assertEquals(app.getString(R.string.connect), screen.requireView().findViewById<TextView>(R.id.user_profile).text.toString())

        click(R.id.user_settings)
        assertEquals(R.id.settings_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun badgeCountsOnlyUnreadNotificationsSinceTheLastVisit() {
        val now = System.currentTimeMillis()
        // The last visit is one hour ago: "before" (two hours ago) is older and "read" is already
        // read, so only "after" counts and the badge shows 1.
        app.getSharedPreferences(PushRepository.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putLong(PushRepository.PREF_PUSH_SCREEN_LAST_VISIT, now - 3_600_000).commit()
        serve()
        store(NotificationData("before", dateTime = now - 7_200_000), NotificationData("after", dateTime = now),
            NotificationData("read", dateTime = now, read = true))
        start()
        nav.navigate(NavGraphDirections.toUserProfile())
        settle(5)
        assertEquals("1", screen.requireView().findViewById<TextView>(R.id.badge).text.toString())

        click(R.id.user_notifications)
        nav.popBackStack()
        settle(5)
        // Visiting the inbox updates the last visit, so back on the user screen the badge is
        // hidden.
        assertEquals(View.GONE, screen.requireView().findViewById<TextView>(R.id.badge).visibility)
    }

    @Test
    fun inboxListsNewestFirstOpensAnEventActionAndAnArticleAndSwipesAway() {
        serve()
        store(NotificationData("old", "1001", type = Element.Type.news, dateTime = 1000),
            NotificationData("event", eventId = "7001", dateTime = 2000),
            NotificationData("new", "1002", type = Element.Type.news, dateTime = 3000))
        start()
        nav.navigate(NavGraphDirections.toUserProfile())
        nav.navigate(R.id.to_notification)
        settle(5)
        // Newest first by dateTime: 3000, 2000, 1000.
        assertEquals(listOf("new", "event", "old"), shown().map { it.id })

        (screen as NotificationsFragment).viewModel.onItemSwiped(0)
        settle(5)
        assertEquals(listOf("event", "old"), shown().map { it.id })

        // Position 0 is now the event notification, which opens scores.
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(10)
        assertEquals(R.id.scores_fragment, nav.currentDestination!!.id)

        nav.navigate(R.id.notifications_fragment)
        settle(5)
        (screen as NotificationsFragment).onItemClicked(shown()[1], 1)
        settle(10)
        assertEquals(R.id.news_details_pager_fragment, nav.currentDestination!!.id)
    }
}
