/*
 * Parses models with the app's shared Moshi instance. Checks defaults, tolerance of unknown
 * fields, and the Parcelable round trip of Element. Robolectric supplies the Android Parcel.
 * Because whether an event is active depends on the clock, the active event's window is built
 * around the current time.
 */
package ch.rts.domain

import android.os.Parcel
import ch.rts.domain.db.Converters
import ch.rts.domain.model.Element
import ch.rts.domain.model.TagFilter
import ch.rts.domain.model.TimelineMinute
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.sport.Sport
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelParsingTest {

    private val moshi = Converters.mapper

    @Test
    fun appConfigParsesWithDefaultsAndUnknownFields() {
        // The jo event runs from one minute before now to one minute after, so it is active while
        // the test runs. The old event ended at timestamp 2.
        val now = System.currentTimeMillis()
        val json = """{"pushRegistrationKey":"k1","articleTemplate":null,"somethingNew":{"a":1},
            "appVersionInfo":{"id":7,"buildNumber":793,"message":null,"messageType":"info","url":null},
            "events":[{"eventKey":"old","name":"Old","tabTitle":"Old","tabindex":1,"selectedTabIndex":null,
              "tabIcon":"","startTimestamp":1,"endTimestamp":2,"mainTagId":null,"toolbarConfig":null},
              {"eventKey":"jo","name":"Jeux","tabTitle":"JO","tabindex":2,"selectedTabIndex":2,"tabIcon":"",
              "startTimestamp":${now - 60_000},"endTimestamp":${now + 60_000},"mainTagId":"t","toolbarConfig":null,
              "hasLives":true}]}"""
        // somethingNew and hasLives are not declared elsewhere in the JSON; an unknown field must
        // be skipped rather than fail the parse.
        val config = moshi.adapter(AppConfig::class.java).fromJson(json)!!

        assertEquals("k1", config.pushRegistrationKey)
        // feedbackUrl is absent from the JSON and comes back null.
        assertNull(config.feedbackUrl)
        // The test expects dumbId to equal the id inside appVersionInfo, which is 7.
        assertEquals(7, config.dumbId)
        assertEquals("jo", config.findActiveEventConfig()?.eventKey)
        // old, which ended at timestamp 2, is expected not to be found.
        assertNull(config.findEventConfig("old"))
        assertEquals(true, config.findActiveEventConfig()?.canRedirectToLive())
    }

    @Test
    fun feedElementsParseWithDefaultsAndNestedTypes() {
        val json = """[{"type":"video","oid":"1","title":"But!","mediaUrn":"urn:rts:video:9","flags":["live"],
            "tags":[{"id":"t1","name":"Ski"}],"sport":{"sportKey":"ski","name":"Ski","swisstxtSportId":null,
              "categoryPath":"sport/ski","color":"#fff","picto":"p"},"unknownField":true},
            {"type":"podcast","oid":"2"}]"""
        val type = Types.newParameterizedType(List::class.java, Element::class.java)
        val elements = moshi.adapter<List<Element>>(type).fromJson(json)!!

        assertEquals(listOf("1", "2"), elements.map { it.id })
        // The "live" flag makes the first element declared live.
        assertEquals(true, elements[0].isDeclaredLive)
        // The JSON sport has no category id, and the test expects "0" for it.
        assertEquals("0", elements[0].sport?.categoryId)
        // A tag without a relevance field gets 0.
        assertEquals(0, elements[0].tags!![0].relevance)
        // The second element has only type and oid; its origin takes the default value instead of
        // null.
        assertEquals("", elements[1].origin)
        assertEquals(Element.Type.podcast, elements[1].type)
    }

    @Test
    fun elementSurvivesParcelRoundTrip() {
        val sport = Sport("foot", "Football", 3, "11", "sport/football", "#00ff00", "picto")
        val element = Element(
            type = Element.Type.news, id = "42", title = "Titre", dateTime = 1_700_000_000_000,
            additionalElements = listOf(Element(type = Element.Type.video, id = "43", mediaUrn = "urn:rts:video:1")),
            minutes = listOf(TimelineMinute(1, "12'", "But")), flags = linkedSetOf("live"),
            origin = "feed/", indexInResponse = 3, sport = sport, tags = listOf(TagFilter("t1", "Tag", 2))
        )
        // writeToParcel is followed by a rewind to position 0 before reading, so that
        // createFromParcel reads from the start.
        val parcel = Parcel.obtain()
        element.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Element.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Equality covers the nested elements, the minutes, the sport and the tags, so the copy
        // has to keep all of them. The two checks after this one look at values inside nested
        // objects.
        assertEquals(element, copy)
        assertEquals(2, copy.tags!![0].relevance)
        assertEquals("urn:rts:video:1", copy.additionalElements!![0].mediaUrn)
    }
}
