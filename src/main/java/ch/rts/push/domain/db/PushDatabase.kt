/*
 * Room database holding the notifications table of PushEntity rows at schema version 3. create
 * opens it on a fixed file name and registers the single migration from 2 to 3.
 */
package ch.rts.push.domain.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising this version needs a matching Migration registered in create, or Room cannot open an
 * upgraded database.
 */
@Database(entities = [PushEntity::class], version = 3)
abstract class PushDatabase : RoomDatabase() {

    abstract fun pushDao(): PushDao


    companion object {

        const val DB_MAX_ROWS = 100

        fun create(context: Context): PushDatabase {
            return Room.databaseBuilder(
                    context,
                    PushDatabase::class.java,
                    "rts_push_database.db"
            ).addMigrations(
                    MIGRATION_2_3
            ).build()
        }

        // Upgrade merely adds a new podcast field
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Existing rows get 0 in the new podcast column, so it can be NOT NULL without
            // rebuilding the table.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "ALTER TABLE notifications ADD COLUMN podcast INTEGER DEFAULT 0 NOT NULL"
                )
            }
        }
    }
}
