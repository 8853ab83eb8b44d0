/*
 * Room queries that insert elements and tags, delete them by origin, by id and origin, or by age,
 * and read elements back by origin, ordered by response index or by date, or as counts. LiveData
 * queries emit again whenever their table changes. The plain queries return at once and block
 * their thread.
 */
package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.Element
import ch.rts.domain.model.Tag

/**
 * Elements and tags, both keyed by origin (the feed path, screen key or event key they came with).
 * The built implementation is ElementsDao_Impl.
 */
@Dao
interface ElementsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertElements(elements: List<Element>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTags(tags: List<Tag>)

    @Query("DELETE FROM elements WHERE origin = :origin")
    fun deleteByOrigin(origin: String)

    @Query("DELETE FROM elements WHERE id = :id AND origin = :origin")
    fun deleteByIdAndOrigin(id: Int, origin: String)

    /**
     * Deletes every element older than limit across all origins. With a null limit, the SQL
     * comparison is NULL, so no row is removed.
     */
    @Query("DELETE FROM elements WHERE dateTime < :limit")
    fun deleteOld(limit: Long?)

    @Query("DELETE FROM tags WHERE origin = :origin")
    fun deleteTagsByOrigin(origin: String)

    @Query("SELECT * FROM elements WHERE origin = :origin ORDER BY indexInResponse ASC")
    fun getElements(origin: String): LiveData<List<Element>>

    @Query("SELECT * FROM elements WHERE origin = :cacheKey ORDER BY indexInResponse ASC")
    fun getElementsSync(cacheKey: String): List<Element>

    @Query("SELECT * FROM elements WHERE origin = :origin ORDER BY dateTime ASC")
    fun getElementsASC(origin: String): LiveData<List<Element>>

    @Query("SELECT * FROM elements WHERE origin = :origin ORDER BY dateTime DESC")
    fun getElementsDESC(origin: String): LiveData<List<Element>>

    /**
     * Counts the origin's elements that are live at referenceTimestamp: already started (or
     * undated) and not yet expired, where an expiration of null or 0 means none. With a
     * referenceTimestamp of 1000, an element with dateTime 900 and expiration 0 counts, one with
     * dateTime 1100 does not, and one expiring at 950 does not.
     */
    @Query("SELECT count(*) FROM elements WHERE origin = :origin AND (dateTime IS NULL OR dateTime <= :referenceTimestamp) AND (expirationDateTime IS NULL OR expirationDateTime = 0 OR expirationDateTime >= :referenceTimestamp)")
    fun getLiveElementCountAt(origin: String, referenceTimestamp: Long): LiveData<Int>

    @Query("SELECT COUNT(*) FROM elements WHERE origin = :origin")
    fun countElementsByOrigin(origin: String): Int

    /**
     * Gives the index just after the highest one stored for the origin. For example, rows indexed
     * 0 to 4 give 5.
     */
    @Query("SELECT MAX(indexInResponse) + 1 FROM elements  WHERE origin = :origin")
    fun getNextIndexInElements(origin: String): Int

    @Query("SELECT * FROM tags WHERE origin = :origin ORDER BY relevance DESC")
    fun getTags(origin: String): LiveData<List<Tag>>

    /**
     * Rows come back in indexInResponse order, not in the order of the given ids, and an id
     * repeated in the array does not repeat rows. Origin is not filtered, so an id stored under
     * several origins returns each of those rows.
     */
    @Query("SELECT * FROM elements WHERE id IN (:playlistElements) ORDER BY indexInResponse ASC")
    suspend fun getElementsByIds(playlistElements: IntArray): List<Element>
}
