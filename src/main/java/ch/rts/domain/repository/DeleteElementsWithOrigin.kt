/*
 * Deletes all stored elements whose origin equals the given path string.
 */
package ch.rts.domain.repository

internal suspend fun HummingbirdRepository.deleteElementsWithOrigin(path: String) {
    db.elements().deleteByOrigin(path)
}
