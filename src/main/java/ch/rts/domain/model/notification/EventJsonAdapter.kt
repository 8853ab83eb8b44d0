/*
 * Reads and writes Event as a JSON object with the keys eventKey, eventDefinition and index.
 * fromJson gathers values in one pass and then checks the required eventKey and index.
 * eventDefinition is passed to the nested EventDefinition adapter, which may leave it null. toJson
 * writes all three keys, delegating the nested object to that same adapter.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi Adapter for Event
 */
@Suppress("Unused")
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>()  {

  private val options: JsonReader.Options = JsonReader.Options.of("eventKey", "eventDefinition",
      "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "eventKey")

  /**
   * Reading a nested object through this adapter applies the EventDefinition rules, so a
   * definition without an icon makes the whole Event fail.
   */
  private val nullableEventDefinitionAdapter: JsonAdapter<EventDefinition?> =
      moshi.adapter(EventDefinition::class.java, setOf(),
      "eventDefinition")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "index")

  /**
   * A capacity of 27 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Event").append(')')
  }

  override fun fromJson(reader: JsonReader): Event {
    var eventKey: String? = null
    var eventDefinition: EventDefinition? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          eventKey = this.stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("eventKey", "eventKey", reader)
        }
        1 -> {
          // Both a JSON null and a missing key leave eventDefinition null, and neither case
          // throws.
          eventDefinition = this.nullableEventDefinitionAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON null throws here, so index can only stay null when its key is absent.
          index = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
              "index", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"eventKey":"k","index":2} builds an Event with a null definition, while leaving
    // out index throws a JsonDataException.
    return Event(
        eventKey = eventKey ?: throw Util.missingProperty("eventKey", "eventKey", reader),
        eventDefinition = eventDefinition,
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Event?) {
    // Null values must be handled by a nullSafe() wrapper before they reach this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventKey")
    this.stringAdapter.toJson(writer, value_.eventKey)
    writer.name("eventDefinition")
    this.nullableEventDefinitionAdapter.toJson(writer, value_.eventDefinition)
    writer.name("index")
    this.intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
