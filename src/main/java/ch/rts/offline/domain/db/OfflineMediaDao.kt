/*
 * Room queries for the medias table: all medias, newest download first, either observed or read at
 * once, the observed sum of their sizes, insertion of one media, and deletion by a single urn or
 * by a list of urns.
 */
package ch.rts.offline.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ch.rts.offline.domain.model.OfflineMedia

/**
 * The offline medias table. Inserting a media whose urn is already stored replaces that row.
 */
@Dao
interface OfflineMediaDao {
    @Query("SELECT * FROM medias ORDER BY downloaded_date DESC")
    fun getAllLiveData(): LiveData<List<OfflineMedia>>

    @Query("SELECT * FROM medias ORDER BY downloaded_date DESC")
    fun getAll(): List<OfflineMedia>

    /**
     * With no rows, SUM is NULL in SQL, so the LiveData then holds null, not 0.
     */
    @Query("SELECT SUM(size) FROM medias")
    fun countSize(): LiveData<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: OfflineMedia)

    @Query("DELETE FROM medias WHERE urn = :urn")
    fun deleteByUrn(urn: String)

    /**
     * An empty urn list removes nothing.
     */
    @Query("DELETE FROM medias WHERE urn IN (:urns)")
    fun deleteByUrn(urns: List<String>)
}
