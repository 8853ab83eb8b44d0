/*
 * Holds a calendar time range with optional tags, dates grouped by tag key, elements and a today
 * link; every parameter has a default.
 */
package ch.rts.domain.model.sport

import ch.rts.domain.model.Element
import ch.rts.domain.model.TagFilter
import ch.rts.domain.model.config.EventLink
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpgCalendar(
  var startDateTime: Long = 0,
  var endDateTime: Long = 0,
  val tags: List<TagFilter>? = null,
  val datesByTags: Map<String, List<String>>? = null,
  val elements: List<Element>? = null,
  val todayLink: EventLink? = null,
)
