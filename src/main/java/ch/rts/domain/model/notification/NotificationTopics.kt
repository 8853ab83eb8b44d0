/*
 * Holds the notification topic tree read from JSON, plus a map of event definitions, and links the
 * tree up lazily. Every public lookup first calls assemble. On its first run, assemble picks a
 * root topic, sets each topic's parent and numbers every event. It then leaves rootTopic set, so
 * later calls return at once. Lookups walk the tree depth-first from that root.
 */
package ch.rts.domain.model.notification

import android.text.TextUtils
import com.squareup.moshi.JsonClass
import java.util.concurrent.atomic.AtomicInteger

@JsonClass(generateAdapter = true)
class NotificationTopics {

    companion object {
        private const val ROOT = "root"
    }

    /**
     * Keyed by definition id; each value in a topic's eventsRemote is looked up here during
     * assembly.
     */
    internal val eventDefinitions: Map<String, EventDefinition> = HashMap()
    internal val topics: ArrayList<Topic> = ArrayList()

    @Transient
    private var rootTopic: Topic? = null

    val root: Topic?
        get() {
            assemble()
            return rootTopic
        }

    fun getTopicByKey(key: String?): Topic? {
        assemble()
        return if (TextUtils.isEmpty(key)) {
            null
        } else searchTopicByKey(rootTopic, key)
    }

    /**
     * Returns a new SubscribedEvent copying the found event's key, definition and index; null when
     * no topic holds the key.
     */
    fun getSubscribedEventByEventKey(eventKey: String): SubscribedEvent? {
        assemble()
        val topic = searchTopicByEventKey(rootTopic, eventKey)
        if (topic != null) {
            val event = topic.getEventByKey(eventKey)
            if (event != null) {
                return SubscribedEvent(topic, event.eventKey, event.eventDefinition, event.index)
            }
        }
        return null
    }

    fun getTopicByEventKey(eventKey: String): Topic? {
        assemble()
        return searchTopicByEventKey(rootTopic, eventKey)
    }

    fun getEventDefinitions(definitionId: String): EventDefinition? {
        assemble()
        return eventDefinitions[definitionId]
    }

    /**
     * Case-insensitive, depth-first match on key; the first hit in child order wins, so an
     * artificial root answers to "root".
     */
    private fun searchTopicByKey(stage: Topic?, key: String?): Topic? {
        if (stage != null) {
            if (stage.key.equals(key, ignoreCase = true)) {
                return stage
            }
            for (topic in stage.topics) {
                val r = searchTopicByKey(topic, key)
                if (r != null) {
                    return r
                }
            }
        }
        return null
    }

    private fun searchTopicByEventKey(stage: Topic?, eventKey: String): Topic? {
        if (stage != null) {
            val event = stage.getEventByKey(eventKey)
            if (event != null) {
                return stage
            }
            for (topic in stage.topics) {
                val r = searchTopicByEventKey(topic, eventKey)
                if (r != null) {
                    return r
                }
            }
        }
        return null
    }

    private fun assemble() {
        // rootTopic doubles as the assembled flag. searchRoot sets it before any Topic.assemble
        // runs, so the getEventDefinitions call each topic makes back into this class stops at
        // this guard instead of recursing.
        if (rootTopic != null) {
            return
        }
        // Indexes start at 1 and follow pre-order: a root with 2 events gets 1 and 2, and its
        // first child's 3 events get 3 to 5.
        val index = AtomicInteger(1)
        // there can be many topics on the same level
        searchRoot(topics)
        rootTopic?.assemble(null, index, this)
        setParents(rootTopic, index)
    }

    // there can be many topics on the same stage
    // which one is the Root then?
    private fun searchRoot(stage: List<Topic>?) {
        // No topics yields an empty artificial root, so every branch of this search leaves
        // rootTopic non-null.
        if (stage.isNullOrEmpty()) {
            rootTopic = Topic(ROOT, null)
            return
        }
        if (stage.size > 1) {
            // use artificial TOPIC as root
            rootTopic = Topic(ROOT, null, topics = stage)
        } else {
            // A lone topic with an empty events list and at most one child is skipped, and the
            // search continues in its children.
            val topic = stage[0]
            // if the topic holds events then it is a useful root
            if (topic.events.isEmpty() && topic.topics.size <= 1) {
                // topic holds at most one sub-topic
                searchRoot(topic.topics)
            } else {
                // this is the root
                rootTopic = topic
            }
        }
    }

    /**
     * Each child is assembled with its parent before its own children, which gives the pre-order
     * numbering.
     */
    private fun setParents(parent: Topic?, index: AtomicInteger) {
        if (parent != null) {
            for (topic in parent.topics) {
                topic.assemble(parent, index, this)
                setParents(topic, index)
            }
        }
    }
}
