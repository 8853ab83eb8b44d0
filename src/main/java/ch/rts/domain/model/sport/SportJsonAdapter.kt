/*
 * Converts Sport objects to and from JSON objects. fromJson matches each key to its index in
 * options and keeps the value in a local variable. It uses a bit mask to record whether
 * categoryKey appeared. With that key present it calls the primary constructor; without it, a
 * cached reflective defaults constructor fills in categoryId. toJson writes all seven keys in a
 * fixed order, sharing the same String and Int adapters that fromJson uses.
 */
package ch.rts.domain.model.sport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SportJsonAdapter(moshi: Moshi) : JsonAdapter<Sport>() {
    /**
     * The order of these names fixes the indices that selectName returns, so reordering them means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sportKey", "name",
            "swisstxtSportId", "categoryKey", "categoryPath", "color", "picto")
    /**
     * One String adapter is shared by all six string properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sportKey")
    /**
     * The boxed Int type lets a JSON null become a null swisstxtSportId instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "swisstxtSportId")
    /**
     * Volatile makes a constructor looked up on one thread visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Sport>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Sport").append(')')
    }

    /**
     * Starting at -1 sets every bit. Only bit 3 (value 8), the position of categoryId as the
     * fourth parameter, is ever cleared.
     */
    override fun fromJson(reader: JsonReader): Sport {
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var localFlags: Int = -1
        var sportKey: String? = null
        var name: String? = null
        var swisstxtSportId: Int? = null
        var categoryId: String? = null
        var categoryPath: String? = null
        var color: String? = null
        var picto: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required string throws here, while a missing key throws
                // later as a missing property.
                0 -> {
                    sportKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportKey", "sportKey", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    // An explicit null and a missing key both leave swisstxtSportId null.
                    swisstxtSportId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryKey", reader)
                    // -1 and 0xfffffff7 gives -9. A repeated categoryKey clears the same bit
                    // again, so the result does not change.
                    localFlags = localFlags and 0xfffffff7.toInt()
                }
                4 -> {
                    categoryPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryPath", "categoryPath", reader)
                }
                5 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                }
                6 -> {
                    picto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picto", "picto", reader)
                }
            }
        }
        reader.endObject()
        // -9 means categoryKey was read. categoryId is then non-null, because the bit is cleared
        // only after a non-null read.
        if (localFlags == 0xfffffff7.toInt()) {
            // All parameters with defaults are provided, so we use the primary constructor. All non-null parameters are still checked for
            // null explicitly.
            return Sport(
                    sportKey = sportKey?: throw Util.missingProperty("sportKey", "sportKey", reader),
                    name = name?: throw Util.missingProperty("name", "name", reader),
                    swisstxtSportId = swisstxtSportId,
                    categoryId = categoryId as String,
                    categoryPath = categoryPath?: throw Util.missingProperty("categoryPath",
                            "categoryPath", reader),
                    color = color?: throw Util.missingProperty("color", "color", reader),
                    picto = picto?: throw Util.missingProperty("picto", "picto", reader)
            )
        }
        // The defaults constructor takes the seven values, an Int mask and a marker. Set bits in
        // the mask choose which parameters get their default values. The lookup runs once and is
        // then cached.
        val localConstructor: Constructor<Sport> = this.constructorRef ?:
                Sport::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // If categoryKey was missing, localFlags is still -1 and categoryId is passed as null, so
        // bit 3 makes Sport use "0".
        return localConstructor.newInstance(
                sportKey ?: throw Util.missingProperty("sportKey", "sportKey", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                swisstxtSportId,
                categoryId,
                categoryPath ?: throw Util.missingProperty("categoryPath", "categoryPath", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                picto ?: throw Util.missingProperty("picto", "picto", reader),
                localFlags,
                null
        )
    }

    /**
     * A null Sport is rejected, so callers that need null support must wrap this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Sport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sportKey")
        stringAdapter.toJson(writer, value_.sportKey)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("swisstxtSportId")
        nullableIntAdapter.toJson(writer, value_.swisstxtSportId)
        // categoryId is written under categoryKey, the same key fromJson reads, so its value
        // survives a round trip.
        writer.name("categoryKey")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("categoryPath")
        stringAdapter.toJson(writer, value_.categoryPath)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("picto")
        stringAdapter.toJson(writer, value_.picto)
        writer.endObject()
    }
}
