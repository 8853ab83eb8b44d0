/*
 * Holds one forecast time slot decoded by Moshi, with windDirection null when omitted.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastDetail(
    val dateTime: Long,
    val iconUrl: String,
    val temp: Double,
    val wind: Double,
    val windDirection: Int? = null,
    val rain: Double
)
