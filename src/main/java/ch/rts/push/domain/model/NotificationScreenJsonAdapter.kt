/*
 * Converts NotificationScreen to and from JSON with Moshi, handing each field to an adapter
 * obtained once at construction. fromJson reads keys in any order and records in a bit mask which
 * fields with defaults were present. It then builds the object through the plain constructor or
 * through a cached defaults constructor found by reflection. toJson writes all five fields in
 * declaration order.
 */
package ch.rts.push.domain.model

import ch.rts.domain.model.Analytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationScreenJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationScreen>() {
  /**
   * The order of these names fixes the indices matched in fromJson's when; selectName returns -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "parentId", "title", "tags",
      "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val listOfNotificationTagAdapter: JsonAdapter<List<NotificationTag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationTag::class.java),
      emptySet(), "tags")

  private val analyticsAdapter: JsonAdapter<Analytics> = moshi.adapter(Analytics::class.java,
      emptySet(), "analytics")

  /**
   * Caches the defaults constructor after its first reflective lookup; volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationScreen>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationScreen").append(')') }

  override fun fromJson(reader: JsonReader): NotificationScreen {
    // Starts with every bit set; reading parentId, title or tags clears bit 1, 2 or 3, each bit
    // matching that parameter's position.
    var mask0 = -1
    var id: String? = null
    var parentId: String? = null
    var title: String? = null
    var tags: List<NotificationTag>? = null
    var analytics: Analytics? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; an absent key is caught only after the loop, by
        // missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tags = listOfNotificationTagAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> analytics = analyticsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("analytics", "analytics", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff1 only when parentId, title and tags were all present, so no default is
    // needed.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationScreen(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          parentId = parentId,
          title = title,
          tags = tags as List<NotificationTag>,
          analytics = analytics ?: throw Util.missingProperty("analytics", "analytics", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          NotificationScreen::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, Analytics::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Set bits in mask0 tell the synthetic constructor which parameters take their declared
      // defaults; for example, JSON with only id and analytics leaves mask0 at -1, giving null
      // parentId and title and an empty tags list.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          parentId,
          title,
          tags,
          analytics ?: throw Util.missingProperty("analytics", "analytics", reader),
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NotificationScreen?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written, including parentId and title when they are null; whether a null is
    // actually emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value.parentId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("tags")
    listOfNotificationTagAdapter.toJson(writer, value.tags)
    writer.name("analytics")
    analyticsAdapter.toJson(writer, value.analytics)
    writer.endObject()
  }
}
