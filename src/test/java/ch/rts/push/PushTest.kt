package ch.rts.push

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.rts.analytics.AnalyticsProxy
import ch.rts.domain.repository.HummingbirdRepository
import ch.rts.push.domain.model.NotificationData
import ch.rts.push.service.PushNotificationProxy
import ch.rts.push.service.PushRegistrationListener
import ch.rts.push.service.PushRepository
import ch.rts.waitFor
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.AirshipNotificationProvider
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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.util.Collections

/**
 * Pushes through the Airship stand-in into the app's push proxy, its inbox and its EPG reminders,
 * against a server on this machine at the address the app's settings name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushTest {

    /**
     * Started on a fixed port in setUp and shut down in tearDown, so the port must be free each
     * time a test starts.
     */
    private val server = MockWebServer()
    /**
     * Server-side reminder ids, seeded with "5" so the EPG manager's first load sees one entry;
     * synchronized because the dispatcher runs on server threads while the test also adds to it.
     */
    private val reminders = Collections.synchronizedSet(mutableSetOf("5"))
    /**
     * Each request as "METHOD path", appended under a lock on the list itself; the waits below
     * take the same lock while requests may still arrive.
     */
    private val requests = mutableListOf<String>()
    /**
     * Volatile because the test thread sets it while the dispatcher thread reads it; when true,
     * only paths containing "/register/" get a 500.
     */
    @Volatile private var refuseRegistration = false
    private lateinit var repository: PushRepository
    private lateinit var proxy: PushNotificationProxy

    @Before
    fun setUp() {
        // The order of checks matters: "/elements/key" also contains "/elements/", so without the
        // endsWith check first a GET of the list would be treated as removing an element named
        // "key".
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                synchronized(requests) { requests.add("${request.method} $path") }
                if (refuseRegistration && path.contains("/register/")) return MockResponse().setResponseCode(500)
                // Serializes the reminder set as a JSON string array, for example {"5"} becomes
                // ["5"]; the set is copied under its lock so iteration cannot race a concurrent
                // add.
                if (path.endsWith("/elements/key")) return MockResponse().setBody(synchronized(reminders) { reminders.toList() }.joinToString(",", "[", "]") { "\"$it\"" })
                if (path.contains("/elements/")) {
                    // The last path segment is the reminder id: a PUT to ".../elements/99" adds
                    // "99", and any other method removes the id.
                    val id = path.substringAfterLast('/')
                    if (request.method == "PUT") reminders.add(id) else reminders.remove(id)
                }
                return MockResponse()
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 8765)
        val app = RuntimeEnvironment.getApplication()
        repository = PushRepository(app, HummingbirdRepository(app, "android-793", null))
        // Koin holds the same repository instance the proxy gets, so code that looks
        // PushRepository up through Koin sees this one; stopKoin in tearDown lets the next test
        // start Koin again.
        startKoin { modules(module { single { repository } }) }
        // The same options object goes to both the notification provider and the proxy.
        val options = AirshipConfigOptions.Builder().applyDefaultProperties(app).build()
        proxy = PushNotificationProxy(app, AirshipNotificationProvider(app, options), repository, options,
            "sport", AnalyticsProxy(app, "sport"), true)
    }

    @After
    fun tearDown() {
        stopKoin()
        repository.db.close()
        server.shutdown()
    }

    /**
     * Runs the block on the IO dispatcher and blocks until it returns, which keeps database calls
     * off the main looper thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Read flag of a stored notification: null when no row has that id, true when read is 1, false
     * for any other value.
     */
    private fun stored(id: String) = io {
        repository.db.query("SELECT read FROM notifications WHERE id = ?", arrayOf(id))
            .use { if (it.moveToFirst()) it.getInt(0) == 1 else null }
    }

    private fun push(vararg extras: Pair<String, String>): Bundle = bundleOf(*extras)

    @Test
    fun postedPushIsStoredWithinTheCapAndOpeningMarksItRead() {
        // 100 rows with dateTime 0 to 99, so "old0" is the oldest; one more insert must evict it
        // if the store keeps at most 100 rows.
        runBlocking { (0 until 100).forEach { repository.insertNotification(NotificationData("old$it", dateTime = it.toLong())) } }
        val pushManager = proxy.airship.pushManager
        // deliverPush returns the info used later to open the notification; the !! fails the test
        // if nothing was posted.
        val info = pushManager.deliverPush(PushMessage(push("notificationId" to "n1", "id" to "42",
            "com.urbanairship.push.ALERT" to "Goal", "contentType" to "news")))!!
        // The row is written asynchronously, so the test waits until it exists before checking
        // that it is unread.
        waitFor { stored("n1") != null }
        assertEquals(false, stored("n1"))
        // After 101 inserts there are still 100 rows, and old0 (dateTime 0) is gone: the oldest
        // row is dropped first.
        assertEquals(100, io { repository.db.pushDao().countRows() })
        assertEquals(null, stored("old0"))

        // Opening must set read to 1 and start an activity that carries the push's "id" extra,
        // "42".
        pushManager.openNotification(info)
        waitFor { stored("n1") == true }
        assertEquals("42", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getStringExtra("id"))
    }

    @Test
    fun reminderIsSentAndTheListReloadsOnAnUpdatePush() {
        val manager = proxy.getEpgPushTagsManager()!!
        // The manager loads the server list on its own; wait until it matches the seeded {"5"}.
        waitFor { manager.epgTagsNotifs.value == setOf("5") }

        // Subscribing to 99 and unsubscribing from 5 both return true and leave {"99"} locally.
        assertTrue(runBlocking { manager.subscribeNotification("99", "urn:rts:video:1", "Match", "") })
        assertTrue(runBlocking { manager.unsubscribeNotification("5", "urn:rts:video:1", "Match", "") })
        assertEquals(setOf("99"), manager.epgTagsNotifs.value)
        // The channel id comes from Airship, so the expected request paths are built from it and
        // end with the element id.
        val channel = proxy.airship.channel.id
        assertTrue(requests.contains("PUT /api/notification/v2/rtssport-local/channels/android/$channel/elements/99"))
        assertTrue(requests.contains("DELETE /api/notification/v2/rtssport-local/channels/android/$channel/elements/5"))

        // "7" is added only on the server; the update_elements push must make the manager reload
        // its list, giving {"7","99"}.
        reminders.add("7")
        proxy.airship.pushManager.deliverPush(PushMessage(push("actionKey" to "update_elements")))
        waitFor { manager.epgTagsNotifs.value == setOf("7", "99") }
    }

    @Test
    fun aChannelTheServerDidNotRegisterIsRegisteredAgainAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val register = "POST /api/notification/v2/rtssport-local/channels/android/c2/register/pushV2"
        // The first registration for c2 gets a 500; once the flag is cleared, onChannelUpdated
        // must post the same request again, so it is counted twice.
        refuseRegistration = true
        PushRegistrationListener(app).onChannelCreated("c2")
        waitFor { synchronized(requests) { register in requests } }
        refuseRegistration = false
        PushRegistrationListener(app).onChannelUpdated("c2")
        waitFor { synchronized(requests) { requests.count { it == register } } == 2 }
    }
}
