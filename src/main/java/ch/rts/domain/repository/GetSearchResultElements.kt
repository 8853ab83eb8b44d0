/*
 * Stores search result elements under the feed path. Clean-up deletes the old elements and saves
 * the feed record; banner and tags are not handled.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Feed

internal suspend fun HummingbirdRepository.getSearchResultElements(
    cleanUpDatabase: Boolean,
    feedPath: String,
    feedFrom: Feed,
) {
    if (cleanUpDatabase) {
        db.elements().deleteByOrigin(feedPath)
        db.feeds().insertFeed(feedFrom)
    }
    val nextIndex = db.elements().getNextIndexInElements(feedPath)
    insertElementsResultsIntoDb(feedFrom.elements, feedPath, nextIndex)
}
