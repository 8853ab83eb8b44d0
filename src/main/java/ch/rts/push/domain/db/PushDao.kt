/*
 * Room data access object for the notifications table backed by PushEntity. The LiveData queries
 * re-emit whenever the table changes, which lets counters and lists follow inserts and read-state
 * updates without polling. The plain functions run synchronously on the caller's thread, and by
 * default Room rejects them on the main thread.
 */
package ch.rts.push.domain.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ch.rts.push.domain.model.NotificationData

@Dao
interface PushDao {
    /**
     * Newest first, since larger dateTime values sort to the top.
     */
    @Query("SELECT * FROM notifications ORDER BY dateTime DESC")
    fun getLdAll(): LiveData<List<NotificationData>>

    /**
     * Same count as countRows, but observable; countRows is for one-off synchronous checks.
     */
    @Query("SELECT COUNT(*) FROM notifications")
    fun countAll(): LiveData<Int>

    /**
     * Unread notifications received after the given time.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE read = 0 AND dateTime > :lastVisit")
    fun countNotRead(lastVisit: Long): LiveData<Int>

    @Query("SELECT COUNT(*) FROM notifications")
    fun countRows(): Int

    /**
     * The last one in the list order, that is the oldest notification.
     */
    @Query("SELECT * FROM notifications ORDER BY dateTime ASC LIMIT 1")
    fun getLast(): NotificationData?

    @Query("DELETE FROM notifications WHERE id = :id")
    fun deleteById(id: String)

    /**
     * Rows are keyed by PushEntity's id primary key, so inserting a notification whose id already
     * exists overwrites that row, including its read flag. NotificationData fields are matched to
     * PushEntity columns by name.
     */
    @Insert(entity = PushEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationData)

    @Query("UPDATE notifications SET read = :read WHERE id = :id")
    fun setReadById(id: String, read: Boolean)

    /**
     * Several notifications can share one articleId, so this may change many rows, or none.
     */
    @Query("UPDATE notifications SET read = :read WHERE articleId = :articleId")
    fun setReadByArticleId(articleId: String, read: Boolean)

    /**
     * SQLite stores booleans as 0 and 1, so this marks every row unread.
     */
    @Query("UPDATE notifications SET read = 0")
    fun resetAllNotificationsReadState()
}
