/*
 * Room queries for the appScreen table: a screen is observed by its screenKey, and a list of
 * screens is inserted with any row clashing on a key replaced.
 */
package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.config.AppScreen

@Dao
interface AppScreenDao {
    @Query("SELECT * FROM appScreen WHERE screenKey = :key")
    fun getAppScreen(key: String): LiveData<AppScreen>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppScreenList(appScreens: List<AppScreen>)
}
