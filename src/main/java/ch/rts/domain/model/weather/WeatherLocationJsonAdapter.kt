/*
 * Converts WeatherLocation objects to and from JSON objects with ten named keys, using one Moshi
 * sub-adapter for each value type. fromJson reads keys in any order into local variables and
 * records in the bitmask mask0 which defaultable keys were present. If all five defaultable keys
 * were seen, it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection and caches it in constructorRef. toJson writes every property, always in the
 * same fixed key order.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class WeatherLocationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherLocation>() {
  /**
   * selectName returns a key's index in this list, or -1 for any other key; the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "postalCode", "displayName",
      "currentIconUrl", "currentTemp", "forecasts", "sortable", "lastUpdate", "gps", "editable")

  /**
   * The String adapter is shared by id, displayName and currentIconUrl, and booleanAdapter by gps
   * and editable; the third argument only names a property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "postalCode")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "currentTemp")

  private val listOfForecastAdapter: JsonAdapter<List<Forecast>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Forecast::class.java), emptySet(),
      "forecasts")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "sortable")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastUpdate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "gps")

  /**
   * Filled on the first fromJson call that lacks a defaultable key. Volatile makes a stored
   * constructor visible to other threads; racing threads may each look it up, and either result is
   * kept.
   */
  @Volatile
  private var constructorRef: Constructor<WeatherLocation>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherLocation").append(')')
    }

  override fun fromJson(reader: JsonReader): WeatherLocation {
    var id: String? = null
    var postalCode: String? = null
    var displayName: String? = null
    var currentIconUrl: String? = null
    var currentTemp: Double? = null
    var forecasts: List<Forecast>? = null
    var sortable: Boolean? = null
    var lastUpdate: Long? = null
    // gps starts as false and editable copies it, so neither is null when the primary
    // constructor's !! reads them.
    var gps: Boolean? = false
    var editable: Boolean? = gps
    // A set bit means use the default for the parameter at that position; a bit is cleared only
    // when its key appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull; a key that is absent fails later
        // with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> postalCode = nullableStringAdapter.fromJson(reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "displayName", reader)
        3 -> currentIconUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentIconUrl", "currentIconUrl", reader)
        4 -> {
          currentTemp = nullableDoubleAdapter.fromJson(reader)
          // 0xffffffef clears only bit 4, which marks currentTemp, the fifth constructor
          // parameter; the other masks clear bits 5, 6, 8 and 9 in the same way.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          forecasts = listOfForecastAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("forecasts", "forecasts", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sortable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> lastUpdate = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastUpdate", "lastUpdate", reader)
        8 -> {
          gps = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gps", "gps", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          editable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editable",
              "editable", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned on the next name, so unknown keys do
          // not stop the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc8f is -1 with bits 4, 5, 6, 8 and 9 cleared, so it matches only when all five
    // defaultable keys were read.
    if (mask0 == 0xfffffc8f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WeatherLocation(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          postalCode = postalCode,
          displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
              reader),
          currentIconUrl = currentIconUrl ?: throw Util.missingProperty("currentIconUrl",
              "currentIconUrl", reader),
          currentTemp = currentTemp,
          forecasts = forecasts as List<Forecast>,
          sortable = sortable,
          lastUpdate = lastUpdate ?: throw Util.missingProperty("lastUpdate", "lastUpdate", reader),
          gps = gps!!,
          editable = editable!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          WeatherLocation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          List::class.java, Boolean::class.javaObjectType, Long::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the ten constructor parameters, then mask0, then a null marker.
      // Parameters whose bits are still set take their default values, so a forecasts value that
      // is still null is not used.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          postalCode,
          displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
          currentIconUrl ?: throw Util.missingProperty("currentIconUrl", "currentIconUrl", reader),
          currentTemp,
          forecasts,
          sortable,
          lastUpdate ?: throw Util.missingProperty("lastUpdate", "lastUpdate", reader),
          gps,
          editable,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Nullable properties are still passed to their adapters, so null values go through the writer's
   * own null handling.
   */
  override fun toJson(writer: JsonWriter, value_: WeatherLocation?) {
    if (value_ == null) {
      // A null top-level value is rejected here; nullSafe() wraps this adapter to write null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("currentIconUrl")
    stringAdapter.toJson(writer, value_.currentIconUrl)
    writer.name("currentTemp")
    nullableDoubleAdapter.toJson(writer, value_.currentTemp)
    writer.name("forecasts")
    listOfForecastAdapter.toJson(writer, value_.forecasts)
    writer.name("sortable")
    nullableBooleanAdapter.toJson(writer, value_.sortable)
    writer.name("lastUpdate")
    longAdapter.toJson(writer, value_.lastUpdate)
    writer.name("gps")
    booleanAdapter.toJson(writer, value_.gps)
    writer.name("editable")
    booleanAdapter.toJson(writer, value_.editable)
    writer.endObject()
  }
}
