/*
 * Stores and reads student profile rows in the SQLite table student_info_tbl through Room. The
 * constructor builds one statement adapter per write kind, and all of them share the same
 * RoomDatabase. Each write method wraps its adapter call in a transaction on that database. It
 * commits only when setTransactionSuccessful runs before endTransaction. Both read methods map
 * every row of 23 text columns into a StudentEntity. getAllStudentProfile returns LiveData that
 * re-runs the query whenever the table is invalidated, while getAllStudentProfileOnce queries once
 * on the calling thread.
 */
package com.solvonix.theconnectplus.db.user.student;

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
 * Implements StudentDao with hand-written SQL for each operation. Column names in the SQL strings,
 * bind positions and the StudentEntity constructor order must all agree, so adding or renaming a
 * column means editing every statement and both read loops.
 */
public final class StudentDao_Impl implements StudentDao {

	/**
	 * Shared by every adapter and query. Transactions, cursors, the query executor and
	 * invalidation tracking all come from this one instance.
	 */
	private final RoomDatabase __db;

	/**
	 * Insert adapter with INSERT OR REPLACE, used by insert and by the varargs insertAll. A row
	 * that breaks a uniqueness constraint is removed, and the new row is written in its place
	 * instead of failing.
	 */
	private final EntityInsertionAdapter<StudentEntity> __insertionAdapterOfStudentEntity;

	/**
	 * Despite sharing the binding of the adapter above, this one uses INSERT OR ABORT and serves
	 * only insertAll(List). A constraint conflict therefore throws rather than replacing the row.
	 */
	private final EntityInsertionAdapter<StudentEntity> __insertionAdapterOfStudentEntityList;

	/**
	 * Delete adapter that matches rows by userId alone. No other entity field affects which rows
	 * are removed.
	 */
	private final EntityDeletionOrUpdateAdapter<StudentEntity> __deletionAdapterOfStudentEntity;

	/**
	 * Update adapter that rewrites all 23 columns of the row whose userId equals the entity's
	 * userId.
	 */
	private final EntityDeletionOrUpdateAdapter<StudentEntity> __updateAdapterOfStudentEntity;

	/**
	 * Reusable DELETE statement for deleteAll. It is borrowed with acquire and handed back with
	 * release around each call.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	/**
	 * Only builds the adapters and runs no SQL, so constructing the DAO is cheap and does not
	 * touch the database file.
	 */
	public StudentDao_Impl(final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfStudentEntity = new EntityInsertionAdapter<StudentEntity>(__db) {
			@Override
			public String createQuery() {
				// The column list fixes placeholder positions 1 to 23; bind below must fill them
				// in exactly this order. For example, userId is position 1 and logInFullPhoto is
				// position 23.
				return "INSERT OR REPLACE INTO `student_info_tbl`(`userId`,`studentId`,`fullName`,`title`,`firstName`,`middleName`,`lastName`,`registrationNo`,`uniqueId`,`userType`,`dob`,`gender`,`bloodGroup`,`nationality`,`ethnicity`,`birthPlace`,`nativeLanguage`,`religion`,`email`,`image`,`logInEmail`,`logInFullName`,`logInFullPhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final StudentEntity entity) {
				// Every field is a nullable String, so each one goes through bindNull when null
				// and bindString otherwise. A null field is stored as SQL NULL rather than as
				// text.
				if (entity.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, entity.getUserId());
				}
				if (entity.getStudentId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, entity.getStudentId());
				}
				if (entity.getFullName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, entity.getFullName());
				}
				if (entity.getTitle() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, entity.getTitle());
				}
				if (entity.getFirstName() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, entity.getFirstName());
				}
				if (entity.getMiddleName() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, entity.getMiddleName());
				}
				if (entity.getLastName() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, entity.getLastName());
				}
				if (entity.getRegistrationNo() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, entity.getRegistrationNo());
				}
				if (entity.getUniqueId() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, entity.getUniqueId());
				}
				if (entity.getUserType() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, entity.getUserType());
				}
				if (entity.getDob() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, entity.getDob());
				}
				if (entity.getGender() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, entity.getGender());
				}
				if (entity.getBloodGroup() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, entity.getBloodGroup());
				}
				if (entity.getNationality() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, entity.getNationality());
				}
				if (entity.getEthnicity() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, entity.getEthnicity());
				}
				if (entity.getBirthPlace() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, entity.getBirthPlace());
				}
				if (entity.getNativeLanguage() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, entity.getNativeLanguage());
				}
				if (entity.getReligion() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, entity.getReligion());
				}
				if (entity.getEmail() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, entity.getEmail());
				}
				if (entity.getImage() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, entity.getImage());
				}
				if (entity.getLogInEmail() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, entity.getLogInEmail());
				}
				if (entity.getLogInFullName() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, entity.getLogInFullName());
				}
				if (entity.getLogInFullPhoto() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, entity.getLogInFullPhoto());
				}
			}
		};
		this.__insertionAdapterOfStudentEntityList = new EntityInsertionAdapter<StudentEntity>(__db) {
			@Override
			public String createQuery() {
				// Same columns and positions as the replace insert, but OR ABORT makes a
				// conflicting row raise an exception. Because insertAll(List) runs inside a
				// transaction, that exception also rolls back rows already inserted from the same
				// list.
				return "INSERT OR ABORT INTO `student_info_tbl`(`userId`,`studentId`,`fullName`,`title`,`firstName`,`middleName`,`lastName`,`registrationNo`,`uniqueId`,`userType`,`dob`,`gender`,`bloodGroup`,`nationality`,`ethnicity`,`birthPlace`,`nativeLanguage`,`religion`,`email`,`image`,`logInEmail`,`logInFullName`,`logInFullPhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final StudentEntity entity) {
				// Binding is identical to the replace adapter. Any change to the column order has
				// to be mirrored here and in the update adapter.
				if (entity.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, entity.getUserId());
				}
				if (entity.getStudentId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, entity.getStudentId());
				}
				if (entity.getFullName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, entity.getFullName());
				}
				if (entity.getTitle() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, entity.getTitle());
				}
				if (entity.getFirstName() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, entity.getFirstName());
				}
				if (entity.getMiddleName() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, entity.getMiddleName());
				}
				if (entity.getLastName() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, entity.getLastName());
				}
				if (entity.getRegistrationNo() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, entity.getRegistrationNo());
				}
				if (entity.getUniqueId() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, entity.getUniqueId());
				}
				if (entity.getUserType() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, entity.getUserType());
				}
				if (entity.getDob() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, entity.getDob());
				}
				if (entity.getGender() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, entity.getGender());
				}
				if (entity.getBloodGroup() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, entity.getBloodGroup());
				}
				if (entity.getNationality() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, entity.getNationality());
				}
				if (entity.getEthnicity() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, entity.getEthnicity());
				}
				if (entity.getBirthPlace() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, entity.getBirthPlace());
				}
				if (entity.getNativeLanguage() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, entity.getNativeLanguage());
				}
				if (entity.getReligion() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, entity.getReligion());
				}
				if (entity.getEmail() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, entity.getEmail());
				}
				if (entity.getImage() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, entity.getImage());
				}
				if (entity.getLogInEmail() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, entity.getLogInEmail());
				}
				if (entity.getLogInFullName() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, entity.getLogInFullName());
				}
				if (entity.getLogInFullPhoto() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, entity.getLogInFullPhoto());
				}
			}
		};
		this.__deletionAdapterOfStudentEntity = new EntityDeletionOrUpdateAdapter<StudentEntity>(__db) {
			@Override
			public String createQuery() {
				// Deletes at most the rows whose userId equals the bound value. If userId is null,
				// the comparison userId = NULL is never true in SQL, so nothing is deleted.
				return "DELETE FROM `student_info_tbl` WHERE `userId` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final StudentEntity entity) {
				// Only position 1 is bound, because the statement has a single placeholder.
				if (entity.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, entity.getUserId());
				}
			}
		};
		this.__updateAdapterOfStudentEntity = new EntityDeletionOrUpdateAdapter<StudentEntity>(__db) {
			@Override
			public String createQuery() {
				// Has 24 placeholders: 23 in SET and one more in WHERE. userId appears in both, so
				// an update rewrites the key with its own value. If no row has that userId, the
				// statement changes zero rows without error.
				return "UPDATE OR ABORT `student_info_tbl` SET `userId` = ?,`studentId` = ?,`fullName` = ?,`title` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`registrationNo` = ?,`uniqueId` = ?,`userType` = ?,`dob` = ?,`gender` = ?,`bloodGroup` = ?,`nationality` = ?,`ethnicity` = ?,`birthPlace` = ?,`nativeLanguage` = ?,`religion` = ?,`email` = ?,`image` = ?,`logInEmail` = ?,`logInFullName` = ?,`logInFullPhoto` = ? WHERE `userId` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final StudentEntity entity) {
				// Positions 1 to 23 follow the SET list order, matching the insert binding
				// exactly.
				if (entity.getUserId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, entity.getUserId());
				}
				if (entity.getStudentId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, entity.getStudentId());
				}
				if (entity.getFullName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, entity.getFullName());
				}
				if (entity.getTitle() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, entity.getTitle());
				}
				if (entity.getFirstName() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, entity.getFirstName());
				}
				if (entity.getMiddleName() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, entity.getMiddleName());
				}
				if (entity.getLastName() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, entity.getLastName());
				}
				if (entity.getRegistrationNo() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, entity.getRegistrationNo());
				}
				if (entity.getUniqueId() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, entity.getUniqueId());
				}
				if (entity.getUserType() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, entity.getUserType());
				}
				if (entity.getDob() == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindString(11, entity.getDob());
				}
				if (entity.getGender() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, entity.getGender());
				}
				if (entity.getBloodGroup() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, entity.getBloodGroup());
				}
				if (entity.getNationality() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindString(14, entity.getNationality());
				}
				if (entity.getEthnicity() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, entity.getEthnicity());
				}
				if (entity.getBirthPlace() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, entity.getBirthPlace());
				}
				if (entity.getNativeLanguage() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, entity.getNativeLanguage());
				}
				if (entity.getReligion() == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, entity.getReligion());
				}
				if (entity.getEmail() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, entity.getEmail());
				}
				if (entity.getImage() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, entity.getImage());
				}
				if (entity.getLogInEmail() == null) {
					stmt.bindNull(21);
				} else {
					stmt.bindString(21, entity.getLogInEmail());
				}
				if (entity.getLogInFullName() == null) {
					stmt.bindNull(22);
				} else {
					stmt.bindString(22, entity.getLogInFullName());
				}
				if (entity.getLogInFullPhoto() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindString(23, entity.getLogInFullPhoto());
				}
				// Position 24 is the WHERE placeholder and repeats userId. For an entity with
				// userId "u1", "u1" is bound at both 1 and 24. A null userId here matches no row.
				if (entity.getUserId() == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindString(24, entity.getUserId());
				}
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Has no WHERE clause, so it empties the whole table. No parameters are bound.
				final String _query = "DELETE FROM student_info_tbl";
				return _query;
			}
		};
	}

	@Override
	public long insert(final StudentEntity stdData) {
		// The insert runs in its own transaction. If insertAndReturnId throws,
		// setTransactionSuccessful is skipped, endTransaction rolls back and the exception reaches
		// the caller.
		__db.beginTransaction();
		try {
			// Returns the SQLite rowid of the written row. Under OR REPLACE this is the rowid of
			// the replacement row, not of the one it displaced.
			final long _result = __insertionAdapterOfStudentEntity.insertAndReturnId(stdData);
			// Must come after every statement and before endTransaction. Without it, the finally
			// block ends the transaction as failed and the insert is discarded.
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void insertAll(final StudentEntity... stdList) {
		__db.beginTransaction();
		try {
			// All entities are written in one transaction with OR REPLACE. When two entities in
			// the array conflict on a unique constraint, the later one replaces the earlier. An
			// empty array runs no statements and commits an empty transaction.
			__insertionAdapterOfStudentEntity.insert(stdList);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void insertAll(final List<StudentEntity> studentEntities) {
		__db.beginTransaction();
		try {
			// Uses the OR ABORT adapter. Take a list of three where the second conflicts with an
			// existing row: the exception stops the loop, the first row is rolled back with the
			// rest, and the table is left as before the call.
			__insertionAdapterOfStudentEntityList.insert(studentEntities);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final StudentEntity stdData) {
		__db.beginTransaction();
		try {
			// handle binds userId and executes the delete. The affected-row count it returns is
			// discarded, so callers cannot tell whether a row existed.
			__deletionAdapterOfStudentEntity.handle(stdData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final StudentEntity stdData) {
		__db.beginTransaction();
		try {
			// As with delete, the count of updated rows is discarded. Updating an entity that was
			// never inserted silently does nothing.
			__updateAdapterOfStudentEntity.handle(stdData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void updateData(final List<StudentEntity> studentEntities) {
		// The outer transaction covers everything the default updateData does. Any writes it makes
		// through this DAO start nested transactions, so they commit or roll back together with
		// this one.
		__db.beginTransaction();
		try {
			// Runs the interface's default implementation inside one transaction
			StudentDao.DefaultImpls.updateData(this, studentEntities);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteAll() {
		// The statement is acquired before the transaction starts and released in finally after
		// endTransaction. This returns it to the shared slot even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();
		try {
			// Runs the unconditional DELETE. The number of removed rows is returned by
			// executeUpdateDelete but not used.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}

	@Override
	public LiveData<List<StudentEntity>> getAllStudentProfile() {
		final String _sql = "SELECT * FROM student_info_tbl";
		// Has zero bind arguments because the SQL has no placeholders. This one statement object
		// is reused by every recomputation of the LiveData below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// ComputableLiveData calls compute on the database query executor, not the caller's
		// thread. It does so when the LiveData first becomes active and again after each
		// invalidate. getLiveData is what callers observe.
		return new ComputableLiveData<List<StudentEntity>>(__db.getQueryExecutor()) {
			// Created lazily on the first compute and kept in this field. The field is the only
			// strong reference, which keeps the weak observer registered with the tracker alive
			// for as long as this LiveData lives.
			private InvalidationTracker.Observer _observer;

			@Override
			protected List<StudentEntity> compute() {
				// The null check makes registration happen once per LiveData, even though compute
				// runs many times.
				if (_observer == null) {
					_observer = new InvalidationTracker.Observer("student_info_tbl") {
						@Override
						public void onInvalidated(Set<String> tables) {
							// Any write to student_info_tbl through this database triggers this,
							// including the inserts, updates and deletes above. invalidate
							// schedules a fresh compute, so observers receive the new table
							// contents.
							invalidate();
						}
					};
					// Registered as a weak observer so the tracker alone does not keep this
					// LiveData reachable. Once the LiveData is collected, the observer stops
					// firing.
					__db.getInvalidationTracker().addWeakObserver(_observer);
				}
				// Each recomputation re-runs the full SELECT and builds a new list, rather than
				// patching the previous result.
				final Cursor _cursor = __db.query(_statement);
				try {
					// Column positions are looked up by name once per query, not per row.
					// getColumnIndexOrThrow throws if a name is missing from the result, for
					// example if the table lacked logInFullPhoto.
					final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
					final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
					final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
					final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
					final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
					final int _cursorIndexOfMiddleName = _cursor.getColumnIndexOrThrow("middleName");
					final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
					final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("registrationNo");
					final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
					final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
					final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
					final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
					final int _cursorIndexOfBloodGroup = _cursor.getColumnIndexOrThrow("bloodGroup");
					final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
					final int _cursorIndexOfEthnicity = _cursor.getColumnIndexOrThrow("ethnicity");
					final int _cursorIndexOfBirthPlace = _cursor.getColumnIndexOrThrow("birthPlace");
					final int _cursorIndexOfNativeLanguage = _cursor.getColumnIndexOrThrow("nativeLanguage");
					final int _cursorIndexOfReligion = _cursor.getColumnIndexOrThrow("religion");
					final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
					final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
					final int _cursorIndexOfLogInEmail = _cursor.getColumnIndexOrThrow("logInEmail");
					final int _cursorIndexOfLogInFullName = _cursor.getColumnIndexOrThrow("logInFullName");
					final int _cursorIndexOfLogInFullPhoto = _cursor.getColumnIndexOrThrow("logInFullPhoto");
					// getCount only sizes the list. An empty table gives an empty list, never
					// null.
					final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final StudentEntity _item;
						final String _tmpUserId;
						// Checking isNull first keeps SQL NULL as a Java null, instead of relying
						// on what getString returns for a NULL cell.
						if (_cursor.isNull(_cursorIndexOfUserId)) {
							_tmpUserId = null;
						} else {
							_tmpUserId = _cursor.getString(_cursorIndexOfUserId);
						}
						final String _tmpStudentId;
						if (_cursor.isNull(_cursorIndexOfStudentId)) {
							_tmpStudentId = null;
						} else {
							_tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
						}
						final String _tmpFullName;
						if (_cursor.isNull(_cursorIndexOfFullName)) {
							_tmpFullName = null;
						} else {
							_tmpFullName = _cursor.getString(_cursorIndexOfFullName);
						}
						final String _tmpTitle;
						if (_cursor.isNull(_cursorIndexOfTitle)) {
							_tmpTitle = null;
						} else {
							_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
						}
						final String _tmpFirstName;
						if (_cursor.isNull(_cursorIndexOfFirstName)) {
							_tmpFirstName = null;
						} else {
							_tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
						}
						final String _tmpMiddleName;
						if (_cursor.isNull(_cursorIndexOfMiddleName)) {
							_tmpMiddleName = null;
						} else {
							_tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
						}
						final String _tmpLastName;
						if (_cursor.isNull(_cursorIndexOfLastName)) {
							_tmpLastName = null;
						} else {
							_tmpLastName = _cursor.getString(_cursorIndexOfLastName);
						}
						final String _tmpRegistrationNo;
						if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
							_tmpRegistrationNo = null;
						} else {
							_tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
						}
						final String _tmpUniqueId;
						if (_cursor.isNull(_cursorIndexOfUniqueId)) {
							_tmpUniqueId = null;
						} else {
							_tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
						}
						final String _tmpUserType;
						if (_cursor.isNull(_cursorIndexOfUserType)) {
							_tmpUserType = null;
						} else {
							_tmpUserType = _cursor.getString(_cursorIndexOfUserType);
						}
						final String _tmpDob;
						if (_cursor.isNull(_cursorIndexOfDob)) {
							_tmpDob = null;
						} else {
							_tmpDob = _cursor.getString(_cursorIndexOfDob);
						}
						final String _tmpGender;
						if (_cursor.isNull(_cursorIndexOfGender)) {
							_tmpGender = null;
						} else {
							_tmpGender = _cursor.getString(_cursorIndexOfGender);
						}
						final String _tmpBloodGroup;
						if (_cursor.isNull(_cursorIndexOfBloodGroup)) {
							_tmpBloodGroup = null;
						} else {
							_tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
						}
						final String _tmpNationality;
						if (_cursor.isNull(_cursorIndexOfNationality)) {
							_tmpNationality = null;
						} else {
							_tmpNationality = _cursor.getString(_cursorIndexOfNationality);
						}
						final String _tmpEthnicity;
						if (_cursor.isNull(_cursorIndexOfEthnicity)) {
							_tmpEthnicity = null;
						} else {
							_tmpEthnicity = _cursor.getString(_cursorIndexOfEthnicity);
						}
						final String _tmpBirthPlace;
						if (_cursor.isNull(_cursorIndexOfBirthPlace)) {
							_tmpBirthPlace = null;
						} else {
							_tmpBirthPlace = _cursor.getString(_cursorIndexOfBirthPlace);
						}
						final String _tmpNativeLanguage;
						if (_cursor.isNull(_cursorIndexOfNativeLanguage)) {
							_tmpNativeLanguage = null;
						} else {
							_tmpNativeLanguage = _cursor.getString(_cursorIndexOfNativeLanguage);
						}
						final String _tmpReligion;
						if (_cursor.isNull(_cursorIndexOfReligion)) {
							_tmpReligion = null;
						} else {
							_tmpReligion = _cursor.getString(_cursorIndexOfReligion);
						}
						final String _tmpEmail;
						if (_cursor.isNull(_cursorIndexOfEmail)) {
							_tmpEmail = null;
						} else {
							_tmpEmail = _cursor.getString(_cursorIndexOfEmail);
						}
						final String _tmpImage;
						if (_cursor.isNull(_cursorIndexOfImage)) {
							_tmpImage = null;
						} else {
							_tmpImage = _cursor.getString(_cursorIndexOfImage);
						}
						final String _tmpLogInEmail;
						if (_cursor.isNull(_cursorIndexOfLogInEmail)) {
							_tmpLogInEmail = null;
						} else {
							_tmpLogInEmail = _cursor.getString(_cursorIndexOfLogInEmail);
						}
						final String _tmpLogInFullName;
						if (_cursor.isNull(_cursorIndexOfLogInFullName)) {
							_tmpLogInFullName = null;
						} else {
							_tmpLogInFullName = _cursor.getString(_cursorIndexOfLogInFullName);
						}
						final String _tmpLogInFullPhoto;
						if (_cursor.isNull(_cursorIndexOfLogInFullPhoto)) {
							_tmpLogInFullPhoto = null;
						} else {
							_tmpLogInFullPhoto = _cursor.getString(_cursorIndexOfLogInFullPhoto);
						}
						// Arguments are passed positionally and are all Strings, so swapping two
						// columns here would compile. It would silently store each value in the
						// wrong field.
						_item = new StudentEntity(_tmpUserId,_tmpStudentId,_tmpFullName,_tmpTitle,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpRegistrationNo,_tmpUniqueId,_tmpUserType,_tmpDob,_tmpGender,_tmpBloodGroup,_tmpNationality,_tmpEthnicity,_tmpBirthPlace,_tmpNativeLanguage,_tmpReligion,_tmpEmail,_tmpImage,_tmpLogInEmail,_tmpLogInFullName,_tmpLogInFullPhoto);
						_result.add(_item);
					}
					return _result;
				} finally {
					// The cursor is closed after every compute, even on exceptions. The statement
					// itself is kept, because later recomputations reuse it.
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// The shared query statement is released only when this object is finalized. It
				// therefore stays held for the whole life of the returned LiveData, not per query.
				_statement.release();
			}
		}.getLiveData();
	}

	@Override
	public List<StudentEntity> getAllStudentProfileOnce() {
		final String _sql = "SELECT * FROM student_info_tbl";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// No transaction is opened, because this is a single read statement.
		final Cursor _cursor = __db.query(_statement);
		try {
			// Indices are resolved once by name. A missing column throws before any row is read.
			final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
			final int _cursorIndexOfStudentId = _cursor.getColumnIndexOrThrow("studentId");
			final int _cursorIndexOfFullName = _cursor.getColumnIndexOrThrow("fullName");
			final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
			final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
			final int _cursorIndexOfMiddleName = _cursor.getColumnIndexOrThrow("middleName");
			final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
			final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("registrationNo");
			final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
			final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
			final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
			final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
			final int _cursorIndexOfBloodGroup = _cursor.getColumnIndexOrThrow("bloodGroup");
			final int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
			final int _cursorIndexOfEthnicity = _cursor.getColumnIndexOrThrow("ethnicity");
			final int _cursorIndexOfBirthPlace = _cursor.getColumnIndexOrThrow("birthPlace");
			final int _cursorIndexOfNativeLanguage = _cursor.getColumnIndexOrThrow("nativeLanguage");
			final int _cursorIndexOfReligion = _cursor.getColumnIndexOrThrow("religion");
			final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
			final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
			final int _cursorIndexOfLogInEmail = _cursor.getColumnIndexOrThrow("logInEmail");
			final int _cursorIndexOfLogInFullName = _cursor.getColumnIndexOrThrow("logInFullName");
			final int _cursorIndexOfLogInFullPhoto = _cursor.getColumnIndexOrThrow("logInFullPhoto");
			// Pre-sized from the row count. An empty table returns an empty list.
			final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final StudentEntity _item;
				final String _tmpUserId;
				// A SQL NULL becomes a Java null for each field, matching the nulls the write
				// adapters store with bindNull.
				if (_cursor.isNull(_cursorIndexOfUserId)) {
					_tmpUserId = null;
				} else {
					_tmpUserId = _cursor.getString(_cursorIndexOfUserId);
				}
				final String _tmpStudentId;
				if (_cursor.isNull(_cursorIndexOfStudentId)) {
					_tmpStudentId = null;
				} else {
					_tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
				}
				final String _tmpFullName;
				if (_cursor.isNull(_cursorIndexOfFullName)) {
					_tmpFullName = null;
				} else {
					_tmpFullName = _cursor.getString(_cursorIndexOfFullName);
				}
				final String _tmpTitle;
				if (_cursor.isNull(_cursorIndexOfTitle)) {
					_tmpTitle = null;
				} else {
					_tmpTitle = _cursor.getString(_cursorIndexOfTitle);
				}
				final String _tmpFirstName;
				if (_cursor.isNull(_cursorIndexOfFirstName)) {
					_tmpFirstName = null;
				} else {
					_tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
				}
				final String _tmpMiddleName;
				if (_cursor.isNull(_cursorIndexOfMiddleName)) {
					_tmpMiddleName = null;
				} else {
					_tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
				}
				final String _tmpLastName;
				if (_cursor.isNull(_cursorIndexOfLastName)) {
					_tmpLastName = null;
				} else {
					_tmpLastName = _cursor.getString(_cursorIndexOfLastName);
				}
				final String _tmpRegistrationNo;
				if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
					_tmpRegistrationNo = null;
				} else {
					_tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
				}
				final String _tmpUniqueId;
				if (_cursor.isNull(_cursorIndexOfUniqueId)) {
					_tmpUniqueId = null;
				} else {
					_tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
				}
				final String _tmpUserType;
				if (_cursor.isNull(_cursorIndexOfUserType)) {
					_tmpUserType = null;
				} else {
					_tmpUserType = _cursor.getString(_cursorIndexOfUserType);
				}
				final String _tmpDob;
				if (_cursor.isNull(_cursorIndexOfDob)) {
					_tmpDob = null;
				} else {
					_tmpDob = _cursor.getString(_cursorIndexOfDob);
				}
				final String _tmpGender;
				if (_cursor.isNull(_cursorIndexOfGender)) {
					_tmpGender = null;
				} else {
					_tmpGender = _cursor.getString(_cursorIndexOfGender);
				}
				final String _tmpBloodGroup;
				if (_cursor.isNull(_cursorIndexOfBloodGroup)) {
					_tmpBloodGroup = null;
				} else {
					_tmpBloodGroup = _cursor.getString(_cursorIndexOfBloodGroup);
				}
				final String _tmpNationality;
				if (_cursor.isNull(_cursorIndexOfNationality)) {
					_tmpNationality = null;
				} else {
					_tmpNationality = _cursor.getString(_cursorIndexOfNationality);
				}
				final String _tmpEthnicity;
				if (_cursor.isNull(_cursorIndexOfEthnicity)) {
					_tmpEthnicity = null;
				} else {
					_tmpEthnicity = _cursor.getString(_cursorIndexOfEthnicity);
				}
				final String _tmpBirthPlace;
				if (_cursor.isNull(_cursorIndexOfBirthPlace)) {
					_tmpBirthPlace = null;
				} else {
					_tmpBirthPlace = _cursor.getString(_cursorIndexOfBirthPlace);
				}
				final String _tmpNativeLanguage;
				if (_cursor.isNull(_cursorIndexOfNativeLanguage)) {
					_tmpNativeLanguage = null;
				} else {
					_tmpNativeLanguage = _cursor.getString(_cursorIndexOfNativeLanguage);
				}
				final String _tmpReligion;
				if (_cursor.isNull(_cursorIndexOfReligion)) {
					_tmpReligion = null;
				} else {
					_tmpReligion = _cursor.getString(_cursorIndexOfReligion);
				}
				final String _tmpEmail;
				if (_cursor.isNull(_cursorIndexOfEmail)) {
					_tmpEmail = null;
				} else {
					_tmpEmail = _cursor.getString(_cursorIndexOfEmail);
				}
				final String _tmpImage;
				if (_cursor.isNull(_cursorIndexOfImage)) {
					_tmpImage = null;
				} else {
					_tmpImage = _cursor.getString(_cursorIndexOfImage);
				}
				final String _tmpLogInEmail;
				if (_cursor.isNull(_cursorIndexOfLogInEmail)) {
					_tmpLogInEmail = null;
				} else {
					_tmpLogInEmail = _cursor.getString(_cursorIndexOfLogInEmail);
				}
				final String _tmpLogInFullName;
				if (_cursor.isNull(_cursorIndexOfLogInFullName)) {
					_tmpLogInFullName = null;
				} else {
					_tmpLogInFullName = _cursor.getString(_cursorIndexOfLogInFullName);
				}
				final String _tmpLogInFullPhoto;
				if (_cursor.isNull(_cursorIndexOfLogInFullPhoto)) {
					_tmpLogInFullPhoto = null;
				} else {
					_tmpLogInFullPhoto = _cursor.getString(_cursorIndexOfLogInFullPhoto);
				}
				// Arguments follow the same positional order as in getAllStudentProfile; both
				// loops must change together if StudentEntity's constructor changes.
				_item = new StudentEntity(_tmpUserId,_tmpStudentId,_tmpFullName,_tmpTitle,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpRegistrationNo,_tmpUniqueId,_tmpUserType,_tmpDob,_tmpGender,_tmpBloodGroup,_tmpNationality,_tmpEthnicity,_tmpBirthPlace,_tmpNativeLanguage,_tmpReligion,_tmpEmail,_tmpImage,_tmpLogInEmail,_tmpLogInFullName,_tmpLogInFullPhoto);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor is closed first and then the statement is released back to Room's pool.
			// Unlike the LiveData version, nothing else holds it, so it can be freed as soon as
			// the read ends.
			_cursor.close();
			_statement.release();
		}
	}
}
