/*
 * Maps StudentCategoryEntity objects to and from rows of the student_category_entity table through
 * Room. The constructor builds five statement helpers once. Each write method wraps one of them in
 * a database transaction, and that transaction commits only when the helper returns without
 * throwing. Delete and update find rows by userId. All sixteen columns are written and read as
 * nullable strings in one fixed column order. The single read, getUserLocations, returns LiveData
 * that reruns its query on a background executor whenever the table is reported changed.
 */
package com.solvonix.theconnectplus.db.student.category;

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
 * Holds no per-call state: the adapters and the shared statement are created once in the
 * constructor and reused by every call.
 */
public final class StudentCategoryDao_Impl implements StudentCategoryDao {
  private final RoomDatabase db;

  /**
   * Upsert adapter used by insert and by the varargs insertAll. A row that collides on a unique
   * constraint is replaced instead of failing.
   */
  private final EntityInsertionAdapter insertOrReplaceAdapter;

  /**
   * Used only by the List overload of insertAll. A constraint conflict aborts the statement and
   * throws instead of replacing the row.
   */
  private final EntityInsertionAdapter insertOrAbortAdapter;

  /**
   * Deletes by userId alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Rewrites all sixteen columns of the row whose userId matches the entity's own userId.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * One reusable statement that empties the table. Each acquire must be paired with a release, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public StudentCategoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Placeholder positions bound below are 1-based and must follow this INSERT's column order
    // exactly. A new column has to be added to the query and to bind in the same slot.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<StudentCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `student_category_entity`(`userId`,`studentId`,`isHostel`,`isTransport`,`boardersType`,`boardersStartDate`,`boardersBuilding`,`boardersFloor`,`boardersRoomNo`,`boardersBedNo`,`transportBusStop`,`transportPickupBusno`,`transportPickupTime`,`transportDropBusNo`,`transportDropTime`,`transportMapLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCategoryEntity value) {
        // Every field is nullable: null becomes SQL NULL, otherwise the value is bound as text.
        // This means isHostel and isTransport are stored as strings, not as integers or booleans.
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
        if (value.isHostel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isHostel());
        }
        if (value.isTransport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isTransport());
        }
        if (value.getBoardersType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoardersType());
        }
        if (value.getBoardersStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoardersStartDate());
        }
        if (value.getBoardersBuilding() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBoardersBuilding());
        }
        if (value.getBoardersFloor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBoardersFloor());
        }
        if (value.getBoardersRoomNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoardersRoomNo());
        }
        if (value.getBoardersBedNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoardersBedNo());
        }
        if (value.getTransportBusStop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransportBusStop());
        }
        if (value.getTransportPickupBusno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransportPickupBusno());
        }
        if (value.getTransportPickupTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTransportPickupTime());
        }
        if (value.getTransportDropBusNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransportDropBusNo());
        }
        if (value.getTransportDropTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTransportDropTime());
        }
        if (value.getTransportMapLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTransportMapLink());
        }
      }
    };
    // Same column list and binding order as the replace adapter; only the conflict clause differs.
    this.insertOrAbortAdapter = new EntityInsertionAdapter<StudentCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `student_category_entity`(`userId`,`studentId`,`isHostel`,`isTransport`,`boardersType`,`boardersStartDate`,`boardersBuilding`,`boardersFloor`,`boardersRoomNo`,`boardersBedNo`,`transportBusStop`,`transportPickupBusno`,`transportPickupTime`,`transportDropBusNo`,`transportDropTime`,`transportMapLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCategoryEntity value) {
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
        if (value.isHostel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isHostel());
        }
        if (value.isTransport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isTransport());
        }
        if (value.getBoardersType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoardersType());
        }
        if (value.getBoardersStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoardersStartDate());
        }
        if (value.getBoardersBuilding() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBoardersBuilding());
        }
        if (value.getBoardersFloor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBoardersFloor());
        }
        if (value.getBoardersRoomNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoardersRoomNo());
        }
        if (value.getBoardersBedNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoardersBedNo());
        }
        if (value.getTransportBusStop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransportBusStop());
        }
        if (value.getTransportPickupBusno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransportPickupBusno());
        }
        if (value.getTransportPickupTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTransportPickupTime());
        }
        if (value.getTransportDropBusNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransportDropBusNo());
        }
        if (value.getTransportDropTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTransportDropTime());
        }
        if (value.getTransportMapLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTransportMapLink());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StudentCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `student_category_entity` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCategoryEntity value) {
        // Only position 1 is bound. A null userId binds NULL, and since "userId = NULL" is never
        // true in SQL, such an entity deletes nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<StudentCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: the first sixteen set the columns and the seventeenth is the
        // WHERE key.
        return "UPDATE OR ABORT `student_category_entity` SET `userId` = ?,`studentId` = ?,`isHostel` = ?,`isTransport` = ?,`boardersType` = ?,`boardersStartDate` = ?,`boardersBuilding` = ?,`boardersFloor` = ?,`boardersRoomNo` = ?,`boardersBedNo` = ?,`transportBusStop` = ?,`transportPickupBusno` = ?,`transportPickupTime` = ?,`transportDropBusNo` = ?,`transportDropTime` = ?,`transportMapLink` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentCategoryEntity value) {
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
        if (value.isHostel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isHostel());
        }
        if (value.isTransport() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isTransport());
        }
        if (value.getBoardersType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoardersType());
        }
        if (value.getBoardersStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBoardersStartDate());
        }
        if (value.getBoardersBuilding() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBoardersBuilding());
        }
        if (value.getBoardersFloor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBoardersFloor());
        }
        if (value.getBoardersRoomNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBoardersRoomNo());
        }
        if (value.getBoardersBedNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBoardersBedNo());
        }
        if (value.getTransportBusStop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTransportBusStop());
        }
        if (value.getTransportPickupBusno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransportPickupBusno());
        }
        if (value.getTransportPickupTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTransportPickupTime());
        }
        if (value.getTransportDropBusNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTransportDropBusNo());
        }
        if (value.getTransportDropTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTransportDropTime());
        }
        if (value.getTransportMapLink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTransportMapLink());
        }
        // userId is bound again at position 17 for the WHERE clause. The row is therefore found by
        // the entity's own userId, and that column is rewritten with the same value, so a row's
        // key cannot be changed through update. A null userId matches no row.
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
      }
    };
    // SharedSQLiteStatement hands out a compiled statement through acquire and takes it back
    // through release. The same compiled delete can then serve repeated deleteAll calls.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM student_category_entity";
        return _query;
      }
    };
  }

  /**
   * Returns the row ID that SQLite reports for the inserted or replacing row.
   */
  @Override
  public long insert(final StudentCategoryEntity data) {
    db.beginTransaction();
    try {
      long _result = insertOrReplaceAdapter.insertAndReturnId(data);
      // Reached only if the insert returned normally. If it throws, endTransaction in finally
      // rolls the work back and the exception propagates to the caller.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Conflicting rows are replaced. All entities go in one transaction, so either all are written
   * or, on an exception, none are.
   */
  @Override
  public void insertAll(final StudentCategoryEntity... data) {
    db.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Unlike the varargs overload, this one uses the abort adapter. One conflicting entity throws,
   * and because the transaction is never marked successful, rows already inserted earlier in this
   * call are rolled back too. Example: for a list of three whose second entity collides, the table
   * is left as it was before the call.
   */
  @Override
  public void insertAll(final List<StudentCategoryEntity> data) {
    db.beginTransaction();
    try {
      insertOrAbortAdapter.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final StudentCategoryEntity data) {
    db.beginTransaction();
    try {
      // Runs the DELETE once for the entity. Zero matching rows is not an error and leaves the
      // table unchanged.
      deleteAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final StudentCategoryEntity data) {
    db.beginTransaction();
    try {
      // Zero matching rows is not an error. A constraint conflict aborts the statement, and the
      // transaction rolls back.
      updateAdapter.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<StudentCategoryEntity> data) {
    db.beginTransaction();
    try {
      // Delegates to the interface's default body but runs it inside this transaction. Any calls
      // it makes back into this DAO nest inside the same transaction and commit or roll back
      // together.
      StudentCategoryDao.DefaultImpls.updateData(StudentCategoryDao_Impl.this, data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends.
    // Because the release is in finally, the statement goes back to SharedSQLiteStatement even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction so the statement is not handed to another caller while this
      // transaction is still open.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * The query has no ORDER BY, so callers must not rely on row order in the emitted list.
   */
  @Override
  public LiveData<List<StudentCategoryEntity>> getUserLocations() {
    final String _sql = "SELECT * FROM student_category_entity";
    // Takes zero bind arguments. This query object is held by the LiveData for its whole life and
    // returned to Room's pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread. The LiveData
    // first emits once it has an active observer.
    return new ComputableLiveData<List<StudentCategoryEntity>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StudentCategoryEntity> compute() {
        // Registered lazily on the first compute, so the tracker holds an observer only once the
        // LiveData is in use. The null check keeps reruns from adding a second observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("student_category_entity") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale, which schedules compute again and emits a fresh list
              // after a write to the table, including writes made through this DAO.
              invalidate();
            }
          };
          // A weak observer does not keep this LiveData alive. Once nothing else references it,
          // the tracker can drop the observer.
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object is run on every compute, and each run builds a new list, so
        // earlier emissions are not mutated.
        final Cursor _cursor = db.query(_statement);
        try {
          // Indices are looked up by name once per compute. A missing column throws
          // IllegalArgumentException instead of silently reading the wrong field.
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfIsHostel = _cursor.getColumnIndexOrThrow("isHostel");
          final int _cursorIndexOfIsTransport = _cursor.getColumnIndexOrThrow("isTransport");
          final int _cursorIndexOfBoardersType = _cursor.getColumnIndexOrThrow("boardersType");
          final int _cursorIndexOfBoardersStartDate = _cursor.getColumnIndexOrThrow("boardersStartDate");
          final int _cursorIndexOfBoardersBuilding = _cursor.getColumnIndexOrThrow("boardersBuilding");
          final int _cursorIndexOfBoardersFloor = _cursor.getColumnIndexOrThrow("boardersFloor");
          final int _cursorIndexOfBoardersRoomNo = _cursor.getColumnIndexOrThrow("boardersRoomNo");
          final int _cursorIndexOfBoardersBedNo = _cursor.getColumnIndexOrThrow("boardersBedNo");
          final int _cursorIndexOfTransportBusStop = _cursor.getColumnIndexOrThrow("transportBusStop");
          final int _cursorIndexOfTransportPickupBusno = _cursor.getColumnIndexOrThrow("transportPickupBusno");
          final int _cursorIndexOfTransportPickupTime = _cursor.getColumnIndexOrThrow("transportPickupTime");
          final int _cursorIndexOfTransportDropBusNo = _cursor.getColumnIndexOrThrow("transportDropBusNo");
          final int _cursorIndexOfTransportDropTime = _cursor.getColumnIndexOrThrow("transportDropTime");
          final int _cursorIndexOfTransportMapLink = _cursor.getColumnIndexOrThrow("transportMapLink");
          // Presized from the row count. An empty table gives an empty list, never null.
          final List<StudentCategoryEntity> _result = new ArrayList<StudentCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudentCategoryEntity _item;
            final String _tmpUserId;
            // getString returns null for SQL NULL, so a field stored as null comes back as null.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpStudentId;
            _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
            final String _tmpIsHostel;
            _tmpIsHostel = _cursor.getString(_cursorIndexOfIsHostel);
            final String _tmpIsTransport;
            _tmpIsTransport = _cursor.getString(_cursorIndexOfIsTransport);
            final String _tmpBoardersType;
            _tmpBoardersType = _cursor.getString(_cursorIndexOfBoardersType);
            final String _tmpBoardersStartDate;
            _tmpBoardersStartDate = _cursor.getString(_cursorIndexOfBoardersStartDate);
            final String _tmpBoardersBuilding;
            _tmpBoardersBuilding = _cursor.getString(_cursorIndexOfBoardersBuilding);
            final String _tmpBoardersFloor;
            _tmpBoardersFloor = _cursor.getString(_cursorIndexOfBoardersFloor);
            final String _tmpBoardersRoomNo;
            _tmpBoardersRoomNo = _cursor.getString(_cursorIndexOfBoardersRoomNo);
            final String _tmpBoardersBedNo;
            _tmpBoardersBedNo = _cursor.getString(_cursorIndexOfBoardersBedNo);
            final String _tmpTransportBusStop;
            _tmpTransportBusStop = _cursor.getString(_cursorIndexOfTransportBusStop);
            final String _tmpTransportPickupBusno;
            _tmpTransportPickupBusno = _cursor.getString(_cursorIndexOfTransportPickupBusno);
            final String _tmpTransportPickupTime;
            _tmpTransportPickupTime = _cursor.getString(_cursorIndexOfTransportPickupTime);
            final String _tmpTransportDropBusNo;
            _tmpTransportDropBusNo = _cursor.getString(_cursorIndexOfTransportDropBusNo);
            final String _tmpTransportDropTime;
            _tmpTransportDropTime = _cursor.getString(_cursorIndexOfTransportDropTime);
            final String _tmpTransportMapLink;
            _tmpTransportMapLink = _cursor.getString(_cursorIndexOfTransportMapLink);
            // Arguments go to the constructor in table column order, the same order bind uses when
            // writing.
            _item = new StudentCategoryEntity(_tmpUserId,_tmpStudentId,_tmpIsHostel,_tmpIsTransport,_tmpBoardersType,_tmpBoardersStartDate,_tmpBoardersBuilding,_tmpBoardersFloor,_tmpBoardersRoomNo,_tmpBoardersBedNo,_tmpTransportBusStop,_tmpTransportPickupBusno,_tmpTransportPickupTime,_tmpTransportDropBusNo,_tmpTransportDropTime,_tmpTransportMapLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while reading a row does not leave the cursor open.
          _cursor.close();
        }
      }

      // Ties the query's return to Room's pool to garbage collection of this computing object
      // rather than to any explicit call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
