/*
 * Reads and writes NotificationTopics with Moshi by filling a fresh instance instead of calling a
 * constructor with the read values: a map of event definitions by key and a list of topics are
 * each read whole and added to the instance's existing collections. Absent or unknown keys leave
 * those collections as the instance created them.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationTopicsJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationTopics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventDefinitions", "topics")
  /**
   * Map and List adapters are built from parameterized types so that their values are read as
   * EventDefinition and Topic.
   */
  private val mapOfStringEventDefinitionAdapter: JsonAdapter<Map<String, EventDefinition>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      EventDefinition::class.java), emptySet(), "eventDefinitions")
  private val listOfTopicAdapter: JsonAdapter<List<Topic>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "topics")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationTopics)"

  override fun fromJson(reader: JsonReader): NotificationTopics {
    // Both properties are vals initialised with empty collections: the read values are added to them.
    val result = NotificationTopics()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null leaves the collection untouched. If a key is given twice, the results merge:
        // later map entries overwrite equal keys, and later topics are appended after earlier
        // ones.
        0 -> mapOfStringEventDefinitionAdapter.fromJson(reader)?.let {
          (result.eventDefinitions as MutableMap<String, EventDefinition>).putAll(it)
        }
        1 -> listOfTopicAdapter.fromJson(reader)?.let { result.topics.addAll(it) }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }

  override fun toJson(writer: JsonWriter, value_: NotificationTopics?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("eventDefinitions")
    mapOfStringEventDefinitionAdapter.toJson(writer, value_.eventDefinitions)
    writer.name("topics")
    listOfTopicAdapter.toJson(writer, value_.topics)
    writer.endObject()
  }
}
