/*
 * Converts HiddenEvent to and from a JSON object of nine optional string fields, all handled by
 * one shared nullable String adapter. Reading collects each recognised key into a local and builds
 * the event once the object closes, while writing emits the same nine names in a fixed order.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HiddenEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HiddenEvent>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson, where "source" is 0 and "extraValue5" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source",
        "type",
        "eventName",
        "value",
        "extraValue1",
        "extraValue2",
        "extraValue3",
        "extraValue4",
        "extraValue5")
    /**
     * A single adapter serves all nine fields because each is a nullable String, and a JSON null
     * reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        setOf(), "source")

    override fun toString(): String {
        // The capacity of 33 is the exact length of GeneratedJsonAdapter(HiddenEvent), which is 21
        // + 11 + 1 characters.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("HiddenEvent").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): HiddenEvent? {
        reader.beginObject()
        var source: String? = null
        var type: String? = null
        var eventName: String? = null
        var value: String? = null
        var extraValue1: String? = null
        var extraValue2: String? = null
        var extraValue3: String? = null
        var extraValue4: String? = null
        var extraValue5: String? = null
        // A key absent from the input leaves its local null, and a key repeated in the input keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> source = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> eventName = nullableStringAdapter.fromJson(reader)
                3 -> value = nullableStringAdapter.fromJson(reader)
                4 -> extraValue1 = nullableStringAdapter.fromJson(reader)
                5 -> extraValue2 = nullableStringAdapter.fromJson(reader)
                6 -> extraValue3 = nullableStringAdapter.fromJson(reader)
                7 -> extraValue4 = nullableStringAdapter.fromJson(reader)
                8 -> extraValue5 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its value are skipped so the
                    // reader moves on to the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HiddenEvent(source, type, eventName, value, extraValue1, extraValue2, extraValue3,
            extraValue4, extraValue5)
    }

    override fun toJson(writer: JsonWriter, value: HiddenEvent?) {
        // A null HiddenEvent cannot be written here, so callers that need one go through
        // nullSafe(), which writes JSON null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are written every time, and whether a null field's name stays in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("eventName")
        nullableStringAdapter.toJson(writer, value.eventName)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("extraValue1")
        nullableStringAdapter.toJson(writer, value.extraValue1)
        writer.name("extraValue2")
        nullableStringAdapter.toJson(writer, value.extraValue2)
        writer.name("extraValue3")
        nullableStringAdapter.toJson(writer, value.extraValue3)
        writer.name("extraValue4")
        nullableStringAdapter.toJson(writer, value.extraValue4)
        writer.name("extraValue5")
        nullableStringAdapter.toJson(writer, value.extraValue5)
        writer.endObject()
    }
}
