/*
 * Represents a screen that is stored as a Room row in table appScreen, keyed by screenKey, and
 * parsed by Moshi from JSON, where screenKey is read from "key". The companion holds fixed screen
 * keys and deep-link paths.
 */
package ch.rts.domain.model.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.rts.domain.model.ElementGroup

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "appScreen")
@JsonClass(generateAdapter = true)
data class AppScreen(
        @PrimaryKey @Json(name = "key")
        val screenKey: String,
        val type: Type?,
        val title: String,
        val feedUrl: String?,
        val navTitle: String?,
        val navTintColor: String?,
        val navDarkTintColor: String?,
        val sortableNavs: Boolean?,

        var groups: List<ElementGroup> = mutableListOf()
) {

    enum class Type {
        PAGER,
        FEED,
        MENU,
        UNSUPPORTED;

        companion object {

            /**
             * valueOf is case-sensitive, so "FEED" gives FEED, while "feed" or any unknown name
             * gives UNSUPPORTED instead of throwing.
             */
            fun fromString(value: String): Type {
                return try {
                    valueOf(value)
                } catch (e: IllegalArgumentException) {
                    UNSUPPORTED
                }
            }
        }
    }

    /**
     * These are declared in the body, so the data-class equals, hashCode, toString and copy ignore
     * nav and events.
     */
    var nav: MutableList<AppNavItem> = mutableListOf()

    var events: MutableList<AppNavItem> = mutableListOf()

    companion object {
        const val MAIN_SCREEN_KEY = "MAIN"
        const val VIDEO_SCREEN_KEY = "VIDEOS"
        const val AUDIO_SCREEN_KEY = "AUDIOS"
        const val DEEP_LINK_SCREEN_VIDEO = "navigation/VIDEOS"
        const val DEEP_LINK_SCREEN_MAIN = "navigation/MAIN"
    }
}
