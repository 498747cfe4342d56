/*
 * Keeps parent details in SQLite through Room and exposes them as an observable list. The
 * constructor builds five statements once: two inserts that differ only in conflict handling, a
 * delete and an update keyed on studentId, and an unconditional delete. Each write method runs one
 * of them inside a transaction on the shared RoomDatabase. getUserLocations hands back LiveData
 * whose compute step runs SELECT * on Room's query executor, builds each ParentInfoEntity through
 * its eleven-argument constructor and, on its first run, subscribes to invalidations of
 * parent_info_tbl.
 */
package com.solvonix.theconnectplus.db.student.parentinfo;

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
 * Room DAO for the parent_info_tbl table, one row per studentId and no foreign key. Deletes and
 * updates match rows by studentId; every column is text.
 */
public final class ParentInfoDao_Impl implements ParentInfoDao {
  /**
   * Every statement below is compiled against this database, and every write opens its transaction
   * here.
   */
  private final RoomDatabase db;

  /**
   * Compiled once and reused for every call, like the other adapters and deleteAllStatement.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  private final EntityInsertionAdapter insertOrAbortAdapter;

  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ParentInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // REPLACE: a row whose studentId is already stored overwrites that row. Used by insert and
    // insertAll(varargs).
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<ParentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, which bind fills in order: studentId is 1, fullName is 2, and so on
        // through facebook at 11.
        return "INSERT OR REPLACE INTO `parent_info_tbl`(`studentId`,`fullName`,`photo`,`occupation`,`office`,`parentType`,`phone`,`mobileOne`,`mobileTwo`,`email`,`facebook`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentInfoEntity value) {
        // bindString does not accept null, so each getter is tested and a null field is stored as
        // SQL NULL through bindNull. The same pattern repeats for all eleven columns.
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoto());
        }
        if (value.getOccupation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOccupation());
        }
        if (value.getOffice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOffice());
        }
        if (value.getParentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentType());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getMobileOne() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileOne());
        }
        if (value.getMobileTwo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobileTwo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook());
        }
      }
    };
    // ABORT: a key clash throws. Only the List overload of insertAll uses this adapter.
    this.insertOrAbortAdapter = new EntityInsertionAdapter<ParentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `parent_info_tbl`(`studentId`,`fullName`,`photo`,`occupation`,`office`,`parentType`,`phone`,`mobileOne`,`mobileTwo`,`email`,`facebook`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentInfoEntity value) {
        // Uses the same bindings as the REPLACE adapter above. A column added to the table must go
        // into both column lists and both bind methods.
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoto());
        }
        if (value.getOccupation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOccupation());
        }
        if (value.getOffice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOffice());
        }
        if (value.getParentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentType());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getMobileOne() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileOne());
        }
        if (value.getMobileTwo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobileTwo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ParentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `parent_info_tbl` WHERE `studentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentInfoEntity value) {
        // Only the key is bound, so even a copy of the entity with outdated fields still removes
        // the row. A null studentId yields WHERE studentId = NULL, which matches no row in SQL, so
        // such an entity deletes nothing.
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ParentInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // SET studentId and the WHERE key both come from the entity's studentId, so an update
        // rewrites the other ten columns of that row and leaves the key as it is. If no row has
        // that key, nothing changes and nothing is thrown. Null fields overwrite stored values
        // with NULL.
        return "UPDATE OR ABORT `parent_info_tbl` SET `studentId` = ?,`fullName` = ?,`photo` = ?,`occupation` = ?,`office` = ?,`parentType` = ?,`phone` = ?,`mobileOne` = ?,`mobileTwo` = ?,`email` = ?,`facebook` = ? WHERE `studentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentInfoEntity value) {
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentId());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoto());
        }
        if (value.getOccupation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOccupation());
        }
        if (value.getOffice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOffice());
        }
        if (value.getParentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentType());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getMobileOne() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobileOne());
        }
        if (value.getMobileTwo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobileTwo());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getFacebook() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFacebook());
        }
        // Index 12 is the WHERE placeholder.
        if (value.getStudentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unbound and unconditional, so every parent row is removed.
        String _query = "DELETE FROM parent_info_tbl";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ParentInfoEntity data) {
    // Each write method follows this shape: begin, run, mark successful, end. An exception from
    // the adapter skips setTransactionSuccessful, so endTransaction rolls back instead of
    // committing.
    db.beginTransaction();
    try {
      // Gives the rowid of the stored row. REPLACE resolves a clash by deleting the old row and
      // inserting a new one, so old values are not merged. A stored row with a phone, replaced by
      // an entity whose phone is null, ends with phone NULL.
      long _result = insertOrReplaceAdapter.insertAndReturnId(data);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ParentInfoEntity... data) {
    db.beginTransaction();
    try {
      // One transaction covers the whole array. If two entities share studentId s1, the second
      // replaces the first and one row remains.
      insertOrReplaceAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ParentInfoEntity> data) {
    db.beginTransaction();
    try {
      // ABORT turns the first clash into an exception that leaves this method before
      // setTransactionSuccessful, so rows inserted earlier from the same list are undone as well.
      // Inserting s1, s2 and s3 when s2 already exists stores none of them.
      insertOrAbortAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ParentInfoEntity data) {
    db.beginTransaction();
    try {
      // The count of removed rows from handle is discarded.
      deleteAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final ParentInfoEntity data) {
    db.beginTransaction();
    try {
      // The count of changed rows from handle is discarded, so an update that matched no studentId
      // looks the same to the caller as one that did.
      updateAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<ParentInfoEntity> data) {
    db.beginTransaction();
    try {
      // Runs the interface's default body against this DAO within one transaction, so all the
      // writes it makes land together or not at all.
      ParentInfoDao.DefaultImpls.updateData(ParentInfoDao_Impl.this, data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and given back after endTransaction in
    // the finally block, so it returns to the pool on both success and failure.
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
   * Re-queried on the query executor whenever parent_info_tbl changes.
   */
  @Override
  public LiveData<List<ParentInfoEntity>> getUserLocations() {
    final String _sql = "SELECT * FROM parent_info_tbl";
    // The query has no arguments, so it has zero bindings. The same query object serves every
    // recompute of the returned LiveData until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ParentInfoEntity>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ParentInfoEntity> compute() {
        // Created on the first compute only, so one observer serves all later runs.
        // addWeakObserver lets the tracker drop it once this LiveData is unreachable; while the
        // LiveData lives, the _observer field keeps it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("parent_info_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to parent_info_tbl made through this database schedules compute again,
              // which runs the query afresh.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Columns are found by name rather than position, since SELECT * sets no order. A
          // missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
          final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
          final int _cursorIndexOfOccupation = _cursor.getColumnIndexOrThrow("occupation");
          final int _cursorIndexOfOffice = _cursor.getColumnIndexOrThrow("office");
          final int _cursorIndexOfParentType = _cursor.getColumnIndexOrThrow("parentType");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfMobileOne = _cursor.getColumnIndexOrThrow("mobileOne");
          final int _cursorIndexOfMobileTwo = _cursor.getColumnIndexOrThrow("mobileTwo");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfFacebook = _cursor.getColumnIndexOrThrow("facebook");
          // Capacity comes from the cursor count. No rows gives an empty list, not null.
          final List<ParentInfoEntity> _result = new ArrayList<ParentInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParentInfoEntity _item;
            final String _tmpStudentId;
            // NULL columns come back as null strings and pass into the entity unchanged.
            _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final String _tmpOccupation;
            _tmpOccupation = _cursor.getString(_cursorIndexOfOccupation);
            final String _tmpOffice;
            _tmpOffice = _cursor.getString(_cursorIndexOfOffice);
            final String _tmpParentType;
            _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpMobileOne;
            _tmpMobileOne = _cursor.getString(_cursorIndexOfMobileOne);
            final String _tmpMobileTwo;
            _tmpMobileTwo = _cursor.getString(_cursorIndexOfMobileTwo);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFacebook;
            _tmpFacebook = _cursor.getString(_cursorIndexOfFacebook);
            // Constructor arguments follow the table's column order, with studentId first and
            // facebook last.
            _item = new ParentInfoEntity(_tmpStudentId,_tmpFullName,_tmpPhoto,_tmpOccupation,_tmpOffice,_tmpParentType,_tmpPhone,_tmpMobileOne,_tmpMobileTwo,_tmpEmail,_tmpFacebook);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query back to the shared pool on garbage collection. compute may run again
        // at any invalidation, so it cannot release the query itself.
        _statement.release();
      }
    }.getLiveData();
  }
}
