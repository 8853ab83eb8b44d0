/*
 * Converts EventAction between JSON objects and instances for Moshi. fromJson reads the eight
 * known keys into locals and keeps a bit mask recording whether the two non-null fields origin and
 * cardKey were seen. If both were seen, it calls the primary constructor; otherwise it finds and
 * caches the Kotlin default-argument constructor and passes it that mask. toJson writes all eight
 * keys in a fixed order. The cached constructor is the adapter's only mutable field and is shared
 * by every call.
 */
package ch.rts.domain.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi Adapter for EventAction
 */
class EventActionJsonAdapter(moshi: Moshi) : JsonAdapter<EventAction>() {

  /**
   * selectName returns a key's position in this list, 0 to 7, and the when branches in fromJson
   * depend on that order; it returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "textColor", "textColorDark", "backgroundColor",
    "backgroundColorDark", "origin", "cardKey")

  /**
   * Used for the six nullable fields, so a JSON null is stored as null; origin and cardKey use
   * stringAdapter, whose null result is rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "origin")

  /**
   * Filled on the first fromJson that lacks origin or cardKey and reused afterwards; if two
   * threads race, both resolve the same constructor, so either result works.
   */
  @Volatile
  private var constructorRef: Constructor<EventAction>? = null

  /**
   * A capacity of 33 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("EventAction").append(')')
  }

  override fun fromJson(reader: JsonReader): EventAction {
    var name: String? = null
    var url: String? = null
    var textColor: String? = null
    var textColorDark: String? = null
    var backgroundColor: String? = null
    var backgroundColorDark: String? = null
    var origin: String? = null
    var cardKey: String? = null
    // Starts with every bit set; bit 6 (origin) and bit 7 (cardKey) are cleared when those keys
    // are read, so a set bit marks a value the JSON did not supply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          name = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          url = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          textColor = this.nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          textColorDark = this.nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          backgroundColor = this.nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          backgroundColorDark = this.nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          origin = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
          // A JSON null here throws a JsonDataException instead of leaving origin unset. Clearing
          // bit 6 is done with -1 & ~0x40.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cardKey = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardKey", "cardKey", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown keys are consumed with their whole value, nested objects included, so parsing
          // continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f means both bit 6 and bit 7 were cleared, so origin and cardKey were read and the
    // !! checks below hold.
    if (mask0 == 0xffffff3f.toInt()) {
      return EventAction(name, url, textColor, textColorDark, backgroundColor,
        backgroundColorDark, origin!!, cardKey!!, )
    } else {
      // Example: JSON with origin but no cardKey leaves mask0 at 0xffffffbf, so execution reaches
      // this branch with bit 7 still set for cardKey.
      val localConstructor: Constructor<EventAction> = this.constructorRef ?:
        EventAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The mask goes in the Int slot and null fills the marker parameter that the
      // default-argument constructor signature requires.
      return localConstructor.newInstance(name, url, textColor, textColorDark, backgroundColor,
          backgroundColorDark, origin, cardKey, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventAction?) {
    // Null values must be handled by a nullSafe() wrapper before they reach this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("textColor")
    this.nullableStringAdapter.toJson(writer, value_.textColor)
    writer.name("textColorDark")
    this.nullableStringAdapter.toJson(writer, value_.textColorDark)
    writer.name("backgroundColor")
    this.nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("backgroundColorDark")
    this.nullableStringAdapter.toJson(writer, value_.backgroundColorDark)
    writer.name("origin")
    this.stringAdapter.toJson(writer, value_.origin)
    writer.name("cardKey")
    this.stringAdapter.toJson(writer, value_.cardKey)
    writer.endObject()
  }
}
