/*
 * Opens the push subscriptions screen against the content server and drives it by clicking list
 * rows. Tag changes go through the unique work "PushNotificationManagerWork", which does not start
 * on its own here. runWork starts every enqueued item, and serverTags reads the channel's tags
 * back from the server through PushRepository. The tests check toggling through the topic tree,
 * the login and system-blocked dialogs, and whether the worker fails or retries.
 */
package ch.rts.rtssport

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkManager
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.fragments.notification.PushPagesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The push subscriptions screen: the server's topic tree, tags added and removed through the workers. */
class PushSubscriptionsTest : AppRun() {

    private val proxy get() = GlobalContext.get().get<PushNotificationProxy>()
    private fun list() = screen.requireView().findViewById<RecyclerView>(R.id.push_recycler_view)
    private fun rows() = (list().adapter as PushPagesAdapter).currentList.map { it.id }
    /**
     * Finds a row view by item id; it works only for rows that have a view holder, and the !!
     * fails otherwise.
     */
    private fun row(id: String) = list().findViewHolderForAdapterPosition(rows().indexOf(id))!!.itemView
    /**
     * Each toggle click is followed by a settle and a work run, so the server sees the change
     * before the next assertion.
     */
    private fun toggle(id: String) = row(id).findViewById<View>(R.id.toggle).performClick().also { settle(10); runWork() }

    // The system's job scheduler starts the enqueued work once the network is there.
    private fun runWork() {
        val manager = WorkManager.getInstance(app) as WorkManagerImpl
        // Only ENQUEUED items are started; finished, failed and running ones are left alone.
        manager.getWorkInfosForUniqueWork("PushNotificationManagerWork").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }.forEach { manager.startWork(it.id.toString()) }
        settle(10)
    }
    private fun serverTags() = runBlocking(Dispatchers.IO) {
        GlobalContext.get().get<PushRepository>().getTagsAsync(proxy.airship.airshipConfigOptions.appKey, proxy.airship.channel.id!!)
    }.map { it.id }
    /**
     * The last entry of the unique work's infos, taken as the latest change.
     */
    private fun lastWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PushNotificationManagerWork").get().last()

    private fun open() {
        serve()
        start()
        nav.navigate(NavGraphDirections.toNotificationSettings())
        settle(10)
    }

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun topicTreeTogglesTagsOnTheServerAndBackWalksUp() {
        open()
        // Root level of the tree as the server sends it; clicking a group row replaces the list
        // with that group's children.
        assertEquals(listOf("h-general", "UA_ENABLE_PUSH", "breaking", "football", "hockey", "my-team"), rows())
        row("football").performClick()
        settle(10)
        assertEquals(listOf("h-teams", "t-sion", "t-sui", "t-euro"), rows())
        toggle("t-sion")
        assertEquals(listOf("t-sion"), serverTags())

        activity.onBackPressedDispatcher.onBackPressed()
        settle(10)
        assertEquals(R.id.push_fragment, nav.currentDestination!!.id)
        // Back moves up one level, and the subscribed tag now appears last, after a tag_subs row.
        assertEquals(listOf("tag_subs", "t-sion"), rows().takeLast(2))
        // Clicking the subscribed row removes the tag, but the server list empties only after the
        // work is run.
        row("t-sion").performClick()
        settle(10)
        runWork()
        assertEquals(emptyList<String>(), serverTags())
    }

    @Test
    fun loginPromptForAnAccountTagAndSettingsDialogWhenTheSystemBlocksNotifications() {
        open()
        // With no user logged in, the first toggle of an account tag shows the connect prompt; its
        // positive button logs in, and the same toggle then reaches the server.
        toggle("my-team")
        assertEquals(app.getString(R.string.user_should_connect), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(5)
        toggle("my-team")
        assertEquals(listOf("my-team"), serverTags())

        // With system notifications off, a toggle shows a dialog whose positive button opens the
        // app's notification settings.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        toggle("breaking")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(5)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aTagTheServerRejectsFailsTheWorkAndOtherErrorsRetry() {
        open()
        // The server rejects this tag, so its work ends FAILED rather than being retried.
        proxy.sendTag("my-team", true)
        runWork()
        assertEquals(WorkInfo.State.FAILED, lastWork().state)
        // The failed change does not hold back the next one.
        proxy.sendTag("breaking", true)
        runWork()
        assertEquals(listOf("breaking"), serverTags())

        // Finished work is pruned so lastWork sees only the next change; with the server stopped,
        // the work goes back to ENQUEUED with at least one attempt made.
        WorkManager.getInstance(app).pruneWork().result.get()
        server!!.stop()
        proxy.sendTag("breaking", true)
        runWork()
        assertEquals(WorkInfo.State.ENQUEUED, lastWork().state)
        assertTrue(lastWork().runAttemptCount > 0)
    }
}
