/*
 * Reads and writes WeatherInfo with Moshi. text is an optional string, tv and radio are optional
 * nested Elements read by Moshi's Element adapter, defaultLocationId is required, and userEdited
 * is optional when absent. Unknown keys are skipped, and the object is built once the whole JSON
 * object is read.
 */
package ch.rts.domain.model.weather

import ch.rts.domain.model.Element
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "tv", "radio",
      "defaultLocationId", "userEdited")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
  /**
   * One adapter reads both tv and radio; a JSON null for either gives null.
   */
  private val nullableElementAdapter: JsonAdapter<Element?> = moshi.adapter(Element::class.java, emptySet(), "tv")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "defaultLocationId")
  /**
   * A primitive boolean adapter: an absent userEdited is allowed, but an explicit null is not.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "userEdited")

  override fun toString(): String = "GeneratedJsonAdapter(WeatherInfo)"

  override fun fromJson(reader: JsonReader): WeatherInfo {
    var text: String? = null
    var tv: Element? = null
    var radio: Element? = null
    var defaultLocationId: String? = null
    var userEdited: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> tv = nullableElementAdapter.fromJson(reader)
        2 -> radio = nullableElementAdapter.fromJson(reader)
        // A null defaultLocationId fails here at once; an absent one fails only after endObject.
        3 -> defaultLocationId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("defaultLocationId", "defaultLocationId", reader)
        4 -> userEdited = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("userEdited", "userEdited", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"defaultLocationId":"x"} gives text, tv and radio null and userEdited false,
    // while {} fails for the missing defaultLocationId.
    reader.endObject()
    // userEdited is the only property with a default (false)
    return WeatherInfo(
        text = text,
        tv = tv,
        radio = radio,
        defaultLocationId = defaultLocationId
            ?: throw Util.missingProperty("defaultLocationId", "defaultLocationId", reader),
        userEdited = userEdited ?: false
    )
  }

  /**
   * All five keys are written in a fixed order; nested elements go through the same Element
   * adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: WeatherInfo?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("tv")
    nullableElementAdapter.toJson(writer, value_.tv)
    writer.name("radio")
    nullableElementAdapter.toJson(writer, value_.radio)
    writer.name("defaultLocationId")
    stringAdapter.toJson(writer, value_.defaultLocationId)
    writer.name("userEdited")
    booleanAdapter.toJson(writer, value_.userEdited)
    writer.endObject()
  }
}
