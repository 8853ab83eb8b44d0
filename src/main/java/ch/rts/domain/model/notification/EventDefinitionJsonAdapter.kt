/*
 * Reads and writes EventDefinition as a JSON object with the keys name, icon and order. fromJson
 * collects each value into a nullable local and builds the object only after the closing brace, so
 * it can tell a key given as null apart from a key that is missing. toJson writes the three keys
 * in the same order as the options list.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Adapter for EventDefinition
 */
class EventDefinitionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventDefinition>() {

  /**
   * The when branches in fromJson follow this order: 0 is name, 1 is icon, 2 is order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "icon",
      "order")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  /**
   * Bound to the primitive int type, so order can never be null when read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "order")

  /**
   * A capacity of 37 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("EventDefinition").append(')')
  }

  override fun fromJson(reader: JsonReader): EventDefinition {
    var name: String? = null
    var icon: String? = null
    var order: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A key that is present with a null value fails here through unexpectedNull; a key that
          // never appears fails later through missingProperty.
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        1 -> {
          icon = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
              "icon", reader)
        }
        2 -> {
          order = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
              "order", reader)
        }
        -1 -> {
          // Keys that are not listed are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws a JsonDataException. Example: {"name":"a","icon":"b"} fails on
    // order, because name and icon are checked first.
    return EventDefinition(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    this.stringAdapter.toJson(writer, value_.icon)
    writer.name("order")
    this.intAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
