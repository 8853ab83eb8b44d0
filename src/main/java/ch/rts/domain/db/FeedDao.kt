package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.Feed

@Dao
interface FeedDao {
    /**
     * One row per origin; a new fetch of the same origin replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeed(feed: Feed)

    @Query("SELECT * FROM feed WHERE origin = :origin")
    fun getFeed(origin: String): LiveData<Feed?>
}
