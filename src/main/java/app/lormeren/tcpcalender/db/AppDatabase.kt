/*
 * Room database holding year and month rows, built lazily as one process-wide instance stored in
 * tcp_calendar_db. getInstance creates it on the first call and registers three migrations, so an
 * existing schema at version 1, 2 or 3 is upgraded step by step to version 4. The migrations add
 * isholiday, then rebuild months_tbl with a composite key on nFullDate and eFullDate and a
 * cascading foreign key to year_tbl, then add description and imageUrl. Callers read and write the
 * tables through monthsDao and yearDao.
 */
package app.lormeren.tcpcalender.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// To make the room to work properly add Entity and change the version value.
@Database(entities = [YearEntity::class, MonthsEntity::class], version = 4, exportSchema = false)

abstract class AppDatabase : RoomDatabase() {
    abstract fun monthsDao(): MonthsDao
    abstract fun yearDao(): YearDao


    companion object {

        private var INSTANCE: AppDatabase? = null

        /**
         * Migration from version 1 to 2: adds the isholiday column.
         */
        val MIGRATIONS_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The 'No' default gives existing rows a value, so the NOT NULL constraint holds.
                database.execSQL("ALTER TABLE 'months_tbl' ADD COLUMN 'isholiday' TEXT NOT NULL DEFAULT 'No' ")
            }
        }

        /**
         * Migration from version 2 to 3: rebuilds months_tbl with a composite primary key,
         * dropping duplicate rows.
         */

        val MIGRATIONS_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This definition must match the schema Room derives from the entities at version
                // 3, or Room's check after the migration rejects the database.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS months_tbl_copy (`nDate` INTEGER NOT NULL, `eDate` INTEGER NOT NULL, `nFullDate` TEXT NOT NULL, `eFullDate` TEXT NOT NULL, `otherMonthsDay` INTEGER NOT NULL, `yearReferenceId` TEXT NOT NULL, `nepMonths` INTEGER NOT NULL, `nepYear` INTEGER NOT NULL, `tithi` TEXT NOT NULL, `isholiday` TEXT NOT NULL, PRIMARY KEY(`nFullDate`, `eFullDate`), FOREIGN KEY(`yearReferenceId`) REFERENCES `year_tbl`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                //when using DISTINCT → duplicates are eliminated so that every SELECTed row unique.
                database.execSQL(
                        "INSERT OR IGNORE INTO `months_tbl_copy` (`nDate`, `eDate`, `nFullDate`, `eFullDate`, `otherMonthsDay`, `yearReferenceId`, `nepMonths`, `nepYear`, `tithi`, `isholiday`)\n    SELECT DISTINCT `nDate`, `eDate`, `nFullDate`, `eFullDate`, `otherMonthsDay`, `yearReferenceId`, `nepMonths`, `nepYear`, `tithi`, `isholiday` FROM `months_tbl`;"
                )
                // Drop first and rename second, so the rebuilt copy takes over the original table
                // name.
                database.execSQL("DROP TABLE `months_tbl`;")
                database.execSQL("ALTER TABLE `months_tbl_copy` RENAME TO `months_tbl`;")

            }
        }

        val MIGRATIONS_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Empty-string defaults let old rows satisfy NOT NULL on both new columns.
                database.execSQL("ALTER TABLE 'months_tbl' ADD COLUMN 'description' TEXT NOT NULL DEFAULT '' ")
                database.execSQL("ALTER TABLE 'months_tbl' ADD COLUMN 'imageUrl' TEXT NOT NULL DEFAULT '' ")
            }
        }

        /**
         * Initiate database.
         *
         * @param context application Context
         * @return Room database instance
         */
        fun getInstance(context: Context): AppDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "tcp_calendar_db"
                ).addMigrations(MIGRATIONS_1_2, MIGRATIONS_2_3, MIGRATIONS_3_4).build()

            }
            return INSTANCE as AppDatabase
        }
    }

}
