/*
 * Describes an event card with an identifying key, optional type, title, lead, actions and origin,
 * and paired light and dark values for each color and image URL. Each get method taking isDarkMode
 * returns the dark field when isDarkMode is true and the light field otherwise.
 */
package ch.rts.domain.model.event

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card (
    val key: String,
    var type: String?,
    var title: String?,
    var lead: String?,
    var accentColor: String?,
    var accentColorDark: String?,
    var textColor: String?,
    var textColorDark: String?,
    var borderColor: String?,
    var borderColorDark: String?,
    var backgroundColor: String?,
    var backgroundColorDark: String?,
    var backgroundImageUrl: String?,
    var backgroundImageUrlDark: String?,
    var imageUrl: String?,
    var imageUrlDark: String?,

    var actions: List<EventAction>? = null,

    var origin: String = "",
) {
    /**
     * There is no fallback between modes: with isDarkMode true and accentColorDark null, this
     * returns null even when accentColor is set.
     */
    fun getAccentColor(isDarkMode:Boolean): String? {
        return if (isDarkMode) accentColorDark else accentColor
    }
    fun getTextColor(isDarkMode:Boolean): String? {
        return if (isDarkMode) textColorDark else textColor
    }
    fun getBorderColor(isDarkMode:Boolean): String? {
        return if (isDarkMode) borderColorDark else borderColor
    }
    fun getBackgroundColor(isDarkMode:Boolean): String? {
        return if (isDarkMode) backgroundColorDark else backgroundColor
    }
    fun getBackgroundImageUrl(isDarkMode:Boolean): String? {
        return if (isDarkMode) backgroundImageUrlDark else backgroundImageUrl
    }
    fun getImageUrl(isDarkMode:Boolean): String? {
        return if (isDarkMode) imageUrlDark else imageUrl
    }
}
