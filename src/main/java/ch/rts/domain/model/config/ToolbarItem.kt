/*
 * Describes one toolbar item with its title, icon, link and light and dark tint colors.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolbarItem(
    val oid: String?,
    val title: String?,
    val pictoUrl: String?,
    val tintColor: String?,
    val darkTintColor: String?,
    val url: String?,
) {
    /**
     * Dark mode returns darkTintColor even when it is null, never tintColor.
     */
    fun getTintColor(isDarMode: Boolean): String? {
        return if (isDarMode) {
            darkTintColor
        } else {
            tintColor
        }
    }
}
