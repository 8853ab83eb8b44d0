/*
 * Converts LocationIds to and from a JSON object with one key, ids, holding a list of strings.
 * Because ids has a default, fromJson records in bit 0 of a mask whether the key appeared. If it
 * did, the constructor is called directly. Otherwise a reflective defaults constructor, looked up
 * once and cached, fills in the default empty list.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationIds>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "ids")

    @Volatile
    private var constructorRef: Constructor<LocationIds>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LocationIds").append(')')
    }

    override fun fromJson(reader: JsonReader): LocationIds {
        reader.beginObject()
        var ids: List<String>? = null
        // -1 means ids has not been seen yet; bit 0 stands for the only constructor parameter.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                            "ids", reader)
                    // Cleared only after a non-null list was read, so a JSON null never falls back
                    // to the default and throws above instead.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LocationIds(
                ids = ids as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to avoid failing when the
            // Kotlin Intrinsics check if a property is null and doesn't have a default value.
            val constructor = this.constructorRef ?:
                    LocationIds::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Example: {} leaves mask0 at -1, so ids is null with bit 0 set and the constructor
            // substitutes ArrayList(); the trailing null fills the marker parameter.
            return constructor.newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocationIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
