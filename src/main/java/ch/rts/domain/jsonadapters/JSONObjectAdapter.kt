package ch.rts.domain.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

/**
 * Moshi library adapter to read and write JSONObject objects in JSON
 */
class JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? {
        // Only a JSON object yields a Map. Arrays, scalars and null give null, as does a map that
        // JSONObject rejects.
        return (reader.readJsonValue() as? Map<*, *>)?.let {
            try {
                JSONObject(it)
            } catch (ex: JSONException) {
                null
            }
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: JSONObject?) {
        // Writing through a Buffer emits the object as raw JSON, not as a quoted string; a null
        // object is written as JSON null, so the name before it keeps a value.
        value?.toString()
            ?.let { Buffer().writeUtf8(it) }
            ?.run(writer::value) ?: writer.nullValue()
    }
}
