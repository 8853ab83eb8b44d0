/*
 * Room database that holds the OfflineMedia table, registers Converters for its column types and
 * exposes access through OfflineMediaDao.
 */
package ch.rts.offline.domain.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ch.rts.domain.db.Converters
import ch.rts.offline.domain.model.OfflineMedia

@Database(entities = [OfflineMedia::class], version = 2)
@TypeConverters(Converters::class)
abstract class OfflineDatabase : RoomDatabase() {

    abstract fun offlineMedias(): OfflineMediaDao

    companion object {
        /**
         * Each call builds a new instance. On a schema version change with no migration, Room
         * drops and recreates the tables, so saved offline entries are lost.
         */
        fun create(context: Context) =
            Room.databaseBuilder(context, OfflineDatabase::class.java, "rts_offline_database.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
