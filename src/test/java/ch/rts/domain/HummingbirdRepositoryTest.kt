package ch.rts.domain

import ch.rts.domain.model.Element
import ch.rts.domain.model.Tag
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.domain.repository.TagsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress

/**
 * The repository's jobs against a server on this machine, at the address the app's settings name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HummingbirdRepositoryTest {

    private val server = MockWebServer()
    /**
     * This is a var so a test can change what the navigation endpoint serves between two syncs.
     */
    private var navItems = listOf("n1", "n2")
    private lateinit var repository: HummingbirdRepository

    private fun element(id: String) = """{"type":"news","oid":"$id","title":"Title $id"}"""
    private fun navItem(id: String) = """{"oid":"$id","type":"appFeed","title":"$id"}"""

    private fun body(request: RecordedRequest): String? {
        val url = request.requestUrl!!
        return when (url.encodedPath) {
            "/api/feed/sport" -> {
                // 30 elements, served page by page
                val offset = url.queryParameter("offset")!!.toInt()
                // Pages are capped at 30 elements. For example, offset 24 with limit 24 gives e24
                // to e29, which is six elements.
                val end = minOf(offset + url.queryParameter("limit")!!.toInt(), 30)
                """{"title":"Sport","elements":[${(offset until end).joinToString(",") { element("e$it") }}],
                    "smartTags":[{"id":"t1","name":"Foot"}]}"""
            }
            "/api/epg/elements" -> "[${element("live-" + url.queryParameter("day"))}]"
            "/api/config/android/30/793" -> """{"articleTemplate":"<html><body></body><footer/></html>"}"""
            "/api/articles/7" -> """{"id":"7","categoryKey":"foot","html":"<p>Goal</p>"}"""
            "/api/navigation/android/30/793" -> """[{"key":"MAIN","type":"PAGER","title":"Main",
                "navTintColor":"#ff0000","nav":[${navItems.joinToString(",") { navItem(it) }}],
                "events":[${navItem("ev")}]}]"""
            "/api/events/jo/tags" -> """[{"title":"Sports","tags":[{"id":"a","name":"A"},{"id":"b","name":"B"}]}]"""
            else -> null
        }
    }

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                body(request)?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
        }
        // The server is started before the repository is built, on the fixed address and port the
        // repository calls.
        server.start(InetAddress.getByName("127.0.0.1"), 8765)
        repository = HummingbirdRepository(RuntimeEnvironment.getApplication(), "android-793", null)
    }

    @After
    fun tearDown() {
        repository.db.close()
        server.shutdown()
    }

    @Test
    fun feedPagesAreStoredInOrderAndRefreshReplacesOnlyTheirOrigin() {
        // An element with another origin, used to show that the later refresh leaves it alone.
        io { repository.insertElements(listOf(Element(Element.Type.news, "x", origin = "other"))) }
        val first = io { repository.fetchFullFeed(origin = "feed/sport", excludeOffset = 0, refreshDirty = true) }
        // The first page holds 24 of the 30 elements, which is the page size the repository asks
        // for.
        assertEquals(24, (first as Result.Success).data.elements.size)
        io { repository.fetchFullFeed(origin = "feed/sport", excludeOffset = 24) }
        // After the second page (offset 24), the feed is stored as e0 to e29 in server order. Its
        // smart tag is stored under the same origin.
        assertEquals((0 until 30).map { "e$it" }, io { repository.getElementsSync("feed/sport") }.map { it.id })
        assertEquals(listOf("t1"), io { repository.db.tags().getAllSync("feed/sport") }.map { it.tagId })

        // A refresh from offset 0 with refreshDirty replaces the 30 stored feed/sport rows with
        // the new first page of 24. Origin "other" still keeps x.
        io { repository.fetchFullFeed(origin = "feed/sport", excludeOffset = 0, refreshDirty = true) }
        assertEquals(24, io { repository.getElementsSync("feed/sport") }.size)
        assertEquals(listOf("x"), io { repository.getElementsSync("other") }.map { it.id })
        // takeRequest returns the requests in the order they arrived: three calls with offsets 0,
        // 24 and 0.
        val offsets = (1..3).map { server.takeRequest().requestUrl!!.queryParameter("offset") }
        assertEquals(listOf("0", "24", "0"), offsets)
    }

    @Test
    fun failingFeedGivesErrorAndStoresNothing() {
        // feed/broken has no body in the dispatcher, so the server answers 500.
        val result = io { repository.fetchFullFeed(origin = "feed/broken", refreshDirty = true) }
        assertTrue(result is Result.Error)
        assertEquals(0, io { repository.db.elements().countElementsByOrigin("feed/broken") })
    }

    @Test
    fun articleUsesTheTemplateOfTheFetchedConfig() {
        // Article 0 has no body either, so the 500 gives an Error.
        assertTrue(io { repository.fetchArticle("0") } is Result.Error)
        val plain = io { repository.fetchArticle("7") } as Result.Success
        // Before any config is fetched, the test expects the html to end with the article followed
        // by a closing html tag.
        assertTrue(plain.data.html!!.endsWith("<p>Goal</p></html>"))

        // Once the config is fetched, its template is used: the article html takes the place of
        // the template's body element.
        io { repository.updateAppConfig(30, 793) }
        val templated = io { repository.fetchArticle("7") } as Result.Success
        assertEquals("<html><p>Goal</p><footer/></html>", templated.data.html)
    }

    @Test
    fun navigationSyncPinsTheEventAndKeepsTheLocalOrder() {
        // Sync is switched on here. After the update it reads false, so one sync clears it.
        repository.syncAppNavigation = true
        io { repository.updateAppScreen(30, 793) }
        val stored = io { repository.getAppNavItemsSync("MAIN") }
        // The event item comes first and is marked as a big event, followed by the nav items in
        // server order. Each item gets the screen's tint colour.
        assertEquals(listOf("ev", "n1", "n2"), stored.map { it.id })
        assertTrue(stored[0].isBigEvent)
        assertEquals("#ff0000", stored[1].navTintColor)
        assertEquals(false, repository.shouldSyncAppNavigation())

        // the user moves n2 first, then the server adds n3
        stored[1].indexInResponse = 1
        stored[2].indexInResponse = 0
        io { repository.insertAppNavItems(stored.drop(1)) }
        // The server now adds n3. The sync keeps the local order n2, n1, appends n3 after them and
        // records n3 as a new category.
        navItems = listOf("n1", "n2", "n3")
        io { repository.updateAppScreen(30, 793) }
        assertEquals(listOf("ev", "n2", "n1", "n3"), io { repository.getAppNavItemsSync("MAIN") }.map { it.id })
        assertEquals(listOf("n3"), repository.getNewCategoriesPrefs("MAIN")!!.map { it.id })
    }

    @Test
    fun epgIsFetchedByDay() {
        // The day query parameter comes back inside the element id, which shows it reached the
        // server.
        val result = io { repository.fetchEpgSportByDay(day = "2024-05-02") } as Result.Success
        assertEquals(listOf("live-2024-05-02"), result.data.map { it.id })
    }

    @Test
    fun eventTagsFollowTheServerGroupsAndDeleteOnlyTheGivenTag() {
        // TagsRepository works on top of the same repository and database.
        val tags = TagsRepository(repository)
        io {
            listOf("a", "b", "c").forEach { tags.insert("jo", Tag(it, it, null, null)) }
            tags.insert("other", Tag("a", "a", null, null))
        }
        // Fetching the jo groups keeps only the tags the server lists, so the locally stored c is
        // removed and a and b remain.
        val groups = io { tags.fetchAllTagsGroups("jo") } as Result.Success
        assertEquals(listOf("a", "b"), groups.data.single().tags!!.map { it.tagId })
        assertEquals(listOf("a", "b"), io { repository.db.tags().getAllSync("jo") }.map { it.tagId })

        // The tag is matched by id even though its name differs, and only within jo; the "a" under
        // "other" stays.
        io { tags.delete("jo", Tag("a", "A", null, null)) }
        assertEquals(listOf("b"), io { repository.db.tags().getAllSync("jo") }.map { it.tagId })
        assertEquals(listOf("a"), io { repository.db.tags().getAllSync("other") }.map { it.tagId })
    }
}
