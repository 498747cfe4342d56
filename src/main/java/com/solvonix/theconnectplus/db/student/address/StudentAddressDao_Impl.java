/*
 * Stores and reads student address rows through Room. The constructor builds five statements once:
 * two inserts that differ only in how they resolve a key clash, a delete and an update keyed on
 * userId, and a delete with no condition. Each write method runs one of them inside a transaction
 * on the shared RoomDatabase. getUserLocations returns LiveData whose compute step runs SELECT *
 * on Room's query executor, maps every row into a StudentAddressEntity and, on its first run,
 * subscribes to invalidations of student_address_tbl.
 */
package com.solvonix.theconnectplus.db.student.address;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the student_address_tbl table, one row per userId (deleting the user_login_tbl row
 * cascades here). Deletes and updates match rows by userId; every column is text.
 */
public final class StudentAddressDao_Impl implements StudentAddressDao {
  private final RoomDatabase db;

  /**
   * Each adapter holds one compiled statement that Room reuses on every call instead of compiling
   * the SQL again.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  private final EntityInsertionAdapter insertOrAbortAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public StudentAddressDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // REPLACE: a row whose userId is already stored overwrites that row. Used by insert and
    // insertAll(varargs).
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<StudentAddressEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `student_address_tbl`(`userId`,`studentId`,`place`,`district`,`zone`,`state`,`country`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAddressEntity value) {
        // Placeholders are 1-based and follow the column list in createQuery, so userId is 1 and
        // country is 7. bindString does not accept null, so each nullable getter is tested and a
        // null field is stored as SQL NULL through bindNull.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlace());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrict());
        }
        if (value.getZone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZone());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
      }
    };
    // ABORT: a key clash throws. Only the List overload of insertAll uses this adapter.
    this.insertOrAbortAdapter = new EntityInsertionAdapter<StudentAddressEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `student_address_tbl`(`userId`,`studentId`,`place`,`district`,`zone`,`state`,`country`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAddressEntity value) {
        // Binds exactly like the REPLACE adapter and differs only in the conflict clause of the
        // SQL, so a column added to the table must go into both column lists and both bind
        // methods.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlace());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrict());
        }
        if (value.getZone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZone());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StudentAddressEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `student_address_tbl` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAddressEntity value) {
        // Only the key is bound, so the other fields of the entity play no part in the delete. A
        // null userId makes the clause userId = NULL, which SQL never treats as true, so such an
        // entity deletes nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<StudentAddressEntity>(__db) {
      @Override
      public String createQuery() {
        // SET userId and the WHERE clause both take the entity's own userId, so update rewrites
        // the other six columns and leaves the key as it is. If no row has that userId, nothing
        // changes and nothing is thrown. A null field overwrites the stored value with NULL.
        return "UPDATE OR ABORT `student_address_tbl` SET `userId` = ?,`studentId` = ?,`place` = ?,`district` = ?,`zone` = ?,`state` = ?,`country` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAddressEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlace());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrict());
        }
        if (value.getZone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZone());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        // Index 8 is the WHERE placeholder.
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause and no placeholders, so it needs no bindings and clears every row.
        String _query = "DELETE FROM student_address_tbl";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StudentAddressEntity data) {
    // Every write method has this shape. If the adapter throws, setTransactionSuccessful is
    // skipped, and endTransaction then rolls the work back instead of committing it.
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. REPLACE resolves a clash by deleting the old
      // row and inserting a new one, so the stored values are replaced as a whole rather than
      // merged.
      long _result = insertOrReplaceAdapter.insertAndReturnId(data);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final StudentAddressEntity... data) {
    db.beginTransaction();
    try {
      // All entities are inserted inside one transaction. If two entities share a userId, the
      // later one wins: u1/placeA followed by u1/placeB leaves a single row holding placeB.
      insertOrReplaceAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StudentAddressEntity> data) {
    db.beginTransaction();
    try {
      // A clash on any element throws out of insert before setTransactionSuccessful is reached, so
      // elements already inserted in this call are rolled back too. With three entities where the
      // second clashes, none is stored.
      insertOrAbortAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final StudentAddressEntity data) {
    db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so the caller cannot
      // tell whether any row matched.
      deleteAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final StudentAddressEntity data) {
    db.beginTransaction();
    try {
      updateAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<StudentAddressEntity> data) {
    db.beginTransaction();
    try {
      // Runs the interface's default body with this DAO as the receiver inside one transaction, so
      // everything it writes commits or rolls back as a unit.
      StudentAddressDao.DefaultImpls.updateData(StudentAddressDao_Impl.this, data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction in the finally block, so it goes back for reuse whether the delete succeeds
    // or throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Re-queried on the query executor whenever student_address_tbl changes.
   */
  @Override
  public LiveData<List<StudentAddressEntity>> getUserLocations() {
    final String _sql = "SELECT * FROM student_address_tbl";
    // Acquired once for each call of getUserLocations and reused by every recompute of the
    // returned LiveData. The query takes no arguments, hence zero bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<StudentAddressEntity>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StudentAddressEntity> compute() {
        // The observer is created lazily on the first compute, which runs on the query executor.
        // It is registered as a weak observer, so the tracker does not keep this LiveData alive;
        // the _observer field is what holds it strongly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("student_address_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules another compute, which runs the query again.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Columns are looked up by name because SELECT * fixes no order. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing, before any row is read.
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfPlace = _cursor.getColumnIndexOrThrow("place");
          final int _cursorIndexOfDistrict = _cursor.getColumnIndexOrThrow("district");
          final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("zone");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          // The list is sized from the row count. An empty table yields an empty list, never null.
          final List<StudentAddressEntity> _result = new ArrayList<StudentAddressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudentAddressEntity _item;
            final String _tmpUserId;
            // getString returns null for a NULL column, so a missing value reaches the entity as
            // null.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpStudentId;
            _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            final String _tmpZone;
            _tmpZone = _cursor.getString(_cursorIndexOfZone);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _item = new StudentAddressEntity(_tmpUserId,_tmpStudentId,_tmpPlace,_tmpDistrict,_tmpZone,_tmpState,_tmpCountry);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a failure while mapping rows does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to RoomSQLiteQuery's shared pool once this object is
        // garbage-collected. compute can run again at each invalidation, so it cannot release the
        // query itself.
        _statement.release();
      }
    }.getLiveData();
  }
}
