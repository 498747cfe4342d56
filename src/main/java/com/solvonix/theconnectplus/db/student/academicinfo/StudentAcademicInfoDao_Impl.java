/*
 * Maps StudentAcademicInfoEntity objects to and from rows of student_academic_info_tbl through
 * Room. The constructor builds one statement object per kind of write against the shared
 * RoomDatabase. Each write method wraps its work in its own transaction and commits only when that
 * work returns normally. Reads go through a LiveData that re-runs the SELECT on the database's
 * query executor whenever the invalidation tracker reports that the table changed. The two insert
 * adapters bind the same ten columns in the same order and differ only in how they handle
 * conflicts.
 */
package com.solvonix.theconnectplus.db.student.academicinfo;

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

@SuppressWarnings("unchecked")
public final class StudentAcademicInfoDao_Impl implements StudentAcademicInfoDao {
  /**
   * The database that every adapter and statement is bound to; it supplies transactions, the query
   * executor and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using OR REPLACE, used by insert and the varargs insertAll: an existing row
   * that conflicts on a unique or primary key is deleted and the new row is written in its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentAcademicInfoEntity;

  /**
   * Insert adapter using OR ABORT, used only by the List form of insertAll; a conflicting row
   * raises an exception instead of being replaced.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentAcademicInfoEntity_1;

  /**
   * Deletes by userId alone, so no other field of the passed entity affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStudentAcademicInfoEntity;

  /**
   * Rewrites every column of the row whose userId equals the entity's userId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStudentAcademicInfoEntity;

  /**
   * Pooled statement for deleteAll; it is acquired and released on each call so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StudentAcademicInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentAcademicInfoEntity = new EntityInsertionAdapter<StudentAcademicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `student_academic_info_tbl`(`userId`,`studentId`,`faculty`,`level`,`couse`,`session`,`sclass`,`section`,`rollNum`,`house`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAcademicInfoEntity value) {
        // Parameter indexes 1 to 10 follow the column order in the INSERT text. A null getter
        // result is bound as SQL NULL rather than skipped, because every placeholder must be
        // bound.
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
        if (value.getFaculty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaculty());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel());
        }
        if (value.getCouse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouse());
        }
        if (value.getSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession());
        }
        if (value.getSclass() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSclass());
        }
        if (value.getSection() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSection());
        }
        if (value.getRollNum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRollNum());
        }
        if (value.getHouse() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHouse());
        }
      }
    };
    // Same column list and binding as the replacing adapter above; only the conflict clause
    // differs.
    this.__insertionAdapterOfStudentAcademicInfoEntity_1 = new EntityInsertionAdapter<StudentAcademicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `student_academic_info_tbl`(`userId`,`studentId`,`faculty`,`level`,`couse`,`session`,`sclass`,`section`,`rollNum`,`house`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAcademicInfoEntity value) {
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
        if (value.getFaculty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaculty());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel());
        }
        if (value.getCouse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouse());
        }
        if (value.getSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession());
        }
        if (value.getSclass() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSclass());
        }
        if (value.getSection() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSection());
        }
        if (value.getRollNum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRollNum());
        }
        if (value.getHouse() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHouse());
        }
      }
    };
    this.__deletionAdapterOfStudentAcademicInfoEntity = new EntityDeletionOrUpdateAdapter<StudentAcademicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `student_academic_info_tbl` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAcademicInfoEntity value) {
        // With a null userId the WHERE clause becomes userId = NULL, which in SQL matches no row,
        // so nothing is deleted.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfStudentAcademicInfoEntity = new EntityDeletionOrUpdateAdapter<StudentAcademicInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `student_academic_info_tbl` SET `userId` = ?,`studentId` = ?,`faculty` = ?,`level` = ?,`couse` = ?,`session` = ?,`sclass` = ?,`section` = ?,`rollNum` = ?,`house` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAcademicInfoEntity value) {
        // Placeholders 1 to 10 are the SET values and 11 is the WHERE key. Because userId is bound
        // at both 1 and 11, the row's key is rewritten with the same value it already has.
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
        if (value.getFaculty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaculty());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLevel());
        }
        if (value.getCouse() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouse());
        }
        if (value.getSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession());
        }
        if (value.getSclass() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSclass());
        }
        if (value.getSection() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSection());
        }
        if (value.getRollNum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRollNum());
        }
        if (value.getHouse() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHouse());
        }
        // Index 11 binds the WHERE key; a null userId matches no row, so the update changes
        // nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM student_academic_info_tbl";
        return _query;
      }
    };
  }

  @Override
  public long insert(StudentAcademicInfoEntity student) {
    // Begin, run the adapter, mark the transaction successful, then end it in finally. If the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. With REPLACE, any conflicting old row is
      // removed first, so the id refers to the new row.
      long _result = __insertionAdapterOfStudentAcademicInfoEntity.insertAndReturnId(student);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(StudentAcademicInfoEntity... students) {
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure partway through rolls back the
      // rows this call already wrote.
      __insertionAdapterOfStudentAcademicInfoEntity.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<StudentAcademicInfoEntity> students) {
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter. For example, if the list holds three entities and the second
      // conflicts with an existing row, the exception skips setTransactionSuccessful and none of
      // the three rows are kept.
      __insertionAdapterOfStudentAcademicInfoEntity_1.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StudentAcademicInfoEntity student) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudentAcademicInfoEntity.handle(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StudentAcademicInfoEntity user) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStudentAcademicInfoEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(List<StudentAcademicInfoEntity> studentAcademicInfoEntityList) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default updateData, passing this DAO. Any calls it makes on
      // this DAO open nested transactions inside this one, so its steps commit or roll back
      // together.
      StudentAcademicInfoDao.DefaultImpls.updateData(StudentAcademicInfoDao_Impl.this, studentAcademicInfoEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the pool even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StudentAcademicInfoEntity>> getUserLocations() {
    final String _sql = "SELECT * FROM student_academic_info_tbl";
    // The query takes zero bind arguments. This pooled query is held for the LiveData's lifetime
    // and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread.
    return new ComputableLiveData<List<StudentAcademicInfoEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StudentAcademicInfoEntity> compute() {
        // The observer is registered on the first compute only, and later invalidations reuse it.
        // The tracker holds it weakly, so registering it does not keep this LiveData reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("student_academic_info_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale, so compute runs again and re-reads the whole table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than once per row; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
          final int _cursorIndexOfFaculty = _cursor.getColumnIndexOrThrow("faculty");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final int _cursorIndexOfCouse = _cursor.getColumnIndexOrThrow("couse");
          final int _cursorIndexOfSession = _cursor.getColumnIndexOrThrow("session");
          final int _cursorIndexOfSclass = _cursor.getColumnIndexOrThrow("sclass");
          final int _cursorIndexOfSection = _cursor.getColumnIndexOrThrow("section");
          final int _cursorIndexOfRollNum = _cursor.getColumnIndexOrThrow("rollNum");
          final int _cursorIndexOfHouse = _cursor.getColumnIndexOrThrow("house");
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<StudentAcademicInfoEntity> _result = new ArrayList<StudentAcademicInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StudentAcademicInfoEntity _item;
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
            final String _tmpFaculty = _cursor.getString(_cursorIndexOfFaculty);
            final String _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            final String _tmpCouse = _cursor.getString(_cursorIndexOfCouse);
            final String _tmpSession = _cursor.getString(_cursorIndexOfSession);
            final String _tmpSclass = _cursor.getString(_cursorIndexOfSclass);
            final String _tmpSection = _cursor.getString(_cursorIndexOfSection);
            final String _tmpRollNum = _cursor.getString(_cursorIndexOfRollNum);
            final String _tmpHouse = _cursor.getString(_cursorIndexOfHouse);
            // The argument order must match the entity's constructor: ten strings, with userId
            // first and house last.
            _item = new StudentAcademicInfoEntity(_tmpUserId,_tmpStudentId,_tmpFaculty,_tmpLevel,_tmpCouse,_tmpSession,_tmpSclass,_tmpSection,_tmpRollNum,_tmpHouse);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once this ComputableLiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
