/*
 * Reads and writes EventLink with Moshi. Only title is required; deepLink and pictoUrl may be null
 * or absent, and unknown keys are skipped. For example, {"title":"Live","extra":1} gives an
 * EventLink with title "Live" and null links.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventLinkJsonAdapter(moshi: Moshi) : JsonAdapter<EventLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "deepLink", "pictoUrl")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  /**
   * This one nullable adapter serves both deepLink and pictoUrl, so a JSON null there is kept as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deepLink")

  override fun toString(): String = "GeneratedJsonAdapter(EventLink)"

  override fun fromJson(reader: JsonReader): EventLink {
    var title: String? = null
    var deepLink: String? = null
    var pictoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null title fails here; an absent title fails later, when the object is
        // built.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> deepLink = nullableStringAdapter.fromJson(reader)
        2 -> pictoUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventLink(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        deepLink = deepLink,
        pictoUrl = pictoUrl
    )
  }

  /**
   * Writes all three keys in a fixed order, whatever order the input had.
   */
  override fun toJson(writer: JsonWriter, value_: EventLink?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("deepLink")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.name("pictoUrl")
    nullableStringAdapter.toJson(writer, value_.pictoUrl)
    writer.endObject()
  }
}
