/*
 * Converts AppVersionInfo to and from JSON objects through Moshi. fromJson reads the five names by
 * their index in options, skips unknown names and builds the object once the object ends. It fails
 * when id, buildNumber or messageType is missing or JSON null, while message and url may be
 * absent. toJson writes all five properties in a fixed order.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "buildNumber", "message",
        "messageType", "url")

    /**
     * Shared by id and buildNumber, which are both required integers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")
    private val messageTypeAdapter: JsonAdapter<AppVersionInfo.MessageType> =
        moshi.adapter(AppVersionInfo.MessageType::class.java, emptySet(), "messageType")


    override fun fromJson(reader: JsonReader): AppVersionInfo {

        reader.beginObject()
        var id: Int? = null
        var buildNumber: Int? = null
        var message: String? = null
        var messageType: AppVersionInfo.MessageType? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here; a missing name is reported as
                // missingProperty only after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> buildNumber = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildNumber", "buildNumber",
                    reader))
                2 -> message = nullableStringAdapter.fromJson(reader)
                // messageType is required, so a null value is rejected just like id and
                // buildNumber.
                3 -> messageType = messageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
                    "messageType", reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader in step for the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required local is checked here, because the loop cannot tell whether a name was
        // ever seen.
        return AppVersionInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader) ,
            buildNumber = buildNumber ?: throw Util.missingProperty("buildNumber", "buildNumber", reader),
            message = message, messageType = messageType ?:
                throw Util.missingProperty("messageType", "messageType", reader),
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppVersionInfo?) {
        // A null value cannot be written; callers must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("buildNumber")
        intAdapter.toJson(writer, value_.buildNumber)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("messageType")
        messageTypeAdapter.toJson(writer, value_.messageType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 36 equals the length of "GeneratedJsonAdapter(AppVersionInfo)": 20 + 1 + 14
        // + 1.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter").append('(')
            .append("AppVersionInfo")
            .append(')')
            .toString()
    }
}
