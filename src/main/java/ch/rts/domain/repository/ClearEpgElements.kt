/*
 * Removes every stored element whose origin is the literal "epg".
 */
package ch.rts.domain.repository

internal suspend fun HummingbirdRepository.clearEpgElements() {
    db.elements().deleteByOrigin("epg")
}
