/*
 * Converts TimelineMinute to and from JSON objects keyed id, time and title. Every property is
 * nullable and the constructor call uses no defaults, so fromJson needs no mask or reflection.
 * Keys that are absent simply stay null, and unknown keys are skipped with their values.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimelineMinuteJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineMinute>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "time",
      "title"
  )
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")
  /**
   * Used for both time and title, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "time")

  public override fun toString(): kotlin.String = "GeneratedJsonAdapter(TimelineMinute)"

  override fun fromJson(reader: JsonReader): TimelineMinute {
    var id: Int? = null
    var time: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> time = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"time":"45"} leaves id and title null, and isValid on the result is true because
    // time is not blank.
    return TimelineMinute(
        id = id,
        time = time,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: TimelineMinute?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
