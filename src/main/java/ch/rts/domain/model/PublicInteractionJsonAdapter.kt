/*
 * Reads and writes PublicInteraction as a JSON object with the keys bait, lead, text, description,
 * url and flags, passing each value to a string, nullable string or nullable string-set adapter
 * taken from the given Moshi. fromJson accepts the keys in any order, skips unknown ones, and
 * rejects explicit nulls for bait, lead and url. A bitmask records which of bait, lead and flags
 * were read. When all three were read, the primary constructor is called directly; otherwise a
 * cached reflective constructor lets the class apply defaults for the ones that are absent.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<PublicInteraction>() {

    /**
     * The position of each name is the index selectName returns, so the numbered when branches
     * below depend on this exact order.
     */
    private val options = JsonReader.Options.of("bait", "lead", "text", "description", "url", "flags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "bait")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "text")
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Set::class.java, String::class.java), kotlin.collections.emptySet(), "flags")

    @Volatile
    private var constructorRef: Constructor<PublicInteraction>? = null

    override fun fromJson(reader: JsonReader): PublicInteraction {
        var bait: String? = null
        var lead: String? = null
        var text: String? = null
        var description: String? = null
        var url: String? = null
        var flags: Set<String>? = null
        // Starts with every bit set. Reading bait, lead or flags clears bit 0, 1 or 5, and any bit
        // still set later tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bait = stringAdapter.fromJson(reader)
                    if (bait == null) {
                        throw Util.unexpectedNull("bait", "bait", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    lead = stringAdapter.fromJson(reader)
                    if (lead == null) {
                        throw Util.unexpectedNull("lead", "lead", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                // url has no mask bit, so an absent url never falls back to a default; it raises
                // missingProperty after the loop instead.
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                5 -> {
                    flags = nullableSetOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffdc has every bit set except 0, 1 and 5. Reading bait, lead and flags takes mask
        // from -1 to 0xfffffffe, then 0xfffffffc, then 0xffffffdc, so this branch runs.
        if (mask == 0xffffffdc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PublicInteraction(
                bait = bait as String,
                lead = lead as String,
                text = text,
                description = description,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                flags = flags
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                (PublicInteraction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Set::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    // Storing the constructor in the volatile field means the lookup usually
                    // happens once per adapter. Concurrent first calls may each perform it, which
                    // only repeats the same assignment.
                    this.constructorRef = it
                })

            // The arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            @Suppress("UNCHECKED_CAST")
            return (localConstructor.newInstance(
                bait,
                lead,
                text,
                description,
                url ?: throw Util.missingProperty("url", "url", reader),
                flags,
                mask,
                null) as PublicInteraction)
        }
    }

    /**
     * All six keys are written on every call, in the options order. Nullable fields go through the
     * nullable adapters, so null values are handed to the writer rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value_: PublicInteraction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bait")
        stringAdapter.toJson(writer, value_.bait)
        writer.name("lead")
        stringAdapter.toJson(writer, value_.lead)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("flags")
        nullableSetOfStringAdapter.toJson(writer, value_.flags)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 characters for the prefix, 17 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PublicInteraction").append(')')
    }
}
