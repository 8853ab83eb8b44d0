/*
 * Room type converters that turn enums into their constant names and model objects or lists into
 * JSON text, and turn both back when a row is read. Every JSON conversion goes through the one
 * shared Moshi instance in the companion, so all converters share the same custom adapters and
 * enum fallback. Most readers turn an absent or empty column into null and turn parse failures
 * into null after logging them with Timber. The tag-filter and nav-item readers return empty lists
 * instead, so callers never see null. No call order is needed; Room calls each pair for whichever
 * column type it matches.
 */
package ch.rts.domain.db

import android.text.TextUtils

import androidx.room.TypeConverter

import ch.rts.domain.jsonadapters.HashMapWithListElementsJsonAdapter
import ch.rts.domain.jsonadapters.JSONObjectAdapter
import ch.rts.domain.jsonadapters.LinkedHashMapJsonAdapter
import ch.rts.domain.model.Element
import ch.rts.domain.model.ElementGroup
import ch.rts.domain.model.PlayerAnalytics
import ch.rts.domain.model.PublicInteraction
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagFilter
import ch.rts.domain.model.TimelineMinute
import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppNavItemMetaData
import ch.rts.domain.model.config.AppScreen
import ch.rts.domain.model.config.AppVersionInfo
import ch.rts.domain.model.config.Direction
import ch.rts.domain.model.config.EventConfig
import ch.rts.domain.model.config.MenuConfig
import ch.rts.domain.model.consent.ConsentCategory
import ch.rts.domain.model.event.Card
import ch.rts.domain.model.event.EventAction
import ch.rts.domain.model.sport.Sport
import ch.rts.domain.model.sport.SwisstxtEvent

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.adapters.EnumJsonAdapter

import java.io.IOException

import timber.log.Timber

/**
 * The opt-in is needed because Moshi's reified adapter<T>() extension, used in every JSON
 * converter below, is marked with ExperimentalStdlibApi because it relies on typeOf.
 */
@OptIn(ExperimentalStdlibApi::class)
class Converters {
    companion object {
        /**
         * This is built once and shared by every instance. Each converter asks it for an adapter
         * on every call instead of caching one. The three custom adapters are registered before
         * the built-in ones, so they take priority for the map and JSONObject types they handle.
         */
        val mapper: Moshi = Moshi.Builder()
            .add(HashMapWithListElementsJsonAdapter())
            .add(LinkedHashMapJsonAdapter())
            .add(JSONObjectAdapter())
            // Unknown directions fall back to HORIZONTAL
            .add(
                Direction::class.java,
                EnumJsonAdapter.create(Direction::class.java).withUnknownFallback(Direction.HORIZONTAL)
            )
            .build()
    }

    /**
     * The constant name is stored, so renaming an Element.Type constant changes what is written;
     * old rows then depend on what fromString does with the former name.
     */
    @TypeConverter
    fun typeToString(type: Element.Type): String = type.name

    @TypeConverter
    fun stringToType(stringType: String): Element.Type = Element.Type.fromString(stringType)

    @TypeConverter
    fun groupTypeToString(type: ElementGroup.Type): String = type.name

    /**
     * This is a linear search over the constants with an exact, case-sensitive name match. For
     * example, a stored "foo" that matches no constant yields unsupported rather than the
     * exception valueOf would throw.
     */
    @TypeConverter
    fun stringToGroupType(stringType: String): ElementGroup.Type {
        ElementGroup.Type.values().firstOrNull {
            TextUtils.equals(it.name, stringType) }?.let {
            return it
        }
        return ElementGroup.Type.unsupported
    }

    @TypeConverter
    fun screenTypeToString(type: AppScreen.Type?): String? = type?.name

    @TypeConverter
    fun stringToScreenType(stringType: String?): AppScreen.Type? {
        if (stringType != null) {
            return AppScreen.Type.fromString(stringType)
        }
        return null
    }

    @TypeConverter
    fun appNavItemTypeToString(type: AppNavItem.Type): String = type.name

    @TypeConverter
    fun stringToAppNavItemType(stringType: String): AppNavItem.Type = AppNavItem.Type.fromString(stringType)

    @TypeConverter
    fun messageTypeToString(type: AppVersionInfo.MessageType): String = type.name

    /**
     * Unlike the group and menu readers, an unknown name here gives null rather than a fallback
     * constant.
     */
    @TypeConverter
    fun stringToMessageType(stringType: String): AppVersionInfo.MessageType? {
        AppVersionInfo.MessageType.values().firstOrNull {
            TextUtils.equals(it.name, stringType) }?.let {
            return it
        }
        return null
    }

    @TypeConverter
    fun menuTypeToString(type: MenuConfig.Type): String = type.name

    /**
     * This uses the same exact-name lookup as stringToGroupType, with UNSUPPORTED as the fallback
     * for names that match no constant.
     */
    @TypeConverter
    fun stringToMenuType(stringType: String): MenuConfig.Type {
        MenuConfig.Type.values().firstOrNull {
            TextUtils.equals(it.name, stringType) }?.let {
            return it
        }
        return MenuConfig.Type.UNSUPPORTED
    }

    @TypeConverter
    fun stringToList(json: String?): List<Element>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<Element>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * A null list is stored as SQL NULL, while an empty list is stored as "[]". Reading "[]" back
     * gives an empty list, so the two cases stay distinct.
     */
    @TypeConverter
    fun elementsToString(elements: List<Element>?): String? {
        if (elements == null) {
            return null
        }
        try {
            return mapper.adapter<List<Element>>().toJson(elements)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun stringToMutableList(json: String?): ArrayList<Element>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            val list = mapper.adapter<List<Element>>().fromJson(json)
            if (list != null) {
                return ArrayList(list)
            }
            return null
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun mutableElementsToString(elements: ArrayList<Element>?): String? {
        if (elements == null) {
            return null
        }
        try {
            return mapper.adapter<List<Element>>().toJson(elements)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * This follows the same contract as the Element list pair: empty or unreadable text gives
     * null, and errors are logged.
     */
    @TypeConverter
    fun stringToGroupList(json: String?): List<ElementGroup>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<ElementGroup>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun elementGroupsToString(elements: List<ElementGroup>?): String? {
        if (elements == null) {
            return null
        }
        try {
            return mapper.adapter<List<ElementGroup>>().toJson(elements)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Parsing MenuConfig may nest menu types; the enum converters above are separate and are not
     * used inside this JSON.
     */
    @TypeConverter
    fun stringToMenuConfigList(json: String?): List<MenuConfig>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<MenuConfig>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun menuConfigToString(items: List<MenuConfig>?): String? {
        if (items == null) {
            return null
        }
        try {
            return mapper.adapter<List<MenuConfig>>().toJson(items)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun stringToSportList(json: String?): List<Sport>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<Sport>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun sportsToString(list: List<Sport>?): String? {
        if (list == null) {
            return null
        }
        try {
            return mapper.adapter<List<Sport>>().toJson(list)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun stringToEventsList(json: String?): List<EventConfig>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<EventConfig>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun eventsToString(list: List<EventConfig>?): String? {
        if (list == null) {
            return null
        }
        try {
            return mapper.adapter<List<EventConfig>>().toJson(list)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * There is no empty check here. An empty string reaches Moshi, which throws an EOFException,
     * an IOException, so it is caught and becomes null. Only IOException is caught, so a
     * JsonDataException from a type mismatch propagates to Room's caller.
     */
    @TypeConverter
    fun stringToSet(jsonString: String?): Set<String>? {
        try {
            return jsonString?.let { mapper.adapter<Set<String>>().fromJson(it) }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Any exception is swallowed without logging and becomes null, the same value a null input
     * produces.
     */
    @TypeConverter fun setToString(input: Set<String>?): String? {
        return try {
            input?.let {
                mapper.adapter<Set<String>>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * These converters follow the empty-to-null and log-on-failure contract of the Element list
     * converters.
     */
    @TypeConverter
    fun timeStringToList(json: String?): List<TimelineMinute>? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<List<TimelineMinute>>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun timelineToString(minutes: List<TimelineMinute>?): String? {
        if (minutes == null) {
            return null
        }
        try {
            return mapper.adapter<List<TimelineMinute>>().toJson(minutes)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * This catches only IOException, like stringToSet, so malformed text becomes null but a
     * mismatched JSON shape throws.
     */
    @TypeConverter
    fun stringToSwisstxtEvent(swisstxtEvent: String?): SwisstxtEvent? {
        try {
            return swisstxtEvent?.let {
                mapper.adapter<SwisstxtEvent>().fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Several converters share the name toString. Room picks converters by parameter and return
     * types, not by name, so these overloads do not clash.
     */
    @TypeConverter fun toString(swisstxtEvent: SwisstxtEvent?): String? {
        return try {
            swisstxtEvent?.let {
                mapper.adapter<SwisstxtEvent>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * This writer, and the card and action writers below, return null on any exception without
     * logging.
     */
    @TypeConverter fun tagsToString(smartTags: List<Tag>?): String? {
        return try {
            smartTags?.let {
                mapper.adapter<List<Tag>>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A null column yields null, while an empty string reaches Moshi and fails with an
     * IOException, which also yields null.
     */
    @TypeConverter
    fun stringToListTags(jsonTags: String?): List<Tag>? {
        try {
            return jsonTags?.let {
                mapper.adapter<List<Tag>>().fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter fun cardsToString(cards: List<Card>?): String? {
        return try {
            cards?.let {
                mapper.adapter<List<Card>>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    @TypeConverter
    fun stringToListCards(jsonCards: String?): List<Card>? {
        try {
            return jsonCards?.let {
                mapper.adapter<List<Card>>().fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter fun actionsToString(actions: List<EventAction>?): String? {
        return try {
            actions?.let {
                mapper.adapter<List<EventAction>>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    @TypeConverter
    fun stringToListActions(jsonActions: String?): List<EventAction>? {
        try {
            return jsonActions?.let {
                mapper.adapter<List<EventAction>>().fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    /**
     * A single Element is stored as one JSON object rather than an array. Empty text and any
     * failure give null.
     */
    @TypeConverter
    fun stringToElement(json: String?): Element? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<Element>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun elementToString(element: Element?): String? {
        if (element == null) {
            return null
        }
        try {
            return mapper.adapter<Element>().toJson(element)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * The PlayerAnalytics pair follows the Element contract: empty text or any exception gives
     * null, and failures are logged.
     */
    @TypeConverter
    fun toPlayerAnalytics(analyticsString: String?): PlayerAnalytics? {
        if (TextUtils.isEmpty(analyticsString)) {
            return null
        }
        try {
            return mapper.adapter<PlayerAnalytics>().fromJson(analyticsString)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun fromPlayerAnalytics(analytics: PlayerAnalytics?): String? {
        if (analytics == null) {
            return null
        }
        try {
            return mapper.adapter<PlayerAnalytics>().toJson(analytics)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun stringToTagFilterList(json: String?): ArrayList<TagFilter> {
        if (json.isNullOrEmpty()) {
            return arrayListOf()
        }
        try {
            return ArrayList(mapper.adapter<List<TagFilter>>().fromJson(json).orEmpty())
        } catch (e: Exception) {
            Timber.e(e)
            return arrayListOf()
        }
    }

    /**
     * A null list is written as "[]" rather than SQL NULL. The failure fallback is also "[]", so
     * this column is always a readable JSON array that parses back to an empty list.
     */
    @TypeConverter
    fun tagFilterListToString(list: List<TagFilter>?): String {
        val tagFilters = list.orEmpty()
        try {
            return mapper.adapter<List<TagFilter>>().toJson(tagFilters)
        } catch (e: Exception) {
            Timber.e(e)
            return "[]"
        }
    }

    /**
     * Empty text gives null; otherwise the whole column is parsed as one AppNavItemMetaData
     * object, with any failure logged and turned into null.
     */
    @TypeConverter
    fun stringToCustomFeed(json: String?): AppNavItemMetaData? {
        if (TextUtils.isEmpty(json)) {
            return null
        }
        try {
            return mapper.adapter<AppNavItemMetaData>().fromJson(json)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter
    fun customFeedToString(appNavItemMetaData: AppNavItemMetaData?): String? {
        if (appNavItemMetaData == null) {
            return null
        }
        try {
            return mapper.adapter<AppNavItemMetaData>().toJson(appNavItemMetaData)
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * AppScreen.nav and AppScreen.events. Never null: a missing or unreadable column reads as an
     * empty list.
     */
    @TypeConverter
    fun stringToAppNavItemList(json: String?): MutableList<AppNavItem> {
        try {
            // For a null column, let is skipped and null.orEmpty() gives an empty list. A "null"
            // literal behaves the same way. toMutableList always returns a new mutable list that
            // the caller can change freely.
            return json?.let { mapper.adapter<List<AppNavItem>>().fromJson(it) }.orEmpty().toMutableList()
        } catch (e: Exception) {
            Timber.e(e)
            return mutableListOf()
        }
    }

    /**
     * There is no try/catch here, so a serialization exception propagates, unlike the other
     * writers. A null list is written as SQL NULL, which stringToAppNavItemList reads back as an
     * empty list.
     */
    @TypeConverter
    fun appNavItemsToString(items: List<AppNavItem>?): String? {
        return items?.let { mapper.adapter<List<AppNavItem>>().toJson(it) }
    }

    /**
     * Only IOException is caught, so empty or malformed text becomes null and is logged, while
     * other exceptions pass through.
     */
    @TypeConverter
    fun stringToPublicInteractions(interaction: String?): List<PublicInteraction>? {
        try {
            return interaction?.let { mapper.adapter<List<PublicInteraction>>().fromJson(it) }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    @TypeConverter fun toString(interactions: List<PublicInteraction>?): String? {
        return try {
            interactions?.let {
                mapper.adapter<List<PublicInteraction>>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The consent category is read as a whole JSON object through Moshi rather than by name like
     * the enum converters; a null column stays null.
     */
    @TypeConverter
    fun stringToUcCategory(ucCategory: String?): ConsentCategory? {
        try {
            return ucCategory?.let {
                mapper.adapter<ConsentCategory>().fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            return null
        }
    }

    /**
     * This is the third toString overload, selected by its ConsentCategory parameter. Any
     * exception becomes null without logging.
     */
    @TypeConverter fun toString(ucCategory: ConsentCategory?): String? {
        return try {
            ucCategory?.let {
                mapper.adapter<ConsentCategory>().toJson(it)
            }
        } catch (e: Exception) {
            return null
        }
    }
}
