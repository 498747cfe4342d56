/*
 * Stores and reads UserLoginEntity rows in user_login_tbl through a RoomDatabase, addressing
 * single rows by userId for deletes and updates. The constructor builds one reusable statement
 * object per kind of write: two inserts with different conflict policies, a delete, an update, a
 * delete of every row and a delete by id. Each write method brackets its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception rolls the write
 * back. Reads map the columns of user_login_tbl into UserLoginEntity objects by column name,
 * either once into a plain list or as LiveData that recomputes whenever the table changes.
 */
package com.solvonix.theconnectplus.db.user;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLoginDao_Impl implements UserLoginDao {
  // Database that every adapter and query runs against; it also supplies the query executor and
  // invalidation tracker used by getAllLoginUsers.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of
  // failing; backs insert and the varargs insertAll.
  private final EntityInsertionAdapter<UserLoginEntity> __insertionAdapterOfUserLoginEntity;

  // Same bindings with INSERT OR ABORT, so a conflicting row throws; backs only the List overload
  // of insertAll.
  private final EntityInsertionAdapter<UserLoginEntity> __insertionAdapterOfUserLoginEntity_1;

  // Deletes by userId alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<UserLoginEntity> __deletionAdapterOfUserLoginEntity;

  // Rewrites all ten columns of the row whose userId matches the entity's userId.
  private final EntityDeletionOrUpdateAdapter<UserLoginEntity> __updateAdapterOfUserLoginEntity;

  // Shared statements are compiled once and handed out through acquire/release, so callers must
  // release what they acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public UserLoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLoginEntity = new EntityInsertionAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here fixes the bind indices 1 to 10 used below; adding a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `user_login_tbl`(`userId`,`clientId`,`logInEmail`,`logInFullName`,`logInFullPhoto`,`clientImageUrl`,`userToken`,`userTypeId`,`userType`,`isActiveUser`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        // Each nullable getter maps null to bindNull so SQL NULL is stored; otherwise the string
        // is bound at the index matching its column position.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getLogInEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogInEmail());
        }
        if (value.getLogInFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogInFullName());
        }
        if (value.getLogInFullPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogInFullPhoto());
        }
        if (value.getClientImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientImageUrl());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserToken());
        }
        if (value.getUserTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserTypeId());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserType());
        }
        if (value.isActiveUser() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isActiveUser());
        }
      }
    };
    // Binding is identical to the REPLACE adapter; only the conflict clause in the query differs.
    this.__insertionAdapterOfUserLoginEntity_1 = new EntityInsertionAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user_login_tbl`(`userId`,`clientId`,`logInEmail`,`logInFullName`,`logInFullPhoto`,`clientImageUrl`,`userToken`,`userTypeId`,`userType`,`isActiveUser`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getLogInEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogInEmail());
        }
        if (value.getLogInFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogInFullName());
        }
        if (value.getLogInFullPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogInFullPhoto());
        }
        if (value.getClientImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientImageUrl());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserToken());
        }
        if (value.getUserTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserTypeId());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserType());
        }
        if (value.isActiveUser() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isActiveUser());
        }
      }
    };
    this.__deletionAdapterOfUserLoginEntity = new EntityDeletionOrUpdateAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // Only one placeholder, so bind fills index 1 with the key and nothing else.
        return "DELETE FROM `user_login_tbl` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfUserLoginEntity = new EntityDeletionOrUpdateAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: indices 1 to 10 are the new column values and index 11 is the WHERE
        // key.
        return "UPDATE OR ABORT `user_login_tbl` SET `userId` = ?,`clientId` = ?,`logInEmail` = ?,`logInFullName` = ?,`logInFullPhoto` = ?,`clientImageUrl` = ?,`userToken` = ?,`userTypeId` = ?,`userType` = ?,`isActiveUser` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getLogInEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogInEmail());
        }
        if (value.getLogInFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogInFullName());
        }
        if (value.getLogInFullPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogInFullPhoto());
        }
        if (value.getClientImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientImageUrl());
        }
        if (value.getUserToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserToken());
        }
        if (value.getUserTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserTypeId());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserType());
        }
        if (value.isActiveUser() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isActiveUser());
        }
        // The WHERE key comes from the same getUserId as the SET value, so the row updated is the
        // one already holding the entity's current userId; an entity with an id not in the table
        // updates nothing.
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
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM user_login_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_login_tbl WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserLoginEntity user) {
    // Returns the row id that insertAndReturnId reports for the new row; on a key conflict the
    // REPLACE policy removes the old row first.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserLoginEntity.insertAndReturnId(user);
      // Reached only if the insert did not throw; endTransaction in finally then commits, or rolls
      // back when this line was skipped.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final UserLoginEntity... userList) {
    __db.beginTransaction();
    try {
      // Every element of the array goes in within one transaction; an empty array inserts nothing
      // and still commits.
      __insertionAdapterOfUserLoginEntity.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserLoginEntity> userList) {
    __db.beginTransaction();
    try {
      // With ABORT, the first conflicting element throws, setTransactionSuccessful is skipped, and
      // rows inserted earlier from the same list are rolled back too.
      __insertionAdapterOfUserLoginEntity_1.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserLoginEntity user) {
    __db.beginTransaction();
    try {
      // Binds the entity's userId and runs the delete; an entity with no matching row affects
      // nothing and does not throw.
      __deletionAdapterOfUserLoginEntity.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserLoginEntity users) {
    __db.beginTransaction();
    try {
      // Runs the eleven-value update for one entity inside its own transaction.
      __updateAdapterOfUserLoginEntity.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<UserLoginEntity> users) {
    __db.beginTransaction();
    try {
      // Calls the interface's DefaultImpls body with this instance inside one transaction, so any
      // DAO calls that body makes on this object commit or roll back together.
      UserLoginDao.DefaultImpls.updateData(UserLoginDao_Impl.this, users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared pool even when the delete throws.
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
  public void deleteByUserId(final String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null userId binds NULL, and since userId = NULL is never true in SQL, no row is deleted.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UserLoginEntity>> getAllLoginUsers() {
    final String _sql = "SELECT * FROM user_login_tbl";
    // Zero bind arguments, as the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UserLoginEntity>>(__db.getQueryExecutor()) {
      // Created lazily on the first compute and registered as a weak observer, so it stays
      // registered only while this object keeps a reference to it.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserLoginEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user_login_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() schedules a fresh compute on the query executor, so LiveData
              // observers receive a new list after any write to user_login_tbl.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the database's query executor, not on the thread that called
        // getAllLoginUsers.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
          final int _cursorIndexOfLogInEmail = _cursor.getColumnIndexOrThrow("logInEmail");
          final int _cursorIndexOfLogInFullName = _cursor.getColumnIndexOrThrow("logInFullName");
          final int _cursorIndexOfLogInFullPhoto = _cursor.getColumnIndexOrThrow("logInFullPhoto");
          final int _cursorIndexOfClientImageUrl = _cursor.getColumnIndexOrThrow("clientImageUrl");
          final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("userToken");
          final int _cursorIndexOfUserTypeId = _cursor.getColumnIndexOrThrow("userTypeId");
          final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
          final int _cursorIndexOfIsActiveUser = _cursor.getColumnIndexOrThrow("isActiveUser");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<UserLoginEntity> _result = new ArrayList<UserLoginEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserLoginEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpLogInEmail;
            _tmpLogInEmail = _cursor.getString(_cursorIndexOfLogInEmail);
            final String _tmpLogInFullName;
            _tmpLogInFullName = _cursor.getString(_cursorIndexOfLogInFullName);
            final String _tmpLogInFullPhoto;
            _tmpLogInFullPhoto = _cursor.getString(_cursorIndexOfLogInFullPhoto);
            final String _tmpClientImageUrl;
            _tmpClientImageUrl = _cursor.getString(_cursorIndexOfClientImageUrl);
            final String _tmpUserToken;
            _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
            final String _tmpUserTypeId;
            _tmpUserTypeId = _cursor.getString(_cursorIndexOfUserTypeId);
            final String _tmpUserType;
            _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
            final String _tmpIsActiveUser;
            _tmpIsActiveUser = _cursor.getString(_cursorIndexOfIsActiveUser);
            // Arguments follow the same column order that the insert adapters bind, ending with
            // isActiveUser.
            _item = new UserLoginEntity(_tmpUserId,_tmpClientId,_tmpLogInEmail,_tmpLogInFullName,_tmpLogInFullPhoto,_tmpClientImageUrl,_tmpUserToken,_tmpUserTypeId,_tmpUserType,_tmpIsActiveUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every compute, but the statement is kept because each
          // recompute reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is released only when this object is finalized, since recomputes
        // keep reusing it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<UserLoginEntity> getAllLoginUsersOnce() {
    final String _sql = "SELECT * FROM user_login_tbl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and returns a snapshot that does not update when
    // the table later changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
      final int _cursorIndexOfLogInEmail = _cursor.getColumnIndexOrThrow("logInEmail");
      final int _cursorIndexOfLogInFullName = _cursor.getColumnIndexOrThrow("logInFullName");
      final int _cursorIndexOfLogInFullPhoto = _cursor.getColumnIndexOrThrow("logInFullPhoto");
      final int _cursorIndexOfClientImageUrl = _cursor.getColumnIndexOrThrow("clientImageUrl");
      final int _cursorIndexOfUserToken = _cursor.getColumnIndexOrThrow("userToken");
      final int _cursorIndexOfUserTypeId = _cursor.getColumnIndexOrThrow("userTypeId");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfIsActiveUser = _cursor.getColumnIndexOrThrow("isActiveUser");
      // Same name-based column lookup and row mapping as getAllLoginUsers; an empty table returns
      // an empty list.
      final List<UserLoginEntity> _result = new ArrayList<UserLoginEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLoginEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpLogInEmail;
        _tmpLogInEmail = _cursor.getString(_cursorIndexOfLogInEmail);
        final String _tmpLogInFullName;
        _tmpLogInFullName = _cursor.getString(_cursorIndexOfLogInFullName);
        final String _tmpLogInFullPhoto;
        _tmpLogInFullPhoto = _cursor.getString(_cursorIndexOfLogInFullPhoto);
        final String _tmpClientImageUrl;
        _tmpClientImageUrl = _cursor.getString(_cursorIndexOfClientImageUrl);
        final String _tmpUserToken;
        _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
        final String _tmpUserTypeId;
        _tmpUserTypeId = _cursor.getString(_cursorIndexOfUserTypeId);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        final String _tmpIsActiveUser;
        _tmpIsActiveUser = _cursor.getString(_cursorIndexOfIsActiveUser);
        _item = new UserLoginEntity(_tmpUserId,_tmpClientId,_tmpLogInEmail,_tmpLogInFullName,_tmpLogInFullPhoto,_tmpClientImageUrl,_tmpUserToken,_tmpUserTypeId,_tmpUserType,_tmpIsActiveUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight away, unlike the LiveData version, because this statement is used only
      // once.
      _statement.release();
    }
  }
}
