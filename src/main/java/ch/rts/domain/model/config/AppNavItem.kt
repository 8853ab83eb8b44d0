/*
 * Models one navigation entry that is stored as a Room table row and read from JSON through Moshi.
 * The JSON keys match the property names, except the id, which is read from "oid". Big-event state
 * lives in the flags set rather than in its own field, so hasBigEvent and isBigEvent both go
 * through that set. Whether the item is active is a time window checked against the device clock.
 * The tint getters turn stored color strings into Android color ints.
 */
package ch.rts.domain.model.config

import android.graphics.Color
import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.rts.domain.model.Element
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "appNavItem")
@JsonClass(generateAdapter = true)
data class AppNavItem(
        @PrimaryKey @Json(name = "oid") val id: String,
        val type: Type,
        val title: String?,
        val url: String?,
        val dateTime: Long?,
        val expirationDateTime: Long?,
        val flags: MutableSet<String>? = HashSet(),
        val appNavItemMetaData: AppNavItemMetaData?,
        var screenKey: String? = null,
        var indexInResponse: Int = 0
) {

    /**
     * The tint strings are not constructor arguments, so they are assigned after creation (the
     * JSON adapter does this) and are read as ints through tintColor and darkTintColor.
     */
    var navTintColor: String? = null
    var navDarkTintColor: String? = null

    /**
     * Setting this adds or removes TAB_IS_BIG_EVENT in flags. When flags is null the write does
     * nothing and reading stays false.
     */
    var hasBigEvent: Boolean
        get() = isBigEvent
        set(isBigEvent) {
        if (isBigEvent) flags?.add(TAB_IS_BIG_EVENT) else flags?.remove(
            TAB_IS_BIG_EVENT)
    }

    val isBigEvent: Boolean
        get() = flags?.contains(TAB_IS_BIG_EVENT) == true

    val isActive: Boolean get() {
        val currentTime = System.currentTimeMillis()
        // Both bounds are exclusive and in epoch milliseconds. With dateTime 1000 the item is
        // inactive at 1000 and active at 1001. With expirationDateTime 2000 it is active at 1999
        // and inactive at 2000. A null bound leaves that side open.
        val dateTimeValid = dateTime == null || currentTime > dateTime
        val expirationTimeValid = expirationDateTime == null || expirationDateTime > currentTime

        return dateTimeValid && expirationTimeValid
    }

    val tintColor: Int
        get() {
            // A null or unparseable string makes parseColor throw. Every failure gives
            // TRANSPARENT, so callers cannot tell an unset color from a malformed one.
            val tintColor = try {
                Color.parseColor(navTintColor)
            } catch (e : Exception) {
                Color.TRANSPARENT
            }
            return tintColor
        }

    val darkTintColor: Int
        get() {
            val tintColor = try {
                Color.parseColor(navDarkTintColor)
            } catch (e : Exception) {
                Color.TRANSPARENT
            }
            return tintColor
        }

    companion object {
        const val TAB_IS_BIG_EVENT = "tab-is-big-event"
        const val FEED_TYPE_SUMMARY = "FEED_TYPE_SUMMARY"
        /**
         * The flags set is passed on without being copied, so changing hasBigEvent on the result
         * also changes the element's set. The element's origin becomes the screenKey.
         */
        fun convertElementToAppNavItem(element: Element) = AppNavItem(
                id = element.id,
                type = Type.swimlane,
                title = element.title,
                url = element.url,
                dateTime = element.dateTime,
                expirationDateTime = element.expirationDateTime,
                flags = element.flags,
                appNavItemMetaData = null,
                screenKey = element.origin,
                indexInResponse = element.indexInResponse
        )
    }


    enum class Type {
        appFeed,
        appWeb,
        customFeed,
        appFeedLive,
        swimlane,
        UNSUPPORTED;

        companion object {
            /**
             * Matching is exact and case-sensitive, so any unknown name, for example "appfeed",
             * yields UNSUPPORTED instead of throwing.
             */
            fun fromString(value: String): Type {
                return try {
                    valueOf(value)
                } catch (exception: IllegalArgumentException) {
                    UNSUPPORTED
                }
            }
        }

    }

}
