/*
 * Stores calendar event rows in the SQLite table event_tbl through Room and reads them back. Lists
 * of events are written with insert-or-replace, the whole table can be cleared, and rows can be
 * read by date, by month and year, or by full date. Each write method runs inside its own database
 * transaction, so a batch lands completely or not at all. Three reads return LiveData that re-run
 * their query on the database's query executor whenever event_tbl changes, while
 * getSingleDayEvents queries once on the calling thread.
 */
package com.solvonix.theconnectplus.db.events;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.lormeren.tcpcalender.events.YearlyEventsEntityL;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements YearlyEventsDao on top of one RoomDatabase; the insert adapter and delete statement
 * are built once in the constructor and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class YearlyEventsDao_Impl implements YearlyEventsDao {
  /**
   * Database every statement runs against; its transactions, query executor and invalidation
   * tracker are all used below.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the insert SQL once and binds one entity per execution; insertAll hands it whole
   * lists.
   */
  private final EntityInsertionAdapter __insertionAdapterOfYearlyEventsEntityL;

  /**
   * Reusable compiled DELETE statement; it must be acquired before use and released afterwards, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Both helpers are created eagerly but compile their SQL lazily, so constructing the DAO touches
   * no table.
   */
  public YearlyEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes each entity as one row, filling the thirteen placeholders in the column order of the
    // INSERT below.
    this.__insertionAdapterOfYearlyEventsEntityL = new EntityInsertionAdapter<YearlyEventsEntityL>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new entity whose id was never set is
        // stored with a NULL id and the table's key rule supplies one. OR REPLACE means a row
        // whose id matches an existing one deletes that row and inserts the new values instead of
        // failing.
        return "INSERT OR REPLACE INTO `event_tbl`(`id`,`userId`,`title`,`level`,`date`,`fullDate`,`description`,`nepyear`,`nepmonth`,`nepDate`,`toDate`,`tithi`,`isHoliday`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YearlyEventsEntityL value) {
        // Placeholder indexes start at 1 and must match the column list above; id is bound as a
        // long with no null check, so it is never NULL before nullif.
        stmt.bindLong(1, value.getId());
        // Every text field follows the same pattern: a null Java value becomes SQL NULL, anything
        // else is bound as text.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getFullDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFullDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getNepyear() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNepyear());
        }
        if (value.getNepmonth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNepmonth());
        }
        if (value.getNepDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNepDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getToDate());
        }
        if (value.getTithi() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTithi());
        }
        if (value.isHoliday() == null) {
          stmt.bindNull(13);
        } else {
          // isHoliday is a String on the entity and is stored as text, not as a boolean or
          // integer.
          stmt.bindString(13, value.isHoliday());
        }
      }
    };
    // Clears the table with one unconditional statement that takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_tbl";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction; if any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row already written in this call.
   */
  @Override
  public void insertAll(List<YearlyEventsEntityL> events) {
    __db.beginTransaction();
    try {
      // Runs the compiled insert once per element, so with duplicate ids in one list the later
      // element replaces the earlier one.
      __insertionAdapterOfYearlyEventsEntityL.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction is closed even when the insert throws; whether it
      // commits depends only on whether the success flag was set.
      __db.endTransaction();
    }
  }

  /**
   * Wraps the interface's default updateEvents in one transaction, so every database call it makes
   * commits or rolls back together.
   */
  @Override
  public void updateEvents(List<YearlyEventsEntityL> event) {
    __db.beginTransaction();
    try {
      // Passes this DAO instance in, so the default body's calls go through the transactional
      // methods of this class.
      YearlyEventsDao.DefaultImpls.updateEvents(YearlyEventsDao_Impl.this, event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of event_tbl atomically; LiveData readers of the table are notified
   * afterwards through the invalidation tracker.
   */
  @Override
  public void deleteAll() {
    // Acquired before the transaction begins and released after it ends, so the shared statement
    // is never handed out twice at once.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Return value, the number of rows removed, is ignored; an empty table just deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not given back while the
      // transaction still runs.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row, unfiltered, as LiveData that refreshes whenever event_tbl is written.
   */
  @Override
  public LiveData<List<YearlyEventsEntityL>> getEventsData() {
    final String _sql = "SELECT * FROM event_tbl";
    // The second argument is the number of placeholders; 0 because this query has no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor whenever it becomes active or is
    // invalidated, so the query never runs on the main thread.
    return new ComputableLiveData<List<YearlyEventsEntityL>>(__db.getQueryExecutor()) {
      // Created on the first compute, not in a constructor, so the observer is registered only
      // once the LiveData is actually used.
      private Observer _observer;

      @Override
      protected List<YearlyEventsEntityL> compute() {
        if (_observer == null) {
          // Watches only event_tbl; writes to other tables do not trigger a reload.
          _observer = new Observer("event_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale, so compute runs again on the executor and the fresh list
              // is posted.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced, instead of keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same _statement is re-run on every recompute, which is why it is released only in
        // finalize and not after each query.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order SELECT * returns them in does not matter;
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfFullDate = _cursor.getColumnIndexOrThrow("fullDate");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfNepyear = _cursor.getColumnIndexOrThrow("nepyear");
          final int _cursorIndexOfNepmonth = _cursor.getColumnIndexOrThrow("nepmonth");
          final int _cursorIndexOfNepDate = _cursor.getColumnIndexOrThrow("nepDate");
          final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
          final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
          final int _cursorIndexOfIsHoliday = _cursor.getColumnIndexOrThrow("isHoliday");
          // Sized from the cursor's row count; an empty table yields an empty list, never null.
          final List<YearlyEventsEntityL> _result = new ArrayList<YearlyEventsEntityL>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpFullDate = _cursor.getString(_cursorIndexOfFullDate);
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNepyear = _cursor.getString(_cursorIndexOfNepyear);
            final String _tmpNepmonth = _cursor.getString(_cursorIndexOfNepmonth);
            final String _tmpNepDate = _cursor.getString(_cursorIndexOfNepDate);
            final String _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
            final String _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsHoliday);
            // The constructor takes twelve fields, every column except id, in this exact order;
            // swapping two arguments would silently store values in the wrong fields.
            final YearlyEventsEntityL _item = new YearlyEventsEntityL(_tmpUserId,_tmpTitle,_tmpLevel,_tmpDate,_tmpFullDate,_tmpDescription,_tmpNepyear,_tmpNepmonth,_tmpNepDate,_tmpToDate,_tmpTithi,_tmpIsHoliday);
            final int _tmpId;
            // id is not a constructor parameter, so it is read as an int and set after
            // construction.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, but the statement stays open for
          // the next recompute.
          _cursor.close();
        }
      }

      // Releases the shared query only when the LiveData object is garbage collected, since every
      // refresh reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs once on the calling thread and returns a plain list with no change tracking, so the
   * caller must keep it off the main thread.
   */
  @Override
  public List<YearlyEventsEntityL> getSingleDayEvents(String date) {
    // LIKE matches the whole value unless the caller passes wildcards; for example "%05" matches
    // any date ending in 05, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM event_tbl WHERE date LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes "date LIKE NULL" evaluate to NULL for every row, so a null argument
    // returns an empty list.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Row mapping below is the same as in getEventsData: twelve text columns go to the
    // constructor, and id is set afterwards.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfFullDate = _cursor.getColumnIndexOrThrow("fullDate");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfNepyear = _cursor.getColumnIndexOrThrow("nepyear");
      final int _cursorIndexOfNepmonth = _cursor.getColumnIndexOrThrow("nepmonth");
      final int _cursorIndexOfNepDate = _cursor.getColumnIndexOrThrow("nepDate");
      final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
      final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
      final int _cursorIndexOfIsHoliday = _cursor.getColumnIndexOrThrow("isHoliday");
      final List<YearlyEventsEntityL> _result = new ArrayList<YearlyEventsEntityL>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpFullDate = _cursor.getString(_cursorIndexOfFullDate);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpNepyear = _cursor.getString(_cursorIndexOfNepyear);
        final String _tmpNepmonth = _cursor.getString(_cursorIndexOfNepmonth);
        final String _tmpNepDate = _cursor.getString(_cursorIndexOfNepDate);
        final String _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
        final String _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
        final String _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsHoliday);
        final YearlyEventsEntityL _item = new YearlyEventsEntityL(_tmpUserId,_tmpTitle,_tmpLevel,_tmpDate,_tmpFullDate,_tmpDescription,_tmpNepyear,_tmpNepmonth,_tmpNepDate,_tmpToDate,_tmpTithi,_tmpIsHoliday);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released right after its cursor is closed because nothing re-runs
      // it.
      _statement.release();
    }
  }

  /**
   * Filters on both month and year with LIKE, returning LiveData that reloads whenever any row of
   * event_tbl changes.
   */
  @Override
  public LiveData<List<YearlyEventsEntityL>> getEventsMonthly(String month, String year) {
    // Both conditions must hold; a null column value never matches, so rows with a NULL nepmonth
    // or nepyear are left out even when "%" is passed.
    final String _sql = "SELECT * FROM event_tbl WHERE nepmonth LIKE ? AND nepyear LIKE ?";
    // Two placeholders, bound in the order they appear in the SQL: month first, year second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // Arguments are bound once here and kept for the LiveData's whole life, so every recompute
    // filters on the same month and year.
    _argIndex = 2;
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    // A new LiveData and query are built on each call; changing month or year needs a new call and
    // a new observer.
    return new ComputableLiveData<List<YearlyEventsEntityL>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<YearlyEventsEntityL> compute() {
        if (_observer == null) {
          _observer = new Observer("event_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement already holds both bound arguments; re-running it after an invalidation
        // needs no rebinding.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfFullDate = _cursor.getColumnIndexOrThrow("fullDate");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfNepyear = _cursor.getColumnIndexOrThrow("nepyear");
          final int _cursorIndexOfNepmonth = _cursor.getColumnIndexOrThrow("nepmonth");
          final int _cursorIndexOfNepDate = _cursor.getColumnIndexOrThrow("nepDate");
          final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
          final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
          final int _cursorIndexOfIsHoliday = _cursor.getColumnIndexOrThrow("isHoliday");
          final List<YearlyEventsEntityL> _result = new ArrayList<YearlyEventsEntityL>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpFullDate = _cursor.getString(_cursorIndexOfFullDate);
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNepyear = _cursor.getString(_cursorIndexOfNepyear);
            final String _tmpNepmonth = _cursor.getString(_cursorIndexOfNepmonth);
            final String _tmpNepDate = _cursor.getString(_cursorIndexOfNepDate);
            final String _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
            final String _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsHoliday);
            final YearlyEventsEntityL _item = new YearlyEventsEntityL(_tmpUserId,_tmpTitle,_tmpLevel,_tmpDate,_tmpFullDate,_tmpDescription,_tmpNepyear,_tmpNepmonth,_tmpNepDate,_tmpToDate,_tmpTithi,_tmpIsHoliday);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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

  /**
   * Matches fullDate with LIKE and returns LiveData refreshed on any write to event_tbl; the date
   * argument is fixed at call time.
   */
  @Override
  public LiveData<List<YearlyEventsEntityL>> getTodaysEvents(String date) {
    // Filters on fullDate, while getSingleDayEvents filters on the separate date column, so the
    // two can return different rows for the same string.
    final String _sql = "SELECT * FROM event_tbl WHERE fullDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Works like getEventsMonthly with one bound argument; a null date binds NULL and the list
    // stays empty.
    return new ComputableLiveData<List<YearlyEventsEntityL>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<YearlyEventsEntityL> compute() {
        if (_observer == null) {
          _observer = new Observer("event_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfFullDate = _cursor.getColumnIndexOrThrow("fullDate");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfNepyear = _cursor.getColumnIndexOrThrow("nepyear");
          final int _cursorIndexOfNepmonth = _cursor.getColumnIndexOrThrow("nepmonth");
          final int _cursorIndexOfNepDate = _cursor.getColumnIndexOrThrow("nepDate");
          final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
          final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
          final int _cursorIndexOfIsHoliday = _cursor.getColumnIndexOrThrow("isHoliday");
          final List<YearlyEventsEntityL> _result = new ArrayList<YearlyEventsEntityL>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpFullDate = _cursor.getString(_cursorIndexOfFullDate);
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpNepyear = _cursor.getString(_cursorIndexOfNepyear);
            final String _tmpNepmonth = _cursor.getString(_cursorIndexOfNepmonth);
            final String _tmpNepDate = _cursor.getString(_cursorIndexOfNepDate);
            final String _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
            final String _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
            final String _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsHoliday);
            final YearlyEventsEntityL _item = new YearlyEventsEntityL(_tmpUserId,_tmpTitle,_tmpLevel,_tmpDate,_tmpFullDate,_tmpDescription,_tmpNepyear,_tmpNepmonth,_tmpNepDate,_tmpToDate,_tmpTithi,_tmpIsHoliday);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here is tied to garbage collection, so the query stays acquired for as long as
      // the LiveData is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
