/*
 * Gives an event's tag screens one entry point over HummingbirdRepository. The active tags of an
 * event are observed as LiveData and changed through insert and delete, keyed by the event key.
 * Custom feeds and grouped tag lists come back as Result values. Only fetchCustomFeed is routed
 * through safeApiCall.
 */
package ch.rts.domain.repository

import androidx.lifecycle.LiveData
import ch.rts.domain.Result
import ch.rts.domain.model.Feed
import ch.rts.domain.model.Tag
import ch.rts.domain.model.TagGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TagsRepository(private val hummingbirdRepository: HummingbirdRepository) {


    fun fetchActiveTags(eventKey: String): LiveData<List<Tag>> = hummingbirdRepository.fetchActiveTags(eventKey)

    suspend fun fetchCustomFeed(
        eventKey: String,
        tags: List<Tag>,
        limit: Int = 0,
        offset: Int = 0,
    ): Result<Feed> {
        return safeApiCall {
            // Offset is passed before limit here, followed by two fixed flags; any exception
            // thrown inside becomes Result.Error.
            Result.Success(hummingbirdRepository.getCustomFeed(eventKey, tags, offset, limit, true, false))
        }
    }


    suspend fun fetchAllTagsGroups(eventKey: String): Result<List<TagGroup>> =
        hummingbirdRepository.fetchGroupedEventTagList(eventKey)


    suspend fun insert(eventKey: String, tag: Tag) {
        hummingbirdRepository.insertActiveTag(eventKey, tag)
    }

    suspend fun delete(eventKey: String, tag: Tag) {
        // Only the tag's id is needed to delete it, while insert takes the whole tag.
        hummingbirdRepository.deleteActiveTag(eventKey, tag.tagId)
    }

    private suspend fun <T : Any> safeApiCall(
        call: suspend () -> Result<T>
    ): Result<T> {
        return try {
            // Runs the call on the IO dispatcher. Any Exception, such as an HTTP or parsing
            // failure, is logged and returned as Result.Error instead of propagating.
            withContext(Dispatchers.IO) { call.invoke() }
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e)
        }
    }

    companion object {
        /**
         * The grouped and plain list constants match the relative paths declared on
         * HummingbirdService.
         */
        const val TAG_GROUPED_LIST_PATH = "events/{eventKey}/tags"
        const val TAG_PATH = "feed/tags/"
        const val TAG_LIST_PATH = "tags/events/{eventKey}"
    }

}
