/*
 * Converts JSON objects to ToolbarConfig and back with Moshi, using adapters obtained once from
 * the given Moshi instance for the string, boolean, item-list and gradient values. Reading walks
 * the object's names through a fixed option table and stores each value in a local. A bit mask
 * records whether shouldRepeatBackground was seen. When it was, the plain constructor is called;
 * otherwise a defaults-filling constructor is found by reflection, cached and called. Writing
 * emits all ten names in a fixed order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ToolbarConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToolbarConfig>() {

    /**
     * Caches the defaults-filling constructor, looked up on the first read that lacks
     * shouldRepeatBackground. Volatile makes a stored value visible across threads; concurrent
     * first reads may each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ToolbarConfig>? = null

    /**
     * selectName returns a name's position in this list, so the order must match the branches in
     * fromJson; reordering or inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundImageUrl",
        "backgroundColor",
        "darkBackgroundColor",
        "tintColor",
        "darkTintColor",
        "shouldRepeatBackground",
        "leftItems",
        "rightItems",
        "imageUrl",
        "toolbarGradient",
    )

    /**
     * Shared by all six String? properties; the trailing name only labels the field for Moshi and
     * does not limit which property the adapter serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "backgroundImageUrl",
    )

    /**
     * Reads a non-null Boolean; if it ever yields null, the throw in branch 5 rejects the document
     * rather than storing a missing value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "shouldRepeatBackground",
    )

    /**
     * Serves both leftItems and rightItems.
     */
    private val nullableListOfToolbarItemAdapter: JsonAdapter<List<ToolbarItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ToolbarItem::class.java),
            emptySet(),
            "leftItems",
        )

    private val nullableToolbarGradientAdapter: JsonAdapter<ToolbarGradient?> =
        moshi.adapter(
            ToolbarGradient::class.java,
            emptySet(),
            "toolbarGradient",
        )

    override fun fromJson(reader: JsonReader): ToolbarConfig {

        reader.beginObject()

        // A set bit means the parameter at that position takes its constructor default. All bits
        // start set (-1), and only bit 5 (0x20, shouldRepeatBackground) is ever cleared, giving
        // 0xffffffdf. Example: {"shouldRepeatBackground":true} leaves 0xffffffdf and takes the
        // direct path; {"tintColor":"#fff"} leaves -1 and takes the reflective path.
        var mask0 = -1
        var backgroundImageUrl: String? = null
        var backgroundColor: String? = null
        var darkBackgroundColor: String? = null
        var tintColor: String? = null
        var darkTintColor: String? = null
        // false is only a placeholder: if the key never appears, bit 5 stays set and the
        // constructor default replaces it.
        var shouldRepeatBackground: Boolean = false
        var leftItems: List<ToolbarItem>? = null
        var rightItems: List<ToolbarItem>? = null
        var imageUrl: String? = null
        var toolbarGradient: ToolbarGradient? = null

        while (reader.hasNext()) {
            // Each branch consumes exactly one value; a repeated key overwrites the earlier value,
            // so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                2 -> darkBackgroundColor = nullableStringAdapter.fromJson(reader)
                3 -> tintColor = nullableStringAdapter.fromJson(reader)
                4 -> darkTintColor = nullableStringAdapter.fromJson(reader)
                5 -> {
                    // A null throws with the reader's path instead of falling back to false or a
                    // default; the bit is cleared only after a successful read.
                    shouldRepeatBackground = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "shouldRepeatBackground",
                            "shouldRepeatBackground",
                            reader,
                        )
                    // Mark shouldRepeatBackground as present.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> leftItems = nullableListOfToolbarItemAdapter.fromJson(reader)
                7 -> rightItems = nullableListOfToolbarItemAdapter.fromJson(reader)
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> toolbarGradient = nullableToolbarGradientAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only bit 5 is ever cleared, so equality means shouldRepeatBackground was read and the
        // constructor can be called directly, with no reflection.
        if (mask0 == 0xffffffdf.toInt()) {
            return ToolbarConfig(
                backgroundImageUrl = backgroundImageUrl,
                backgroundColor = backgroundColor,
                darkBackgroundColor = darkBackgroundColor,
                tintColor = tintColor,
                darkTintColor = darkTintColor,
                shouldRepeatBackground = shouldRepeatBackground,
                leftItems = leftItems,
                rightItems = rightItems,
                imageUrl = imageUrl,
                toolbarGradient = toolbarGradient,
            )
        }

        // Missing fields fall back to the constructor defaults.
        val localConstructor: Constructor<ToolbarConfig> = this.constructorRef
            ?: ToolbarConfig::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                String::class.java,
                ToolbarGradient::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // The last two arguments are the mask and the marker slot, passed as null; Kotlin's
        // defaults-filling constructor uses the declared default for each parameter whose bit is
        // set, so the set bit 5 makes shouldRepeatBackground take its default here.
        return localConstructor.newInstance(
            backgroundImageUrl,
            backgroundColor,
            darkBackgroundColor,
            tintColor,
            darkTintColor,
            shouldRepeatBackground,
            leftItems,
            rightItems,
            imageUrl,
            toolbarGradient,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ToolbarConfig?) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Names follow the options order, and each value goes through the same adapter used for
        // reading, so every key this writes maps back to its branch in fromJson.
        writer.beginObject()
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("darkBackgroundColor")
        nullableStringAdapter.toJson(writer, value.darkBackgroundColor)
        writer.name("tintColor")
        nullableStringAdapter.toJson(writer, value.tintColor)
        writer.name("darkTintColor")
        nullableStringAdapter.toJson(writer, value.darkTintColor)
        writer.name("shouldRepeatBackground")
        booleanAdapter.toJson(writer, value.shouldRepeatBackground)
        writer.name("leftItems")
        nullableListOfToolbarItemAdapter.toJson(writer, value.leftItems)
        writer.name("rightItems")
        nullableListOfToolbarItemAdapter.toJson(writer, value.rightItems)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("toolbarGradient")
        nullableToolbarGradientAdapter.toJson(writer, value.toolbarGradient)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToolbarConfig)"
}
