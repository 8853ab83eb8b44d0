/*
 * Runs ConsentManager against the Usercentrics classes on a plain Robolectric Application and
 * Activity, and checks the text produced by TextCreator and MultiDateFormatter. The consent tests
 * first init the manager with the consent preferences, then initialize Usercentrics with CmpData
 * built from the given services. Calling register with an activity and the listener produces the
 * callbacks recorded in changes and errors. The banner's answer is set in advance through
 * UsercentricsBanner.choice. tearDown destroys the singleton, clears the choice and restores the
 * default zone, because all three are static and outlive a single test.
 */
package ch.rts.shared

import android.app.Activity
import android.content.Context
import ch.rts.shared.consent.ConsentManager
import ch.rts.shared.utils.MultiDateFormatter
import ch.rts.shared.utils.TextCreator
import com.usercentrics.sdk.ButtonType
import com.usercentrics.sdk.CmpCategory
import com.usercentrics.sdk.CmpData
import com.usercentrics.sdk.CmpService
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.errors.UsercentricsError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/**
 * Consent categories as the CMP banner and the web pages accept them, and the date and duration
 * labels of the feeds and players, on fixed times in a zone that is neither UTC nor UTC+1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentAndFormattingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("consent", Context.MODE_PRIVATE)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val defaultZone = TimeZone.getDefault()
    /**
     * Each onConsentChanged call, stored in order as the categories string paired with the changed
     * flag.
     */
    private val changes = mutableListOf<Pair<String, Boolean>>()
    /**
     * onError records only the categories string that comes with the error.
     */
    private val errors = mutableListOf<String>()
    private val listener = object : ConsentManager.ConsentListener {
        override fun onConsentChanged(acceptedCategories: String, changed: Boolean) {
            changes.add(acceptedCategories to changed)
        }
        override fun onError(error: UsercentricsError, acceptedCategories: String) {
            errors.add(acceptedCategories)
        }
    }

    @After
    fun tearDown() {
        ConsentManager.destroy()
        UsercentricsBanner.choice = null
        TimeZone.setDefault(defaultZone)
    }

    /**
     * Categories are the distinct slugs of the services, so two services in the same category
     * yield a single CmpCategory.
     */
    private fun consentManager(vararg services: CmpService): ConsentManager {
        ConsentManager.init(app, prefs)
        Usercentrics.initialize(app, UsercentricsOptions(), CmpData(
            categories = services.map { it.categorySlug }.distinct().map { CmpCategory(it) },
            services = services.toList()))
        return ConsentManager.getInstance()
    }

    @Test
    fun bannerChoiceGivesTheCategoriesOfTheAcceptedServices() {
        // The third service has null as its first argument, and its category, social, never
        // appears in the accepted strings below.
        val manager = consentManager(CmpService("news1", "news"), CmpService("ads1", "ads"), CmpService(null, "social"))
        UsercentricsBanner.choice = ButtonType.ACCEPT_ALL
        manager.register(activity, listener)
        manager.register(activity, listener, forceDisplay = true)
        UsercentricsBanner.choice = ButtonType.DENY_ALL
        manager.register(activity, listener, forceDisplay = true)

        // ACCEPT_ALL reports news,ads as a change. Forcing the banner again with the same answer
        // reports the same string with changed set to false. DENY_ALL reports the empty string as
        // a change, and the empty string is what gets stored.
        assertEquals(listOf("news,ads" to true, "news,ads" to false, "" to true), changes)
        assertEquals("", prefs.getString("consentCategories", null))
    }

    @Test
    fun acceptedCategoriesAddUpWithNoEmptySlugAndAreRestoredFromStorage() {
        val manager = consentManager(CmpService("video1", "video"), CmpService("maps1", "maps"))
        manager.register(activity, listener)
        // Accepted categories accumulate. After video and then maps,video, the stored string is
        // video,maps, with each slug once in first-accepted order.
        manager.acceptCategories("video")
        assertEquals("video", manager.getAcceptedCategories())
        manager.acceptCategories("maps,video")
        assertEquals("video,maps", prefs.getString("consentCategories", null))
        var given = listOf<Boolean>()
        // isReady passes the status to its first callback. Both services are expected to have
        // consent.
        Usercentrics.isReady({ status -> given = status.consents.map { it.status } }, {})
        assertEquals(listOf(true, true), given)

        // A new start, before the consent settings can be fetched, reports the stored categories.
        ConsentManager.destroy()
        // After destroy and a fresh init, register reports through onError, carrying the
        // categories read back from the preferences.
        ConsentManager.init(app, prefs)
        ConsentManager.getInstance().register(activity, listener)
        assertEquals(listOf("video,maps"), errors)
    }

    @Test
    fun aLayerLeftWithNoChoiceIsNoLongerShownAndChangesNothing() {
        val manager = consentManager(CmpService("news1", "news"))
        // Opening the second layer with no choice set leaves no banner displayed and sends no
        // change callback.
        manager.showSecondLayer(activity, listener)
        assertFalse(manager.isCmpBannerDisplayed())
        assertEquals(emptyList<Pair<String, Boolean>>(), changes)
    }

    @Test
    fun durationsAndElapsedTimesReadAsHoursMinutesAndSeconds() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"))
        val texts = TextCreator()
        // 3,725,000 ms is 1 h 2 min 5 s, which gives 01:02:05. Under an hour the hours part is
        // dropped, so 125,000 ms gives 02:05. Hours do not wrap at 24, so 25 h gives 25:00:00.
        assertEquals("01:02:05", texts.duration(3_725_000L).toString())
        assertEquals("13:00:00", texts.duration(13 * 3_600_000L).toString())
        assertEquals("02:05", texts.duration(125_000L).toString())
        assertEquals("25:00:00", texts.duration(25 * 3_600_000L).toString())
        assertEquals("1 heure 2 minute 5 seconde", texts.durationDescription(3_725_000L).toString())

        // 3,725,000 ms in the past gives the depuis text with unpadded hours. One minute in the
        // past gives an empty string. A time ahead of now gives the En direct dans countdown.
        val now = System.currentTimeMillis()
        assertEquals(" - depuis 1:02:05", texts.from(now - 3_725_000).toString())
        assertEquals("", texts.from(now - 60_000).toString())
        assertEquals("En direct dans 1:02:05", texts.from(now + 3_725_500).toString())
    }

    @Test
    fun datesFollowTheLocalCalendarDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // Starts from the current local time, moves back one day and sets hour and minute. Seconds
        // keep their current value.
        val yesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 5)
        }.timeInMillis
        assertEquals("Hier à 9h05", MultiDateFormatter.format(yesterday))
        assertEquals(" Hier", MultiDateFormatter.formatDays(yesterday))

        // 2021-03-01 03:30 UTC is still 28 February in New York.
        val old = 1_614_569_400_000L
        // This instant is 22:30 on 28 February local time (03:30 UTC minus 5 h). Passing true to
        // format adds the date with year and the time.
        assertEquals("28 février 2021", MultiDateFormatter.format(old))
        assertEquals("Le 28 février", MultiDateFormatter.formatDays(old))
        assertEquals("28.02.2021", TextCreator().dateWithDots(old).toString())
        assertEquals("Le 28 février 2021 à 22:30", MultiDateFormatter.format(old, true))
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }.timeInMillis
        // This call uses the rtssport MultiDateFormatter, a different class from the shared one
        // imported above, and it takes a context.
        assertEquals("Aujourd'hui à 14h30", ch.rts.rtssport.utils.MultiDateFormatter.getTodayLiveFormat(app, today))
        assertEquals("01:02:05", TextCreator().duration(3_725_000L).toString())
    }
}
