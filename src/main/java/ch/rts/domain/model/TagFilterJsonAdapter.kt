/*
 * Reads and writes TagFilter with Moshi. fromJson collects id, name and relevance by their
 * position in the options list, skips unknown keys, and builds the object only once the whole JSON
 * object is read. toJson writes the three keys in a fixed order.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagFilterJsonAdapter(moshi: Moshi) : JsonAdapter<TagFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "relevance")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * A primitive int adapter, so JSON null is never accepted for relevance.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "relevance")

  override fun toString(): String = "GeneratedJsonAdapter(TagFilter)"

  override fun fromJson(reader: JsonReader): TagFilter {
    var id: String? = null
    var name: String? = null
    var relevance: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not in it, so the branch
      // numbers must follow the order of the names in options.
      when (reader.selectName(options)) {
        // A JSON null for id or name fails here at once; a missing key fails only after the object
        // ends. If a key repeats, its last value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> relevance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relevance", "relevance", reader)
        -1 -> {
          // Both calls are needed: the unknown name and then its whole value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // relevance is the only property with a default (0)
    return TagFilter(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        relevance = relevance ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagFilter?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("relevance")
    intAdapter.toJson(writer, value_.relevance)
    writer.endObject()
  }
}
