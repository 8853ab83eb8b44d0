/*
 * Holds one notification screen: an id, optional parent id and title, tags, and required
 * analytics.
 */
package ch.rts.push.domain.model

import ch.rts.domain.model.Analytics
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationScreen(
    val id: String,
    val parentId: String? = null,
    val title: String? = null,
    val tags: List<NotificationTag> = ArrayList(),
    val analytics: Analytics
)
