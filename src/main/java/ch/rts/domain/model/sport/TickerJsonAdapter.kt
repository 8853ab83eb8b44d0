/*
 * Reads and writes Ticker with Moshi. fromJson walks the object once, dispatching each known key
 * by its index in the options list to one of five typed adapters, and skips unknown keys. It then
 * builds the Ticker, failing when contentStyle, displayTime or exactTime is absent; every other
 * property may be null or absent. toJson writes all seventeen keys back in the order of options.
 */
package ch.rts.domain.model.sport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TickerJsonAdapter(moshi: Moshi) : JsonAdapter<Ticker>() {
  /**
   * The position of each name here is the number its when branch in fromJson matches, so adding or
   * reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "contentStyle",
      "content",
      "displayTime",
      "exactTime",
      "imageUrl",
      "type",
      "gamePart",
      "eventType",
      "embed",
      "embedSource",
      "embedUrl",
      "embedDate",
      "mediaId",
      "mediaUrl",
      "mediaUrn",
      "mediaSource")
  /**
   * Shared by every optional string property; JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
  /**
   * Shared by contentStyle and displayTime, which must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentStyle")
  /**
   * A primitive long adapter, so exactTime rejects JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "exactTime")
  /**
   * A boxed Int adapter, so a null gamePart stays null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gamePart")
  /**
   * embed takes any JSON shape: Moshi's Object adapter gives maps for objects, lists for arrays,
   * and doubles for numbers.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "embed")

  override fun toString(): String = "GeneratedJsonAdapter(Ticker)"

  override fun fromJson(reader: JsonReader): Ticker {
    var title: String? = null
    var contentStyle: String? = null
    var content: String? = null
    var displayTime: String? = null
    var exactTime: Long? = null
    var imageUrl: String? = null
    var type: String? = null
    var gamePart: Int? = null
    var eventType: String? = null
    var embed: Any? = null
    var embedSource: String? = null
    var embedUrl: String? = null
    var embedDate: String? = null
    var mediaId: String? = null
    var mediaUrl: String? = null
    var mediaUrn: String? = null
    var mediaSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        // An explicit null for a required key fails here, naming the key and the reader's path.
        1 -> contentStyle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentStyle", "contentStyle", reader)
        2 -> content = nullableStringAdapter.fromJson(reader)
        3 -> displayTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayTime", "displayTime", reader)
        // exactTime also fails here on a null, unlike an absent exactTime, which only fails once
        // the object ends.
        4 -> exactTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exactTime", "exactTime", reader)
        5 -> imageUrl = nullableStringAdapter.fromJson(reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> gamePart = nullableIntAdapter.fromJson(reader)
        8 -> eventType = nullableStringAdapter.fromJson(reader)
        9 -> embed = nullableAnyAdapter.fromJson(reader)
        10 -> embedSource = nullableStringAdapter.fromJson(reader)
        11 -> embedUrl = nullableStringAdapter.fromJson(reader)
        12 -> embedDate = nullableStringAdapter.fromJson(reader)
        13 -> mediaId = nullableStringAdapter.fromJson(reader)
        14 -> mediaUrl = nullableStringAdapter.fromJson(reader)
        15 -> mediaUrn = nullableStringAdapter.fromJson(reader)
        16 -> mediaSource = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The three required values are checked only here, so a ticker whose required keys come after
    // unknown ones still reads.
    return Ticker(
        title = title,
        contentStyle = contentStyle ?: throw Util.missingProperty("contentStyle", "contentStyle", reader),
        content = content,
        displayTime = displayTime ?: throw Util.missingProperty("displayTime", "displayTime", reader),
        exactTime = exactTime ?: throw Util.missingProperty("exactTime", "exactTime", reader),
        imageUrl = imageUrl,
        type = type,
        gamePart = gamePart,
        eventType = eventType,
        embed = embed,
        embedSource = embedSource,
        embedUrl = embedUrl,
        embedDate = embedDate,
        mediaId = mediaId,
        mediaUrl = mediaUrl,
        mediaUrn = mediaUrn,
        mediaSource = mediaSource
    )
  }

  /**
   * Keys are written in options order. When the writer does not serialize nulls, a null property's
   * name is dropped along with its value.
   */
  override fun toJson(writer: JsonWriter, value_: Ticker?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("contentStyle")
    stringAdapter.toJson(writer, value_.contentStyle)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("displayTime")
    stringAdapter.toJson(writer, value_.displayTime)
    writer.name("exactTime")
    longAdapter.toJson(writer, value_.exactTime)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("gamePart")
    nullableIntAdapter.toJson(writer, value_.gamePart)
    writer.name("eventType")
    nullableStringAdapter.toJson(writer, value_.eventType)
    writer.name("embed")
    nullableAnyAdapter.toJson(writer, value_.embed)
    writer.name("embedSource")
    nullableStringAdapter.toJson(writer, value_.embedSource)
    writer.name("embedUrl")
    nullableStringAdapter.toJson(writer, value_.embedUrl)
    writer.name("embedDate")
    nullableStringAdapter.toJson(writer, value_.embedDate)
    writer.name("mediaId")
    nullableStringAdapter.toJson(writer, value_.mediaId)
    writer.name("mediaUrl")
    nullableStringAdapter.toJson(writer, value_.mediaUrl)
    writer.name("mediaUrn")
    nullableStringAdapter.toJson(writer, value_.mediaUrn)
    writer.name("mediaSource")
    nullableStringAdapter.toJson(writer, value_.mediaSource)
    writer.endObject()
  }
}
