/*
 * Reads and writes SubscribedEvent as a JSON object with topic, eventKey, eventDefinition and
 * index, passing each value to a Moshi adapter for its type. fromJson accepts the fields in any
 * order, keeps them in locals and builds the object only after the closing brace. Because of this,
 * a missing required field is reported only once the whole object has been read.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscribedEventJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribedEvent>() {
  /**
   * The position of each name here is the value selectName returns, so the when branches 0 to 3
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topic", "eventKey",
      "eventDefinition", "index")

  private val topicAdapter: JsonAdapter<Topic> = moshi.adapter(Topic::class.java, emptySet(),
      "topic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventKey")

  private val nullableEventDefinitionAdapter: JsonAdapter<EventDefinition?> =
      moshi.adapter(EventDefinition::class.java, emptySet(), "eventDefinition")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  /**
   * The capacity 37 is the exact length of the built text: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SubscribedEvent").append(')') }

  override fun fromJson(reader: JsonReader): SubscribedEvent {
    var topic: Topic? = null
    var eventKey: String? = null
    var eventDefinition: EventDefinition? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // topic, eventKey and index fail at once on an explicit JSON null, while eventDefinition
        // accepts null.
        0 -> topic = topicAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic",
            reader)
        1 -> eventKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventKey",
            "eventKey", reader)
        2 -> eventDefinition = nullableEventDefinitionAdapter.fromJson(reader)
        3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that never appeared ends in missingProperty; an absent eventDefinition just
    // stays null.
    return SubscribedEvent(
        topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
        eventKey = eventKey ?: throw Util.missingProperty("eventKey", "eventKey", reader),
        eventDefinition = eventDefinition,
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscribedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written for every value, in the same order as options.
    writer.beginObject()
    writer.name("topic")
    topicAdapter.toJson(writer, value_.topic)
    writer.name("eventKey")
    stringAdapter.toJson(writer, value_.eventKey)
    writer.name("eventDefinition")
    nullableEventDefinitionAdapter.toJson(writer, value_.eventDefinition)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
