/*
 * Converts Feed to and from a JSON object with nine named fields, handing each value to a per-type
 * adapter taken from Moshi at construction. fromJson matches names against a fixed options table
 * and records the fields present in a bitmask. It then builds Feed either through the primary
 * constructor or, when any field is missing, through the constructor that applies Kotlin defaults.
 * toJson writes the fields back in a fixed order.
 */
package ch.rts.domain.model

import ch.rts.domain.model.event.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Feed>() {
  /**
   * Order matters: selectName returns the index in this list, and the when branches 0 to 8 in
   * fromJson match these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "title", "color",
      "groups", "elements", "banner", "smartTags", "cards", "origin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * Shared by title and origin, both non-null in Feed, so a JSON null for either is rejected in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableListOfElementGroupAdapter: JsonAdapter<List<ElementGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ElementGroup::class.java),
      emptySet(), "groups")

  private val listOfElementAdapter: JsonAdapter<List<Element>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Element::class.java), emptySet(),
      "elements")

  private val nullableElementAdapter: JsonAdapter<Element?> = moshi.adapter(Element::class.java,
      emptySet(), "banner")

  private val nullableListOfTagAdapter: JsonAdapter<List<Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "smartTags")

  private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "cards")

  /**
   * Caches the defaults-applying constructor, looked up by the first call that lacks a field;
   * concurrent first calls may each look it up, and the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<Feed>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Feed").append(')') }

  override fun fromJson(reader: JsonReader): Feed? {
    var key: String? = null
    var title: String? = null
    var color: String? = null
    var groups: List<ElementGroup>? = null
    var elements: List<Element>? = null
    var banner: Element? = null
    var smartTags: List<Tag>? = null
    var cards: List<Card>? = null
    var origin: String? = null
    // One bit per field in options order, all set at start; reading a field clears its bit, so a
    // set bit means the field was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null title throws, while a missing title falls back to the empty-string
          // default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          groups = nullableListOfElementGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A missing elements defaults to an empty list, but an explicit null throws.
          elements = listOfElementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
              "elements", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          banner = nullableElementAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          smartTags = nullableListOfTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cards = nullableListOfCardAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 0 to 8 are all cleared, meaning all nine fields appeared; the casts
    // then hold because title, elements and origin were checked non-null.
    if (mask0 == 0xfffffe00.toInt()) {
      return Feed(
        key,
        title as String,
        color,
        groups,
        elements as List<Element>,
        banner,
        smartTags,
        cards,
        origin as String
      )
    } else {
      // Example: JSON with only title and origin leaves mask0 at 0xfffffefd, so key gets null,
      // elements an empty list, and the rest their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Feed> = this.constructorRef ?:
          Feed::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, List::class.java, Element::class.java, List::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that only sets this constructor's signature
      // apart.
      return localConstructor.newInstance(
          key,
          title,
          color,
          groups,
          elements,
          banner,
          smartTags,
          cards,
          origin,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Feed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written in declaration order; whether a null value appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("groups")
    nullableListOfElementGroupAdapter.toJson(writer, value_.groups)
    writer.name("elements")
    listOfElementAdapter.toJson(writer, value_.elements)
    writer.name("banner")
    nullableElementAdapter.toJson(writer, value_.banner)
    writer.name("smartTags")
    nullableListOfTagAdapter.toJson(writer, value_.smartTags)
    writer.name("cards")
    nullableListOfCardAdapter.toJson(writer, value_.cards)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
