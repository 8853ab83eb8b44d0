package ch.rts.rtssport

import android.content.Context
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import ch.rts.rtssport.fragments.feed.FeedAdapter
import ch.rts.rtssport.fragments.feed.FeedFragment
import ch.rts.rtssport.fragments.main.MainFeedFragment
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.utils.WebViewInterface
import com.google.android.play.core.appupdate.AppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A consent change reloads what shows consent-bound content; the in-app update check keeps its 15-day rule. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndUpdateTest : AppRun() {

    private fun webView() = screen.requireView().findViewById<WebView>(R.id.webView)
    private fun bridge() = shadowOf(webView()).getJavascriptInterface("Android") as WebViewInterface

    @Test
    fun blockingCardAcceptsItsCategoryAndTheFeedShowsTheEmbed() {
        serve()
        start()
        val main = screen as MainFeedFragment
        main.binding.pager.currentItem = 1
        settle(5)
        val feed = main.getAdapter()!!.instantiateItem(main.binding.pager, 1) as FeedFragment
        val list = feed.binding.recyclerView
        val row = (list.adapter as FeedAdapter).currentList.indexOfFirst { it.element?.id == "1009" }
        assertEquals(R.layout.mixed_feed_blocking_card_item, list.adapter!!.getItemViewType(row))
        list.scrollToPosition(row)
        settle(5)

        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(R.id.card_butt1).performClick()
        settle(5)
        assertTrue("youtube" in ConsentManager.getInstance().getAcceptedCategories().split(","))
        assertEquals(R.layout.mixed_feed_embed_html_item, list.adapter!!.getItemViewType(row))
        assertEquals(R.layout.mixed_feed_embed_html_item, list.findViewHolderForAdapterPosition(row)!!.itemViewType)
    }

    @Test
    fun consentGivenInAPageReloadsTheArticleAtItsAnchorAndTheWebViewWithTheConsents() {
        serve()
        start()
        nav.navigate(NavGraphDirections.toNewsDetails("1001", type = DisplayableElement.Type.news))
        settle()
        bridge().acceptCMP("twitter", "sondage")
        settle()
        assertTrue(shadowOf(webView()).lastLoadDataWithBaseURL.data.contains("HB_AUTOSCROLL_TO_ELEMENT_ID = 'sondage'"))
        assertTrue("twitter" in ConsentManager.getInstance().getAcceptedCategories().split(","))

        nav.navigate(NavGraphDirections.toWebViewFragment("https://www.sport-app.example/sport/sondage?consentRequired=true", "Sondage"))
        settle()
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
        fun asked() = manager.get(start()) as AppUpdateManager?

        // Play Store can't answer here: the check fails and is asked again at the next start.
        val first = asked()
        assertNotNull(first)
        assertTrue(first!!.appUpdateInfo.isComplete)
        assertEquals(0L, prefs.getLong("pref_last_update", 0))

        prefs.edit().putLong("pref_last_update", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)).commit()
        assertNull(asked())
        prefs.edit().putLong("pref_last_update", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16)).commit()
        assertNotNull(asked())
    }
}
