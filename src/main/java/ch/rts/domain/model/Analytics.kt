/*
 * Holds four optional analytics values, each defaulting to null, passable as a Parcelable and
 * mapped to and from JSON by Moshi.
 */
package ch.rts.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Analytics(
    val analyticsTitle: String? = null,
    val tagCommanderLabels: Map<String, String>? = null,
    val chartBeatViewId: String? = null,
    val chartBeatSections: List<String>? = null,
) : Parcelable
