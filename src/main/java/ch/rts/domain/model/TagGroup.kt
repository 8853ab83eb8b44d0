/*
 * Holds a title, a list of tags that may be null, and a display flag.
 */
package ch.rts.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagGroup(
    val title: String = "",
    var tags: List<Tag>? = null,
    var displayTags: Boolean = false
)
