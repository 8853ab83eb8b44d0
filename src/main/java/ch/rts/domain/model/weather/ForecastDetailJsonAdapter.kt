/*
 * Converts a ForecastDetail to and from a JSON object with six named fields, using adapters
 * fetched once from the given Moshi. fromJson collects fields into nullable locals in any order,
 * then builds the object. Only windDirection is tracked in a bit mask, and its absence sends
 * construction through a reflective defaults constructor that is looked up once and cached. toJson
 * writes all six fields in a fixed order.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForecastDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastDetail>() {

    /**
     * selectName returns the position in this list, so the when branches 0 to 5 must follow this
     * order; unlisted names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "iconUrl", "temp", "wind", "windDirection",
        "rain")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "dateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "iconUrl")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "temp")

    /**
     * Boxed Int so that a JSON null reads as null, unlike the primitive long and double adapters.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "windDirection")

    @Volatile
    private var constructorRef: Constructor<ForecastDetail>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ForecastDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): ForecastDetail {
        reader.beginObject()
        var dateTime: Long? = null
        var iconUrl: String? = null
        var temp: Double? = null
        var wind: Double? = null
        var windDirection: Int? = null
        var rain: Double? = null

        // All bits set means every defaulted parameter is still missing; a set bit tells the
        // defaults constructor to use the declared default for that parameter position.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; a null result fails here,
                    // reporting the field and the JSON path.
                    dateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
                            "dateTime", reader)
                }
                1 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "iconUrl", reader)
                }
                2 -> {
                    temp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp",
                            "temp", reader)
                }
                3 -> {
                    wind = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wind",
                            "wind", reader)
                }
                4 -> {
                    // A JSON null stays null and still counts as present, so it is passed on
                    // instead of the default.
                    windDirection = nullableIntAdapter.fromJson(reader)
                    // Clears bit 4, which stands for the fifth constructor parameter: -1
                    // (0xffffffff) becomes 0xffffffef.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    rain = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rain",
                            "rain", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was skipped first because selectName leaves an unmatched name
                    // unconsumed; this drops the value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only if windDirection appeared. Required fields are checked in parameter order on
        // either path, so the first absent one is reported.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ForecastDetail(
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
                wind = wind ?: throw Util.missingProperty("wind", "wind", reader),
                windDirection = windDirection,
                rain = rain ?: throw Util.missingProperty("rain", "rain", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor to avoid failing when the
            // Kotlin Intrinsics check if a property is null and doesn't have a default value.
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?:
                    ForecastDetail::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                            String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                            Int::class.javaObjectType,
                            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Arguments follow the parameter order, then the mask, which is still -1 here so that
            // bit 4 selects windDirection's default, then null for the marker parameter.
            return constructor.newInstance(
                dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                temp ?: throw Util.missingProperty("temp", "temp", reader),
                wind ?: throw Util.missingProperty("wind", "wind", reader),
                windDirection,
                rain ?: throw Util.missingProperty("rain", "rain", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ForecastDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateTime")
        longAdapter.toJson(writer, value_.dateTime)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("temp")
        doubleAdapter.toJson(writer, value_.temp)
        writer.name("wind")
        doubleAdapter.toJson(writer, value_.wind)
        writer.name("windDirection")
        // A null value is written as JSON null; whether the name is kept depends on the writer's
        // serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.windDirection)
        writer.name("rain")
        doubleAdapter.toJson(writer, value_.rain)
        writer.endObject()
    }
}
