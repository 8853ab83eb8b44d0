/*
 * Declares the Room database over six entity tables and exposes one DAO per table, with Converters
 * supplying the column type conversions. create opens the file "rts_database" and fixes the
 * upgrade path: an install at schema 57 through 61 runs the chained migrations up to 62, each of
 * which adds TEXT columns. An install at 1 through 56, and any downgrade, is dropped and rebuilt
 * instead, so its stored rows are lost.
 */
package ch.rts.domain.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.TypeConverters
import ch.rts.domain.model.Element
import ch.rts.domain.model.Feed
import ch.rts.domain.model.Tag
import ch.rts.domain.model.config.AppConfig
import ch.rts.domain.model.config.AppNavItem
import ch.rts.domain.model.config.AppScreen

/**
 * Raising version needs a matching Migration added in create, because an install newer than 56
 * with no migration path has no destructive fallback and fails to open.
 */
@androidx.room.Database(
    entities = [
        Tag::class,
        Feed::class,
        AppNavItem::class,
        AppScreen::class,
        AppConfig::class,
        Element::class
    ],
    version = 62,
    exportSchema = true,
)
@TypeConverters(Converters::class)
abstract class Database : RoomDatabase() {

    abstract fun tags(): TagsDao
    abstract fun feeds(): FeedDao
    abstract fun appNavItems(): AppNavItemDao
    abstract fun appScreen(): AppScreenDao
    abstract fun config(): ConfigDao
    abstract fun elements(): ElementsDao

    companion object {
        /**
         * Each call builds a separate instance. For example, an install at 59 runs 59→60, 60→61
         * and 61→62 in order, while an install at 40 is wiped.
         */
        fun create(context: Context): Database {
            return Room.databaseBuilder(context, Database::class.java, "rts_database")
                .addMigrations(
                    MIGRATION_57_58,
                    MIGRATION_58_59,
                    MIGRATION_59_60,
                    MIGRATION_60_61,
                    MIGRATION_61_62
                )
                .fallbackToDestructiveMigrationOnDowngrade()
                .fallbackToDestructiveMigrationFrom(*(1..56).toList().toIntArray())
                .build()
        }

        /**
         * After migrating, Room checks the table against the entity, so each added column's name
         * and type must match the corresponding Element or AppNavItem field exactly.
         */
        private val MIGRATION_57_58 = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE elements ADD COLUMN `notificationId` TEXT")
            }
        }

        private val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE elements ADD COLUMN `mediaPosterUrl` TEXT")
            }
        }

        private val MIGRATION_59_60 = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE appNavItem ADD COLUMN `navTintColor` TEXT")
                database.execSQL("ALTER TABLE appNavItem ADD COLUMN `navDarkTintColor` TEXT")
            }
        }

        private val MIGRATION_60_61 = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE elements ADD COLUMN `publicInteractions` TEXT")
            }
        }

        private val MIGRATION_61_62 = object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE elements ADD COLUMN `ucCategory` TEXT")
            }
        }
    }
}
