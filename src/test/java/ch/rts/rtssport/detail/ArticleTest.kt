/*
 * Robolectric tests of the article screens, driven by clicks, navigation and direct calls on the
 * web view's clients. Every test calls serve() and then start() before it touches the app, and
 * calls settle() after each step whose effects it asserts. The assertions read three things: what
 * the screens handed their web views, through Robolectric shadows; which activities were started;
 * and which navigation destination was reached.
 */
package ch.rts.rtssport.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushRepository
import ch.rts.rtssport.fragments.gallery.GalleryFragment
import androidx.navigation.findNavController
import ch.rts.shared.model.DisplayableElement
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.fragments.detail.NewsDetailFragment
import ch.rts.rtssport.fragments.detail.NewsDetailPagerFragment
import ch.rts.rtssport.fragments.template.ArticleTemplateWebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ArticleTest : DetailTestBase() {

    /**
     * Climbs the parent chain from a view until it reaches a direct child of a RecyclerView, which
     * is the row. The view must sit inside a RecyclerView; otherwise the climb reaches a parent
     * that is not a View and the cast throws.
     */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    @Test
    fun feedRowOpensThePagerOnTheArticleRenderedInTheConfigTemplate() {
        serve()
        val activity = start()
        // The click goes to the row that encloses the visible title, not to the TextView that
        // find() returned.
        rowOf(find(activity.window.decorView, "Sion s'impose à Genève")!!).performClick()
        settle()

        // The row opens the article pager. More than one page shows it was filled with the feed's
        // other rows as well as the clicked article.
        val pagerFragment = screen as NewsDetailPagerFragment
        val pager = pagerFragment.requireView().findViewById<ViewPager>(R.id.pager)
        assertTrue(pager.adapter!!.count > 1)
        // Of the pager's child fragments, the first resumed one is taken as the page on screen.
        val page = pagerFragment.childFragmentManager.fragments.first { it.isResumed }
        assertTrue(page is NewsDetailFragment)
        // The article is passed to loadDataWithBaseURL, so the shadow's last such call holds the
        // rendered template: a full HTML document that carries the article's text.
        val loaded = shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(loaded.data.startsWith("<!DOCTYPE html>"))
        assertTrue(loaded.data.contains("Les Valaisans ont gagné 2-1"))

        // The next page is the video of the list, shown by the player.
        pager.currentItem = pager.currentItem + 1
        settle()
        // The page type is compared by simple class name only.
        assertEquals("PlayerMultiLiveFragment",
            pagerFragment.childFragmentManager.fragments.first { it.isResumed }.javaClass.simpleName)
    }

    private fun articleWebView(fragment: Fragment) = fragment.requireView().findViewById<WebView>(R.id.webView)

    @Test
    fun articleSharesOpensLinksAndMarksItsPushRead() {
        serve()
        val activity = start()
        // The repository comes from Koin's global container, so it is the instance the app uses. A
        // notification inserted here for article 1001 is therefore one that the detail screen can
        // mark as read.
        val push = GlobalContext.get().get<PushRepository>()
        runBlocking { push.insertNotification(NotificationData("n-7", articleId = "1001", dateTime = 1L)) }
        // The empty observer keeps the LiveData active, so its value tracks the count and can be
        // read after the screen opens.
        val unread = push.countRecentNotifications(0L).apply { observeForever {} }
        activity.go(NavGraphDirections.toNewsDetails("1001", type = DisplayableElement.Type.news))
        val fragment = screen as NewsDetailFragment
        // Idling the main looper for two seconds lets delayed work posted by the screen run. A
        // count of 0 afterwards means the notification for 1001 no longer counts as unread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
        assertEquals(0, unread.value)

        // The share item is fired through onOptionsItemSelected. The started activity wraps the
        // send intent, so the intent is read from its EXTRA_INTENT.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_share))
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the title, a newline and the article's web URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Sion s'impose à Genève\nhttps://www.sport-app.example/sport/football/1001"))

        val webView = articleWebView(fragment)
        (shadowOf(webView).getJavascriptInterface("Android") as WebViewClient).apply {
            javaClass.getMethod("openUrl", String::class.java).invoke(this, "https://www.sport-app.example/x")
            assertEquals(Uri.parse("https://www.sport-app.example/x"), shadowOf(activity).nextStartedActivity.data)
            // A gallery link with selectedIndex=2 is taken over by the app (the call returns
            // true), and the gallery opens with index 2.
            assertTrue(shouldOverrideUrlLoading(webView, "https://www.sport-app.example/gallery?selectedIndex=2"))
        }
        settle()
        assertEquals(2, (screen as GalleryFragment).arguments!!.getInt("index"))
        // Back returns to the article, whose web view is looked up again from the current screen.
        activity.onBackPressed()
        settle()
        assertTrue(shadowOf(articleWebView(screen)).webViewClient
            .shouldOverrideUrlLoading(webView, "rtssport://player?urn=urn:rts:video:2001"))
        assertEquals(R.id.player_fragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun unknownArticleShowsNoDataWithRetry() {
        serve()
        val activity = start()
        // 9999 is an id the served content does not have, so the screen shows its empty view with
        // a shown retry button.
        activity.go(NavGraphDirections.toNewsDetails("9999"))
        val view = screen.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.nodata_empty_view).visibility)
        assertTrue(view.findViewById<View>(R.id.nodata_empty_button).isShown)
    }

    @Test
    fun liveArticlePollsForUpdatesUntilItIsLeft() {
        // Requests are counted from the records of the java.util.logging logger named after
        // OkHttpClient. The handler adds each message under a lock because records may arrive from
        // other threads.
        val requests = mutableListOf<String>()
        val log = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(requests) { requests.add(record.message) } }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        try {
            serve()
            val activity = start()
            // Each logged GET line whose URL contains /update counts as one poll.
            fun updates() = synchronized(requests) { requests.count { it.startsWith("--> GET") && it.contains("/update") } }
            activity.go(NavGraphDirections.toNewsDetails("1001", type = DisplayableElement.Type.news))
            // A news article left open for 61 seconds makes no update request, so the expected
            // count is 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            settle()
            assertEquals(0, updates())
            activity.onBackPressed()
            // A timeline article does poll: two waits of 61 seconds each give exactly two update
            // GETs.
            activity.go(NavGraphDirections.toNewsDetails("1004", type = DisplayableElement.Type.timeline))
            repeat(2) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                settle()
            }
            assertEquals(2, updates())
            // At least one logged line is an If-Modified-Since header, so the polls carry a
            // condition on the last change.
            assertTrue(requests.any { it.startsWith("If-Modified-Since: ") })
            // After the article is left, another 61 seconds adds no request and the count stays at
            // 2.
            activity.onBackPressed()
            settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            settle()
            assertEquals(2, updates())
        } finally {
            // The handler is removed in finally because the logger is shared by the whole process
            // and would otherwise keep collecting in later tests.
            log.removeHandler(handler)
        }
    }

    @Test
    fun templateArticleLoadsTheArticleHtml() {
        serve()
        val activity = start()
        // A template article's HTML goes into its web view; the check looks for a chapter heading
        // from article 1014.
        activity.go(NavGraphDirections.toArticleTemplate("1014"))

        val fragment = screen as ArticleTemplateWebFragment
        val loaded = shadowOf(fragment.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(loaded.data.contains("<h2>Chapitre 2</h2>"))
    }
}
