/*
 * Reads and writes `months_tbl` rows as `MonthsEntity` objects through the shared `RoomDatabase`.
 * Each write (bulk insert-or-replace, the interface's default `updateMonths`, delete-all) runs in
 * its own transaction. Each read maps cursor rows to entities column by column. `getSingleDayData`
 * runs once on the calling thread and returns a list. The other two reads return LiveData that
 * re-runs its query on the database's query executor whenever the invalidation tracker reports a
 * change to `months_tbl`.
 */
package app.lormeren.tcpcalender.db;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MonthsDao_Impl implements MonthsDao {
  // The database whose transactions, query executor and invalidation tracker every method here
  // uses.
  private final RoomDatabase __db;

  // Built once and reused for each insert, so the INSERT statement is compiled once per DAO rather
  // than per call.
  private final EntityInsertionAdapter __insertionAdapterOfMonthsEntity;

  // Holds the compiled DELETE, handed out by acquire and returned by release around each deleteAll
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MonthsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMonthsEntity = new EntityInsertionAdapter<MonthsEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 follow the bind order below. A row whose (nFullDate, eFullDate)
        // pair already exists is replaced rather than rejected, and with foreign keys on,
        // yearReferenceId must name an existing year_tbl id.
        return "INSERT OR REPLACE INTO `months_tbl`(`nDate`,`eDate`,`nFullDate`,`eFullDate`,`otherMonthsDay`,`yearReferenceId`,`nepMonths`,`nepYear`,`tithi`,`description`,`imageUrl`,`isholiday`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MonthsEntity value) {
        stmt.bindLong(1, value.getNDate());
        stmt.bindLong(2, value.getEDate());
        // A null getter binds SQL NULL, which the NOT NULL column rejects, so the insert throws;
        // the same applies to each string column below.
        if (value.getNFullDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNFullDate());
        }
        if (value.getEFullDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEFullDate());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 in an INTEGER column, and the read side turns any
        // nonzero value back into true.
        _tmp = value.getOtherMonthsDay() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getYearReferenceId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getYearReferenceId());
        }
        stmt.bindLong(7, value.getNepMonths());
        stmt.bindLong(8, value.getNepYear());
        if (value.getTithi() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTithi());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageUrl());
        }
        if (value.getIsholiday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsholiday());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM months_tbl";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MonthsEntity> items) {
    // The whole list commits together: if any row throws, endTransaction runs without
    // setTransactionSuccessful and every row of this call is rolled back. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMonthsEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMonths(List<MonthsEntity> months) {
    __db.beginTransaction();
    try {
      // Whatever statements the interface's default updateMonths issues through this DAO run
      // inside this one transaction and commit or roll back together.
      MonthsDao.DefaultImpls.updateMonths(MonthsDao_Impl.this, months);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of months_tbl and leaves year_tbl untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MonthsEntity>> getMonthsData() {
    final String _sql = "SELECT * FROM months_tbl";
    // The query is acquired once and reused for every recompute of this LiveData, and released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MonthsEntity>>(__db.getQueryExecutor()) {
      // Kept in a field so the weakly registered observer lives as long as this LiveData source.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MonthsEntity> compute() {
        // The observer is registered on the first compute only, so later recomputes do not add
        // duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("months_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to months_tbl marks the data stale, and it is queried again on the
              // executor while the LiveData has active observers.
              invalidate();
            }
          };
          // A weak registration, so the tracker does not keep this LiveData alive once callers
          // drop it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per query, and getColumnIndexOrThrow throws if a
          // column is missing from the result.
          final int _cursorIndexOfNDate = _cursor.getColumnIndexOrThrow("nDate");
          final int _cursorIndexOfEDate = _cursor.getColumnIndexOrThrow("eDate");
          final int _cursorIndexOfNFullDate = _cursor.getColumnIndexOrThrow("nFullDate");
          final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
          final int _cursorIndexOfOtherMonthsDay = _cursor.getColumnIndexOrThrow("otherMonthsDay");
          final int _cursorIndexOfYearReferenceId = _cursor.getColumnIndexOrThrow("yearReferenceId");
          final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
          final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
          final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsholiday = _cursor.getColumnIndexOrThrow("isholiday");
          // Presized to the row count, and an empty table yields an empty list, never null.
          final List<MonthsEntity> _result = new ArrayList<MonthsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthsEntity _item;
            final int _tmpNDate;
            _tmpNDate = _cursor.getInt(_cursorIndexOfNDate);
            final int _tmpEDate;
            _tmpEDate = _cursor.getInt(_cursorIndexOfEDate);
            final String _tmpNFullDate;
            _tmpNFullDate = _cursor.getString(_cursorIndexOfNFullDate);
            final String _tmpEFullDate;
            _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
            final boolean _tmpOtherMonthsDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOtherMonthsDay);
            _tmpOtherMonthsDay = _tmp != 0;
            final String _tmpYearReferenceId;
            _tmpYearReferenceId = _cursor.getString(_cursorIndexOfYearReferenceId);
            final int _tmpNepMonths;
            _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
            final int _tmpNepYear;
            _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
            final String _tmpTithi;
            _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpIsholiday;
            _tmpIsholiday = _cursor.getString(_cursorIndexOfIsholiday);
            // The constructor arguments follow the entity's parameter order, which differs from
            // nothing but must be kept in step if columns are added.
            _item = new MonthsEntity(_tmpNDate,_tmpEDate,_tmpNFullDate,_tmpEFullDate,_tmpOtherMonthsDay,_tmpYearReferenceId,_tmpNepMonths,_tmpNepYear,_tmpTithi,_tmpDescription,_tmpImageUrl,_tmpIsholiday);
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
  public List<MonthsEntity> getSingleDayData(String todayEDate) {
    // LIKE matches the bound value as a pattern, so a value ending in % matches every eFullDate
    // starting with the rest. A null argument binds NULL, LIKE NULL matches no row, and the result
    // is an empty list.
    final String _sql = "SELECT * FROM months_tbl WHERE eFullDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (todayEDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todayEDate);
    }
    // Runs on the calling thread and returns a snapshot that does not follow later changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNDate = _cursor.getColumnIndexOrThrow("nDate");
      final int _cursorIndexOfEDate = _cursor.getColumnIndexOrThrow("eDate");
      final int _cursorIndexOfNFullDate = _cursor.getColumnIndexOrThrow("nFullDate");
      final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
      final int _cursorIndexOfOtherMonthsDay = _cursor.getColumnIndexOrThrow("otherMonthsDay");
      final int _cursorIndexOfYearReferenceId = _cursor.getColumnIndexOrThrow("yearReferenceId");
      final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
      final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
      final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIsholiday = _cursor.getColumnIndexOrThrow("isholiday");
      final List<MonthsEntity> _result = new ArrayList<MonthsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MonthsEntity _item;
        final int _tmpNDate;
        _tmpNDate = _cursor.getInt(_cursorIndexOfNDate);
        final int _tmpEDate;
        _tmpEDate = _cursor.getInt(_cursorIndexOfEDate);
        final String _tmpNFullDate;
        _tmpNFullDate = _cursor.getString(_cursorIndexOfNFullDate);
        final String _tmpEFullDate;
        _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
        final boolean _tmpOtherMonthsDay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOtherMonthsDay);
        _tmpOtherMonthsDay = _tmp != 0;
        final String _tmpYearReferenceId;
        _tmpYearReferenceId = _cursor.getString(_cursorIndexOfYearReferenceId);
        final int _tmpNepMonths;
        _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
        final int _tmpNepYear;
        _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
        final String _tmpTithi;
        _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpIsholiday;
        _tmpIsholiday = _cursor.getString(_cursorIndexOfIsholiday);
        _item = new MonthsEntity(_tmpNDate,_tmpEDate,_tmpNFullDate,_tmpEFullDate,_tmpOtherMonthsDay,_tmpYearReferenceId,_tmpNepMonths,_tmpNepYear,_tmpTithi,_tmpDescription,_tmpImageUrl,_tmpIsholiday);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once after reading, unlike the LiveData queries, which keep their statement
      // for recomputes.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<MonthsEntity>> getParticularMonthsData(String nFullDate) {
    // The argument is bound once here, so every recompute of this LiveData uses the same nFullDate
    // pattern with the same LIKE matching as getSingleDayData.
    final String _sql = "SELECT * FROM months_tbl where nFullDate LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nFullDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nFullDate);
    }
    return new ComputableLiveData<List<MonthsEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MonthsEntity> compute() {
        if (_observer == null) {
          // Wired the same way as in getMonthsData: first compute registers a weak observer on
          // months_tbl, and changes trigger invalidate.
          _observer = new InvalidationTracker.Observer("months_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNDate = _cursor.getColumnIndexOrThrow("nDate");
          final int _cursorIndexOfEDate = _cursor.getColumnIndexOrThrow("eDate");
          final int _cursorIndexOfNFullDate = _cursor.getColumnIndexOrThrow("nFullDate");
          final int _cursorIndexOfEFullDate = _cursor.getColumnIndexOrThrow("eFullDate");
          final int _cursorIndexOfOtherMonthsDay = _cursor.getColumnIndexOrThrow("otherMonthsDay");
          final int _cursorIndexOfYearReferenceId = _cursor.getColumnIndexOrThrow("yearReferenceId");
          final int _cursorIndexOfNepMonths = _cursor.getColumnIndexOrThrow("nepMonths");
          final int _cursorIndexOfNepYear = _cursor.getColumnIndexOrThrow("nepYear");
          final int _cursorIndexOfTithi = _cursor.getColumnIndexOrThrow("tithi");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfIsholiday = _cursor.getColumnIndexOrThrow("isholiday");
          final List<MonthsEntity> _result = new ArrayList<MonthsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MonthsEntity _item;
            final int _tmpNDate;
            _tmpNDate = _cursor.getInt(_cursorIndexOfNDate);
            final int _tmpEDate;
            _tmpEDate = _cursor.getInt(_cursorIndexOfEDate);
            final String _tmpNFullDate;
            _tmpNFullDate = _cursor.getString(_cursorIndexOfNFullDate);
            final String _tmpEFullDate;
            _tmpEFullDate = _cursor.getString(_cursorIndexOfEFullDate);
            final boolean _tmpOtherMonthsDay;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOtherMonthsDay);
            _tmpOtherMonthsDay = _tmp != 0;
            final String _tmpYearReferenceId;
            _tmpYearReferenceId = _cursor.getString(_cursorIndexOfYearReferenceId);
            final int _tmpNepMonths;
            _tmpNepMonths = _cursor.getInt(_cursorIndexOfNepMonths);
            final int _tmpNepYear;
            _tmpNepYear = _cursor.getInt(_cursorIndexOfNepYear);
            final String _tmpTithi;
            _tmpTithi = _cursor.getString(_cursorIndexOfTithi);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpIsholiday;
            _tmpIsholiday = _cursor.getString(_cursorIndexOfIsholiday);
            _item = new MonthsEntity(_tmpNDate,_tmpEDate,_tmpNFullDate,_tmpEFullDate,_tmpOtherMonthsDay,_tmpYearReferenceId,_tmpNepMonths,_tmpNepYear,_tmpTithi,_tmpDescription,_tmpImageUrl,_tmpIsholiday);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement bound to this pattern once the LiveData source is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
