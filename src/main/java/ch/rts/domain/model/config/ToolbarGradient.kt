/*
 * Holds a toolbar gradient's light and dark color lists and its direction, which is horizontal
 * unless given.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolbarGradient(
    val colors: List<String>?,
    val darkColors: List<String>?,
    val direction: Direction? = Direction.HORIZONTAL
)
