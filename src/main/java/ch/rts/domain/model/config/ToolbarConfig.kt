/*
 * Holds toolbar styling and item lists read from JSON, with helpers that merge both sides' items
 * and pick light or dark colors based on a mode flag.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolbarConfig(
    val backgroundImageUrl: String?,
    val backgroundColor: String?,
    val darkBackgroundColor: String?,
    val tintColor: String?,
    val darkTintColor: String?,
    val shouldRepeatBackground: Boolean = false,
    val leftItems: List<ToolbarItem>?,
    val rightItems: List<ToolbarItem>?,
    val imageUrl: String?,
    val toolbarGradient: ToolbarGradient?
) {
    /**
     * Left items come before right ones; if only one side is non-empty it is returned alone, and
     * if both are empty or null the right list is returned unchanged.
     */
    val allItems: List<ToolbarItem>? get() {
        return if (leftItems?.isNotEmpty() == true && rightItems?.isNotEmpty() == true)
            leftItems.plus(rightItems)
        else if (leftItems?.isNotEmpty() == true) leftItems
        else rightItems
    }

    fun getBackgroundColor(isDarkMode: Boolean): String? =
        if (isDarkMode) darkBackgroundColor else backgroundColor

    fun getTintColor(isDarkMode: Boolean): String? =
        if (isDarkMode) darkTintColor else tintColor
}
