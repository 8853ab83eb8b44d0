/*
 * Converts SwisstxtEvent objects to and from JSON objects with Moshi, using one named property per
 * constructor parameter. Reading matches each name against a fixed option table and hands the
 * value to a type-specific adapter obtained from the Moshi instance at construction. A bit mask
 * records which defaulted list properties appeared. When all of them appeared, the constructor is
 * called directly; otherwise a reflectively found default-arguments constructor is used and
 * cached. Writing emits all 22 properties in table order, each through the matching adapter.
 */
package ch.rts.domain.model.sport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.json.JSONObject
import java.lang.reflect.Constructor

class SwisstxtEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwisstxtEvent>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so the when
     * branches 0 to 21 depend on this order. Inserting a name shifts every later branch, and
     * "competitors" at index 13 lines up with mask bit 0x2000 (1 shl 13).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "state",
            "stateDetail", "sportKey", "dateTime", "startTimestamp", "location", "eventUrl",
            "eventTitle", "contestUrl", "contestTitle", "seasonId", "mediaUrn", "competitors",
            "upcomingCompetitors", "finishedCompetitors", "notFinishedCompetitors", "resultsType",
            "results", "tickers", "lastPhaseKey", "sportName")

    /**
     * This adapter does not reject null for eventId; fromJson throws on a null result instead. The
     * last argument only labels the property for Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventId")

    /**
     * One adapter is shared by every nullable String property, not only "state".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "state")

    /**
     * javaObjectType gives the boxed Long so a JSON null can be held; dateTime and startTimestamp
     * both use it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dateTime")

    /**
     * Shared by all four competitor list properties; the null checks for them live in fromJson.
     */
    private val listOfSwisstxtCompetitorAdapter: JsonAdapter<List<SwisstxtCompetitor>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SwisstxtCompetitor::class.java),
            emptySet(), "competitors")

    /**
     * Used only for "results"; if the Moshi instance has no adapter for JSONObject, this lookup
     * throws when the adapter is built.
     */
    private val nullableJSONObjectAdapter: JsonAdapter<JSONObject?> = moshi.adapter(JSONObject::class.java,
            emptySet(), "results")

    private val listOfTickerAdapter: JsonAdapter<List<Ticker>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ticker::class.java),
            emptySet(), "tickers")

    @Volatile
    private var constructorRef: Constructor<SwisstxtEvent>? = null

    /**
     * The capacity 35 is exactly the length of "GeneratedJsonAdapter(SwisstxtEvent)": 21
     * characters up to the parenthesis, plus 13, plus 1.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SwisstxtEvent").append(')') }


    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SwisstxtEvent? {
        var eventId: String? = null
        var state: String? = null
        var stateDetail: String? = null
        var sportKey: String? = null
        var dateTime: Long? = null
        var startTimestamp: Long? = null
        var location: String? = null
        var eventUrl: String? = null
        var eventTitle: String? = null
        var contestUrl: String? = null
        var contestTitle: String? = null
        var seasonId: String? = null
        var mediaUrn: String? = null
        var competitors: List<SwisstxtCompetitor>? = null
        var upcomingCompetitors: List<SwisstxtCompetitor>? = null
        var finishedCompetitors: List<SwisstxtCompetitor>? = null
        var notFinishedCompetitors: List<SwisstxtCompetitor>? = null
        var resultsType: String? = null
        var results: JSONObject? = null
        var tickers: List<Ticker>? = null
        var lastPhaseKey: String? = null
        var sportName: String? = null
        // A cleared bit marks a defaulted constructor parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventId = this.stringAdapter.fromJson(reader)
                    // A literal JSON null for eventId fails here with unexpectedNull; a missing
                    // eventId is caught after the loop by missingProperty.
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "eventId", reader)
                    }
                }
                1 -> state = this.nullableStringAdapter.fromJson(reader)
                2 -> stateDetail = this.nullableStringAdapter.fromJson(reader)
                3 -> sportKey = this.nullableStringAdapter.fromJson(reader)
                4 -> dateTime = this.nullableLongAdapter.fromJson(reader)
                5 -> startTimestamp = this.nullableLongAdapter.fromJson(reader)
                6 -> location = this.nullableStringAdapter.fromJson(reader)
                7 -> eventUrl = this.nullableStringAdapter.fromJson(reader)
                8 -> eventTitle = this.nullableStringAdapter.fromJson(reader)
                9 -> contestUrl = this.nullableStringAdapter.fromJson(reader)
                10 -> contestTitle = this.nullableStringAdapter.fromJson(reader)
                11 -> seasonId = this.nullableStringAdapter.fromJson(reader)
                12 -> mediaUrn = this.nullableStringAdapter.fromJson(reader)
                13 -> {
                    competitors = this.listOfSwisstxtCompetitorAdapter.fromJson(reader)
                    if (competitors == null) {
                        throw Util.unexpectedNull("competitors", "competitors", reader)
                    }

                    // Clears bit 13, matching the position of competitors in options. The same
                    // rule gives 0x4000, 0x8000, 0x10000 and 0x80000 for indices 14, 15, 16 and
                    // 19.
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    upcomingCompetitors = this.listOfSwisstxtCompetitorAdapter.fromJson(reader)
                    if (upcomingCompetitors == null) {
                        throw Util.unexpectedNull("upcomingCompetitors",
                                "upcomingCompetitors", reader)
                    }

                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    finishedCompetitors = this.listOfSwisstxtCompetitorAdapter.fromJson(reader)
                    if (finishedCompetitors == null) {
                        throw Util.unexpectedNull("finishedCompetitors",
                                "finishedCompetitors", reader)
                    }

                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    notFinishedCompetitors =
                            this.listOfSwisstxtCompetitorAdapter.fromJson(reader)
                    if (notFinishedCompetitors == null) {
                        throw Util.unexpectedNull("notFinishedCompetitors",
                                "notFinishedCompetitors", reader)
                    }

                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> resultsType = this.nullableStringAdapter.fromJson(reader)
                18 -> results = this.nullableJSONObjectAdapter.fromJson(reader)
                19 -> {
                    tickers = this.listOfTickerAdapter.fromJson(reader)
                    if (tickers == null) {
                        throw Util.unexpectedNull("tickers", "tickers", reader)
                    }

                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> lastPhaseKey = this.nullableStringAdapter.fromJson(reader)
                21 -> sportName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfff61fff is -1 with bits 13, 14, 15, 16 and 19 cleared (0xffffffff minus 0x9E000), so
        // this branch runs only when all five list properties were read. The !! below then cannot
        // fail, because each of those branches threw on null.
        if (mask0 == 0xfff61fff.toInt()) {
            SwisstxtEvent.CREATOR
            if (eventId == null) {
                throw Util.missingProperty("eventId", "eventId", reader)
            }

            return SwisstxtEvent(eventId, state, stateDetail, sportKey, dateTime, startTimestamp,
                location, eventUrl, eventTitle, contestUrl, contestTitle, seasonId, mediaUrn,
                    competitors!!, upcomingCompetitors!!, finishedCompetitors!!,
                    notFinishedCompetitors!!, resultsType, results, tickers!!, lastPhaseKey,
                    sportName)
        } else {
            // At least one list was absent, so the Kotlin default-arguments constructor is needed.
            // It takes the 22 values, then the mask as an Int, then a DefaultConstructorMarker,
            // and uses the declared default for each parameter whose bit is set.
            var localConstructorRef: Constructor<SwisstxtEvent>? = this.constructorRef
            if (localConstructorRef == null) {
                // The parameter types must match the constructor exactly; both Long parameters use
                // the boxed java.lang.Long to match a nullable Long?.
                localConstructorRef = SwisstxtEvent::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, java.lang.Long::class.java, java.lang.Long::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, List::class.java, List::class.java,
                        List::class.java, List::class.java, String::class.java, JSONObject::class.java,
                        List::class.java, String::class.java, String::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }

            // In both branches, a missing eventId is reported as a missing property rather than
            // passed to the constructor.
            if (eventId == null) {
                throw Util.missingProperty("eventId", "eventId", reader)
            }

            // Absent lists are passed as null with their bit still set. For example, JSON holding
            // only eventId and tickers gives mask 0xfff7ffff, so defaults fill the four competitor
            // lists. The trailing null fills the marker parameter.
            return localConstructorRef!!.newInstance(eventId, state, stateDetail, sportKey,
                    dateTime, startTimestamp, location, eventUrl, eventTitle, contestUrl,
                    contestTitle, seasonId, mediaUrn, competitors, upcomingCompetitors,
                    finishedCompetitors, notFinishedCompetitors, resultsType, results, tickers,
                    lastPhaseKey, sportName, mask0, null)
        }
    }

    /**
     * Every property is written unconditionally; nullable values go to their adapters as null, and
     * a null event itself is rejected below.
     */
    override fun toJson(writer: JsonWriter, value_: SwisstxtEvent?) {
        if (value_ == null) {
            // Callers that may hold a null event must wrap this adapter with nullSafe(), which
            // handles null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The five list properties are always written, so JSON produced here always takes the
        // direct constructor path when fromJson reads it back.
        writer.beginObject()
        writer.name("eventId")
        this.stringAdapter.toJson(writer, value_.eventId)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value_.state)
        writer.name("stateDetail")
        this.nullableStringAdapter.toJson(writer, value_.stateDetail)
        writer.name("sportKey")
        this.nullableStringAdapter.toJson(writer, value_.sportKey)
        writer.name("dateTime")
        this.nullableLongAdapter.toJson(writer, value_.dateTime)
        writer.name("startTimestamp")
        this.nullableLongAdapter.toJson(writer, value_.startTimestamp)
        writer.name("location")
        this.nullableStringAdapter.toJson(writer, value_.location)
        writer.name("eventUrl")
        this.nullableStringAdapter.toJson(writer, value_.eventUrl)
        writer.name("eventTitle")
        this.nullableStringAdapter.toJson(writer, value_.eventTitle)
        writer.name("contestUrl")
        this.nullableStringAdapter.toJson(writer, value_.contestUrl)
        writer.name("contestTitle")
        this.nullableStringAdapter.toJson(writer, value_.contestTitle)
        writer.name("seasonId")
        this.nullableStringAdapter.toJson(writer, value_.seasonId)
        writer.name("mediaUrn")
        this.nullableStringAdapter.toJson(writer, value_.mediaUrn)
        writer.name("competitors")
        this.listOfSwisstxtCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("upcomingCompetitors")
        this.listOfSwisstxtCompetitorAdapter.toJson(writer, value_.upcomingCompetitors)
        writer.name("finishedCompetitors")
        this.listOfSwisstxtCompetitorAdapter.toJson(writer, value_.finishedCompetitors)
        writer.name("notFinishedCompetitors")
        this.listOfSwisstxtCompetitorAdapter.toJson(writer, value_.notFinishedCompetitors)
        writer.name("resultsType")
        this.nullableStringAdapter.toJson(writer, value_.resultsType)
        writer.name("results")
        this.nullableJSONObjectAdapter.toJson(writer, value_.results)
        writer.name("tickers")
        this.listOfTickerAdapter.toJson(writer, value_.tickers)
        writer.name("lastPhaseKey")
        this.nullableStringAdapter.toJson(writer, value_.lastPhaseKey)
        writer.name("sportName")
        this.nullableStringAdapter.toJson(writer, value_.sportName)
        writer.endObject()
    }

}
