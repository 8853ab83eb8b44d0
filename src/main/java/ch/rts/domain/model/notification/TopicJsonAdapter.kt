/*
 * Converts Topic objects to and from JSON with Moshi, delegating each field to an adapter fetched
 * from the Moshi instance when this adapter is built. fromJson accepts fields in any order and
 * records in a bit mask which optional ones it saw. It then builds the Topic through the plain
 * constructor, or through a reflected default-arguments constructor when some were absent, and
 * only afterwards assigns parent as a property. toJson writes the topic with its topics list, then
 * its ancestors nested one per level.
 */
package ch.rts.domain.model.notification

import ch.rts.domain.model.sport.Sport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopicJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Topic>() {
  /**
   * selectName returns the position in this list, so the when branches 0 to 7 in fromJson must
   * keep this order; "events" fills eventsRemote.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "topics",
      "description", "icon", "sport", "events", "parent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val listOfTopicAdapter: JsonAdapter<List<Topic>> = moshi.adapter<List<Topic>>(Types.newParameterizedType(List::class.java,
      Topic::class.java), emptySet(), "topics")

  private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter<Sport?>(Sport::class.java,
      emptySet(), "sport")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventsRemote")

  private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter<Topic?>(Topic::class.java,
      emptySet(), "parent")

  @Volatile
  private var constructorRef: Constructor<Topic>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Topic").append(')') }

  override fun fromJson(reader: JsonReader): Topic {
    var key: String? = null
    var name: String? = null
    var topics: List<Topic>? = null
    var description: String? = null
    var icon: String? = null
    var sport: Sport? = null
    var eventsRemote: Map<String, String>? = null
    var parent: Topic? = null
    // Separates an explicit "parent": null from an absent parent, since only a name that was seen
    // assigns topic.parent.
    var parentSet = false
    // All bits start set; reading topics, description, icon, sport or events clears bit 2, 3, 4, 5
    // or 6 respectively, and bits still set later select constructor defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            key = stringAdapter.fromJson(reader)
            // An explicit JSON null for key fails at once, naming the JSON field.
            if (key == null) {
                throw Util.unexpectedNull("key", "key", reader)
            }
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> {
            topics = listOfTopicAdapter.fromJson(reader)
            if (topics == null) {
                throw Util.unexpectedNull("topics", "topics", reader)
            }
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            description = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            icon = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            sport = nullableSportAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
            eventsRemote = mapOfStringStringAdapter.fromJson(reader)
            if (eventsRemote == null) {
                throw Util.unexpectedNull("eventsRemote", "events", reader)
            }
            mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
            parent = nullableTopicAdapter.fromJson(reader)
            parentSet = true
        }
        -1 -> {
            // Unknown name, skip.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    val topic: Topic
    // -125 is -1 with bits 2 to 6 cleared (4+8+16+32+64 = 124), so this holds only when all five
    // optional fields appeared, and the two casts then see values that passed their null checks.
    if (-125 == mask) {
      if (key == null) {
        throw Util.missingProperty("key", "key", reader)
      }

      topic = Topic(
        key,
        name,
        topics as List<Topic>,
        description,
        icon,
        sport,
        eventsRemote as Map<String, String>
      )
    } else {
      // Example: JSON with only key and topics gives mask -1 and not 4 = -5, so description, icon,
      // sport and eventsRemote are passed as null and Topic's declared defaults apply to them.
      val localConstructor: Constructor<Topic> = this.constructorRef
          ?: Topic::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, Sport::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (key == null) {
        throw Util.missingProperty("key", "key", reader)
      }
      // Call the synthetic constructor with positional arguments and the constructor marker with the
      // mask for constant parameters using their default values.
      topic = localConstructor.newInstance(
      key,
      /* name = */ name, /* topics = */ topics, /* description = */ description, /* icon = */ icon, /* sport = */ sport, /* eventsRemote = */ eventsRemote,
      /* mask0 = */
          mask,
      /* constructorMarker = */ null
      )
    }
    // parent is not a constructor argument; when the name is absent, the new Topic keeps whatever
    // parent its construction gave it.
    if (parentSet) {
      topic.parent = parent
    }
    return topic
  }

  override fun toJson(writer: JsonWriter, value_: Topic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writeTopic(writer, value_, true)
  }

  /**
   * Writes one topic. Its parent chain is written without each parent's "topics", which would
   * lead back to the child.
   */
  private fun writeTopic(writer: JsonWriter, value_: Topic, withTopics: Boolean) {
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    // False only for ancestors, so an ancestor read back by fromJson lacks "topics" and takes
    // Topic's default for it.
    if (withTopics) {
      writer.name("topics")
      listOfTopicAdapter.toJson(writer, value_.topics)
    }
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("sport")
    nullableSportAdapter.toJson(writer, value_.sport)
    writer.name("events")
    mapOfStringStringAdapter.toJson(writer, value_.eventsRemote)
    writer.name("parent")
    writeParent(writer, value_.parent)
    writer.endObject()
  }

  /**
   * Writes null when there is no parent, and otherwise recurses with withTopics false.
   */
  private fun writeParent(writer: JsonWriter, parent: Topic?) {
    if (parent == null) {
      writer.nullValue()
    } else {
      writeTopic(writer, parent, false)
    }
  }
}
