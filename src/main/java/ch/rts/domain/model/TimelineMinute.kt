package ch.rts.domain.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TimelineMinute(
    val id: Int?,
    val time: String?,
    val title: String?
) : Parcelable {

    /**
     * A timeline minute is considered valid as soon as it has a non-blank time or title
     */
    fun isValid(): Boolean {
        // id is not considered, so a minute with only an id is invalid.
        if (time.isNullOrBlank() && title.isNullOrBlank()) {
            return false
        }
        return true
    }

}
