/*
 * Deletes stored elements matched by both the given id and origin.
 */
package ch.rts.domain.repository

internal suspend fun HummingbirdRepository.deleteElement(id: Int, origin: String) {
    db.elements().deleteByIdAndOrigin(id, origin)
}
