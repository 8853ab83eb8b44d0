/*
 * Room access to the appConfig table: the row is read as LiveData, read at once, or reduced to its
 * articleTemplate column, and it is cleared and inserted; LIMIT 1 picks the single stored row.
 */
package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.config.AppConfig

/**
 * The app config table holds at most one row (cleared before each insert).
 */
@Dao
interface ConfigDao {
    /**
     * While the table is empty, the LiveData holds null.
     */
    @Query("SELECT * FROM appConfig LIMIT 1")
    fun getLiveAppConfig(): LiveData<AppConfig>

    /**
     * Null both when the table is empty and when the stored row has no template.
     */
    @Query("SELECT articleTemplate FROM appConfig LIMIT 1")
    fun getArticleTemplate(): String?

    @Query("SELECT * FROM appConfig LIMIT 1")
    fun getAppConfig(): AppConfig?

    @Query("DELETE FROM appConfig")
    fun clearAppConfig()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppConfig(appConfig: AppConfig)
}
