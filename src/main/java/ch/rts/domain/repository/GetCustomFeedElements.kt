/*
 * Inserts a custom feed's elements under the event key, first clearing that key's elements when
 * requested; tags are not touched.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Feed

internal suspend fun HummingbirdRepository.getCustomFeedElements(
    cleanUpDatabase: Boolean,
    eventKey: String,
    feedFrom: Feed,
) {
    if (cleanUpDatabase) {
        db.elements().deleteByOrigin(eventKey)
    }
    feedFrom.banner?.bannerPlacement = true
    val nextIndex = db.elements().getNextIndexInElements(eventKey)
    insertElementsResultsIntoDb(feedFrom.elements, eventKey, nextIndex)
}
