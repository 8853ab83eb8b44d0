/*
 * Reads and writes tags grouped by their origin key. Inserts overwrite conflicting rows, and reads
 * return one origin's tags sorted by name, either as observed LiveData or as a blocking list.
 */
package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.Tag

@Dao
interface TagsDao {
    /**
     * On a unique-key conflict, the old row is replaced instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tag: Tag)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<Tag>)

    /**
     * Removes the tag of the event whose id equals the given value.
     */
    @Query("DELETE FROM tags where origin = :eventKey AND tagId = :id")
    fun delete(eventKey: String, id: String)

    /**
     * Clears only the given origin's tags and leaves other origins' rows in place.
     */
    @Query("DELETE FROM tags where origin = :eventKey")
    fun deleteAll(eventKey: String)

    @Query("SELECT * FROM tags where origin = :eventKey ORDER BY name ASC")
    fun getAll(eventKey: String): LiveData<List<Tag>>

    /**
     * Runs on the calling thread, and Room rejects it on the main thread.
     */
    @Query("SELECT * FROM tags where origin = :eventKey ORDER BY name ASC")
    fun getAllSync(eventKey: String): List<Tag>
}
