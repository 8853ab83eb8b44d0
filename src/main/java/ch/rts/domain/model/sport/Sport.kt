/*
 * Sport record that Moshi reads and writes as JSON and that Android can pass in a Parcel.
 */
package ch.rts.domain.model.sport

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * If JSON lacks categoryKey, categoryId keeps its default "0".
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Sport(
    val sportKey: String,
    val name: String,
    val swisstxtSportId: Int?,
    @Json(name = "categoryKey") val categoryId: String = "0",
    val categoryPath: String,
    val color: String,
    val picto: String,
) : Parcelable
