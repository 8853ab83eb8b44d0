/*
 * Converts AppNavItemMetaData to and from a JSON object with four keys. The three String fields
 * share one nullable String adapter, and actions uses a List<EventAction> adapter; both come from
 * the Moshi instance at construction. fromJson records in a bit mask whether the actions key
 * appeared, then picks a constructor based on that mask. toJson writes every key in declaration
 * order.
 */
package ch.rts.domain.model.config

import ch.rts.domain.model.event.EventAction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AppNavItemMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppNavItemMetaData>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * title through 3 for actions, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "headerTitle",
            "iconImgUrl", "actions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableListOfEventActionAdapter: JsonAdapter<List<EventAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventAction::class.java),
            emptySet(), "actions")

    @Volatile
    private var constructorRef: Constructor<AppNavItemMetaData>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AppNavItemMetaData").append(')')
    }

    override fun fromJson(reader: JsonReader): AppNavItemMetaData? {
        var title: String? = null
        var headerTitle: String? = null
        var iconImgUrl: String? = null
        var actions: List<EventAction>? = null

        // Every bit starts set, and a set bit means that parameter takes its default. Bit 3 (value
        // 8) belongs to actions, the only parameter that has a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // headerTitle
                    headerTitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // iconImgUrl
                    iconImgUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // actions
                    actions = nullableListOfEventActionAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as supplied: -1 and the inverse of 8 gives -9.
                    mask = mask and (8.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -9 means actions was present. For example, {"title":"A"} leaves the mask at
        // -1, so it takes the reflective branch.
        if (mask == -9) {
            return AppNavItemMetaData(
                title = title,
                headerTitle = headerTitle,
                iconImgUrl = iconImgUrl,
                actions = actions
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            // The constructor is looked up once and kept in the volatile field; concurrent first
            // calls may each look it up, which only repeats work.
            if (localConstructor == null) {
                @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
                localConstructor = AppNavItemMetaData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // This constructor applies the default for each parameter whose mask bit is set, so
            // actions gets null; the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(title, headerTitle, iconImgUrl, actions, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppNavItemMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("headerTitle")
        nullableStringAdapter.toJson(writer, value.headerTitle)
        writer.name("iconImgUrl")
        nullableStringAdapter.toJson(writer, value.iconImgUrl)
        writer.name("actions")
        nullableListOfEventActionAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
