/*
 * Converts RedirectLink to and from a JSON object with the keys url and hiddenEvent, both
 * nullable. The string goes through a nullable string adapter, and the event goes through
 * whichever adapter Moshi supplies for HiddenEvent.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedirectLinkJsonAdapter(moshi: Moshi) : JsonAdapter<RedirectLink>() {

    private val options = JsonReader.Options.of("url", "hiddenEvent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "url")
    private val nullableHiddenEventAdapter: JsonAdapter<HiddenEvent?> = moshi.adapter(HiddenEvent::class.java, kotlin.collections.emptySet(), "hiddenEvent")

    /**
     * A missing key and an explicit null both leave the field null, and unknown keys are skipped,
     * so neither field is required. No mask or defaults constructor is needed because both
     * constructor parameters are nullable.
     */
    override fun fromJson(reader: JsonReader): RedirectLink {
        var url: String? = null
        var hiddenEvent: HiddenEvent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> hiddenEvent = nullableHiddenEventAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RedirectLink(
            url = url,
            hiddenEvent = hiddenEvent
        )
    }

    /**
     * A null RedirectLink throws rather than being written as JSON null. Both keys are written on
     * every call.
     */
    override fun toJson(writer: JsonWriter, value_: RedirectLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("hiddenEvent")
        nullableHiddenEventAdapter.toJson(writer, value_.hiddenEvent)
        writer.endObject()
    }

    /**
     * 34 is 21 characters for the prefix, plus 12 for the type name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RedirectLink").append(')')
    }
}
