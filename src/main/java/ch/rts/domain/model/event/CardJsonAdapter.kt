/*
 * Converts Card objects to and from JSON objects with Moshi, reading and writing eighteen named
 * fields through three delegate adapters built once from the given Moshi instance. fromJson
 * matches each name to its index in a fixed options table, gathers values into locals, and records
 * in a bitmask which of the two defaulted fields, actions and origin, were present. When both were
 * present it calls Card's constructor directly. Otherwise it passes the mask to a reflected
 * defaults constructor, cached in a volatile field, so that Card fills in the absent fields.
 * toJson writes every field in the same order as the options table.
 */
package ch.rts.domain.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * Holds Card's defaults constructor, looked up on the first fromJson call that lacks actions
     * or origin and then reused. Two concurrent first calls may each do the lookup, which only
     * repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<Card>? = null

    /**
     * selectName returns a name's position in this list, so the numbered when branches in fromJson
     * depend on this order. Any insertion or reordering here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key", 
        "type", 
        "title", 
        "lead", 
        "accentColor",
        "accentColorDark", 
        "textColor", 
        "textColorDark", 
        "borderColor",
        "borderColorDark", 
        "backgroundColor", 
        "backgroundColorDark", 
        "backgroundImageUrl",
        "backgroundImageUrlDark", 
        "imageUrl", 
        "imageUrlDark", 
        "actions", 
        "origin"
    )
    
    /**
     * Reads key and origin. A JSON null read through it comes back as null, and fromJson turns
     * that into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )
    
    /**
     * Shared by the fifteen nullable string fields from type through imageUrlDark. A JSON null is
     * stored as null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    
    /**
     * Decodes actions as a List of EventAction and accepts a JSON null.
     */
    private val nullableListOfEventActionAdapter: JsonAdapter<List<EventAction>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, EventAction::class.java),
        emptySet(),
        "actions"
    )

    /**
     * Requires a JSON object with a non-null key. Unknown names are ignored, and a repeated name
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Card {
        reader.beginObject()
        
        // Bits are cleared for each defaulted property that is present in the JSON
        var mask0 = -1
        // Every local starts as null, so a null key after the loop means the key field never
        // appeared.
        var key: String? = null
        var type: String? = null
        var title: String? = null
        var lead: String? = null
        var accentColor: String? = null
        var accentColorDark: String? = null
        var textColor: String? = null
        var textColorDark: String? = null
        var borderColor: String? = null
        var borderColorDark: String? = null
        var backgroundColor: String? = null
        var backgroundColorDark: String? = null
        var backgroundImageUrl: String? = null
        var backgroundImageUrlDark: String? = null
        var imageUrl: String? = null
        var imageUrlDark: String? = null
        var actions: List<EventAction>? = null
        var origin: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails at once, while an absent key fails only
                // when the Card is built.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> lead = nullableStringAdapter.fromJson(reader)
                4 -> accentColor = nullableStringAdapter.fromJson(reader)
                5 -> accentColorDark = nullableStringAdapter.fromJson(reader)
                6 -> textColor = nullableStringAdapter.fromJson(reader)
                7 -> textColorDark = nullableStringAdapter.fromJson(reader)
                8 -> borderColor = nullableStringAdapter.fromJson(reader)
                9 -> borderColorDark = nullableStringAdapter.fromJson(reader)
                10 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                11 -> backgroundColorDark = nullableStringAdapter.fromJson(reader)
                12 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                13 -> backgroundImageUrlDark = nullableStringAdapter.fromJson(reader)
                14 -> imageUrl = nullableStringAdapter.fromJson(reader)
                15 -> imageUrlDark = nullableStringAdapter.fromJson(reader)
                16 -> {
                    actions = nullableListOfEventActionAdapter.fromJson(reader)
                    // -65537 is -1 with only bit 16 cleared. It records that actions, the
                    // seventeenth constructor parameter, was present, even when its value was
                    // null.
                    mask0 = mask0 and -65537
                }
                17 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                    // -131073 clears bit 17 for origin. A null origin throws before the mask
                    // changes.
                    mask0 = mask0 and -131073
                }
                -1 -> {
                    // Skips both the unknown name and its whole value, nested content included, so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        
        // -196609 is -1 with bits 16 and 17 cleared, so this branch runs only when actions and
        // origin were both present, and the cast of origin cannot fail. JSON holding only key and
        // actions leaves the mask at -65537 and falls through to the defaults constructor.
        if (mask0 == -196609) {
            return Card(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                type = type,
                title = title,
                lead = lead,
                accentColor = accentColor,
                accentColorDark = accentColorDark,
                textColor = textColor,
                textColorDark = textColorDark,
                borderColor = borderColor,
                borderColorDark = borderColorDark,
                backgroundColor = backgroundColor,
                backgroundColorDark = backgroundColorDark,
                backgroundImageUrl = backgroundImageUrl,
                backgroundImageUrlDark = backgroundImageUrlDark,
                imageUrl = imageUrl,
                imageUrlDark = imageUrlDark,
                actions = actions,
                origin = origin as String
            )
        }

        // Some defaulted properties are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<Card> = this.constructorRef ?: Card::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Passes the mask and a trailing null after the eighteen values. Each set bit makes Card
        // use that parameter's default in place of the value passed. With origin absent, for
        // example, bit 17 stays set and the null passed for origin is ignored.
        return localConstructor.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            type,
            title,
            lead,
            accentColor,
            accentColorDark,
            textColor,
            textColorDark,
            borderColor,
            borderColorDark,
            backgroundColor,
            backgroundColorDark,
            backgroundImageUrl,
            backgroundImageUrlDark,
            imageUrl,
            imageUrlDark,
            actions,
            origin,
            mask0,
            null
        )
    }

    /**
     * Rejects a null Card. Null values need the adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Each field is written every time, in options order. Whether null values appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        
        writer.name("accentColor")
        nullableStringAdapter.toJson(writer, value_.accentColor)
        
        writer.name("accentColorDark")
        nullableStringAdapter.toJson(writer, value_.accentColorDark)
        
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        
        writer.name("textColorDark")
        nullableStringAdapter.toJson(writer, value_.textColorDark)
        
        writer.name("borderColor")
        nullableStringAdapter.toJson(writer, value_.borderColor)
        
        writer.name("borderColorDark")
        nullableStringAdapter.toJson(writer, value_.borderColorDark)
        
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        
        writer.name("backgroundColorDark")
        nullableStringAdapter.toJson(writer, value_.backgroundColorDark)
        
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        
        writer.name("backgroundImageUrlDark")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrlDark)
        
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        
        writer.name("imageUrlDark")
        nullableStringAdapter.toJson(writer, value_.imageUrlDark)
        
        writer.name("actions")
        nullableListOfEventActionAdapter.toJson(writer, value_.actions)
        
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Card)"
}
