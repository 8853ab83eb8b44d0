/*
 * Converts NotificationTag objects to and from JSON objects with Moshi, using one shared adapter
 * per value type. fromJson reads fields by name into locals. It records in a bit mask which
 * optional fields appeared. It then builds the object either through the primary constructor or,
 * when some optional field was absent, through a constructor found by reflection that takes the
 * mask, so absent parameters fall back to their declared defaults. toJson writes all ten
 * properties in a fixed order.
 */
package ch.rts.push.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationTag>() {
  /**
   * The name order sets the indices that selectName returns below, so index 2 is group and 9 is
   * requireAuthentication; the bit numbers used in fromJson match these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "group", "title",
      "userTagTitle", "userTagSubtitle", "description", "iconUrl", "userTagIconUrl",
      "requireAuthentication")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val typeAdapter: JsonAdapter<NotificationTag.Type> =
      moshi.adapter<NotificationTag.Type>(NotificationTag.Type::class.java, emptySet(), "type")

  /**
   * One nullable adapter serves all seven optional string fields; the last argument only names the
   * field in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "group")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "requireAuthentication")

  /**
   * Filled on the first call that takes the defaults path and reused afterwards; volatile so other
   * threads see the stored Constructor, and two threads racing here would only store equivalent
   * values.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationTag>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationTag)"

  override fun fromJson(reader: JsonReader): NotificationTag {
    var id: String? = null
    var type: NotificationTag.Type? = null
    var group: String? = null
    var title: String? = null
    var userTagTitle: String? = null
    var userTagSubtitle: String? = null
    var description: String? = null
    var iconUrl: String? = null
    var userTagIconUrl: String? = null
    var requireAuthentication: Boolean = false
    // Each cleared bit marks an optional parameter that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws unexpectedNull right away, while an id that never appears is
        // reported after the loop as missingProperty; type behaves the same.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // property's default with null.
          group = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          userTagTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          userTagSubtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          userTagIconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          // Unlike the strings, a JSON null here throws, because the property is a non-null
          // Boolean.
          requireAuthentication =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requireAuthentication",
                  "requireAuthentication", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All optional parameters were present: call the primary constructor directly
    if (mask0 == (0x3fc).inv()) {
      return NotificationTag(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          group = group,
          title = title,
          userTagTitle = userTagTitle,
          userTagSubtitle = userTagSubtitle,
          description = description,
          iconUrl = iconUrl,
          userTagIconUrl = userTagIconUrl,
          requireAuthentication = requireAuthentication
      )
    }
    // Otherwise use the synthetic defaults constructor so missing parameters get their default values
    val localConstructor: Constructor<NotificationTag> = this.constructorRef
        ?: NotificationTag::class.java.getDeclaredConstructor(String::class.java,
            NotificationTag.Type::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order; the set bits of mask0 tell it which
    // parameters to replace by their defaults, so the null or false passed in those slots is
    // ignored, and the final null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        group,
        title,
        userTagTitle,
        userTagSubtitle,
        description,
        iconUrl,
        userTagIconUrl,
        requireAuthentication,
        mask0,
        null
    )
  }

  /**
   * Every property is written, the optional ones through the nullable adapter, so whether null
   * fields appear in the output is left to the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value_.group)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("userTagTitle")
    nullableStringAdapter.toJson(writer, value_.userTagTitle)
    writer.name("userTagSubtitle")
    nullableStringAdapter.toJson(writer, value_.userTagSubtitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("userTagIconUrl")
    nullableStringAdapter.toJson(writer, value_.userTagIconUrl)
    writer.name("requireAuthentication")
    booleanAdapter.toJson(writer, value_.requireAuthentication)
    writer.endObject()
  }
}
