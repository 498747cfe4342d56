/*
 * Implements DailyNotesDao over a Room database, storing DailyNotesEntity rows in daily_notes_tbl
 * and matching rows by their eFullDate column for delete and update. Writes go through three
 * statement adapters built once in the constructor, and each write runs in its own transaction, so
 * a statement that throws leaves the table as it was. Reads return LiveData backed by
 * ComputableLiveData: the query runs on the database's query executor, and an invalidation
 * observer on daily_notes_tbl makes it rerun and emit a fresh list after any change to that table.
 * Every method shares the single __db passed to the constructor.
 */
package com.solvonix.theconnectplus.db.dailynotes;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lormeren.tcpcalender.db.DailyNotesEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields use raw types, and this annotation silences the unchecked warnings raised
 * when they are called with DailyNotesEntity values.
 */
@SuppressWarnings("unchecked")
public final class DailyNotesDao_Impl implements DailyNotesDao {
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll; because its statement is INSERT OR REPLACE, a new note that
   * clashes with a stored row's unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDailyNotesEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDailyNotesEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDailyNotesEntity;

  public DailyNotesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyNotesEntity = new EntityInsertionAdapter<DailyNotesEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 4 in bind below.
        return "INSERT OR REPLACE INTO `daily_notes_tbl`(`eFullDate`,`nepYear`,`nepMonths`,`noteDetail`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyNotesEntity value) {
        // bindString rejects null, so a missing date is bound explicitly as SQL NULL; the note
        // text at index 4 is handled the same way.
        if (value.getEFullDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEFullDate());
        }
        stmt.bindLong(2, value.getNepYear());
        stmt.bindLong(3, value.getNepMonths());
        if (value.getNoteDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNoteDetail());
        }
      }
    };
    this.__deletionAdapterOfDailyNotesEntity = new EntityDeletionOrUpdateAdapter<DailyNotesEntity>(__db) {
      @Override
      public String createQuery() {
        // Only eFullDate is matched, so deleting an entity removes the stored row with that date
        // whatever its other fields hold.
        return "DELETE FROM `daily_notes_tbl` WHERE `eFullDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyNotesEntity value) {
        if (value.getEFullDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEFullDate());
        }
      }
    };
    this.__updateAdapterOfDailyNotesEntity = new EntityDeletionOrUpdateAdapter<DailyNotesEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 5 feeds the WHERE clause; with OR ABORT, a constraint conflict aborts the
        // statement and the surrounding transaction throws instead of committing.
        return "UPDATE OR ABORT `daily_notes_tbl` SET `eFullDate` = ?,`nepYear` = ?,`nepMonths` = ?,`noteDetail` = ? WHERE `eFullDate` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyNotesEntity value) {
        if (value.getEFullDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEFullDate());
        }
        stmt.bindLong(2, value.getNepYear());
        stmt.bindLong(3, value.getNepMonths());
        if (value.getNoteDetail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNoteDetail());
        }
        // Index 5 repeats the same date used for index 1, so an update rewrites the other fields
        // of the row with that date but cannot move a note to a different date.
        if (value.getEFullDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEFullDate());
        }
      }
    };
  }

  @Override
  public long insert(DailyNotesEntity dailyNotesEntity) {
    // Begin, run, mark successful, then end in finally: if the statement throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id reported for the inserted row.
      long _result = __insertionAdapterOfDailyNotesEntity.insertAndReturnId(dailyNotesEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(DailyNotesEntity... dailyNotes) {
    __db.beginTransaction();
    try {
      // All entities are written inside one transaction, so they persist together or not at all;
      // an empty array commits an empty transaction.
      __insertionAdapterOfDailyNotesEntity.insert(dailyNotes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DailyNotesEntity dailyNotesEntity) {
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting a note that is not stored completes
      // silently.
      __deletionAdapterOfDailyNotesEntity.handle(dailyNotesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DailyNotesEntity dailyNotesEntity) {
    __db.beginTransaction();
    try {
      // As with delete, an entity whose date matches no row changes nothing and raises no error.
      __updateAdapterOfDailyNotesEntity.handle(dailyNotesEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DailyNotesEntity>> getAllDailyNotes() {
    // SQLite orders by the stored eFullDate values descending, so the list is newest-first only if
    // those values compare in date order.
    final String _sql = "SELECT * FROM daily_notes_tbl ORDER BY eFullDate DESC";
    // The statement takes no arguments; every recompute reuses it until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs lazily on the query executor when the LiveData becomes active, not on the
    // calling thread.
    return new ComputableLiveData<List<DailyNotesEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyNotesEntity> compute() {
        // The observer is created and registered once, on the first compute; the tracker holds it
        // only weakly, so this field keeps it reachable for as long as this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("daily_notes_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules a new compute, so a write to daily_notes_tbl, including one
              // made through this DAO, pushes an updated list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name for each run; getColumnIndexOrThrow throws
          // IllegalArgumentException if the result set lacks one.
          final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
          final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
          final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
          final int _cursorIndexOfNoteDetail = _cursor.getColumnIndexOrThrow("noteDetail");
          // Sized from the row count; a query with no matching rows yields an empty list, never
          // null.
          final List<DailyNotesEntity> _result = new ArrayList<DailyNotesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyNotesEntity _item;
            final String _tmpEFullDate;
            // getString yields null for a NULL column, while getInt yields 0 for a NULL year or
            // month.
            _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
            final int _tmpNepYear;
            _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
            final int _tmpNepMonths;
            _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
            final String _tmpNoteDetail;
            _tmpNoteDetail = _cursor.getString(_cursorIndexOfNoteDetail);
            _item = new DailyNotesEntity(_tmpEFullDate,_tmpNepYear,_tmpNepMonths,_tmpNoteDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if building an entity throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement to RoomSQLiteQuery's pool once this object is garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<DailyNotesEntity>> getSingleDayNotes(String fullDate) {
    // No wildcards are added, so fullDate is used as the whole LIKE pattern: a plain string must
    // match the stored date in full, ignoring ASCII case, while % or _ inside it act as wildcards.
    final String _sql = "SELECT * FROM daily_notes_tbl WHERE eFullDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date makes the LIKE test NULL for every row, so the LiveData emits an empty list.
    if (fullDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullDate);
    }
    // This query has no ORDER BY, so the order of the returned notes is not fixed.
    return new ComputableLiveData<List<DailyNotesEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyNotesEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("daily_notes_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
          final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
          final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
          final int _cursorIndexOfNoteDetail = _cursor.getColumnIndexOrThrow("noteDetail");
          final List<DailyNotesEntity> _result = new ArrayList<DailyNotesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyNotesEntity _item;
            final String _tmpEFullDate;
            _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
            final int _tmpNepYear;
            _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
            final int _tmpNepMonths;
            _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
            final String _tmpNoteDetail;
            _tmpNoteDetail = _cursor.getString(_cursorIndexOfNoteDetail);
            _item = new DailyNotesEntity(_tmpEFullDate,_tmpNepYear,_tmpNepMonths,_tmpNoteDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<DailyNotesEntity>> getNotesMonthly(int currentMonth, int currentYear) {
    // The integers are compared as LIKE patterns with no wildcards, so currentMonth 1 becomes the
    // pattern 1, which matches nepMonths 1 but not 11.
    final String _sql = "SELECT * FROM daily_notes_tbl WHERE nepMonths LIKE ? AND nepYear LIKE ? ORDER BY eFullDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Month binds to the first placeholder and year to the second, matching their order in the
    // SQL.
    _statement.bindLong(_argIndex, currentMonth);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentYear);
    return new ComputableLiveData<List<DailyNotesEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DailyNotesEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("daily_notes_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
          final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
          final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
          final int _cursorIndexOfNoteDetail = _cursor.getColumnIndexOrThrow("noteDetail");
          final List<DailyNotesEntity> _result = new ArrayList<DailyNotesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyNotesEntity _item;
            final String _tmpEFullDate;
            _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
            final int _tmpNepYear;
            _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
            final int _tmpNepMonths;
            _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
            final String _tmpNoteDetail;
            _tmpNoteDetail = _cursor.getString(_cursorIndexOfNoteDetail);
            _item = new DailyNotesEntity(_tmpEFullDate,_tmpNepYear,_tmpNepMonths,_tmpNoteDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
