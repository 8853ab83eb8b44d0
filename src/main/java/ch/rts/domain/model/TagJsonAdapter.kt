/*
 * Converts Tag to and from JSON objects, maps the JSON key id to the tagId property and passes
 * each value through an adapter from the Moshi instance. Only relevance and origin take part in
 * the default mask. id and name must be present and non-null, while imageUrl and category may be
 * null or absent. When both masked keys appear, the primary constructor is called directly.
 * Otherwise a defaults constructor, found by reflection and cached in constructorRef, receives the
 * mask.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  /**
   * A name's position in this list is its branch number in fromJson, so reordering the names here
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "imageUrl",
      "category",
      "relevance",
      "origin"
  )
  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
      emptySet(), "tagId")
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")
  private val intAdapter: JsonAdapter<kotlin.Int> =
      moshi.adapter(kotlin.Int::class.javaPrimitiveType!!, emptySet(), "relevance")
  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  public override fun toString(): kotlin.String = "GeneratedJsonAdapter(Tag)"

  override fun fromJson(reader: JsonReader): Tag {
    var tagId: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var category: String? = null
    // The 0 is only a placeholder: when relevance is absent its mask bit stays set, and Tag's own
    // default is used instead.
    var relevance: Int? = 0
    var origin: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // id and name clear no mask bit, because their absence is reported by missingProperty
          // after the loop rather than defaulted.
          tagId = stringAdapter.fromJson(reader)
          if (tagId == null) {
            throw Util.unexpectedNull("tagId", "id", reader)
          }
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          category = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          relevance = intAdapter.fromJson(reader)
          if (relevance == null) {
            throw Util.unexpectedNull("relevance", "relevance", reader)
          }
          // Bit 4 stands for the fifth constructor parameter, relevance; origin below uses bit 5.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          origin = stringAdapter.fromJson(reader)
          if (origin == null) {
            throw Util.unexpectedNull("origin", "origin", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were present, so no defaults need to be applied
    if (mask0 == 0xffffffcf.toInt()) {
      val tmp_relevance = relevance as kotlin.Int
      return Tag(
        tagId = tagId ?: throw Util.missingProperty("tagId", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageUrl = imageUrl,
        category = category,
        relevance = tmp_relevance,
        origin = origin as String
      )
    }
    val localConstructorRef = constructorRef
    val _constructorRef: Constructor<Tag> = if (localConstructorRef == null) {
      // The signature is the six properties followed by the Int mask and the marker parameter,
      // which only the defaults constructor has.
      val newConstructor = Tag::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor
    } else {
      localConstructorRef
    }
    // Example: {"id":"t","name":"n","relevance":3} clears only bit 4, giving mask0 0xffffffef; bit
    // 5 stays set, so the null origin is replaced by Tag's default while relevance is 3.
    val result = _constructorRef.newInstance(
        tagId ?: throw Util.missingProperty("tagId", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        imageUrl,
        category,
        relevance,
        origin,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.tagId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("relevance")
    intAdapter.toJson(writer, value_.relevance)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
