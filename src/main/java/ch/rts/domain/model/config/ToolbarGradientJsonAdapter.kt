/*
 * Reads and writes ToolbarGradient JSON objects with Moshi, using one list-of-strings adapter for
 * both color lists and a Direction adapter from the same Moshi instance. Reading collects the
 * three known names into locals, skips any others, then calls the constructor directly. Writing
 * emits the three names in the same order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ToolbarGradientJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToolbarGradient>() {

    /**
     * selectName returns a name's position in this list, so the order must stay aligned with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "colors",
        "darkColors",
        "direction",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "colors",
    )

    private val nullableDirectionAdapter: JsonAdapter<Direction?> = moshi.adapter(
        Direction::class.java,
        emptySet(),
        "direction",
    )

    override fun fromJson(reader: JsonReader): ToolbarGradient {

        reader.beginObject()

        var colors: List<String>? = null
        var darkColors: List<String>? = null
        // Starts at HORIZONTAL to mirror the constructor default, so no mask or reflection is
        // needed. A missing key keeps HORIZONTAL, while an explicit "direction": null stores null,
        // because the nullable adapter returns null for it.
        var direction: Direction? = Direction.HORIZONTAL

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> colors = nullableListOfStringAdapter.fromJson(reader)
                1 -> darkColors = nullableListOfStringAdapter.fromJson(reader)
                2 -> direction = nullableDirectionAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ToolbarGradient(
            colors = colors,
            darkColors = darkColors,
            direction = direction,
        )
    }

    override fun toJson(writer: JsonWriter, value: ToolbarGradient?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("colors")
        nullableListOfStringAdapter.toJson(writer, value.colors)
        writer.name("darkColors")
        nullableListOfStringAdapter.toJson(writer, value.darkColors)
        writer.name("direction")
        nullableDirectionAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToolbarGradient)"
}
