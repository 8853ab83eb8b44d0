/*
 * Replaces the "epg" elements by deleting the stored ones and then inserting the given list.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Element

internal suspend fun HummingbirdRepository.fetchEpgElements(elements: List<Element>) {
    db.elements().deleteByOrigin("epg")
    insertElementsResultsIntoDb(elements, "epg", db.elements().getNextIndexInElements("epg"))
}
