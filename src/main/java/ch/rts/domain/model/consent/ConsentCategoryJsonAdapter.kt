/*
 * Converts ConsentCategory to and from JSON objects with categoryName and categorySlug string
 * fields. fromJson accepts the fields in any order, skips unknown names and rejects JSON null. It
 * records in a bitmask which fields appeared and uses that to pick a constructor; toJson always
 * writes both fields.
 */
package ch.rts.domain.model.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsentCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConsentCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryName",
      "categorySlug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  @Volatile
  private var constructorRef: Constructor<ConsentCategory>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ConsentCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsentCategory {
    var categoryName: String? = null
    var categorySlug: String? = null
    // Starts with every bit set; bit 0 is cleared when categoryName is read and bit 1 when
    // categorySlug is read, so the bits still set mark parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // categoryName
          categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryName",
              "categoryName", reader)
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // categorySlug
          categorySlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorySlug",
              "categorySlug", reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both fields were read. Example: JSON
    // with only categoryName leaves mask0 at -2, so the else branch runs and categorySlug gets its
    // default empty string.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present, invoke the primary constructor directly
      return ConsentCategory(
          categoryName = categoryName!!,
          categorySlug = categorySlug!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ConsentCategory> = this.constructorRef ?:
          ConsentCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up once and then reused from constructorRef; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          categoryName,
          categorySlug,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConsentCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("categorySlug")
    stringAdapter.toJson(writer, value_.categorySlug)
    writer.endObject()
  }
}
