/*
 * Converts Analytics to and from a JSON object whose keys match the property names, passing each
 * value to a nullable adapter taken from the given Moshi. While reading, a bit mask records which
 * keys appeared. When all four keys appeared, the primary constructor is called; otherwise a
 * Kotlin defaults constructor is found once by reflection and cached. Writing emits all four keys
 * in a fixed order.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Analytics>() {
    /**
     * The order of these keys sets the indices that selectName returns, and fromJson's branches
     * and mask bits rely on those indices, so reordering the keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("analyticsTitle",
        "tagCommanderLabels", "chartBeatViewId", "chartBeatSections")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "analyticsTitle")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "tagCommanderLabels")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "chartBeatSections")

    /**
     * Lazily filled cache of the reflective constructor; two first calls at once may each look it
     * up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Analytics>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Analytics").append(')')
    }

    override fun fromJson(reader: JsonReader): Analytics {
        var analyticsTitle: String? = null
        var tagCommanderLabels: Map<String, String>? = null
        var chartBeatViewId: String? = null
        var chartBeatSections: List<String>? = null
        // All bits start set, and reading the key at index n clears bit n, so any bit still set at
        // the end means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key given as JSON null still clears its bit, so null is passed explicitly;
                    // a repeated key overwrites the earlier value.
                    analyticsTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tagCommanderLabels = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    chartBeatViewId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    chartBeatSections = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values instead of being stored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value is -1 with the low four bits cleared, meaning every key was present, so no
        // defaults are needed.
        if (mask0 == 0xfffffff0.toInt()) {
            return Analytics(
                analyticsTitle = analyticsTitle,
                tagCommanderLabels = tagCommanderLabels,
                chartBeatViewId = chartBeatViewId,
                chartBeatSections = chartBeatSections
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Example: if only analyticsTitle is present, mask0 ends at 0xfffffffe; the
                // synthetic constructor takes the four values, that mask and a marker, and uses
                // the defaults for the three parameters whose bits are still set.
                localConstructor =
                    Analytics::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(analyticsTitle, tagCommanderLabels,
                    chartBeatViewId, chartBeatSections, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Analytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each value going through the nullable
        // adapter for its type.
        writer.beginObject()
        writer.name("analyticsTitle")
        nullableStringAdapter.toJson(writer, value_.analyticsTitle)
        writer.name("tagCommanderLabels")
        nullableMapOfStringStringAdapter.toJson(writer, value_.tagCommanderLabels)
        writer.name("chartBeatViewId")
        nullableStringAdapter.toJson(writer, value_.chartBeatViewId)
        writer.name("chartBeatSections")
        nullableListOfStringAdapter.toJson(writer, value_.chartBeatSections)
        writer.endObject()
    }
}
