/*
 * Room queries over the appNavItem table: a single item is read by id, a screen's items are read
 * by screen key in indexInResponse order (as LiveData or at once), and a screen's rows can be
 * deleted as a group and replaced by a new list.
 */
package ch.rts.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.domain.model.config.AppNavItem

@Dao
interface AppNavItemDao {
    @Query("SELECT * FROM appNavItem WHERE id = :id")
    fun getAppNavItem(id: String): LiveData<AppNavItem>

    /**
     * In display order: a pinned big event (index -1) comes first.
     */
    @Query("SELECT * FROM appNavItem WHERE screenKey = :screenKey ORDER BY indexInResponse ASC")
    fun getAppNavItems(screenKey: String): LiveData<List<AppNavItem>>

    /**
     * Same rows and order as getAppNavItems, but returned directly, so the call blocks its thread
     * until the query ends.
     */
    @Query("SELECT * FROM appNavItem WHERE screenKey = :screenKey ORDER BY indexInResponse ASC")
    fun getAppNavItemsSync(screenKey: String): List<AppNavItem>

    /**
     * A row that clashes with a stored one on a unique key is deleted and the new row inserted in
     * its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppNavItems(appNavItems: List<AppNavItem>)

    @Query("DELETE FROM appNavItem WHERE screenKey = :screenKey")
    fun deleteByScreenKey(screenKey: String)
}
