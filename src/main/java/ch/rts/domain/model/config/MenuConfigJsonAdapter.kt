/*
 * Reads and writes MenuConfig as a JSON object with Moshi, handing each field to an adapter for
 * its type and recursing into children through the list adapter. fromJson gathers fields into
 * locals and records in a bit mask whether title was supplied. It then builds the object either
 * directly or through the synthetic defaults constructor, which is looked up once and cached.
 * toJson writes all six names in a fixed order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuConfigJsonAdapter(moshi: Moshi) : JsonAdapter<MenuConfig>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so reordering
     * them means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "url",
        "iconUrl", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val typeAdapter: JsonAdapter<MenuConfig.Type> =
            moshi.adapter(MenuConfig.Type::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableListOfMenuConfigAdapter: JsonAdapter<List<MenuConfig>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuConfig::class.java),
            emptySet(), "children")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
     * the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<MenuConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MenuConfig)"

    override fun fromJson(reader: JsonReader): MenuConfig {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var type: MenuConfig.Type? = null
        var url: String? = null
        var iconUrl: String? = null
        var children: List<MenuConfig>? = null
        // Bit 1 (value 2) stands for title: set means use the default, cleared means the JSON
        // supplied a value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a non-null field fails immediately rather than when
                // the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> type = typeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                // The url, iconUrl and children fields accept null without error.
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> iconUrl = nullableStringAdapter.fromJson(reader)
                5 -> children = nullableListOfMenuConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once title is read, the mask goes from -1 to -1 and 0xfffffffd, which is -3, so
        // the plain constructor can be used and title is safely cast to String.
        if (mask0 == 0xfffffffd.toInt()) {
            return MenuConfig(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title as String,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                url = url,
                iconUrl = iconUrl,
                children = children
            )
        } else {
            // Reached only when title was absent: the defaults constructor receives null for title
            // together with the mask, and it fills in the empty-string default.
            val localConstructorRef = this.constructorRef
                    ?: MenuConfig::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, MenuConfig.Type::class.java, String::class.java,
                    String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                type ?: throw Util.missingProperty("type", "type", reader),
                url,
                iconUrl,
                children,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuConfig?) {
        // A null value must be handled by a nullSafe wrapper; this adapter itself writes only
        // objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("children")
        nullableListOfMenuConfigAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
