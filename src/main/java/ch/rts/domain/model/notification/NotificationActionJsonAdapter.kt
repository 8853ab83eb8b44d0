/*
 * Reads and writes NotificationAction as a JSON object with the single key deepLink. fromJson
 * scans the object, keeps the value from the last deepLink key and skips every other key, so even
 * an empty object produces an instance. toJson writes deepLink even when it is null and leaves the
 * output to the writer's null setting.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi Adapter for NotificationAction.
 */
@Suppress("unused")
class NotificationActionJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationAction>() {

  private val options: JsonReader.Options = JsonReader.Options.of("deepLink")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "deepLink")

  /**
   * A capacity of 40 is exactly the length of the built text.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("NotificationAction").append(')')
  }

  override fun fromJson(reader: JsonReader): NotificationAction {
    var deepLink: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // If deepLink appears twice, the later value replaces the earlier one.
        0 -> deepLink = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required here: a missing key or a JSON null both give a null deepLink, which
    // isValid then reports as false.
    return NotificationAction(deepLink = deepLink)
  }

  override fun toJson(writer: JsonWriter, value_: NotificationAction?) {
    // Null values must be handled by a nullSafe() wrapper before they reach this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deepLink")
    this.nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.endObject()
  }
}
