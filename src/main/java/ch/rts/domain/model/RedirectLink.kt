/*
 * Holds an optional target URL and an optional hidden event, and is parcelable and JSON-mapped.
 */
package ch.rts.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RedirectLink(
    val url: String?,
    val hiddenEvent: HiddenEvent?
) : Parcelable
