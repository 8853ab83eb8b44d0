/*
 * Moshi-parsed settings for one event's tab and time window, with checks for whether it is running
 * now and may redirect to live.
 */
package ch.rts.domain.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventConfig(
    val eventKey: String,
    val name: String,
    val tabTitle: String,
    val tabindex: Int,
    val selectedTabIndex: Int?,
    val tabIcon: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val mainTagId: String?,
    val toolbarConfig: ToolbarConfig?,
    val hasLives: Boolean = false
) {
    var eventTintColor: Int = 0
    var eventDarkTintColor: Int = 0

    val isActive: Boolean get() {
        val ts = System.currentTimeMillis()
        // Start is exclusive and end is exclusive, so start 1000 is active from 1001 ms.
        return startTimestamp + 1 <= ts && ts < endTimestamp
    }

    /**
     * A null selectedTabIndex never equals tabindex, so this is false.
     */
    fun canRedirectToLive(): Boolean = tabindex == selectedTabIndex && hasLives
}
