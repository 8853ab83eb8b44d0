/*
 * Converts AppConfig to and from JSON with Moshi, delegating each property to an adapter built
 * once from the given Moshi. Decoding reads fields in any order into locals and records in a bit
 * mask which defaulted parameters were present. When all of them were present it calls the normal
 * constructor. Otherwise it reflectively calls the Kotlin defaults constructor with that mask, so
 * missing fields get the same defaults as in Kotlin code. Encoding writes every property in a
 * fixed order.
 */
package ch.rts.domain.model.config

import ch.rts.domain.model.sport.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppConfig>() {
    /**
     * The order of names fixes the indices selectName returns, which the when branches in fromJson
     * match; reordering one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pushRegistrationKey",
        "appVersionInfo",
        "articleTemplate",
        "feedbackUrl",
        "events",
        "mainSportList",
        "allSportList",
        "internalUrlPatterns",
        "inlineUrlPatterns",
        "dumbId"
    )
    /**
     * Reused for pushRegistrationKey, articleTemplate and feedbackUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pushRegistrationKey"
    )
    private val nullableAppVersionInfoAdapter: JsonAdapter<AppVersionInfo?> = moshi.adapter(
        AppVersionInfo::class.java,
        emptySet(),
        "appVersionInfo"
    )
    private val listOfEventConfigAdapter: JsonAdapter<MutableList<EventConfig>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            EventConfig::class.java
        ),
        emptySet(),
        "events"
    )
    /**
     * Reused for both mainSportList and allSportList.
     */
    private val listOfSportAdapter: JsonAdapter<MutableList<Sport>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Sport::class.java
        ),
        emptySet(),
        "mainSportList"
    )
    /**
     * Reused for both internalUrlPatterns and inlineUrlPatterns.
     */
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> = moshi.adapter(
        Types.newParameterizedType(Set::class.java, String::class.java),
        emptySet(),
        "internalUrlPatterns"
    )
    /**
     * Primitive int adapter; a JSON null for dumbId is rejected in fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "dumbId"
    )

    /**
     * Holds the reflected defaults constructor; volatile so a value stored by one thread is seen
     * by others.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppConfig").append(')')
    }

    /**
     * Each known name clears its bit in mask0, so a cleared bit means the parsed value is used and
     * a set bit means the Kotlin default is used. articleTemplate has no default and no bit; when
     * absent it stays null.
     */
    override fun fromJson(reader: JsonReader): AppConfig {
        var pushRegistrationKey: String? = null
        var appVersionInfo: AppVersionInfo? = null
        var articleTemplate: String? = null
        var feedbackUrl: String? = null
        var events: MutableList<EventConfig>? = null
        var mainSportList: MutableList<Sport>? = null
        var allSportList: MutableList<Sport>? = null
        var internalUrlPatterns: Set<String>? = null
        var inlineUrlPatterns: Set<String>? = null
        // When dumbId is absent, this 0 is still passed, but its set bit makes the defaults
        // constructor ignore it.
        var dumbId: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pushRegistrationKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    appVersionInfo = nullableAppVersionInfoAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    articleTemplate = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    feedbackUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // A present but null list throws JsonDataException; a missing list stays null
                    // here and becomes an empty list through the defaults constructor.
                    events = listOfEventConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "events",
                        "events",
                        reader
                    )

                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    mainSportList = listOfSportAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mainSportList",
                        "mainSportList",
                        reader
                    )

                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    allSportList = listOfSportAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "allSportList",
                        "allSportList",
                        reader
                    )

                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    internalUrlPatterns = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    inlineUrlPatterns = nullableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    dumbId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dumbId",
                        "dumbId",
                        reader
                    )

                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1020 is -1 with bits 0, 1 and 3 to 9 cleared (1023 - 4 = 1019 cleared), meaning every
        // defaulted field was read. The !! below hold because a bit is cleared only after a
        // non-null value is stored.
        return if (mask0 == -1020) {
            // All parameters with defaults are set, invoke the constructor
            AppConfig(
                pushRegistrationKey = pushRegistrationKey,
                appVersionInfo = appVersionInfo,
                articleTemplate = articleTemplate,
                feedbackUrl = feedbackUrl,
                events = events!!,
                mainSportList = mainSportList!!,
                allSportList = allSportList!!,
                internalUrlPatterns = internalUrlPatterns,
                inlineUrlPatterns = inlineUrlPatterns,
                dumbId = dumbId!!
            )
        } else {
            // Some defaults are missing: use the synthetic defaults constructor with the mask
            @Suppress("DEPRECATION")
            val localApiConstructorRef = this.constructorRef ?:
                AppConfig::class.java.getDeclaredConstructor(String::class.java, AppVersionInfo::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, Set::class.java,
                    Set::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored so later decodes reuse the constructor instead of looking it up
                    // again.
                    this.constructorRef = it
                }
            // The arguments are the ten values, then mask0 and a null marker; for each set bit the
            // constructor computes the default. For example, if appVersionInfo with id 7 is read
            // but dumbId is absent, bit 9 stays set and dumbId becomes 7.
            localApiConstructorRef.newInstance(
                pushRegistrationKey,
                appVersionInfo,
                articleTemplate,
                feedbackUrl,
                events,
                mainSportList,
                allSportList,
                internalUrlPatterns,
                inlineUrlPatterns,
                dumbId, mask0,           null
            )
        }
    }

    /**
     * Writes every property under its Kotlin name in the same order as options. Null nested values
     * go to the delegate adapters, and JsonWriter's serializeNulls setting decides whether they
     * appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: AppConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushRegistrationKey")
        nullableStringAdapter.toJson(writer, value.pushRegistrationKey)
        writer.name("appVersionInfo")
        nullableAppVersionInfoAdapter.toJson(writer, value.appVersionInfo)
        writer.name("articleTemplate")
        nullableStringAdapter.toJson(writer, value.articleTemplate)
        writer.name("feedbackUrl")
        nullableStringAdapter.toJson(writer, value.feedbackUrl)
        writer.name("events")
        listOfEventConfigAdapter.toJson(writer, value.events)
        writer.name("mainSportList")
        listOfSportAdapter.toJson(writer, value.mainSportList)
        writer.name("allSportList")
        listOfSportAdapter.toJson(writer, value.allSportList)
        writer.name("internalUrlPatterns")
        nullableSetOfStringAdapter.toJson(writer, value.internalUrlPatterns)
        writer.name("inlineUrlPatterns")
        nullableSetOfStringAdapter.toJson(writer, value.inlineUrlPatterns)
        writer.name("dumbId")
        intAdapter.toJson(writer, value.dumbId)
        writer.endObject()
    }
}
