/*
 * Pairs an event with the topic holding it and gives display strings for both.
 */
package ch.rts.domain.model.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubscribedEvent(val topic: Topic, eventKey: String, eventDefinition: EventDefinition?, index: Int) : Event(eventKey, eventDefinition, index), Comparable<SubscribedEvent> {

    val topicDisplayName: String
        get() = topic.breadcrumb(" > ")

    val eventDisplayName: String
        get() = eventDefinition?.name ?: ""

    /**
     * Orders by assembly index, so sorting follows the tree's event numbering.
     */
    override fun compareTo(other: SubscribedEvent): Int {
        return index.compareTo(other.index)
    }
}
