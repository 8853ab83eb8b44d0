/*
 * A node of the notification tree as read from JSON, holding raw event ids that assemble turns
 * into numbered Event objects, plus a parent link for walking upward. parent and events are
 * declared in the body, so equals, hashCode and copy ignore them.
 */
package ch.rts.domain.model.notification

import android.text.TextUtils
import ch.rts.domain.model.sport.Sport
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.concurrent.atomic.AtomicInteger

@JsonClass(generateAdapter = true)
data class Topic(
    val key: String,
    val name: String?,
    val topics: List<Topic> = ArrayList(),
    val description: String? = null,
    val icon: String? = null,
    val sport: Sport? = null,
    @Json(name = "events") val eventsRemote: Map<String, String> = LinkedHashMap()) {

    var parent: Topic? = null

    @Transient
    var events: MutableList<Event> = mutableListOf()

    val fullName: String
        get() = breadcrumb(" - ")

    val isRoot: Boolean
        get() = parent == null

    /**
     * Appends one Event per eventsRemote entry in map order and never clears the list, so a second
     * call would add duplicates.
     */
    internal fun assemble(parent: Topic?, index: AtomicInteger, notificationTopics: NotificationTopics) {
        this.parent = parent
        for ((key, value) in eventsRemote) {
            this.events.add(Event(key, notificationTopics.getEventDefinitions(value), index.getAndAdd(1)))
        }
    }

    fun getEventByKey(eventKey: String): Event? {
        for (event in events) {
            if (eventKey.equals(event.eventKey, ignoreCase = true)) {
                return event
            }
        }
        return null
    }

    /**
     * Follows event-less single-child topics down to a leaf with exactly one event. For example, A
     * with no events and one child B holding only event X yields X; any branching or extra event
     * gives null.
     */
    fun singleEvent(): Event? {
        if (topics.isEmpty() && events.size == 1) {
            return events[0]
        } else if (events.isEmpty() && topics.size == 1) {
            return topics[0].singleEvent()
        }
        return null
    }

    /**
     * Walks up through parent, prepending names so the result reads from the root down; null or
     * empty names are skipped.
     */
    fun breadcrumb(delimiter: String): String {
        val names = ArrayList<String>()
        var current: Topic? = this
        while (current != null) {
            val name = current.name
            if (name != null && !TextUtils.isEmpty(name)) {
                names.add(0, name)
            }
            current = current.parent
        }

        return TextUtils.join(delimiter, names)
    }
}
