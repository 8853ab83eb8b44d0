/*
 * Holds the app's remote configuration as a single Room row that Moshi can also read and write,
 * plus lookups of event settings by key. The primary key dumbId defaults to appVersionInfo's id,
 * or 0 when that is null, so configs with the same version id share one row.
 */
package ch.rts.domain.model.config

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.rts.domain.model.sport.Sport
import com.squareup.moshi.JsonClass

@Entity(tableName = "appConfig")
@JsonClass(generateAdapter = true)
data class AppConfig(
        val pushRegistrationKey: String? = "",
        @Embedded(prefix = "appVersionInfo_") val appVersionInfo: AppVersionInfo? = null,
        val articleTemplate: String?,
        val feedbackUrl: String? = null,
        val events: MutableList<EventConfig> = ArrayList(),
        val mainSportList: MutableList<Sport> = ArrayList(),
        val allSportList: MutableList<Sport> = ArrayList(),
        val internalUrlPatterns: Set<String>? = null,
        val inlineUrlPatterns: Set<String>? = null,
        @PrimaryKey var dumbId: Int = appVersionInfo?.id ?: 0
) {

    companion object {

        const val BODY_PLACEHODLER = "<body></body>"
        /**
         * The template wraps BODY_PLACEHODLER in a complete HTML page with a fixed, non-scalable
         * viewport.
         */
        const val DEFAULT_ARTICLE_TEMPLATE =
            "<!DOCTYPE html>\n<html lang=\"en\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, viewport-fit=cover, user-scalable=no, initial-scale=1, shrink-to-fit=no\"></head>$BODY_PLACEHODLER</html>"

        /**
         * Built once on first access; every field except articleTemplate takes its default, so
         * dumbId is 0.
         */
        val DEFAULT: AppConfig by lazy {
            AppConfig(articleTemplate = DEFAULT_ARTICLE_TEMPLATE)
        }
    }

    // NotActive || Active for the first event || Active for the second event
    // So: the last active event
    fun findActiveEventConfig() = events.findLast { it.isActive }

    fun findEventConfig(key: String) = events.find { it.eventKey == key && it.isActive }

    /**
     * Changes the same entry findEventConfig(key) returns, the first active one with that key;
     * does nothing when none matches.
     */
    fun updateEventConfigTintColor(key: String, tintColor: Int, darkTintColor: Int) {
        val config = events.find { it.eventKey == key && it.isActive }
        config?.eventTintColor = tintColor
        config?.eventDarkTintColor = darkTintColor
    }
}
