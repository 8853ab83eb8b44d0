/*
 * Maps PlayerAnalytics to and from a JSON object with the keys title, programTitle and analytics.
 * Both titles use one shared nullable String adapter, and the nested object uses an Analytics
 * adapter taken from the same Moshi instance.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerAnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerAnalytics>() {
    /**
     * selectName returns a position in this list, which must match the when branches: title is 0,
     * programTitle is 1 and analytics is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "programTitle",
        "analytics")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "title")
    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?> = moshi.adapter(Analytics::class.java,
        setOf(), "analytics")

    override fun toString(): String {
        // 37 is the length of GeneratedJsonAdapter(PlayerAnalytics), which is 21 + 15 + 1
        // characters.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PlayerAnalytics").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PlayerAnalytics? {
        reader.beginObject()
        var title: String? = null
        var programTitle: String? = null
        var analytics: Analytics? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> programTitle = nullableStringAdapter.fromJson(reader)
                // The Analytics adapter consumes the whole nested value, so the loop continues at
                // the next key of this object.
                2 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, and missing keys stay
                    // null, which the constructor accepts because every argument is nullable.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerAnalytics(title, programTitle, analytics)
    }

    override fun toJson(writer: JsonWriter, value: PlayerAnalytics?) {
        // A null PlayerAnalytics cannot be written here, so that case is left to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("programTitle")
        nullableStringAdapter.toJson(writer, value.programTitle)
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }
}
