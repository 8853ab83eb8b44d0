/*
 * Converts a Forecast to and from a JSON object holding a date, an icon URL, minimum and maximum
 * temperatures and an optional list of hourly ForecastDetail entries. fromJson gathers fields into
 * nullable locals in any order and skips unknown names. It then calls the constructor directly,
 * since no field here is tracked for defaults. The list is read and written through Moshi's
 * adapter for a List of ForecastDetail, and toJson writes the five fields in a fixed order.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ForecastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Forecast>() {

    /**
     * selectName returns the index in this list, which must match the when branches 0 to 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "iconUrl", "tempMin", "tempMax",
        "hourlyForecasts")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "dateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "iconUrl")

    /**
     * Shared by tempMin and tempMax, even though it is looked up under the name tempMin.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "tempMin")

    private val nullableListOfForecastDetailAdapter: JsonAdapter<List<ForecastDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ForecastDetail::class.java),
        emptySet(), "hourlyForecasts")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Forecast").append(')')
    }

    override fun fromJson(reader: JsonReader): Forecast {
        reader.beginObject()
        var dateTime: Long? = null
        var iconUrl: String? = null
        var tempMin: Double? = null
        var tempMax: Double? = null
        var hourlyForecasts: List<ForecastDetail>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites an earlier one; a JSON null for a required
                // field fails here with its path.
                0 -> dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                        "dateTime", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                        "iconUrl", reader)
                2 -> tempMin = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempMin",
                        "tempMin", reader)
                3 -> tempMax = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempMax",
                        "tempMax", reader)
                // No null check: an absent key and a JSON null both leave hourlyForecasts null,
                // which the constructor accepts.
                4 -> hourlyForecasts = nullableListOfForecastDetailAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required fields are reported after endObject, the first absent one in parameter
        // order; for example, an object with only dateTime fails on iconUrl.
        return Forecast(
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            tempMin = tempMin ?: throw Util.missingProperty("tempMin", "tempMin", reader),
            tempMax = tempMax ?: throw Util.missingProperty("tempMax", "tempMax", reader),
            hourlyForecasts = hourlyForecasts
        )
    }

    override fun toJson(writer: JsonWriter, value_: Forecast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        longAdapter.toJson(writer, value_.dateTime)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("tempMin")
        doubleAdapter.toJson(writer, value_.tempMin)
        writer.name("tempMax")
        doubleAdapter.toJson(writer, value_.tempMax)
        writer.name("hourlyForecasts")
        // Each element goes through Moshi's ForecastDetail adapter; a null list is written as JSON
        // null, subject to serializeNulls.
        nullableListOfForecastDetailAdapter.toJson(writer, value_.hourlyForecasts)
        writer.endObject()
    }
}
