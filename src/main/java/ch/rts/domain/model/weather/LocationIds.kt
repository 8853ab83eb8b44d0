/*
 * Holds a list of location id strings, empty when not supplied.
 */
package ch.rts.domain.model.weather

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationIds(val ids: List<String> = ArrayList())
