/*
 * Reads and writes AppNavItem as a JSON object with Moshi, using one delegate adapter per field
 * type, each built once from the Moshi instance passed in. fromJson collects every known key into
 * a local variable. It then builds the item through the primary constructor or, when some
 * defaulted arguments were absent, through Kotlin's synthetic default-argument constructor, which
 * is looked up by reflection and cached. The two tint colors are not constructor arguments, so
 * they are assigned to the built object afterwards. toJson writes the same twelve keys in a fixed
 * order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppNavItemJsonAdapter(moshi: Moshi) : JsonAdapter<AppNavItem>() {
    /**
     * The positions 0 to 11 in this list are the branch numbers used in fromJson, so reordering
     * the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oid", "type", "title", "url",
            "dateTime", "expirationDateTime", "flags", "appNavItemMetaData", "screenKey",
            "indexInResponse", "navDarkTintColor", "navTintColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val typeAdapter: JsonAdapter<AppNavItem.Type> = moshi.adapter(
            AppNavItem.Type::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dateTime")

    private val nullableMutableSetOfStringAdapter: JsonAdapter<MutableSet<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableSet::class.java, String::class.java),
            emptySet(), "flags")

    private val nullableAppNavItemMetaDataAdapter: JsonAdapter<AppNavItemMetaData?> =
            moshi.adapter(AppNavItemMetaData::class.java, emptySet(), "appNavItemMetaData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "indexInResponse")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others. Two threads that
     * race may both look it up, which only repeats the work.
     */
    @Volatile
    private var constructorRef: Constructor<AppNavItem>? = null

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter").append('(').append("AppNavItem").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): AppNavItem {
        var id: String? = null
        var type: AppNavItem.Type? = null
        var title: String? = null
        var url: String? = null
        var dateTime: Long? = null
        var expirationDateTime: Long? = null
        var flags: MutableSet<String>? = null
        var appNavItemMetaData: AppNavItemMetaData? = null
        var screenKey: String? = null
        // Starts at 0, so the indexInResponse!! in the direct-constructor branch cannot fail.
        var indexInResponse: Int? = 0
        var navDarkTintColor: String? = null
        // These record whether each tint key appeared, so an absent key leaves the property as it
        // is instead of writing null into it.
        var navDarkTintColorSet = false
        var navTintColor: String? = null
        var navTintColorSet = false
        // Bitmask of constructor arguments that still need their Kotlin default. All bits start
        // set, and reading flags, screenKey or indexInResponse clears bit 6, 8 or 9, which are
        // their parameter positions.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats overwrites the earlier value. Unknown keys return -1, and both
            // the name and the value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                        // An explicit null for oid or type throws here. A missing key throws only
                        // later, when the item is constructed.
                        id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                                "oid", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                                    "type", reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    dateTime = nullableLongAdapter.fromJson(reader)
                }
                5 -> {
                    expirationDateTime = nullableLongAdapter.fromJson(reader)
                }
                6 -> {
                    // An explicit JSON null still clears the bit, so the item gets null flags
                    // instead of the default empty HashSet.
                    flags = nullableMutableSetOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    appNavItemMetaData = nullableAppNavItemMetaDataAdapter.fromJson(reader)
                }
                8 -> {
                    screenKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    indexInResponse = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "indexInResponse", "indexInResponse", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    navDarkTintColor = nullableStringAdapter.fromJson(reader)
                    navDarkTintColorSet = true
                }
                11 -> {
                    navTintColor = nullableStringAdapter.fromJson(reader)
                    navTintColorSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -833 is -1 with bits 0x40, 0x100 and 0x200 cleared (-1 - 64 - 256 - 512). It means all
        // three defaulted arguments were read, so no defaults are needed.
        val result: AppNavItem = if (mask0 == -833) {
            AppNavItem(id ?: throw Util.missingProperty("id", "oid", reader), type
                    ?: throw Util.missingProperty("type", "type", reader),
                    title, url, dateTime, expirationDateTime, flags, appNavItemMetaData,
                    screenKey, indexInResponse!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRefVal = constructorRef

            if (constructorRefVal == null) {
                // The synthetic constructor takes the ten declared parameters, then the int
                // bitmask, then a DefaultConstructorMarker. For each set bit it uses the declared
                // default instead of the passed value. For example, a mask with only bit 8 set
                // keeps the flags and index that were read but uses null for screenKey.
                constructorRefVal = AppNavItem::class.java.getDeclaredConstructor(String::class.java,
                        AppNavItem.Type::class.java, String::class.java, String::class.java,
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        MutableSet::class.java, AppNavItemMetaData::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRefVal
            }

            // The marker argument is passed as null. A missing id or type still throws before the
            // call is made.
            constructorRefVal.newInstance(
                id ?: throw Util.missingProperty("id", "oid", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                title, url, dateTime, expirationDateTime, flags, appNavItemMetaData,
                screenKey, indexInResponse, mask0, null
            )

        }

        if (navDarkTintColorSet) {
            result.navDarkTintColor = navDarkTintColor
        }
        if (navTintColorSet) {
            result.navTintColor = navTintColor
        }

        return result
    }

    /**
     * A null item is rejected instead of written. Callers that need nullable output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppNavItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The id is written back under "oid" and the other keys match those fromJson reads, so the
        // output uses the names that fromJson expects.
        writer.beginObject()
        writer.name("oid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("dateTime")
        nullableLongAdapter.toJson(writer, value_.dateTime)
        writer.name("expirationDateTime")
        nullableLongAdapter.toJson(writer, value_.expirationDateTime)
        writer.name("flags")
        nullableMutableSetOfStringAdapter.toJson(writer, value_.flags)
        writer.name("appNavItemMetaData")
        nullableAppNavItemMetaDataAdapter.toJson(writer, value_.appNavItemMetaData)
        writer.name("screenKey")
        nullableStringAdapter.toJson(writer, value_.screenKey)
        writer.name("indexInResponse")
        intAdapter.toJson(writer, value_.indexInResponse)
        writer.name("navDarkTintColor")
        nullableStringAdapter.toJson(writer, value_.navDarkTintColor)
        writer.name("navTintColor")
        nullableStringAdapter.toJson(writer, value_.navTintColor)
        writer.endObject()
    }
}
