/*
 * Lets Moshi read and write Direction as a plain string through the @FromJson and @ToJson methods
 * in its companion object.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Locale
import kotlin.jvm.JvmStatic

enum class Direction {
    HORIZONTAL, VERTICAL;

    companion object {
        @FromJson
        @JvmStatic
        fun fromString(direction: String): Direction {
            // Matching ignores case, so "vertical" gives VERTICAL; any unmatched text, such as
            // "diagonal", falls back to HORIZONTAL.
            return try {
                valueOf(direction.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                HORIZONTAL
            }
        }

        @ToJson
        fun toString(direction: Direction?): String {
            // A null direction is written as an empty string.
            return direction?.name ?: ""
        }
    }
}
