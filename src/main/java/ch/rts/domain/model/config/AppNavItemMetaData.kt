/*
 * Moshi-serializable navigation item metadata: nullable title, header title and icon URL, plus
 * actions that default to null.
 */
package ch.rts.domain.model.config

import ch.rts.domain.model.event.EventAction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppNavItemMetaData(
        var title: String?,
        var headerTitle: String?,
        var iconImgUrl: String?,
        var actions: List<EventAction>? = null
)
