/*
 * Converts ArticleUpdateInfo to and from a JSON object with the keys lastUpdated, debug and title,
 * using Moshi adapters for each field type. fromJson records in a bit mask which non-null fields
 * were read. It calls the primary constructor when both lastUpdated and debug were read. Otherwise
 * it calls Kotlin's default-argument constructor, which it finds by reflection and caches.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [ArticleUpdateInfo]용 [JsonAdapter]
 */
internal class ArticleUpdateInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArticleUpdateInfo>() {
    /**
     * This is looked up on the first object that lacks a field and reused after that. Concurrent
     * first calls may each look it up before one write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleUpdateInfo>? = null

    /**
     * selectName returns the index in this list, or -1 for any other key, so this order must match
     * the cases in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("lastUpdated", "debug", "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "lastUpdated")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "debug")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The capacity 39 is the exact length of GeneratedJsonAdapter(ArticleUpdateInfo).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ArticleUpdateInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleUpdateInfo {
        // These are primitive placeholders, because the reflective call cannot pass null for the
        // long and boolean parameters. The constructor ignores them when their mask bit is set.
        var lastUpdated: Long? = 0
        var debug: Boolean? = false
        var title: String? = null

        reader.beginObject()

        // Every bit starts set, and reading a field clears its bit. A bit still set tells the
        // default-argument constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastUpdated = longAdapter.fromJson(reader)
                    if (lastUpdated == null) {
                        throw Util.unexpectedNull("lastUpdated", "lastUpdated", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    debug = booleanAdapter.fromJson(reader)
                    if (debug == null) {
                        throw Util.unexpectedNull("debug", "debug", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are clear. For example, {"lastUpdated":5} leaves
        // 0xfffffffe, so the reflective path runs and debug takes its default.
        return if (mask == 0xfffffffc.toInt()) {
            ArticleUpdateInfo(lastUpdated!!, debug!!, title)
        } else {
            val localConstructor = this.constructorRef ?:
            ArticleUpdateInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(lastUpdated, debug, title, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArticleUpdateInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastUpdated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.name("debug")
        booleanAdapter.toJson(writer, value_.debug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
