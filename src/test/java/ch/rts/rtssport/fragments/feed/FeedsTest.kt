/*
 * Robolectric tests of the feed screens: the main pager's tabs, paging through a feed, row clicks,
 * consent cards, pull to refresh, smart tags, the custom feed, category order and tags. mainFeed()
 * serves the content, starts the app and returns the main pager. Tests then switch pages with
 * page(), which moves the ViewPager and asks its adapter for the fragment at that index. Stored
 * rows are read from HummingbirdRepository on the IO dispatcher through io(), while shown rows
 * come from the feed adapter's current list.
 */
package ch.rts.rtssport.fragments.feed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.rts.domain.model.Tag
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.rtssport.AppRun
import ch.rts.rtssport.NavGraphDirections
import ch.rts.rtssport.R
import ch.rts.rtssport.RTSSportApp
import ch.rts.rtssport.fragments.detail.NewsDetailPagerFragment
import ch.rts.rtssport.fragments.epg.liveonly.LiveBroadcastsFragment
import ch.rts.rtssport.fragments.feed.custom.CustomFeedFragment
import ch.rts.rtssport.fragments.main.MainFeedFragment
import ch.rts.rtssport.fragments.web.WebViewFragment
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.model.DisplayableElement
import ch.rts.shared.ui.categories.CategoriesFeedViewModel
import ch.rts.shared.ui.tags.TagsPagerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The feed screens from the app's start against the content stand-in. */
class FeedsTest : AppRun() {
    /**
     * Resolved from Koin's global context on each use, so it follows the container of the current
     * test.
     */
    private val repository get() = GlobalContext.get().get<HummingbirdRepository>()

    private fun mainFeed(): MainFeedFragment {
        serve()
        start()
        settle(5)
        return screen as MainFeedFragment
    }

    /**
     * Runs a suspend repository call to completion on the IO dispatcher and blocks the test thread
     * until it finishes.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking { withContext(Dispatchers.IO) { block() } }

    private fun MainFeedFragment.page(i: Int): Fragment {
        binding.pager.currentItem = i
        settle()
        // instantiateItem returns the fragment already made for that position, so the caller gets
        // the page that is shown.
        return getAdapter()!!.instantiateItem(binding.pager, i) as Fragment
    }

    private fun MainFeedFragment.titles() = (0 until getAdapter()!!.count).map { getAdapter()!!.getPageTitle(it).toString() }

    /**
     * The rows submitted to the FeedAdapter; ids() drops the rows that have no element.
     */
    private fun FeedFragment.rows() = (binding.recyclerView.adapter as FeedAdapter).currentList
    private fun FeedFragment.ids() = rows().mapNotNull { it.element?.id }
    private fun FeedFragment.emptyShown() = requireView().findViewById<View>(R.id.nodata_empty).visibility == View.VISIBLE

    /**
     * Scrolls the row into view so its holder is bound, then clicks its first card button.
     */
    private fun FeedFragment.tapCardButton(row: Int) {
        binding.recyclerView.scrollToPosition(row)
        settle(5)
        binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.card_butt1).performClick()
        settle(5)
    }

    /**
     * Showing the last row, the load-more row, makes the feed fetch its next page.
     */
    private fun FeedFragment.scrollToEnd() {
        binding.recyclerView.scrollToPosition(rows().size - 1)
        settle()
    }

    @Test
    fun mainPagerHasTheServersTabsInOrderAndEachKindOpensItsScreen() {
        val main = mainFeed()
        // The seven tab titles in the server's order: tab 5 is the custom feed and tab 6 is a web
        // page.
        assertEquals(listOf("Euro 2026", "À la une", "Football", "Hockey", "Flash", "Mes sujets", "Résultats"), main.titles())
        assertTrue(main.page(5) is CustomFeedFragment)
        assertTrue(main.page(6) is WebViewFragment)

        val feed = main.page(1) as FeedFragment
        feed.scrollToEnd()
        // Selecting the tab already shown scrolls its feed back to the top.
        main.binding.tabs.getTabAt(1)!!.select()
        settle(5)
        assertEquals(0, (feed.binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.event_fragment
        settle(30)
        val event = screen as MainFeedFragment
        // The event tab is also a MainFeedFragment, with the event's three tabs; the second is
        // live-only.
        assertEquals(listOf("Actu", "Directs", "Mes sujets"), event.titles())
        assertTrue(event.page(1) is LiveBroadcastsFragment)
    }

    @Test
    fun feedIsStoredShownAndPagesToItsEnd() {
        val feed = mainFeed().page(1) as FeedFragment
        assertTrue(feed.rows().any { it.type == DisplayableElement.Type.news && it.element?.title == "Sion s'impose à Genève" })
        // 25 elements behind the banner: a first page of 24, then one more.
        assertEquals(24, io { repository.getElementsSync("feed/") }.count { !it.isBannerPlacement })
        // 1102 is the 25th element, so it is not on the first page.
        assertTrue("1102" !in feed.ids())

        feed.scrollToEnd()
        // The first scroll loads the second page, whose last id is 1102.
        assertEquals("1102", feed.ids().last())
        feed.scrollToEnd()
        // After the second page, the store holds all 25 elements outside the banner.
        assertEquals(25, io { repository.getElementsSync("feed/") }.count { !it.isBannerPlacement })
    }

    @Test
    fun rowClicksOpenTheScreenTheirTypeNames() {
        mainFeed()
        // Each id's row is clicked through the view model, its destination is checked, and the
        // back stack is popped before the next id.
        for ((id, destination) in listOf("1001" to R.id.news_details_pager_fragment, "1005" to R.id.gallery_fragment,
                "1013" to R.id.web_view_fragment)) {
            val feed = (screen as MainFeedFragment).page(1) as FeedFragment
            val row = feed.rows().indexOfFirst { it.element?.id == id }
            feed.viewModel.onElementClicked(feed.binding.recyclerView, row, feed.rows()[row].element, false)
            settle(5)
            assertEquals(destination, nav.currentDestination!!.id)
            nav.popBackStack()
            settle(5)
        }
        // The event card's button follows its link to the programme page.
        val feed = (screen as MainFeedFragment).page(1) as FeedFragment
        // The first row that has a card.
        feed.tapCardButton(feed.rows().indexOfFirst { it.card != null })
        assertEquals(R.id.web_view_fragment, nav.currentDestination!!.id)
        assertEquals("https://www.sport-app.example/sport/programme", nav.currentBackStackEntry!!.arguments!!.getString("url"))
    }

    @Test
    fun articlePagerLoadsTheFeedsNextPageNearItsEnd() {
        val feed = mainFeed().page(1) as FeedFragment
        // Row 1024 is on the first page of 24. The article pager opened from it already holds all
        // 25 elements, ending with 1102, so the pager loaded the feed's next page.
        val row = feed.rows().indexOfFirst { it.element?.id == "1024" }
        feed.viewModel.onElementClicked(feed.binding.recyclerView, row, feed.rows()[row].element, false)
        settle()
        val pager = screen.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        val adapter = pager.adapter as NewsDetailPagerFragment.NewsDetailViewPagerAdapter
        assertEquals("1024", adapter.elements[pager.currentItem].element?.id)
        assertEquals("1102", adapter.elements.last().element?.id)
        assertEquals(25, adapter.count)
    }

    @Test
    fun blockingCardAcceptsItsCategoryAndTheFeedShowsTheEmbed() {
        val feed = mainFeed().page(1) as FeedFragment
        val list = feed.binding.recyclerView
        val row = feed.rows().indexOfFirst { it.element?.id == "1009" }
        // Before consent, row 1009 uses the blocking card layout. Its button accepts the category,
        // and the row is bound again as embedded HTML.
        assertEquals(R.layout.mixed_feed_blocking_card_item, list.adapter!!.getItemViewType(row))
        feed.tapCardButton(row)
        assertTrue("youtube" in ConsentManager.getInstance().getAcceptedCategories().split(","))
        assertEquals(R.layout.mixed_feed_embed_html_item, list.adapter!!.getItemViewType(row))
        // Both the adapter's view type and the bound holder's type change, so the row was really
        // bound again.
        assertEquals(R.layout.mixed_feed_embed_html_item, list.findViewHolderForAdapterPosition(row)!!.itemViewType)
    }

    @Test
    fun pullToRefreshReloadsAndShowsTheLastUpdate() {
        val feed = mainFeed().page(1) as FeedFragment
        val before = RTSSportApp.getEntryPointLastUpdateTimestampNow("feed/")
        // The 5 ms pause lets the refreshed timestamp be strictly greater than the one taken
        // before.
        Thread.sleep(5)
        feed.scrollToTopWithRefresh()
        settle(10)
        assertTrue(RTSSportApp.getEntryPointLastUpdateTimestampNow("feed/") > before)
        assertTrue(feed.requireView().findViewById<TextView>(R.id.swipe_refresh_label).text.isNotEmpty())
    }

    @Test
    fun smartTagFiltersTheFeedAndATagWithNoMatchLeavesOnlyTheBanner() {
        val feed = mainFeed().page(1) as FeedFragment
        // The smart tags, in the order the feed gives them.
        assertEquals(listOf("Euro 2026", "FC Sion", "Genève-Servette"), feed.viewModel.smartTags.value!!.map { it.name })

        feed.viewModel.onTagClicked(feed.viewModel.smartTags.value!![1])
        settle()
        // Filtering by FC Sion keeps 1004, the banner, first and then the tag's articles.
        assertEquals(listOf("1004", "1001", "1002"), feed.ids())

        feed.viewModel.onTagClicked(Tag("t-none", "Rien", null, null))
        settle()
        assertEquals(listOf("1004"), feed.ids())
    }

    @Test
    fun aFailedFirstPageShowsTheRetryState() {
        val main = mainFeed()
        // The server is stopped before the Flash tab loads, so its first page fails and the empty
        // view shows with its retry button enabled.
        server!!.stop()
        val flash = main.page(4) as FeedFragment
        assertTrue(flash.emptyShown())
        assertTrue(flash.requireView().findViewById<View>(R.id.nodata_empty_button).isEnabled)
    }

    @Test
    fun customFeedShowsTheChosenTagsAndItsHeaderOpensTheTagsScreen() {
        val main = mainFeed()
        // Genève-Servette is stored as an active MAIN tag before the custom tab opens, so that tab
        // shows a header row followed by the tag's rows.
        io { repository.insertActiveTag("MAIN", Tag("t-gse", "Genève-Servette", null, null)) }
        val custom = main.page(5) as CustomFeedFragment
        settle()
        assertEquals(DisplayableElement.Type.customTags, custom.rows().first().type)
        // The feed's banner stays above the tag's rows.
        assertEquals(listOf("1004", "1003", "1005"), custom.ids())

        // The header's action opens the tags screen.
        custom.viewModel.onCustomTagsHeaderActionClicked(custom.binding.recyclerView)
        settle(10)
        assertEquals(R.id.tags_fragment, nav.currentDestination!!.id)
    }

    @Test
    fun categoriesOrderReordersTheMainTabs() {
        val main = mainFeed()
        main.binding.buttonFeedCategories.performClick()
        settle(10)
        val categories = screen
        // After swapCategories(0, 2) and back, À la une moves from first to third and Football and
        // Hockey each move up one. The event tab is left out of the comparison.
        ViewModelProvider(categories).get("MAIN", CategoriesFeedViewModel::class.java).swapCategories(0, 2)
        nav.popBackStack()
        settle(30)
        val pager = screen as MainFeedFragment
        assertEquals(listOf("Football", "Hockey", "À la une", "Flash", "Mes sujets", "Résultats"), pager.titles() - "Euro 2026")
    }

    @Test
    fun tagsPagerAddsAndRemovesTagsOfTheEventGroups() {
        mainFeed()
        nav.navigate(NavGraphDirections.toTagsFragment("euro", 0))
        settle(20)
        // The view model is keyed by event "euro"; the first tag of its first group is checked and
        // then unchecked.
        val tags = ViewModelProvider(screen).get("euro", TagsPagerViewModel::class.java)
        val tag = tags.tagsGroupLiveData.value!!.first().tags!!.first()
        val myTags = screen.requireView().findViewById<RecyclerView>(R.id.tags_list)

        tags.onTagItemChecked(tag, true)
        settle()
        assertEquals(1, myTags.adapter!!.itemCount)
        tags.onTagItemChecked(tag, false)
        settle()
        assertEquals(0, myTags.adapter!!.itemCount)
    }

    @Test
    fun everyRowTypeBindsInItsOwnHolderAndShowsItsTitle() {
        val feed = mainFeed().page(1) as FeedFragment
        val list = feed.binding.recyclerView
        // Types whose holders do not show the element's title; they are skipped by the title
        // check.
        val untitled = setOf("story", "twitter", "youtube", "instagram", "facebook", "importedHtml")
        // The load-more row, last, fetches the next page as soon as it is bound and is then replaced by it: its
        // holder is no steady thing to read here (feedIsStoredShownAndPagesToItsEnd walks that path).
        val holders = feed.rows().takeWhile { it.type != DisplayableElement.Type.loadMore }.mapIndexed { i, row ->
            list.scrollToPosition(i)
            settle(2)
            val holder = list.findViewHolderForAdapterPosition(i)!!
            // Each row is scrolled into view so its holder is bound, and every titled row must
            // show its title.
            if (row.element?.title != null && row.type.name !in untitled) assertTrue(row.element!!.title!! in texts(holder.itemView))
            row.type.name to holder.javaClass.simpleName
        }.toMap()
        assertEquals(mapOf("timeline" to "TimelineViewHolder", "cards" to "CardViewHolder", "swimlane" to "SwimlaneHolder",
            "header" to "HeaderViewHolder", "news" to "NewsViewHolder", "video" to "AutoPlayViewHolder",
            "telegram" to "TelegramViewHolder", "gallery" to "GalleryViewHolder", "story" to "StoryViewHolder",
            "image" to "ImageViewHolder", "twitter" to "BlockingCardViewHolder", "youtube" to "BlockingCardViewHolder",
            "instagram" to "BlockingCardViewHolder", "facebook" to "BlockingCardViewHolder",
            "importedHtml" to "EmbedHtmlViewHolder", "link" to "LinkViewHolder", "storytelling" to "StorytellingViewHolder",
            "quote" to "QuoteViewHolder", "playlist" to "PlayListViewHolder", "audio" to "MediaViewHolder",
            "episode" to "MediaViewHolder", "generic" to "DummyViewHolder", "plusvalue" to "DummyViewHolder"), holders)
    }
}
