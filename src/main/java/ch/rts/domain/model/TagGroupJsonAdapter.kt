/*
 * Converts TagGroup to and from JSON objects keyed title, tags and displayTags, and hands each
 * value to an adapter from the Moshi instance. On reading, a bit mask records which keys appeared.
 * If all three are present, the ordinary constructor is called. Otherwise the Kotlin defaults
 * constructor is called through a cached reflective lookup, so absent keys take the data class
 * defaults.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagGroupJsonAdapter(moshi: Moshi) : JsonAdapter<TagGroup>() {
  /**
   * A name's position in this list is its branch number in fromJson: 0 is title, 1 is tags and 2
   * is displayTags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "tags",
      "displayTags"
  )
  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
      emptySet(), "title")
  private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "tags")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, emptySet(), "displayTags")
  /**
   * Holds the reflective defaults constructor once it is found, so the lookup runs only on the
   * first read that lacks a key.
   */
  @Volatile
  private var constructorRef: Constructor<TagGroup>? = null

  public override fun toString(): kotlin.String = "GeneratedJsonAdapter(TagGroup)"

  override fun fromJson(reader: JsonReader): TagGroup {
    var title: String? = null
    var tags: List<Tag>? = null
    var displayTags: Boolean? = false
    // Starts with every bit set, and each recognised key clears its own bit; any bit still set
    // marks a property the constructor must default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            // An explicit JSON null for title is rejected because the property is non-null,
            // whereas a missing title is defaulted instead.
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tags = nullableListOfTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayTags = booleanAdapter.fromJson(reader)
          if (displayTags == null) {
            throw Util.unexpectedNull("displayTags", "displayTags", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // All properties were present, so no defaults need to be applied
    if (mask0 == 0xfffffff8.toInt()) {
      return TagGroup(title as String, tags, displayTags as Boolean)
    }
    val localConstructorRef = constructorRef
    val _constructorRef: Constructor<TagGroup> = if (localConstructorRef == null) {
      val newConstructor = TagGroup::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = newConstructor
      newConstructor
    } else {
      localConstructorRef
    }
    // Example: {"title":"A"} clears only bit 0, giving mask0 0xfffffffe; bits 1 and 2 stay set, so
    // tags and displayTags take TagGroup's defaults, and the trailing null fills the marker
    // parameter.
    val result = _constructorRef.newInstance(title, tags, displayTags, mask0, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value_: TagGroup?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("tags")
    nullableListOfTagAdapter.toJson(writer, value_.tags)
    writer.name("displayTags")
    booleanAdapter.toJson(writer, value_.displayTags)
    writer.endObject()
  }
}
