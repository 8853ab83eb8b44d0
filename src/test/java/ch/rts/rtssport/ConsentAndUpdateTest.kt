/*
 * Drives MainActivity through AppRun. One test calls the page's JavaScript bridge to accept
 * consent categories, first in an article and then in a web view, and checks what each one
 * reloads. The other test reads MainActivity's private updateManager by reflection across repeated
 * starts while moving the stored last-check time.
 */
package ch.rts.rtssport

import android.content.Context
import android.webkit.WebView
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.utils.WebViewInterface
import com.google.android.play.core.appupdate.AppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Consent given in a page reloads the article and web views; the in-app update check keeps its 15-day rule. (The feed's blocking card: FeedsTest.) */
class ConsentAndUpdateTest : AppRun() {

    private fun webView() = screen.requireView().findViewById<WebView>(R.id.webView)
    /**
     * The object the app registered on the WebView under the name "Android", called here directly
     * as a page script would call it.
     */
    private fun bridge() = shadowOf(webView()).getJavascriptInterface("Android") as WebViewInterface

    @Test
    fun consentGivenInAPageReloadsTheArticleAtItsAnchorAndTheWebViewWithTheConsents() {
        serve()
        start()
        nav.navigate(NavGraphDirections.toNewsDetails("1001", type = DisplayableElement.Type.news))
        settle()
        bridge().acceptCMP("twitter", "sondage")
        settle()
        // The article is reloaded from data with the accepted anchor set for autoscroll, and the
        // category joins the consent manager's comma-separated list.
        assertTrue(shadowOf(webView()).lastLoadDataWithBaseURL.data.contains("HB_AUTOSCROLL_TO_ELEMENT_ID = 'sondage'"))
        assertTrue("twitter" in ConsentManager.getInstance().getAcceptedCategories().split(","))

        nav.navigate(NavGraphDirections.toWebViewFragment("https://www.sport-app.example/sport/sondage?consentRequired=true", "Sondage"))
        settle()
        // With a null anchor, the web view reloads its URL with the categories added as the
        // consents parameter, the comma encoded as %2C.
        bridge().acceptCMP("twitter,maps", null)
        settle()
        assertEquals("https://www.sport-app.example/sport/sondage?consentRequired=true&consents=twitter%2Cmaps",
            shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun playStoreIsAskedForAnUpdateAtMostEvery15Days() {
        serve()
        val prefs = app.getSharedPreferences("pref_app_version", Context.MODE_PRIVATE)
        val manager = MainActivity::class.java.getDeclaredField("updateManager").apply { isAccessible = true }
        // Each call starts a new activity and returns its updateManager; null means that start did
        // not ask Play Store.
        fun asked() = manager.get(start()) as AppUpdateManager?

        // Play Store can't answer here: the check fails and is asked again at the next start.
        val first = asked()
        assertNotNull(first)
        assertTrue(first!!.appUpdateInfo.isComplete)
        // A failed check leaves pref_last_update at its default 0, so the next start asks again.
        assertEquals(0L, prefs.getLong("pref_last_update", 0))

        // A stored time 15 days back gives no check, and 16 days back gives one.
        prefs.edit().putLong("pref_last_update", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)).commit()
        assertNull(asked())
        prefs.edit().putLong("pref_last_update", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16)).commit()
        assertNotNull(asked())
    }
}
