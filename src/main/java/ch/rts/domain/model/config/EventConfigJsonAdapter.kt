/*
 * Converts EventConfig to and from JSON objects with Moshi, using thirteen property names.
 * fromJson walks the object once, matches each name against the options table and passes each
 * value to a per-type adapter. A bit mask records whether hasLives appeared, which decides how the
 * instance is built: through the primary constructor, or through a reflected defaults-aware
 * constructor cached in constructorRef. The two tint colors are not constructor arguments and are
 * assigned after construction. toJson writes all thirteen properties in a fixed order through the
 * same adapters.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventConfigJsonAdapter(moshi: Moshi) : JsonAdapter<EventConfig>() {

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson; a new property needs both an entry appended here and a branch with the
     * next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventKey", "name",
            "tabTitle", "tabindex", "selectedTabIndex", "tabIcon", "startTimestamp",
            "endTimestamp", "mainTagId", "toolbarConfig", "hasLives", "eventDarkTintColor",
            "eventTintColor")

    /**
     * This one non-null String adapter serves eventKey, name, tabTitle and tabIcon; the "eventKey"
     * argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventKey")

    /**
     * Also reused for both tint colors, which are read and written as plain ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "tabindex")

    /**
     * Uses the boxed Int type, so a JSON null for selectedTabIndex yields null instead of an
     * error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "selectedTabIndex")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "startTimestamp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "mainTagId")

    private val nullableToolbarConfigAdapter: JsonAdapter<ToolbarConfig?> =
            moshi.adapter(ToolbarConfig::class.java, emptySet(), "toolbarConfig")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasLives")

    /**
     * Volatile, so a constructor resolved on one thread is seen by others; if two threads race,
     * the reflective lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<EventConfig>? = null

    override fun toString(): String = StringBuilder(33)
            .append("GeneratedJsonAdapter(").append("EventConfig").append(')').toString()

    /**
     * Required properties fail in two ways: an explicit JSON null throws at once through
     * unexpectedNull, while an absent key throws missingProperty only after the whole object has
     * been consumed. selectedTabIndex, mainTagId and toolbarConfig may be absent or null.
     */
    override fun fromJson(reader: JsonReader): EventConfig {
        var eventKey: String? = null
        var name: String? = null
        var tabTitle: String? = null
        var tabindex: Int? = null
        var selectedTabIndex: Int? = null
        var tabIcon: String? = null
        var startTimestamp: Long? = null
        var endTimestamp: Long? = null
        var mainTagId: String? = null
        var toolbarConfig: ToolbarConfig? = null
        // Starts as false rather than null; when the key is absent this value is still passed to
        // the defaults constructor, which ignores it because the mask marks that parameter as
        // defaulted.
        var hasLives: Boolean? = false

        // These stay null when their keys are absent, so the values the constructed object already
        // holds are kept.
        var eventDarkTintColor: Int? = null
        var eventTintColor: Int? = null

        // All 32 bits are set; bit 10 (0x400) stands for hasLives, the eleventh constructor
        // parameter, and is cleared once that key is read.
        var mask = -1
        reader.beginObject()
        // A key repeated in the JSON overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventKey = stringAdapter.fromJson(reader)
                    if (eventKey == null) {
                        throw Util.unexpectedNull("eventKey", "eventKey", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    tabTitle = stringAdapter.fromJson(reader)
                    if (tabTitle == null) {
                        throw Util.unexpectedNull("tabTitle", "tabTitle",
                                reader)
                    }
                }
                3 -> {
                    tabindex = intAdapter.fromJson(reader)
                    if (tabindex == null) {
                        throw Util.unexpectedNull("tabindex", "tabindex",
                                reader)
                    }

                }
                4 -> {
                    selectedTabIndex = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    tabIcon = stringAdapter.fromJson(reader)
                    if (tabIcon == null) {
                        throw Util.unexpectedNull("tabIcon", "tabIcon",
                                reader)
                    }
                }
                6 -> {
                    startTimestamp = longAdapter.fromJson(reader)
                    if (startTimestamp == null) {
                        throw Util.unexpectedNull("startTimestamp",
                                "startTimestamp", reader)
                    }
                }
                7 -> {
                    endTimestamp = longAdapter.fromJson(reader)
                    if (endTimestamp == null) {
                        throw Util.unexpectedNull("endTimestamp",
                                "endTimestamp", reader)
                    }
                }
                8 -> {
                    mainTagId = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    toolbarConfig = nullableToolbarConfigAdapter.fromJson(reader)
                }
                10 -> {
                    hasLives = booleanAdapter.fromJson(reader)
                    if (hasLives == null) {
                        throw Util.unexpectedNull("hasLives", "hasLives",
                                reader)
                    }
                    // Example: -1 and not 0x400 gives 0xFFFFFBFF, that is -1025, which selects the
                    // primary constructor below.
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    eventDarkTintColor = intAdapter.fromJson(reader)
                    if (eventDarkTintColor == null) {
                        throw Util.unexpectedNull("eventDarkTintColor", "eventDarkTintColor", reader)
                    }
                }
                12 -> {
                    eventTintColor = intAdapter.fromJson(reader)
                    if (eventTintColor == null) {
                        throw Util.unexpectedNull("eventTintColor", "eventTintColor", reader)
                    }
                }
                -1 -> {
                    // selectName returned -1 for an unknown name, so both the name and its value,
                    // however deeply nested, are skipped and parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: EventConfig
        // Only "hasLives" has a default value; when it was read, the primary constructor can be used
        if (mask == 0xFFFFFBFF.toInt()) {
            result = EventConfig(
                    eventKey = eventKey ?: throw Util.missingProperty("eventKey",
                            "eventKey", reader),
                    name = name ?: throw Util.missingProperty("name", "name",
                            reader),
                    tabTitle = tabTitle ?: throw Util.missingProperty("tabTitle",
                            "tabTitle", reader),
                    tabindex = tabindex ?: throw Util.missingProperty("tabindex",
                            "tabindex", reader),
                    selectedTabIndex = selectedTabIndex,
                    tabIcon = tabIcon ?: throw
                    Util.missingProperty("tabIcon", "tabIcon", reader),
                    startTimestamp = startTimestamp ?: throw
                    Util.missingProperty("startTimestamp", "startTimestamp", reader),
                    endTimestamp = endTimestamp ?: throw
                    Util.missingProperty("endTimestamp", "endTimestamp", reader),
                    mainTagId = mainTagId,
                    toolbarConfig = toolbarConfig,
                    hasLives = hasLives as Boolean
            )
        } else {
            // When hasLives is missing, mask stays -1 and goes to the Kotlin defaults constructor.
            // Its parameters are the eleven property types followed by the int mask and the
            // marker, and a set bit tells it to compute that parameter's default. The lookup runs
            // once and is then reused.
            val localConstructor: Constructor<EventConfig> = this.constructorRef
                    ?: EventConfig::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            ToolbarConfig::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. The required properties are evaluated
            // as arguments first, so a missing one throws before the constructor is invoked.
            result = localConstructor.newInstance(
                    eventKey ?: throw Util.missingProperty("eventKey", "eventKey", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    tabTitle ?: throw Util.missingProperty("tabTitle", "tabTitle", reader),
                    tabindex ?: throw Util.missingProperty("tabindex", "tabindex", reader),
                    selectedTabIndex,
                    tabIcon ?: throw Util.missingProperty("tabIcon", "tabIcon", reader),
                    startTimestamp ?: throw Util.missingProperty("startTimestamp", "startTimestamp",
                            reader),
                    endTimestamp ?: throw Util.missingProperty("endTimestamp", "endTimestamp",
                            reader),
                    mainTagId,
                    toolbarConfig,
                    hasLives,
                    mask,
                    null
            )
        }

        // The tint colors are assigned after construction; an absent key keeps whatever value the
        // constructor gave the property.
        result.eventDarkTintColor = eventDarkTintColor ?: result.eventDarkTintColor
        result.eventTintColor = eventTintColor ?: result.eventTintColor

        return result
    }

    /**
     * Writes every property, nullable ones included, in the same order as options; whether null
     * values appear in the output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: EventConfig?) {
        // A null value is rejected here instead of being written as JSON null; a nullSafe wrapper
        // handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventKey")
        stringAdapter.toJson(writer, value.eventKey)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tabTitle")
        stringAdapter.toJson(writer, value.tabTitle)
        writer.name("tabindex")
        intAdapter.toJson(writer, value.tabindex)
        writer.name("selectedTabIndex")
        nullableIntAdapter.toJson(writer, value.selectedTabIndex)
        writer.name("tabIcon")
        stringAdapter.toJson(writer, value.tabIcon)
        writer.name("startTimestamp")
        longAdapter.toJson(writer, value.startTimestamp)
        writer.name("endTimestamp")
        longAdapter.toJson(writer, value.endTimestamp)
        writer.name("mainTagId")
        nullableStringAdapter.toJson(writer, value.mainTagId)
        writer.name("toolbarConfig")
        nullableToolbarConfigAdapter.toJson(writer, value.toolbarConfig)
        writer.name("hasLives")
        booleanAdapter.toJson(writer, value.hasLives)

        writer.name("eventDarkTintColor")
        intAdapter.toJson(writer, value.eventDarkTintColor)
        writer.name("eventTintColor")
        intAdapter.toJson(writer, value.eventTintColor)

        writer.endObject()
    }
}
