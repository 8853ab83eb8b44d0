/*
 * Converts AppScreen to and from JSON objects through Moshi, handing each value to a sub-adapter
 * taken from the Moshi instance given to the constructor. fromJson matches names against options,
 * collects values into locals, then builds the object in one of two ways depending on whether
 * "groups" was present: a plain constructor call, or a reflective default-argument constructor
 * cached in constructorRef. The lists "events" and "nav" are not constructor arguments and are
 * assigned to the built object afterwards. toJson writes all eleven properties in the same order
 * as options, with the JSON name "key" carrying screenKey.
 */
package ch.rts.domain.model.config

import ch.rts.domain.model.ElementGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppScreenJsonAdapter(moshi: Moshi) : JsonAdapter<AppScreen>() {
    @Volatile
    private var constructorRef: Constructor<AppScreen>? = null

    /**
     * The position of each name is the index selectName returns, so the branches 0 to 10 in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key",
        "type", "title", "feedUrl", "navTitle", "navTintColor", "navDarkTintColor", "sortableNavs",
        "groups", "events", "nav")

    /**
     * Shared by "key" and "title"; both are non-null, so a JSON null for either is rejected in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "screenKey")

    private val nullableTypeAdapter: JsonAdapter<AppScreen.Type?> = moshi.adapter(AppScreen.Type::class.java,
        emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "feedUrl")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "sortableNavs")

    private val listOfElementGroupAdapter: JsonAdapter<List<ElementGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ElementGroup::class.java),
            emptySet(), "groups")

    /**
     * Shared by "events" and "nav", which have the same element type.
     */
    private val listOfAppNavItemAdapter: JsonAdapter<List<AppNavItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AppNavItem::class.java),
            emptySet(), "events")


    override fun fromJson(reader: JsonReader): AppScreen {
        // Starts with every bit set; only bit 8, for groups, is ever cleared, and any bit still
        // set tells the default-argument constructor to use that parameter's declared default.
        var mask0 = -1
        var screenKey: String? = null
        var type: AppScreen.Type? = null
        var title: String? = null
        var feedUrl: String? = null
        var navTitle: String? = null
        var navTintColor: String? = null
        var navDarkTintColor: String? = null
        var sortableNavs: Boolean? = null
        var groups: List<ElementGroup>? = null
        var events: List<AppNavItem>? = null
        var nav: List<AppNavItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull, while a missing "key" name is only
                // caught after the loop with missingProperty.
                0 -> screenKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenKey", "key", reader)
                // The type may stay null, both when the name is absent and when its value is JSON
                // null.
                1 -> type = nullableTypeAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)
                3 -> feedUrl = nullableStringAdapter.fromJson(reader)
                4 -> navTitle = nullableStringAdapter.fromJson(reader)
                5 -> navTintColor = nullableStringAdapter.fromJson(reader)
                6 -> navDarkTintColor = nullableStringAdapter.fromJson(reader)
                7 -> sortableNavs = nullableBooleanAdapter.fromJson(reader)
                8 -> {
                    groups = listOfElementGroupAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groups", "groups", reader)
                    // Clear the default-argument bit of "groups" (parameter 8)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                // A JSON null for "events" or "nav" throws; an absent name leaves the local null
                // so the object's own value is kept later.
                9 -> events = listOfAppNavItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("events", "events", reader)
                10 -> nav = listOfAppNavItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nav", "nav", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val screen: AppScreen
        // Clearing bit 8 from -1 gives -257, so this branch runs only when "groups" was read.
        if (mask0 == (1 shl 8).inv()) {
            screen = AppScreen(
                screenKey = screenKey ?: throw Util.missingProperty("screenKey", "key", reader),
                type = type,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                feedUrl = feedUrl,
                navTitle = navTitle,
                navTintColor = navTintColor,
                navDarkTintColor = navDarkTintColor,
                sortableNavs = sortableNavs,
                groups = groups as List<ElementGroup>
            )
        } else {
            // Missing "groups": use the synthetic constructor so its default value applies
            val localConstructor: Constructor<AppScreen> = this.constructorRef
                ?: AppScreen::class.java.getDeclaredConstructor(String::class.java,
                    AppScreen.Type::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order mirrors the signature looked up above: nine properties, then the
            // mask, then null in the marker slot.
            screen = localConstructor.newInstance(
                screenKey ?: throw Util.missingProperty("screenKey", "key", reader),
                type,
                title ?: throw Util.missingProperty("title", "title", reader),
                feedUrl,
                navTitle,
                navTintColor,
                navDarkTintColor,
                sortableNavs,
                groups,
                mask0,
                null
            )
        }
        // events and nav are replaced with mutable copies only when they were read; otherwise the
        // values set at construction remain.
        return screen.apply {
            this.events = events?.toMutableList() ?: this.events
            this.nav = nav?.toMutableList() ?: this.nav
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppScreen?) {
        // A null AppScreen cannot be written; callers must wrap this adapter with nullSafe() to
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.screenKey)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("feedUrl")
        nullableStringAdapter.toJson(writer, value_.feedUrl)
        writer.name("navTitle")
        nullableStringAdapter.toJson(writer, value_.navTitle)
        writer.name("navTintColor")
        nullableStringAdapter.toJson(writer, value_.navTintColor)
        writer.name("navDarkTintColor")
        nullableStringAdapter.toJson(writer, value_.navDarkTintColor)
        writer.name("sortableNavs")
        nullableBooleanAdapter.toJson(writer, value_.sortableNavs)
        writer.name("groups")
        listOfElementGroupAdapter.toJson(writer, value_.groups)
        writer.name("events")
        listOfAppNavItemAdapter.toJson(writer, value_.events)
        writer.name("nav")
        listOfAppNavItemAdapter.toJson(writer, value_.nav)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 is the exact length of "GeneratedJsonAdapter(AppScreen)": 20 + 1 + 9 + 1
        // characters.
        return StringBuilder(31)
            .append("GeneratedJsonAdapter").append('(')
            .append("AppScreen")
            .append(')')
            .toString()
    }
}
