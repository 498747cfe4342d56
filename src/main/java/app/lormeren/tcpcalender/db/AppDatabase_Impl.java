/*
 * Opens the calendar's SQLite database at schema version 4, with two tables: `months_tbl`, whose
 * rows point at `year_tbl` rows through `yearReferenceId` with cascade delete, and `year_tbl`
 * itself. The delegate creates the tables on a fresh database and stores the identity hash. On
 * every open it switches on foreign keys and starts invalidation tracking before user callbacks
 * run. After a migration it compares the live schema with the expected columns and foreign keys.
 * Each DAO is built lazily once and shared by all callers, and `clearAllTables` empties both
 * tables in one transaction.
 */
package app.lormeren.tcpcalender.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so an instance written inside the synchronized block is seen by threads that take
  // the unlocked fast path in the accessor.
  private volatile MonthsDao _monthsDao;

  private volatile YearDao _yearDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings passed after the delegate are the hashes that RoomOpenHelper compares with
    // the one stored in room_master_table, so a schema change without a version bump is detected
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (nFullDate, eFullDate). The cascade from year_tbl only fires
        // while foreign_keys is on, which onOpen sets on each connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `months_tbl` (`nDate` INTEGER NOT NULL, `eDate` INTEGER NOT NULL, `nFullDate` TEXT NOT NULL, `eFullDate` TEXT NOT NULL, `otherMonthsDay` INTEGER NOT NULL, `yearReferenceId` TEXT NOT NULL, `nepMonths` INTEGER NOT NULL, `nepYear` INTEGER NOT NULL, `tithi` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `isholiday` TEXT NOT NULL, PRIMARY KEY(`nFullDate`, `eFullDate`), FOREIGN KEY(`yearReferenceId`) REFERENCES `year_tbl`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `year_tbl` (`id` TEXT NOT NULL, `year` INTEGER NOT NULL, `months` TEXT NOT NULL, `monthsId` INTEGER NOT NULL, `engStartMonths` TEXT NOT NULL, `engEndMonths` TEXT NOT NULL, `engYear` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash read back on later opens, and it must equal the first
        // hash string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5fed3aa7023a5309106d4e85ffcdc5c3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `months_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `year_tbl`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is initialised and before callbacks run, so both see this
        // connection.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so without this the ON
        // DELETE CASCADE on months_tbl would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The third Column argument marks NOT NULL, and the fourth is the position in the primary
        // key, 0 meaning not part of it. Here nFullDate is 1 and eFullDate is 2, matching PRIMARY
        // KEY(nFullDate, eFullDate).
        final HashMap<String, TableInfo.Column> _columnsMonthsTbl = new HashMap<String, TableInfo.Column>(12);
        _columnsMonthsTbl.put("nDate", new TableInfo.Column("nDate", "INTEGER", true, 0));
        _columnsMonthsTbl.put("eDate", new TableInfo.Column("eDate", "INTEGER", true, 0));
        _columnsMonthsTbl.put("nFullDate", new TableInfo.Column("nFullDate", "TEXT", true, 1));
        _columnsMonthsTbl.put("eFullDate", new TableInfo.Column("eFullDate", "TEXT", true, 2));
        _columnsMonthsTbl.put("otherMonthsDay", new TableInfo.Column("otherMonthsDay", "INTEGER", true, 0));
        _columnsMonthsTbl.put("yearReferenceId", new TableInfo.Column("yearReferenceId", "TEXT", true, 0));
        _columnsMonthsTbl.put("nepMonths", new TableInfo.Column("nepMonths", "INTEGER", true, 0));
        _columnsMonthsTbl.put("nepYear", new TableInfo.Column("nepYear", "INTEGER", true, 0));
        _columnsMonthsTbl.put("tithi", new TableInfo.Column("tithi", "TEXT", true, 0));
        _columnsMonthsTbl.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsMonthsTbl.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0));
        _columnsMonthsTbl.put("isholiday", new TableInfo.Column("isholiday", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMonthsTbl = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action and the on-update action,
        // mirroring the CREATE statement above.
        _foreignKeysMonthsTbl.add(new TableInfo.ForeignKey("year_tbl", "CASCADE", "NO ACTION", Arrays.asList("yearReferenceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMonthsTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMonthsTbl = new TableInfo("months_tbl", _columnsMonthsTbl, _foreignKeysMonthsTbl, _indicesMonthsTbl);
        final TableInfo _existingMonthsTbl = TableInfo.read(_db, "months_tbl");
        // Any difference in columns, types, nullability, key positions or foreign keys throws, so
        // the database is never used with a schema that disagrees with the entities.
        if (! _infoMonthsTbl.equals(_existingMonthsTbl)) {
          throw new IllegalStateException("Migration didn't properly handle months_tbl(app.lormeren.tcpcalender.db.MonthsEntity).\n"
                  + " Expected:\n" + _infoMonthsTbl + "\n"
                  + " Found:\n" + _existingMonthsTbl);
        }
        final HashMap<String, TableInfo.Column> _columnsYearTbl = new HashMap<String, TableInfo.Column>(7);
        _columnsYearTbl.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsYearTbl.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsYearTbl.put("months", new TableInfo.Column("months", "TEXT", true, 0));
        _columnsYearTbl.put("monthsId", new TableInfo.Column("monthsId", "INTEGER", true, 0));
        _columnsYearTbl.put("engStartMonths", new TableInfo.Column("engStartMonths", "TEXT", true, 0));
        _columnsYearTbl.put("engEndMonths", new TableInfo.Column("engEndMonths", "TEXT", true, 0));
        _columnsYearTbl.put("engYear", new TableInfo.Column("engYear", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYearTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYearTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYearTbl = new TableInfo("year_tbl", _columnsYearTbl, _foreignKeysYearTbl, _indicesYearTbl);
        final TableInfo _existingYearTbl = TableInfo.read(_db, "year_tbl");
        if (! _infoYearTbl.equals(_existingYearTbl)) {
          throw new IllegalStateException("Migration didn't properly handle year_tbl(app.lormeren.tcpcalender.db.YearEntity).\n"
                  + " Expected:\n" + _infoYearTbl + "\n"
                  + " Found:\n" + _existingYearTbl);
        }
      }
    }, "5fed3aa7023a5309106d4e85ffcdc5c3", "b56ff4afc5b71fb464f42efc9d94c4f6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the tables named here can be observed, and the DAO's LiveData queries subscribe to
    // months_tbl.
    return new InvalidationTracker(this, "months_tbl","year_tbl");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, foreign key checks are deferred to commit. Older versions turn enforcement
    // off for the whole clear and turn it back on in the finally block.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child rows are deleted first, and with deferred checks no key is checked until commit
      // anyway.
      _db.execSQL("DELETE FROM `months_tbl`");
      _db.execSQL("DELETE FROM `year_tbl`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint folds the WAL into the main file, then VACUUM reclaims space. VACUUM cannot
      // run inside a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MonthsDao monthsDao() {
    // Double-checked lazy init: the volatile read avoids locking once set, and the re-check under
    // the lock keeps it to one DAO per database.
    if (_monthsDao != null) {
      return _monthsDao;
    } else {
      synchronized(this) {
        if(_monthsDao == null) {
          _monthsDao = new MonthsDao_Impl(this);
        }
        return _monthsDao;
      }
    }
  }

  @Override
  public YearDao yearDao() {
    if (_yearDao != null) {
      return _yearDao;
    } else {
      synchronized(this) {
        if(_yearDao == null) {
          _yearDao = new YearDao_Impl(this);
        }
        return _yearDao;
      }
    }
  }
}
