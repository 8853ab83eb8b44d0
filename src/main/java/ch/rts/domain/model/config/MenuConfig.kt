/*
 * Describes one menu entry read from JSON; entries nest through children, and the type comes from
 * a fixed set with UNSUPPORTED as a fallback.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuConfig(
    val id: String,
    val title: String = "",
    val type: Type,
    val url: String?,
    val iconUrl: String?,
    val children: List<MenuConfig>?
) {
    enum class Type {
        LINK,
        DROPDOWN,
        UNSUPPORTED;

        companion object {
            /**
             * Any value that is not an exact, case-sensitive constant name maps to UNSUPPORTED
             * instead of throwing.
             */
            fun fromString(value: String): Type {
                return try {
                    Type.valueOf(value)
                } catch (e: IllegalArgumentException) {
                    UNSUPPORTED
                }
            }
        }
    }
}
