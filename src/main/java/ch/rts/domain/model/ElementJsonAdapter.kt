/*
 * Converts between JSON objects and Element values through Moshi, handing each property to a child
 * adapter fetched from the Moshi instance once, at construction. fromJson matches each incoming
 * name against a fixed option table by index and stores the value in a local. It also records
 * which optional properties were seen by clearing bits in two masks. After the object closes, the
 * masks decide whether to call the primary constructor or the cached defaults constructor, which
 * fills unseen properties with Element's own defaults. toJson writes all thirty-five properties in
 * option-table order, with id under the key "oid", and the only state kept between calls is the
 * lazily cached constructor.
 */
package ch.rts.domain.model

import ch.rts.domain.model.consent.ConsentCategory
import ch.rts.domain.model.sport.Sport
import ch.rts.domain.model.sport.SwisstxtEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All child adapters are resolved in the constructor, so a property type Moshi cannot adapt makes
 * creating this adapter fail rather than the first read.
 */
class ElementJsonAdapter(moshi: Moshi) : JsonAdapter<Element>() {
  /**
   * Position in this table is the index selectName returns, so the when branches in fromJson and
   * the mask bit each one clears depend on this order; inserting a name shifts every later index
   * and bit. Index 1 is "oid", the JSON key for the id property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type", "oid", "category", "categoryUrl", "bait", "title", "lead", "url", "imageUrl",
      "imageAlt", "imageCredit", "pictoUrl", "dateTime", "channel", "mediaUrn", "mediaDuration",
      "mediaPosterUrl", "additionalElements", "minutes", "expirationDateTime", "flags",
      "origin", "bannerPlacement", "indexInResponse", "webContent", "contentId", "mediaRatioValue",
      "recoId", "sport", "swisstxtEvent", "tags", "highlightedText", "notificationId",
      "publicInteractions", "ucCategory")

  /**
   * The trailing string only labels the field in Moshi's lookup error messages; one adapter
   * instance serves every property of its type, so the adapter labelled "category" below also
   * reads title, url and the other nullable strings.
   */
  private val typeAdapter: JsonAdapter<Element.Type> =
      moshi.adapter(Element.Type::class.java, emptySet(), "type")

  /**
   * Shared by id and origin, the two string properties that must not be null; fromJson turns a
   * JSON null into an exception for both.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "category")

  /**
   * javaObjectType gives the boxed Long, so JSON null can come back as a Kotlin null;
   * mediaRatioValue's Double adapter below works the same way.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "dateTime")

  private val nullableListOfElementAdapter: JsonAdapter<List<Element>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Element::class.java),
      emptySet(), "additionalElements")

  private val nullableListOfTimelineMinuteAdapter: JsonAdapter<List<TimelineMinute>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TimelineMinute::class.java),
      emptySet(), "minutes")

  /**
   * Reads a Set; fromJson copies the result with toMutableSet before storing it in flags.
   */
  private val nullableMutableSetOfStringAdapter: JsonAdapter<Set<String>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
      emptySet(), "flags")

  /**
   * Boolean::class.java and Int::class.java are the primitive classes here, matching the non-null
   * bannerPlacement and indexInResponse properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "bannerPlacement")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "indexInResponse")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "mediaRatioValue")

  private val nullableSportAdapter: JsonAdapter<Sport?> =
      moshi.adapter(Sport::class.java, emptySet(), "sport")

  private val nullableSwisstxtEventAdapter: JsonAdapter<SwisstxtEvent?> =
      moshi.adapter(SwisstxtEvent::class.java, emptySet(), "swisstxtEvent")

  private val nullableListOfTagFilterAdapter: JsonAdapter<List<TagFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagFilter::class.java),
      emptySet(), "tags")

  private val nullableListOfPublicInteractionAdapter: JsonAdapter<List<PublicInteraction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PublicInteraction::class.java), emptySet(), "publicInteractions")

  private val nullableConsentCategoryAdapter: JsonAdapter<ConsentCategory?> =
      moshi.adapter(ConsentCategory::class.java, emptySet(), "ucCategory")

  // Cached synthetic defaults constructor, looked up on first use.
  @Volatile
  private var constructorRef: Constructor<Element>? = null

  /**
   * Capacity 29 is the exact length of the result: 21 characters up to the opening parenthesis, 7
   * for Element and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Element").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Element {
    // Both masks start with every bit set, and each optional property that appears clears one bit:
    // bit i of mask0 for option index i up to 31, and bit i minus 32 of mask1 for indices 32 to
    // 34. A bit still set after the loop means that key was absent.
    var mask0 = -1
    var mask1 = -1
    // type and id start null so that, once reading ends, a missing required property can be
    // detected and reported by missingProperty.
    var type: Element.Type? = null
    var id: String? = null
    var category: String? = null
    var categoryUrl: String? = null
    var bait: String? = null
    var title: String? = null
    var lead: String? = null
    var url: String? = null
    var imageUrl: String? = null
    var imageAlt: String? = null
    var imageCredit: String? = null
    var pictoUrl: String? = null
    var dateTime: Long? = null
    var channel: String? = null
    var mediaUrn: String? = null
    var mediaDuration: Long? = null
    var mediaPosterUrl: String? = null
    var additionalElements: List<Element>? = null
    var minutes: List<TimelineMinute>? = null
    var expirationDateTime: Long? = null
    var flags: MutableSet<String>? = null
    var origin: String? = null
    var bannerPlacement: Boolean = false
    var indexInResponse: Int = 0
    var webContent: String? = null
    var contentId: String? = null
    var mediaRatioValue: Double? = null
    var recoId: String? = null
    var sport: Sport? = null
    var swisstxtEvent: SwisstxtEvent? = null
    var tags: List<TagFilter>? = null
    var highlightedText: String? = null
    var notificationId: String? = null
    var publicInteractions: List<PublicInteraction>? = null
    var ucCategory: ConsentCategory? = null
    reader.beginObject()
    // Keys may come in any order. A repeated key overwrites the earlier value, and its mask bit is
    // simply cleared again.
    while (reader.hasNext()) {
      // selectName matches against the prepared options and returns -1 for any name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value, including any nested object or array, are consumed so
          // the reader sits on the next key.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws at once, naming both the property and its JSON key. type
          // and id clear no mask bit because the constructor gives them no default.
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          // The id property is read from the JSON key "oid", option index 1.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "oid", reader)
        }
        2 -> {
          // An explicit JSON null still clears the bit, so a present null replaces any default
          // Element declares, while only an absent key keeps that default.
          category = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          categoryUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          bait = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          lead = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          imageAlt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          imageCredit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          pictoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          dateTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          mediaUrn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          mediaDuration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          mediaPosterUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          additionalElements = nullableListOfElementAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          minutes = nullableListOfTimelineMinuteAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          expirationDateTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          // The set read by the adapter is copied into a new mutable set, since the local is typed
          // MutableSet.
          flags = nullableMutableSetOfStringAdapter.fromJson(reader)?.toMutableSet()
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          // origin may be omitted but not sent as null. Omission leaves bit 21 set so Element's
          // default applies, and a JSON null throws here.
          origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          // Like origin, a missing key leaves Element's default in force, while a JSON null
          // throws.
          bannerPlacement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPlacement", "bannerPlacement", reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          indexInResponse = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexInResponse", "indexInResponse", reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          webContent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          contentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          mediaRatioValue = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          recoId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          sport = nullableSportAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          swisstxtEvent = nullableSwisstxtEventAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          tags = nullableListOfTagFilterAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          highlightedText = nullableStringAdapter.fromJson(reader)
          // Index 31 uses the sign bit: 1 shl 31 is Int.MIN_VALUE, so its inverse is 0x7FFFFFFF
          // and clearing it turns a mask0 of -1 into 0x7FFFFFFF.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          notificationId = nullableStringAdapter.fromJson(reader)
          // mask0 has no bits beyond index 31, so the last three options carry on in mask1 at bits
          // 0 to 2.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          publicInteractions = nullableListOfPublicInteractionAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          ucCategory = nullableConsentCategoryAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
      }
    }
    // Required properties are checked only after the object closes, because type or oid may be the
    // last key read.
    reader.endObject()
    // mask0 equals 3 only when bits 2 to 31 were all cleared, leaving bits 0 and 1, which type and
    // id never touch; mask1 equals 0xfffffff8 only when its low three bits were cleared. For
    // example, JSON holding just type, oid and title leaves mask0 at 0xFFFFFFDF, so the else
    // branch runs. In the direct branch, the cast of origin succeeds because bit 21 is cleared
    // only after a non-null read.
    if (mask0 == 0x00000003 && mask1 == 0xfffffff8.toInt()) {
      // All optional properties were present, so the primary constructor can be used directly.
      return Element(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          id = id ?: throw Util.missingProperty("id", "oid", reader),
          category = category,
          categoryUrl = categoryUrl,
          bait = bait,
          title = title,
          lead = lead,
          url = url,
          imageUrl = imageUrl,
          imageAlt = imageAlt,
          imageCredit = imageCredit,
          pictoUrl = pictoUrl,
          dateTime = dateTime,
          channel = channel,
          mediaUrn = mediaUrn,
          mediaDuration = mediaDuration,
          mediaPosterUrl = mediaPosterUrl,
          additionalElements = additionalElements,
          minutes = minutes,
          expirationDateTime = expirationDateTime,
          flags = flags,
          origin = origin as String,
          bannerPlacement = bannerPlacement,
          indexInResponse = indexInResponse,
          webContent = webContent,
          contentId = contentId,
          mediaRatioValue = mediaRatioValue,
          recoId = recoId,
          sport = sport,
          swisstxtEvent = swisstxtEvent,
          tags = tags,
          highlightedText = highlightedText,
          notificationId = notificationId,
          publicInteractions = publicInteractions,
          ucCategory = ucCategory
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<Element> = this.constructorRef
          ?: Element::class.java.getDeclaredConstructor(Element.Type::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Long::class.javaObjectType, String::class.java, String::class.java,
              Long::class.javaObjectType, String::class.java, List::class.java, List::class.java,
              Long::class.javaObjectType, Set::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, Double::class.javaObjectType, String::class.java,
              Sport::class.java, SwisstxtEvent::class.java, List::class.java, String::class.java,
              String::class.java, List::class.java, ConsentCategory::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the thirty-five property values, then mask0 and
      // mask1 (two ints because 35 properties exceed 32 bits), then null for the marker. For each
      // bit still set, the constructor uses the property's declared default instead of the passed
      // value. constructorRef is filled on first use; concurrent first calls may each look it up
      // and store an equivalent constructor. Exceptions thrown by Element's constructor reach the
      // caller wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          id ?: throw Util.missingProperty("id", "oid", reader),
          category,
          categoryUrl,
          bait,
          title,
          lead,
          url,
          imageUrl,
          imageAlt,
          imageCredit,
          pictoUrl,
          dateTime,
          channel,
          mediaUrn,
          mediaDuration,
          mediaPosterUrl,
          additionalElements,
          minutes,
          expirationDateTime,
          flags,
          origin,
          bannerPlacement,
          indexInResponse,
          webContent,
          contentId,
          mediaRatioValue,
          recoId,
          sport,
          swisstxtEvent,
          tags,
          highlightedText,
          notificationId,
          publicInteractions,
          ucCategory,
          mask0,
          mask1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the same keys, through the same child adapters, as fromJson reads, so output parses
   * back through the same branches.
   */
  override fun toJson(writer: JsonWriter, value_: Element?) {
    // A null Element is refused here; wrapping this adapter with nullSafe() makes the caller write
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its property is null; the writer's serializeNulls setting
    // decides whether a null value appears or is dropped together with its name.
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    // id goes out under "oid", mirroring option index 1 in fromJson.
    writer.name("oid")
    stringAdapter.toJson(writer, value_.id)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.name("categoryUrl")
    nullableStringAdapter.toJson(writer, value_.categoryUrl)
    writer.name("bait")
    nullableStringAdapter.toJson(writer, value_.bait)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("lead")
    nullableStringAdapter.toJson(writer, value_.lead)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("imageAlt")
    nullableStringAdapter.toJson(writer, value_.imageAlt)
    writer.name("imageCredit")
    nullableStringAdapter.toJson(writer, value_.imageCredit)
    writer.name("pictoUrl")
    nullableStringAdapter.toJson(writer, value_.pictoUrl)
    writer.name("dateTime")
    nullableLongAdapter.toJson(writer, value_.dateTime)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("mediaUrn")
    nullableStringAdapter.toJson(writer, value_.mediaUrn)
    writer.name("mediaDuration")
    nullableLongAdapter.toJson(writer, value_.mediaDuration)
    writer.name("mediaPosterUrl")
    nullableStringAdapter.toJson(writer, value_.mediaPosterUrl)
    writer.name("additionalElements")
    nullableListOfElementAdapter.toJson(writer, value_.additionalElements)
    writer.name("minutes")
    nullableListOfTimelineMinuteAdapter.toJson(writer, value_.minutes)
    writer.name("expirationDateTime")
    nullableLongAdapter.toJson(writer, value_.expirationDateTime)
    writer.name("flags")
    nullableMutableSetOfStringAdapter.toJson(writer, value_.flags)
    writer.name("origin")
    // origin goes through the non-null string adapter, matching the check fromJson applies to it.
    stringAdapter.toJson(writer, value_.origin)
    writer.name("bannerPlacement")
    booleanAdapter.toJson(writer, value_.bannerPlacement)
    writer.name("indexInResponse")
    intAdapter.toJson(writer, value_.indexInResponse)
    writer.name("webContent")
    nullableStringAdapter.toJson(writer, value_.webContent)
    writer.name("contentId")
    nullableStringAdapter.toJson(writer, value_.contentId)
    writer.name("mediaRatioValue")
    nullableDoubleAdapter.toJson(writer, value_.mediaRatioValue)
    writer.name("recoId")
    nullableStringAdapter.toJson(writer, value_.recoId)
    writer.name("sport")
    nullableSportAdapter.toJson(writer, value_.sport)
    writer.name("swisstxtEvent")
    nullableSwisstxtEventAdapter.toJson(writer, value_.swisstxtEvent)
    writer.name("tags")
    nullableListOfTagFilterAdapter.toJson(writer, value_.tags)
    writer.name("highlightedText")
    nullableStringAdapter.toJson(writer, value_.highlightedText)
    writer.name("notificationId")
    nullableStringAdapter.toJson(writer, value_.notificationId)
    writer.name("publicInteractions")
    nullableListOfPublicInteractionAdapter.toJson(writer, value_.publicInteractions)
    writer.name("ucCategory")
    // ucCategory is written last to follow the option table, although fromJson accepts the keys in
    // any order.
    nullableConsentCategoryAdapter.toJson(writer, value_.ucCategory)
    writer.endObject()
  }
}
