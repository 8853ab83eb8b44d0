/*
 * Converts ToolbarItem to and from JSON objects with Moshi. All six properties are nullable
 * strings, so one String? adapter from the Moshi instance handles every field. Reading fills
 * locals by option index, skips unknown names and builds the item with the plain constructor.
 * Writing rejects a null item and emits the six names in option order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ToolbarItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToolbarItem>() {

    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "oid",
        "title",
        "pictoUrl",
        "tintColor",
        "darkTintColor",
        "url",
    )

    /**
     * The trailing name only labels the field for Moshi; the same adapter reads and writes all six
     * properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "oid",
    )

    override fun fromJson(reader: JsonReader): ToolbarItem {

        reader.beginObject()

        // Every local starts null and fromJson passes no defaults, so a missing key and an
        // explicit JSON null both yield null. Example: {"title":"News"} gives an item whose other
        // five fields are null.
        var oid: String? = null
        var title: String? = null
        var pictoUrl: String? = null
        var tintColor: String? = null
        var darkTintColor: String? = null
        var url: String? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> oid = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> pictoUrl = nullableStringAdapter.fromJson(reader)
                3 -> tintColor = nullableStringAdapter.fromJson(reader)
                4 -> darkTintColor = nullableStringAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ToolbarItem(
            oid = oid,
            title = title,
            pictoUrl = pictoUrl,
            tintColor = tintColor,
            darkTintColor = darkTintColor,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value: ToolbarItem?) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("oid")
        nullableStringAdapter.toJson(writer, value.oid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("pictoUrl")
        nullableStringAdapter.toJson(writer, value.pictoUrl)
        writer.name("tintColor")
        nullableStringAdapter.toJson(writer, value.tintColor)
        writer.name("darkTintColor")
        nullableStringAdapter.toJson(writer, value.darkTintColor)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToolbarItem)"
}
