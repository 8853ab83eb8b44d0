/*
 * Stores a feed's elements and smart tags under the given origin. On clean-up it also deletes old
 * elements, optionally old tags, and saves the feed record. A present banner is flagged and placed
 * at the front of the element list before insertion.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Element
import ch.rts.domain.model.Feed

internal suspend fun HummingbirdRepository.fetchFullFeedElements(
    cleanUpDatabase: Boolean,
    origin: String,
    deleteTags: Boolean,
    feed: Feed,
) {
    if (cleanUpDatabase) {
        db.elements().deleteByOrigin(origin)
        if (deleteTags) {
            db.elements().deleteTagsByOrigin(origin)
        }
        db.feeds().insertFeed(feed)
    }
    // The cast requires feed.elements to be an ArrayList at runtime; any other list type throws
    // ClassCastException.
    if (feed.banner != null) {
        feed.banner.bannerPlacement = true
        // The banner is stored as the first element of the feed
        (feed.elements as ArrayList<Element>).add(0, feed.banner)
    }
    val nextIndex = db.elements().getNextIndexInElements(origin)
    insertElementsResultsIntoDb(feed.elements, origin, nextIndex)
    insertTagsResultsIntoDb(feed.smartTags ?: emptyList(), origin)
}
