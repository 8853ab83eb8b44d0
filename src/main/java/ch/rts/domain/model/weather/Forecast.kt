/*
 * Holds a daily forecast decoded by Moshi, and hourlyForecasts may be null.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Forecast(
    val dateTime: Long,
    val iconUrl: String,
    val tempMin: Double,
    val tempMax: Double,
    val hourlyForecasts: List<ForecastDetail>?
)
