package ch.rts.domain.model.event

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Data class representing an action within a card
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class EventAction(
    val name: String?,
    var url: String?,
    var textColor: String?,
    var textColorDark: String?,
    var backgroundColor: String?,
    var backgroundColorDark: String?,
    var origin: String = "",
    var cardKey: String = ""
) : Parcelable {

    /**
     * Get appropriate text color based on theme
     */
    fun getTextColor(isDarkMode: Boolean = false): String? {
        // In dark mode this returns the dark value even when it is null, with no fallback to the
        // light color.
        return if (isDarkMode) textColorDark else textColor
    }

    /**
     * Get appropriate background color based on theme
     */
    fun getBackgroundColor(isDarkMode: Boolean = false): String? {
        // Same rule as the text color: neither theme falls back to the other.
        return if (isDarkMode) backgroundColorDark else backgroundColor
    }
}
