/*
 * Converts Article objects to and from JSON with Moshi, reading and writing one flat object whose
 * keys partly differ from the property names, such as oid for id and categoryKey for categoryId.
 * The constructor builds one delegate adapter per value type. fromJson matches each key to an
 * index in the options table, reads the value with the matching delegate, and records in two bit
 * masks whether id and publicInteractions were supplied. If both were supplied it calls the
 * Article constructor directly; otherwise it calls, through a cached reflective constructor, the
 * Kotlin constructor that fills in defaults. toJson writes every key in the same order as the
 * options table.
 */
package ch.rts.domain.model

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
 * Takes the Moshi instance only to resolve delegate adapters once, up front, so each fromJson and
 * toJson call does no adapter lookup.
 */
class ArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Article>() {

    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name without renumbering those branches
     * would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oid", "url", "type",
            "dateTime", "modificationDateTime", "expirationDateTime", "categoryKey",
            "categoryTitle", "categoryUrl", "timelineTitle", "elementBait", "elementTitle",
            "title", "lead", "html", "htmlUrl", "mainMedia", "mainImage", "bannerImage",
            "backgroundImage", "mediaElements", "relatedElements", "innerMediaElements",
            "linkElements", "innerElements", "authors", "sport", "swisstxtEvent",
            "analytics", "description", "feedbackUrl", "scheduledTagKey",
            "scheduledTagDescription", "logo", "publicInteractions")

    /**
     * Handles only the two required strings, id and categoryId. The trailing name argument only
     * labels lookup errors, so the label "id" does not restrict which properties use this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by every optional String property, not just url; the "url" label comes from the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val nullableTypeAdapter: JsonAdapter<Element.Type?> =
            moshi.adapter(Element.Type::class.java, emptySet(), "type")

    /**
     * javaObjectType requests boxed Long, so a JSON null can come back as a Kotlin null rather
     * than failing as a primitive would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dateTime")

    private val nullableElementAdapter: JsonAdapter<Element?> = moshi.adapter(Element::class.java,
            emptySet(), "mainMedia")

    /**
     * One List<Element> adapter serves all five element-list properties; the parameterized type
     * keeps the element type so each entry is decoded as an Element.
     */
    private val nullableListOfElementAdapter: JsonAdapter<List<Element>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Element::class.java),
                    emptySet(), "mediaElements")

    /**
     * Decodes authors as a JSON object whose keys and values are both strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "authors")

    private val nullableSportAdapter: JsonAdapter<Sport?> = moshi.adapter(Sport::class.java,
            emptySet(), "sport")

    private val nullableSwisstxtEventAdapter: JsonAdapter<SwisstxtEvent?> =
            moshi.adapter(SwisstxtEvent::class.java, emptySet(), "swisstxtEvent")

    private val nullableAnalyticsAdapter: JsonAdapter<Analytics?> =
            moshi.adapter(Analytics::class.java, emptySet(), "analytics")

    /**
     * Its property is the only optional one whose presence fromJson records in a mask bit.
     */
    private val nullableListOfPublicInteractionAdapter: JsonAdapter<List<PublicInteraction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PublicInteraction::class.java),
                    emptySet(), "publicInteractions")

    @Volatile
    private var constructorRef: Constructor<Article>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Article)"

    /**
     * Reads one JSON object and ends by calling one of two constructors. Keys may appear in any
     * order. A repeated key keeps its last value, and a key not in options is skipped.
     */
    override fun fromJson(reader: JsonReader): Article? {
        var id: String? = null
        var url: String? = null
        var type: Element.Type? = null
        var dateTime: Long? = null
        var modificationDateTime: Long? = null
        var expirationDateTime: Long? = null
        var categoryId: String? = null
        var categoryTitle: String? = null
        var categoryUrl: String? = null
        var timelineTitle: String? = null
        var elementBait: String? = null
        var elementTitle: String? = null
        var title: String? = null
        var lead: String? = null
        var html: String? = null
        var htmlUrl: String? = null
        var mainMedia: Element? = null
        var mainImage: Element? = null
        var bannerImage: Element? = null
        var backgroundImage: Element? = null
        var mediaElements: List<Element>? = null
        var relatedElements: List<Element>? = null
        var innerMediaElements: List<Element>? = null
        var linkElements: List<Element>? = null
        var innerElements: List<Element>? = null
        var authors: Map<String, String>? = null
        var sport: Sport? = null
        var swisstxtEvent: SwisstxtEvent? = null
        var analytics: Analytics? = null
        var description: String? = null
        var feedbackUrl: String? = null
        var scheduledTagKey: String? = null
        var scheduledTagDescription: String? = null
        var logo: String? = null
        var publicInteractions: List<PublicInteraction>? = null
        // Each bit stands for one constructor parameter: mask0 covers parameters 0 to 31 and mask1
        // covers 32 to 34. Starting at -1 marks every parameter as absent. A bit is cleared only
        // when its value is read, and only two are ever cleared: bit 0 of mask0 for id and bit 2
        // of mask1 for publicInteractions (parameter 34 = 32 + 2).
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, including any nested object or array, so the next
                    // hasNext sees the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id may be absent but not explicitly null. A JSON null raises
                    // Util.unexpectedNull naming both the property and its JSON key oid.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "oid", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableTypeAdapter.fromJson(reader)
                3 -> dateTime = nullableLongAdapter.fromJson(reader)
                4 -> modificationDateTime = nullableLongAdapter.fromJson(reader)
                5 -> expirationDateTime = nullableLongAdapter.fromJson(reader)
                // Like id, categoryId rejects an explicit null. It clears no mask bit, so a
                // missing categoryKey is detected later by missingProperty on either constructor
                // path.
                6 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryKey", reader)
                7 -> categoryTitle = nullableStringAdapter.fromJson(reader)
                8 -> categoryUrl = nullableStringAdapter.fromJson(reader)
                9 -> timelineTitle = nullableStringAdapter.fromJson(reader)
                10 -> elementBait = nullableStringAdapter.fromJson(reader)
                11 -> elementTitle = nullableStringAdapter.fromJson(reader)
                12 -> title = nullableStringAdapter.fromJson(reader)
                13 -> lead = nullableStringAdapter.fromJson(reader)
                14 -> html = nullableStringAdapter.fromJson(reader)
                15 -> htmlUrl = nullableStringAdapter.fromJson(reader)
                16 -> mainMedia = nullableElementAdapter.fromJson(reader)
                17 -> mainImage = nullableElementAdapter.fromJson(reader)
                18 -> bannerImage = nullableElementAdapter.fromJson(reader)
                19 -> backgroundImage = nullableElementAdapter.fromJson(reader)
                20 -> mediaElements = nullableListOfElementAdapter.fromJson(reader)
                21 -> relatedElements = nullableListOfElementAdapter.fromJson(reader)
                22 -> innerMediaElements = nullableListOfElementAdapter.fromJson(reader)
                23 -> linkElements = nullableListOfElementAdapter.fromJson(reader)
                24 -> innerElements = nullableListOfElementAdapter.fromJson(reader)
                25 -> authors = nullableMapOfStringStringAdapter.fromJson(reader)
                26 -> sport = nullableSportAdapter.fromJson(reader)
                27 -> swisstxtEvent = nullableSwisstxtEventAdapter.fromJson(reader)
                28 -> analytics = nullableAnalyticsAdapter.fromJson(reader)
                29 -> description = nullableStringAdapter.fromJson(reader)
                30 -> feedbackUrl = nullableStringAdapter.fromJson(reader)
                31 -> scheduledTagKey = nullableStringAdapter.fromJson(reader)
                32 -> scheduledTagDescription = nullableStringAdapter.fromJson(reader)
                33 -> logo = nullableStringAdapter.fromJson(reader)
                34 -> {
                    publicInteractions = nullableListOfPublicInteractionAdapter.fromJson(reader)
                    // Clears bit 2 even when the JSON value is null, so an explicit null is passed
                    // on as null rather than replaced by a default.
                    mask1 = mask1 and 4.inv()
                }
            }
        }
        // endObject consumes the closing brace; it must run before returning so the caller's
        // reader sits just after this object.
        reader.endObject()
        // The direct path needs both tracked bits cleared. Example: JSON with oid but without
        // publicInteractions gives mask0 = 0xfffffffe and mask1 = -1 (0xffffffff). mask1 does not
        // equal 0xfffffffb, so control falls through to the reflective constructor.
        if (mask0 == 0xfffffffe.toInt() && mask1.toInt() == 0xfffffffb.toInt()) {
            // The !! holds because bit 0 of mask0 is cleared only after a non-null id has been
            // assigned.
            return Article(
                    id = id!!,
                    url = url,
                    type = type,
                    dateTime = dateTime,
                    modificationDateTime = modificationDateTime,
                    expirationDateTime = expirationDateTime,
                    categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryKey", reader),
                    categoryTitle = categoryTitle,
                    categoryUrl = categoryUrl,
                    timelineTitle = timelineTitle,
                    elementBait = elementBait,
                    elementTitle = elementTitle,
                    title = title,
                    lead = lead,
                    html = html,
                    htmlUrl = htmlUrl,
                    mainMedia = mainMedia,
                    mainImage = mainImage,
                    bannerImage = bannerImage,
                    backgroundImage = backgroundImage,
                    mediaElements = mediaElements,
                    relatedElements = relatedElements,
                    innerMediaElements = innerMediaElements,
                    linkElements = linkElements,
                    innerElements = innerElements,
                    authors = authors,
                    sport = sport,
                    swisstxtEvent = swisstxtEvent,
                    analytics = analytics,
                    description = description,
                    feedbackUrl = feedbackUrl,
                    scheduledTagKey = scheduledTagKey,
                    scheduledTagDescription = scheduledTagDescription,
                    logo = logo,
                    publicInteractions = publicInteractions
            )
        }
        // The lookup signature must match Article's parameters exactly: 35 property types in
        // declaration order, then two Int masks, then Moshi's default-constructor marker type. Any
        // mismatch makes getDeclaredConstructor throw instead of returning a constructor. Lists
        // and maps are matched by their raw classes.
        val localConstructor = constructorRef ?:
                Article::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Element.Type::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Element::class.java, Element::class.java, Element::class.java,
                Element::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, List::class.java, Map::class.java, Sport::class.java,
                SwisstxtEvent::class.java, Analytics::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Kotlin's defaults-aware constructor substitutes each parameter's declared default
        // wherever its mask bit is still set, and takes the supplied argument where the bit is
        // cleared. For a parameter whose value was not read, the local here is still null. The
        // final null fills the marker slot.
        return localConstructor.newInstance(
            id,
            url,
            type,
            dateTime,
            modificationDateTime,
            expirationDateTime,
            categoryId ?: throw Util.missingProperty("categoryId", "categoryKey", reader),
            categoryTitle,
            categoryUrl,
            timelineTitle,
            elementBait,
            elementTitle,
            title,
            lead,
            html,
            htmlUrl,
            mainMedia,
            mainImage,
            bannerImage,
            backgroundImage,
            mediaElements,
            relatedElements,
            innerMediaElements,
            linkElements,
            innerElements,
            authors,
            sport,
            swisstxtEvent,
            analytics,
            description,
            feedbackUrl,
            scheduledTagKey,
            scheduledTagDescription,
            logo,
            publicInteractions,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property, including nulls. Whether a key with a null value appears in the
     * output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Article?) {
        // This adapter accepts only a non-null Article. Wrapping it with nullSafe() makes a null
        // Article write JSON null instead of throwing.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes id under the key oid, the same key fromJson reads, so the output can be read back
        // by this adapter.
        writer.name("oid")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("dateTime")
        nullableLongAdapter.toJson(writer, value.dateTime)
        writer.name("modificationDateTime")
        nullableLongAdapter.toJson(writer, value.modificationDateTime)
        writer.name("expirationDateTime")
        nullableLongAdapter.toJson(writer, value.expirationDateTime)
        // categoryId is written under categoryKey, the key fromJson reads it from.
        writer.name("categoryKey")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("categoryTitle")
        nullableStringAdapter.toJson(writer, value.categoryTitle)
        writer.name("categoryUrl")
        nullableStringAdapter.toJson(writer, value.categoryUrl)
        writer.name("timelineTitle")
        nullableStringAdapter.toJson(writer, value.timelineTitle)
        writer.name("elementBait")
        nullableStringAdapter.toJson(writer, value.elementBait)
        writer.name("elementTitle")
        nullableStringAdapter.toJson(writer, value.elementTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value.lead)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.name("htmlUrl")
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.name("mainMedia")
        nullableElementAdapter.toJson(writer, value.mainMedia)
        writer.name("mainImage")
        nullableElementAdapter.toJson(writer, value.mainImage)
        writer.name("bannerImage")
        nullableElementAdapter.toJson(writer, value.bannerImage)
        writer.name("backgroundImage")
        nullableElementAdapter.toJson(writer, value.backgroundImage)
        writer.name("mediaElements")
        nullableListOfElementAdapter.toJson(writer, value.mediaElements)
        writer.name("relatedElements")
        nullableListOfElementAdapter.toJson(writer, value.relatedElements)
        writer.name("innerMediaElements")
        nullableListOfElementAdapter.toJson(writer, value.innerMediaElements)
        writer.name("linkElements")
        nullableListOfElementAdapter.toJson(writer, value.linkElements)
        writer.name("innerElements")
        nullableListOfElementAdapter.toJson(writer, value.innerElements)
        writer.name("authors")
        nullableMapOfStringStringAdapter.toJson(writer, value.authors)
        writer.name("sport")
        nullableSportAdapter.toJson(writer, value.sport)
        writer.name("swisstxtEvent")
        nullableSwisstxtEventAdapter.toJson(writer, value.swisstxtEvent)
        writer.name("analytics")
        nullableAnalyticsAdapter.toJson(writer, value.analytics)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("feedbackUrl")
        nullableStringAdapter.toJson(writer, value.feedbackUrl)
        writer.name("scheduledTagKey")
        nullableStringAdapter.toJson(writer, value.scheduledTagKey)
        writer.name("scheduledTagDescription")
        nullableStringAdapter.toJson(writer, value.scheduledTagDescription)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("publicInteractions")
        nullableListOfPublicInteractionAdapter.toJson(writer, value.publicInteractions)
        // Closes the object opened by beginObject; every name/value pair above must be written
        // between these two calls.
        writer.endObject()
    }
}
