/*
 * Moshi adapter for JsOnBoardingData. fromJson matches keys against a fixed option table, rejects
 * nulls and skips unknown keys. It records in a bit mask whether isActivated appeared. If so, it
 * calls the primary constructor; otherwise it uses the reflected default-argument constructor,
 * found once and cached. toJson always writes all three fields.
 */
package ch.rts.push.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsOnBoardingDataJsonAdapter(moshi: Moshi) : JsonAdapter<JsOnBoardingData>() {
  /**
   * Indices match the when branches in fromJson: 0 is switchId, 1 is tagKey and 2 is isActivated.
   * selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("switchId", "tagKey",
      "isActivated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "switchId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActivated")

  @Volatile
  private var constructorRef: Constructor<JsOnBoardingData>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JsOnBoardingData").append(')') }

  override fun fromJson(reader: JsonReader): JsOnBoardingData {
    var switchId: String? = null
    var tagKey: String? = null
    var isActivated: Boolean? = false
    // A set bit means the parameter still needs its default, so -1 starts with every default
    // pending.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> switchId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("switchId", "switchId", reader)
        1 -> tagKey = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tagKey", "tagKey", reader)
        2 -> {
          isActivated = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isActivated", "isActivated", reader)
          // Clears bit 2 (value 4), the isActivated slot, so -1 becomes 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb only when isActivated was read, so no default is needed.
    if (mask0 == 0xfffffffb.toInt()) {
      return JsOnBoardingData(
          switchId = switchId ?: throw Util.missingProperty("switchId", "switchId", reader),
          tagKey = tagKey ?: throw Util.missingProperty("tagKey", "tagKey", reader),
          isActivated = isActivated!!
      )
    } else {
      // The lookup is cached in a volatile field, so concurrent callers may look it up twice but
      // all get an equal constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          JsOnBoardingData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 2 still set, the constructor ignores the passed false and applies the declared
      // default.
      return localConstructor.newInstance(
          switchId ?: throw Util.missingProperty("switchId", "switchId", reader),
          tagKey ?: throw Util.missingProperty("tagKey", "tagKey", reader),
          isActivated,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: JsOnBoardingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("switchId")
    stringAdapter.toJson(writer, value_.switchId)
    writer.name("tagKey")
    stringAdapter.toJson(writer, value_.tagKey)
    writer.name("isActivated")
    booleanAdapter.toJson(writer, value_.isActivated)
    writer.endObject()
  }
}
