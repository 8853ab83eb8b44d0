/*
 * One weather location built from JSON by a Moshi-generated adapter. Absent optional fields take
 * their defaults, and gps and editable stay mutable after parsing.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherLocation(
        val id: String,
        val postalCode: String?,
        val displayName: String,
        val currentIconUrl: String,
        val currentTemp: Double? = null,
        val forecasts: List<Forecast> = arrayListOf(),
        val sortable: Boolean? = null,
        val lastUpdate: Long,
        var gps: Boolean = false,
        var editable: Boolean = true
)
