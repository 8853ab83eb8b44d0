/*
 * Converts NotificationData to and from JSON objects with Moshi, delegating each property to a
 * per-type adapter built once when the adapter is created. fromJson reads the keys by their index
 * in options into locals and records in an int bitmask which optional properties were present.
 * When all of them were present it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor, found by reflection once and cached in constructorRef. id and
 * dateTime must be present and non-null, unknown keys are skipped, and toJson writes every
 * property in the same order as options.
 */
package ch.rts.push.domain.model

import ch.rts.domain.model.Element

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NotificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationData>() {
    /**
     * The position of each name is the index selectName returns in fromJson and also fixes its
     * mask bit (id 0x1, articleId 0x2, … podcast 0x2000), so reordering means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articleId", "eventId",
            "incidentId", "tabIndex", "title", "message", "type", "urn", "url", "imageUrl", "dateTime",
            "read", "podcast")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "articleId")
    /**
     * The boxed Integer type matches the nullable Int? tabIndex parameter rather than a primitive
     * int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "tabIndex")
    private val nullableTypeAdapter: JsonAdapter<Element.Type?> = moshi.adapter(Element.Type::class.java,
            emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "dateTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "read")

    @Volatile
    private var constructorRef: Constructor<NotificationData>? = null
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NotificationData").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationData {
        // Bits stay set for properties absent from the JSON, so their defaults apply
        var localMaskCounter = -1
        reader.beginObject()
        var id: String? = null
        var articleId: String? = null
        var eventId: String? = null
        var incidentId: String? = null
        var tabIndex: Int? = null
        var title: String? = null
        var message: String? = null
        var type: Element.Type? = null
        var urn: String? = null
        var url: String? = null
        var imageUrl: String? = null
        var dateTime: Long? = null
        // These start false like the constructor defaults, but when the key is absent the mask bit
        // stays set, so the constructor default is what applies.
        var read: Boolean = false
        var podcast: Boolean = false
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // articleId
                    articleId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed as given rather than replaced by the default.
                    localMaskCounter = localMaskCounter and 0x2.inv()
                }
                2 -> {
                    // eventId
                    eventId = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x4.inv()
                }
                3 -> {
                    // incidentId
                    incidentId = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x8.inv()
                }
                4 -> {
                    // tabIndex
                    tabIndex = nullableIntAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x10.inv()
                }
                5 -> {
                    // title
                    title = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x20.inv()
                }
                6 -> {
                    // message
                    message = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x40.inv()
                }
                7 -> {
                    // type
                    type = nullableTypeAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x80.inv()
                }
                8 -> {
                    // urn
                    urn = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x100.inv()
                }
                9 -> {
                    // url
                    url = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x200.inv()
                }
                10 -> {
                    // imageUrl
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    localMaskCounter = localMaskCounter and 0x400.inv()
                }
                11 -> {
                    // dateTime
                    dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                            "dateTime", reader)
                }
                12 -> {
                    // read
                    read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read",
                            "read", reader)
                    localMaskCounter = localMaskCounter and 0x1000.inv()
                }
                13 -> {
                    // podcast
                    podcast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("podcast",
                            "podcast", reader)
                    localMaskCounter = localMaskCounter and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // -14335 is -1 with bits 0x2 through 0x400 and 0x1000 and 0x2000 cleared, that is, every
        // defaulted property was present, and bits 0x1 and 0x800 (id, dateTime) are never cleared.
        // If only "podcast" is missing, the mask is -14335 + 0x2000 = -6143, so the else branch
        // runs.
        if (localMaskCounter == -14335) {
            return NotificationData(id ?: throw Util.missingProperty("id", "id", reader),
                    articleId, eventId, incidentId, tabIndex, title, message, type, urn, url,
                    imageUrl, dateTime ?: throw Util.missingProperty("dateTime", "dateTime",
                    reader), read, podcast)
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            var localConstructor: Constructor<NotificationData>? = constructorRef
            if (localConstructor == null) {
                // The signature is the declared parameters followed by the int mask and
                // DefaultConstructorMarker, which is how Kotlin compiles a constructor with
                // default arguments; the types must match exactly or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = NotificationData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Element.Type::class.java, String::class.java, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to ignore in favour of defaults, the
            // final null fills the marker slot, and a missing id or dateTime still throws before
            // construction.
            val localInstance: NotificationData =
                localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                        articleId, eventId, incidentId, tabIndex, title, message, type, urn, url,
                        imageUrl, dateTime ?: throw Util.missingProperty("dateTime", "dateTime",
                        reader), read, podcast, localMaskCounter, null)
            return localInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationData?) {
        if (value == null) {
            // Only non-null values are accepted, so nullable use requires the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written even when null, and whether a null name actually appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("articleId")
        nullableStringAdapter.toJson(writer, value.articleId)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value.eventId)
        writer.name("incidentId")
        nullableStringAdapter.toJson(writer, value.incidentId)
        writer.name("tabIndex")
        nullableIntAdapter.toJson(writer, value.tabIndex)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("urn")
        nullableStringAdapter.toJson(writer, value.urn)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("dateTime")
        longAdapter.toJson(writer, value.dateTime)
        writer.name("read")
        booleanAdapter.toJson(writer, value.read)
        writer.name("podcast")
        booleanAdapter.toJson(writer, value.podcast)
        writer.endObject()
    }
}
