/*
 * Deletes stored tags for an event key whose ids appear in no group of the feed; tags are never
 * added here.
 */
package ch.rts.domain.repository

import ch.rts.domain.model.TagGroup

internal suspend fun HummingbirdRepository.syncGroupedEventTags(embedUrlEventKey: String, tagsFromFeed: List<TagGroup>) {
    val tagsInDb = db.tags().getAllSync(embedUrlEventKey)
    if (!(tagsInDb.isNullOrEmpty())) {
        val dbIds = tagsInDb.map { it.tagId }.toSet()
        // Groups with null tag lists add no ids, so if every group is null, all stored tags are
        // deleted.
        val feedIds = tagsFromFeed.flatMap { it.tags ?: emptyList() }.map { it.tagId }.toSet()
        // Drop stored tags that are no longer part of the feed
        dbIds.forEach { dbId ->
            if (dbId !in feedIds) {
                db.tags().delete(embedUrlEventKey, dbId)
            }
        }
    }
}
