/*
 * Stores a feed's elements and smart tags under the feed path. When clean-up is requested, that
 * path's elements, and optionally its tags, are deleted first.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Feed

internal suspend fun HummingbirdRepository.fetchFeedElements(
    cleanUpDatabase: Boolean,
    feedPath: String,
    deleteTags: Boolean,
    feed: Feed,
) {
    if (cleanUpDatabase) {
        db.elements().deleteByOrigin(feedPath)
        if (deleteTags) {
            db.elements().deleteTagsByOrigin(feedPath)
        }
    }
    // Only the banner's flag is set here; the banner itself is not added to the element list.
    feed.banner?.bannerPlacement = true
    val nextIndex = db.elements().getNextIndexInElements(feedPath)
    insertElementsResultsIntoDb(feed.elements, feedPath, nextIndex)
    insertTagsResultsIntoDb(feed.smartTags ?: emptyList(), feedPath)
}
