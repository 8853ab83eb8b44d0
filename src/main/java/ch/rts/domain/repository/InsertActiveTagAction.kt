/*
 * Sets the tag's origin to the event key, then stores it.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.Tag

suspend fun HummingbirdRepository.insertActiveTagAction(tag: Tag, eventKey: String) {
    tag.origin = eventKey
    db.tags().insert(tag)
}
