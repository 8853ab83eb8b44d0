/*
 * Starts MainActivity with view intents for an app-scheme link, unknown https links, a
 * server-resolved redirect and browser links. It checks which navigation destination, or which
 * external activity, each one leads to. Between cases the activity is finished, because each start
 * makes a fresh one. The last test delivers a push through the Koin-held proxy, reads the stored
 * row, opens the notification and feeds the intent it started back into a new activity.
 */
package ch.rts.rtssport

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRepository
import com.urbanairship.push.PushMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** Deep, redirect and browser links handed to MainActivity, and a push posted then opened. */
class LinksAndPushOpenedTest : AppRun() {

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /**
     * start settles the looper, so the destination returned is where navigation ended after the
     * intent was handled.
     */
    private fun opened(intent: Intent): Int {
        start(intent)
        return nav.currentDestination!!.id
    }

    @Test
    fun deepLinkOpensItsScreenAndAnUnknownLinkTheWebView() {
        serve()
        assertEquals(R.id.scores_fragment, opened(view("rtssport://results")))
        activity.finish()

        // A link the app does not map opens the web view with the link unchanged as its url
        // argument.
        assertEquals(R.id.web_view_fragment, opened(view("https://example.org/page")))
        assertEquals("https://example.org/page", nav.currentBackStackEntry!!.arguments!!.getString("url"))
        activity.finish()

        // A query with several parameters, including &, is passed through as is.
        assertEquals(R.id.web_view_fragment, opened(view("https://example.org/page?a=1&b=2")))
        assertEquals("https://example.org/page?a=1&b=2", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun redirectLinkIsResolvedByTheServer() {
        serve()
        // The redirect is resolved by the content server, whose answer becomes the web view's url.
        assertEquals(R.id.web_view_fragment, opened(view("https://www.rts.ch/sport/redirect/resultats")))
        assertEquals("https://www.sport-app.example/sport/resultats", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun pronosticsAndAppBrowserLinksOpenACustomTab() {
        serve()
        start(view("https://www.example.org/pronostics"))
        // The pronostics link is rewritten to the /sport/ path and opened outside MainActivity;
        // the app-browser link opens the URL given in its path parameter.
        assertEquals("https://www.example.org/sport/pronostics", shadowOf(app).nextStartedActivity.data.toString())
        activity.finish()

        start(view("rtssport://app-browser?path=https://www.example.org/live"))
        assertEquals("https://www.example.org/live", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun pushPostedIsStoredAndOpeningItOpensItsScreen() {
        serve()
        val pushManager = GlobalContext.get().get<PushNotificationProxy>().airship.pushManager
        val info = pushManager.deliverPush(PushMessage(bundleOf("notificationId" to "n1", "eventItemId" to "7001",
            "com.urbanairship.push.ALERT" to "Fin du match", "contentType" to "event")))!!
        // A short settle lets the posted push be written before the latest row is read.
        settle(5)
        val repository = GlobalContext.get().get<PushRepository>()
        assertEquals("7001", runBlocking(Dispatchers.IO) { repository.db.pushDao().getLast() }!!.eventId)

        pushManager.openNotification(info)
        // The intent started by opening the notification is handed to a new MainActivity; an event
        // push with eventItemId lands on scores.
        assertEquals(R.id.scores_fragment, opened(shadowOf(app).nextStartedActivity))
        activity.finish()

        // A tabIndex of "1", passed as a string extra, opens the live pager.
        assertEquals(R.id.live_pager_fragment, opened(Intent(app, MainActivity::class.java).putExtra("tabIndex", "1")))
    }
}
