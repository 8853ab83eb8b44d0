/*
 * Reads and writes EpgCalendar JSON through Moshi, with one delegate adapter per field type taken
 * from the Moshi instance at construction. fromJson gathers fields in any order and clears one
 * mask bit for each field it sees. It calls the plain constructor only when all six fields
 * appeared, and otherwise a cached reflected constructor that fills the missing fields from
 * EpgCalendar's defaults. toJson writes every field in declaration order.
 */
package ch.rts.domain.model.sport

import ch.rts.domain.model.Element
import ch.rts.domain.model.TagFilter
import ch.rts.domain.model.config.EventLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpgCalendarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpgCalendar>() {
  /**
   * selectName returns positions in this list, which match the when branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startDateTime", "endDateTime",
      "tags", "datesByTags", "elements", "todayLink")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "startDateTime")

  private val nullableListOfTagFilterAdapter: JsonAdapter<List<TagFilter>?> =
      moshi.adapter<List<TagFilter>?>(Types.newParameterizedType(List::class.java,
      TagFilter::class.java), emptySet(), "tags")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter<Map<String, List<String>>?>(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
      emptySet(), "datesByTags")

  private val nullableListOfElementAdapter: JsonAdapter<List<Element>?> =
      moshi.adapter<List<Element>?>(Types.newParameterizedType(List::class.java,
      Element::class.java), emptySet(), "elements")

  private val nullableEventLinkAdapter: JsonAdapter<EventLink?> =
      moshi.adapter<EventLink?>(EventLink::class.java, emptySet(), "todayLink")

  @Volatile
  private var constructorRef: Constructor<EpgCalendar>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EpgCalendar").append(')') }

  override fun fromJson(reader: JsonReader): EpgCalendar {
    // Starting at 0 instead of null means the reflected constructor always receives a boxed value
    // for its primitive long parameters, even when the field is absent.
    var startDateTime: Long? = 0
    var endDateTime: Long? = 0
    var tags: List<TagFilter>? = null
    var datesByTags: Map<String, List<String>>? = null
    var elements: List<Element>? = null
    var todayLink: EventLink? = null
    // Bit n stays set while the name at options index n is unseen.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            startDateTime = longAdapter.fromJson(reader)
            // An explicit JSON null for a time throws here rather than falling back to 0.
            if (startDateTime == null) {
                throw Util.unexpectedNull("startDateTime", "startDateTime", reader)
            }
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            endDateTime = longAdapter.fromJson(reader)
            if (endDateTime == null) {
                throw Util.unexpectedNull("endDateTime", "endDateTime", reader)
            }
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            tags = nullableListOfTagFilterAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
            datesByTags = nullableMapOfStringListOfStringAdapter.fromJson(reader)
            mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
            elements = nullableListOfElementAdapter.fromJson(reader)
            mask = mask and 0xffffffef.toInt()
        }
        5 -> {
            todayLink = nullableEventLinkAdapter.fromJson(reader)
            mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
            // Unknown name, skip.
            reader.skipName()
            // Skipping the value as well leaves the reader at the next name, so unknown fields are
            // ignored.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with bits 0 to 5 cleared (1+2+4+8+16+32 = 63), so this holds only when all six
    // names appeared, and the !! calls cannot fail.
    if (-64 == mask) {
      return EpgCalendar(
        startDateTime!!,
        endDateTime!!,
        tags,
        datesByTags,
        elements,
        todayLink
      )
    }
    // Example: {"startDateTime":5,"tags":[]} clears bits 0 and 2, giving mask -6, so endDateTime,
    // datesByTags, elements and todayLink take their defaults of 0 and null.
    val localConstructor: Constructor<EpgCalendar> = this.constructorRef
        ?: EpgCalendar::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java, Map::class.java, List::class.java, EventLink::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Call the synthetic constructor with positional arguments and the constructor marker with the
    // mask for constant parameters using their default values.
    return localConstructor.newInstance(
      startDateTime,
      endDateTime,
      tags,
      datesByTags,
      elements,
      todayLink,
      /* mask0 = */
          mask,
      /* constructorMarker = */ null
    )
  }

  /**
   * Null properties still go through writer.name; when serializeNulls is off, Moshi's writer drops
   * the name along with the null value.
   */
  override fun toJson(writer: JsonWriter, value_: EpgCalendar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDateTime")
    longAdapter.toJson(writer, value_.startDateTime)
    writer.name("endDateTime")
    longAdapter.toJson(writer, value_.endDateTime)
    writer.name("tags")
    nullableListOfTagFilterAdapter.toJson(writer, value_.tags)
    writer.name("datesByTags")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value_.datesByTags)
    writer.name("elements")
    nullableListOfElementAdapter.toJson(writer, value_.elements)
    writer.name("todayLink")
    nullableEventLinkAdapter.toJson(writer, value_.todayLink)
    writer.endObject()
  }
}
