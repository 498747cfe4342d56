/*
 * Defines the SQLite schema behind a set of DAOs and manages that schema's lifecycle through Room:
 * it creates eight tables plus Room's master table, drops and recreates them, checks them after a
 * migration, and empties them on request. Room calls createOpenHelper once to get the helper whose
 * callback runs createAllTables, onCreate, onOpen and validateMigration at the right points of
 * opening the database. Four student tables hang off user_login_tbl by userId with ON DELETE
 * CASCADE, which only fires because onOpen turns foreign keys on for each connection. Each DAO
 * accessor lazily builds one shared DAO instance bound to this database.
 */
package com.solvonix.theconnectplus.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao;
import com.solvonix.theconnectplus.db.dailynotes.DailyNotesDao_Impl;
import com.solvonix.theconnectplus.db.events.YearlyEventsDao;
import com.solvonix.theconnectplus.db.events.YearlyEventsDao_Impl;
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao;
import com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoDao_Impl;
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao;
import com.solvonix.theconnectplus.db.student.address.StudentAddressDao_Impl;
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao;
import com.solvonix.theconnectplus.db.student.category.StudentCategoryDao_Impl;
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoDao;
import com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoDao_Impl;
import com.solvonix.theconnectplus.db.user.UserLoginDao;
import com.solvonix.theconnectplus.db.user.UserLoginDao_Impl;
import com.solvonix.theconnectplus.db.user.student.StudentDao;
import com.solvonix.theconnectplus.db.user.student.StudentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class returned by Room for TcpNativeDb. It holds one cached DAO per accessor
 * and passes itself to each DAO constructor, so every DAO shares this object's open helper,
 * transactions and invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TcpNativeDb_Impl extends TcpNativeDb {
  // Each DAO field starts null and is set at most once inside synchronized(this). It is volatile
  // so that a thread reading it outside the lock sees either null or a fully built instance, never
  // a half-built one.
  private volatile DailyNotesDao _dailyNotesDao;

  private volatile ParentInfoDao _parentInfoDao;

  private volatile StudentAcademicInfoDao _studentAcademicInfoDao;

  private volatile StudentAddressDao _studentAddressDao;

  private volatile StudentCategoryDao _studentCategoryDao;

  private volatile StudentDao _studentDao;

  private volatile UserLoginDao _userLoginDao;

  private volatile YearlyEventsDao _yearlyEventsDao;

  // Room calls this during database setup. The helper it returns wraps the schema callbacks below
  // and opens the file named in the configuration. It does not open the database; that happens on
  // the first getWritableDatabase or getReadableDatabase call.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings passed after the delegate
    // are the identity hashes that RoomOpenHelper checks against room_master_table when a file is
    // opened. If the schema changes without updating them, opening an existing file fails or
    // triggers a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primary key is userId, not studentId, so each login user has at most one category row.
        // Deleting that user from user_login_tbl deletes this row, as long as foreign_keys is on
        // for the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_category_entity` (`userId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `isHostel` TEXT NOT NULL, `isTransport` TEXT NOT NULL, `boardersType` TEXT NOT NULL, `boardersStartDate` TEXT NOT NULL, `boardersBuilding` TEXT NOT NULL, `boardersFloor` TEXT NOT NULL, `boardersRoomNo` TEXT NOT NULL, `boardersBedNo` TEXT NOT NULL, `transportBusStop` TEXT NOT NULL, `transportPickupBusno` TEXT NOT NULL, `transportPickupTime` TEXT NOT NULL, `transportDropBusNo` TEXT NOT NULL, `transportDropTime` TEXT NOT NULL, `transportMapLink` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_login_tbl`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by studentId with no foreign key, so parent rows are not removed when a user row
        // is deleted. Inserting a second parent for the same studentId conflicts on the primary
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parent_info_tbl` (`studentId` TEXT NOT NULL, `fullName` TEXT NOT NULL, `photo` TEXT NOT NULL, `occupation` TEXT NOT NULL, `office` TEXT NOT NULL, `parentType` TEXT NOT NULL, `phone` TEXT NOT NULL, `mobileOne` TEXT NOT NULL, `mobileTwo` TEXT NOT NULL, `email` TEXT NOT NULL, `facebook` TEXT NOT NULL, PRIMARY KEY(`studentId`))");
        // One address row per userId; it cascades away with the owning user_login_tbl row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_address_tbl` (`userId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `place` TEXT NOT NULL, `district` TEXT NOT NULL, `zone` TEXT NOT NULL, `state` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_login_tbl`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One academic row per userId, cascading like the other student tables. Column names such
        // as couse must match the entity exactly or validateMigration rejects the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_academic_info_tbl` (`userId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `faculty` TEXT NOT NULL, `level` TEXT NOT NULL, `couse` TEXT NOT NULL, `session` TEXT NOT NULL, `sclass` TEXT NOT NULL, `section` TEXT NOT NULL, `rollNum` TEXT NOT NULL, `house` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_login_tbl`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The widest table, with 23 NOT NULL TEXT columns. Every field must be a non-null string
        // on insert or SQLite rejects the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_info_tbl` (`userId` TEXT NOT NULL, `studentId` TEXT NOT NULL, `fullName` TEXT NOT NULL, `title` TEXT NOT NULL, `firstName` TEXT NOT NULL, `middleName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, `userType` TEXT NOT NULL, `dob` TEXT NOT NULL, `gender` TEXT NOT NULL, `bloodGroup` TEXT NOT NULL, `nationality` TEXT NOT NULL, `ethnicity` TEXT NOT NULL, `birthPlace` TEXT NOT NULL, `nativeLanguage` TEXT NOT NULL, `religion` TEXT NOT NULL, `email` TEXT NOT NULL, `image` TEXT NOT NULL, `logInEmail` TEXT NOT NULL, `logInFullName` TEXT NOT NULL, `logInFullPhoto` TEXT NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user_login_tbl`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent table for the four cascading tables. userId is its primary key, which gives the
        // foreign keys the unique parent column they need.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_login_tbl` (`userId` TEXT NOT NULL, `clientId` TEXT NOT NULL, `logInEmail` TEXT NOT NULL, `logInFullName` TEXT NOT NULL, `logInFullPhoto` TEXT NOT NULL, `clientImageUrl` TEXT NOT NULL, `userToken` TEXT NOT NULL, `userTypeId` TEXT NOT NULL, `userType` TEXT NOT NULL, `isActiveUser` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // The only table with an AUTOINCREMENT key, so ids are never reused even after rows are
        // deleted. Its userId has no foreign key, so events survive deletion of the matching user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_tbl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `level` TEXT NOT NULL, `date` TEXT NOT NULL, `fullDate` TEXT NOT NULL, `description` TEXT NOT NULL, `nepyear` TEXT NOT NULL, `nepmonth` TEXT NOT NULL, `nepDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `tithi` TEXT NOT NULL, `isHoliday` TEXT NOT NULL)");
        // One note per eFullDate. nepYear and nepMonths are stored as INTEGER, unlike the TEXT
        // date columns elsewhere, so queries on them compare numbers, not strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_notes_tbl` (`eFullDate` TEXT NOT NULL, `nepYear` INTEGER NOT NULL, `nepMonths` INTEGER NOT NULL, `noteDetail` TEXT NOT NULL, PRIMARY KEY(`eFullDate`))");
        // Creates Room's bookkeeping table and writes the identity hash into it. On later opens,
        // RoomOpenHelper reads this row and compares it with the hash given to its constructor to
        // decide whether the schema matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c1965bcb4cdc303629534c0f97353d4c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The four referencing tables are dropped before user_login_tbl. Dropping the parent
        // first, with foreign keys on, would run an implicit delete that cascades into those child
        // tables.
        _db.execSQL("DROP TABLE IF EXISTS `student_category_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `parent_info_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `student_address_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `student_academic_info_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `student_info_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `user_login_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `event_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_notes_tbl`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before anything else, so the base class and the invalidation
        // tracker set up below can use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection before user callbacks run. Any
        // writes those callbacks make are then noticed by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStudentCategoryEntity = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, type affinity, notNull and primary-key position. Position 1
        // marks the only primary-key column; 0 means not part of the key. A column that became
        // nullable or changed type fails the comparison.
        _columnsStudentCategoryEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsStudentCategoryEntity.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("isHostel", new TableInfo.Column("isHostel", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("isTransport", new TableInfo.Column("isTransport", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersType", new TableInfo.Column("boardersType", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersStartDate", new TableInfo.Column("boardersStartDate", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersBuilding", new TableInfo.Column("boardersBuilding", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersFloor", new TableInfo.Column("boardersFloor", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersRoomNo", new TableInfo.Column("boardersRoomNo", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("boardersBedNo", new TableInfo.Column("boardersBedNo", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportBusStop", new TableInfo.Column("transportBusStop", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportPickupBusno", new TableInfo.Column("transportPickupBusno", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportPickupTime", new TableInfo.Column("transportPickupTime", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportDropBusNo", new TableInfo.Column("transportDropBusNo", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportDropTime", new TableInfo.Column("transportDropTime", "TEXT", true, 0));
        _columnsStudentCategoryEntity.put("transportMapLink", new TableInfo.Column("transportMapLink", "TEXT", true, 0));
        // The expected foreign key must match exactly: referenced table user_login_tbl, ON DELETE
        // CASCADE, ON UPDATE NO ACTION, and userId mapped to userId. The ForeignKey argument order
        // is table, onDelete, onUpdate, local columns, referenced columns.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentCategoryEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudentCategoryEntity.add(new TableInfo.ForeignKey("user_login_tbl", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("userId")));
        // No indices are expected. An index added by a migration but not declared on the entity
        // would make this table fail validation.
        final HashSet<TableInfo.Index> _indicesStudentCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentCategoryEntity = new TableInfo("student_category_entity", _columnsStudentCategoryEntity, _foreignKeysStudentCategoryEntity, _indicesStudentCategoryEntity);
        final TableInfo _existingStudentCategoryEntity = TableInfo.read(_db, "student_category_entity");
        // TableInfo.equals compares name, columns, foreign keys and indices. The message shows
        // expected against found so a bad migration can be traced column by column.
        if (! _infoStudentCategoryEntity.equals(_existingStudentCategoryEntity)) {
          throw new IllegalStateException("Migration didn't properly handle student_category_entity(com.solvonix.theconnectplus.db.student.category.StudentCategoryEntity).\n"
                  + " Expected:\n" + _infoStudentCategoryEntity + "\n"
                  + " Found:\n" + _existingStudentCategoryEntity);
        }
        // parent_info_tbl: studentId is the key, and the foreign-key set is empty. An existing
        // file with a foreign key on this table fails.
        final HashMap<String, TableInfo.Column> _columnsParentInfoTbl = new HashMap<String, TableInfo.Column>(11);
        _columnsParentInfoTbl.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 1));
        _columnsParentInfoTbl.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsParentInfoTbl.put("photo", new TableInfo.Column("photo", "TEXT", true, 0));
        _columnsParentInfoTbl.put("occupation", new TableInfo.Column("occupation", "TEXT", true, 0));
        _columnsParentInfoTbl.put("office", new TableInfo.Column("office", "TEXT", true, 0));
        _columnsParentInfoTbl.put("parentType", new TableInfo.Column("parentType", "TEXT", true, 0));
        _columnsParentInfoTbl.put("phone", new TableInfo.Column("phone", "TEXT", true, 0));
        _columnsParentInfoTbl.put("mobileOne", new TableInfo.Column("mobileOne", "TEXT", true, 0));
        _columnsParentInfoTbl.put("mobileTwo", new TableInfo.Column("mobileTwo", "TEXT", true, 0));
        _columnsParentInfoTbl.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsParentInfoTbl.put("facebook", new TableInfo.Column("facebook", "TEXT", true, 0));
        // The initial sizes of these collections only set their capacity; what the comparison uses
        // is their contents.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentInfoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParentInfoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParentInfoTbl = new TableInfo("parent_info_tbl", _columnsParentInfoTbl, _foreignKeysParentInfoTbl, _indicesParentInfoTbl);
        final TableInfo _existingParentInfoTbl = TableInfo.read(_db, "parent_info_tbl");
        if (! _infoParentInfoTbl.equals(_existingParentInfoTbl)) {
          throw new IllegalStateException("Migration didn't properly handle parent_info_tbl(com.solvonix.theconnectplus.db.student.parentinfo.ParentInfoEntity).\n"
                  + " Expected:\n" + _infoParentInfoTbl + "\n"
                  + " Found:\n" + _existingParentInfoTbl);
        }
        // student_address_tbl: seven columns, keyed and cascaded by userId like the category
        // table.
        final HashMap<String, TableInfo.Column> _columnsStudentAddressTbl = new HashMap<String, TableInfo.Column>(7);
        _columnsStudentAddressTbl.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsStudentAddressTbl.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 0));
        _columnsStudentAddressTbl.put("place", new TableInfo.Column("place", "TEXT", true, 0));
        _columnsStudentAddressTbl.put("district", new TableInfo.Column("district", "TEXT", true, 0));
        _columnsStudentAddressTbl.put("zone", new TableInfo.Column("zone", "TEXT", true, 0));
        _columnsStudentAddressTbl.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsStudentAddressTbl.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentAddressTbl = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudentAddressTbl.add(new TableInfo.ForeignKey("user_login_tbl", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesStudentAddressTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentAddressTbl = new TableInfo("student_address_tbl", _columnsStudentAddressTbl, _foreignKeysStudentAddressTbl, _indicesStudentAddressTbl);
        final TableInfo _existingStudentAddressTbl = TableInfo.read(_db, "student_address_tbl");
        if (! _infoStudentAddressTbl.equals(_existingStudentAddressTbl)) {
          throw new IllegalStateException("Migration didn't properly handle student_address_tbl(com.solvonix.theconnectplus.db.student.address.StudentAddressEntity).\n"
                  + " Expected:\n" + _infoStudentAddressTbl + "\n"
                  + " Found:\n" + _existingStudentAddressTbl);
        }
        // student_academic_info_tbl, checked with the same rules; the column names here must match
        // those in createAllTables character for character.
        final HashMap<String, TableInfo.Column> _columnsStudentAcademicInfoTbl = new HashMap<String, TableInfo.Column>(10);
        _columnsStudentAcademicInfoTbl.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsStudentAcademicInfoTbl.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("faculty", new TableInfo.Column("faculty", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("couse", new TableInfo.Column("couse", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("session", new TableInfo.Column("session", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("sclass", new TableInfo.Column("sclass", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("section", new TableInfo.Column("section", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("rollNum", new TableInfo.Column("rollNum", "TEXT", true, 0));
        _columnsStudentAcademicInfoTbl.put("house", new TableInfo.Column("house", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentAcademicInfoTbl = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudentAcademicInfoTbl.add(new TableInfo.ForeignKey("user_login_tbl", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesStudentAcademicInfoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentAcademicInfoTbl = new TableInfo("student_academic_info_tbl", _columnsStudentAcademicInfoTbl, _foreignKeysStudentAcademicInfoTbl, _indicesStudentAcademicInfoTbl);
        final TableInfo _existingStudentAcademicInfoTbl = TableInfo.read(_db, "student_academic_info_tbl");
        if (! _infoStudentAcademicInfoTbl.equals(_existingStudentAcademicInfoTbl)) {
          throw new IllegalStateException("Migration didn't properly handle student_academic_info_tbl(com.solvonix.theconnectplus.db.student.academicinfo.StudentAcademicInfoEntity).\n"
                  + " Expected:\n" + _infoStudentAcademicInfoTbl + "\n"
                  + " Found:\n" + _existingStudentAcademicInfoTbl);
        }
        // student_info_tbl: all 23 columns from its CREATE statement, each TEXT NOT NULL with
        // userId as the key.
        final HashMap<String, TableInfo.Column> _columnsStudentInfoTbl = new HashMap<String, TableInfo.Column>(23);
        _columnsStudentInfoTbl.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsStudentInfoTbl.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("middleName", new TableInfo.Column("middleName", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("userType", new TableInfo.Column("userType", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("dob", new TableInfo.Column("dob", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("gender", new TableInfo.Column("gender", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("bloodGroup", new TableInfo.Column("bloodGroup", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("nationality", new TableInfo.Column("nationality", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("ethnicity", new TableInfo.Column("ethnicity", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("birthPlace", new TableInfo.Column("birthPlace", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("nativeLanguage", new TableInfo.Column("nativeLanguage", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("religion", new TableInfo.Column("religion", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("logInEmail", new TableInfo.Column("logInEmail", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("logInFullName", new TableInfo.Column("logInFullName", "TEXT", true, 0));
        _columnsStudentInfoTbl.put("logInFullPhoto", new TableInfo.Column("logInFullPhoto", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentInfoTbl = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudentInfoTbl.add(new TableInfo.ForeignKey("user_login_tbl", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesStudentInfoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentInfoTbl = new TableInfo("student_info_tbl", _columnsStudentInfoTbl, _foreignKeysStudentInfoTbl, _indicesStudentInfoTbl);
        final TableInfo _existingStudentInfoTbl = TableInfo.read(_db, "student_info_tbl");
        if (! _infoStudentInfoTbl.equals(_existingStudentInfoTbl)) {
          throw new IllegalStateException("Migration didn't properly handle student_info_tbl(com.solvonix.theconnectplus.db.user.student.StudentEntity).\n"
                  + " Expected:\n" + _infoStudentInfoTbl + "\n"
                  + " Found:\n" + _existingStudentInfoTbl);
        }
        // user_login_tbl has no foreign keys of its own; the four child tables point at its
        // userId.
        final HashMap<String, TableInfo.Column> _columnsUserLoginTbl = new HashMap<String, TableInfo.Column>(10);
        _columnsUserLoginTbl.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsUserLoginTbl.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0));
        _columnsUserLoginTbl.put("logInEmail", new TableInfo.Column("logInEmail", "TEXT", true, 0));
        _columnsUserLoginTbl.put("logInFullName", new TableInfo.Column("logInFullName", "TEXT", true, 0));
        _columnsUserLoginTbl.put("logInFullPhoto", new TableInfo.Column("logInFullPhoto", "TEXT", true, 0));
        _columnsUserLoginTbl.put("clientImageUrl", new TableInfo.Column("clientImageUrl", "TEXT", true, 0));
        _columnsUserLoginTbl.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0));
        _columnsUserLoginTbl.put("userTypeId", new TableInfo.Column("userTypeId", "TEXT", true, 0));
        _columnsUserLoginTbl.put("userType", new TableInfo.Column("userType", "TEXT", true, 0));
        _columnsUserLoginTbl.put("isActiveUser", new TableInfo.Column("isActiveUser", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoginTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoginTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoginTbl = new TableInfo("user_login_tbl", _columnsUserLoginTbl, _foreignKeysUserLoginTbl, _indicesUserLoginTbl);
        final TableInfo _existingUserLoginTbl = TableInfo.read(_db, "user_login_tbl");
        if (! _infoUserLoginTbl.equals(_existingUserLoginTbl)) {
          throw new IllegalStateException("Migration didn't properly handle user_login_tbl(com.solvonix.theconnectplus.db.user.UserLoginEntity).\n"
                  + " Expected:\n" + _infoUserLoginTbl + "\n"
                  + " Found:\n" + _existingUserLoginTbl);
        }
        // event_tbl: id is INTEGER and the primary key. AUTOINCREMENT is not checked here, so the
        // comparison does not depend on it.
        final HashMap<String, TableInfo.Column> _columnsEventTbl = new HashMap<String, TableInfo.Column>(13);
        _columnsEventTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventTbl.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsEventTbl.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsEventTbl.put("level", new TableInfo.Column("level", "TEXT", true, 0));
        _columnsEventTbl.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        _columnsEventTbl.put("fullDate", new TableInfo.Column("fullDate", "TEXT", true, 0));
        _columnsEventTbl.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsEventTbl.put("nepyear", new TableInfo.Column("nepyear", "TEXT", true, 0));
        _columnsEventTbl.put("nepmonth", new TableInfo.Column("nepmonth", "TEXT", true, 0));
        _columnsEventTbl.put("nepDate", new TableInfo.Column("nepDate", "TEXT", true, 0));
        _columnsEventTbl.put("toDate", new TableInfo.Column("toDate", "TEXT", true, 0));
        _columnsEventTbl.put("tithi", new TableInfo.Column("tithi", "TEXT", true, 0));
        _columnsEventTbl.put("isHoliday", new TableInfo.Column("isHoliday", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventTbl = new TableInfo("event_tbl", _columnsEventTbl, _foreignKeysEventTbl, _indicesEventTbl);
        final TableInfo _existingEventTbl = TableInfo.read(_db, "event_tbl");
        if (! _infoEventTbl.equals(_existingEventTbl)) {
          throw new IllegalStateException("Migration didn't properly handle event_tbl(app.lormeren.tcpcalender.events.YearlyEventsEntityL).\n"
                  + " Expected:\n" + _infoEventTbl + "\n"
                  + " Found:\n" + _existingEventTbl);
        }
        // daily_notes_tbl: the two INTEGER columns are checked as INTEGER affinity, so a migration
        // that stored them as TEXT fails here.
        final HashMap<String, TableInfo.Column> _columnsDailyNotesTbl = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyNotesTbl.put("eFullDate", new TableInfo.Column("eFullDate", "TEXT", true, 1));
        _columnsDailyNotesTbl.put("nepYear", new TableInfo.Column("nepYear", "INTEGER", true, 0));
        _columnsDailyNotesTbl.put("nepMonths", new TableInfo.Column("nepMonths", "INTEGER", true, 0));
        _columnsDailyNotesTbl.put("noteDetail", new TableInfo.Column("noteDetail", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyNotesTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyNotesTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyNotesTbl = new TableInfo("daily_notes_tbl", _columnsDailyNotesTbl, _foreignKeysDailyNotesTbl, _indicesDailyNotesTbl);
        final TableInfo _existingDailyNotesTbl = TableInfo.read(_db, "daily_notes_tbl");
        if (! _infoDailyNotesTbl.equals(_existingDailyNotesTbl)) {
          throw new IllegalStateException("Migration didn't properly handle daily_notes_tbl(app.lormeren.tcpcalender.db.DailyNotesEntity).\n"
                  + " Expected:\n" + _infoDailyNotesTbl + "\n"
                  + " Found:\n" + _existingDailyNotesTbl);
        }
      }
    }, "c1965bcb4cdc303629534c0f97353d4c", "35b8765d3ff29ea99a9ff6a57b249f96");
    // Combines the app context, the file name from the Room builder and the schema callback. A
    // null name gives an in-memory database that disappears when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the Room builder builds the actual helper, so the SQLite
    // implementation can be swapped without changing this schema code.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "student_category_entity","parent_info_tbl","student_address_tbl","student_academic_info_tbl","student_info_tbl","user_login_tbl","event_tbl","daily_notes_tbl");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below can
    // take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign key checks are used from API 21 (LOLLIPOP) on; older versions fall back to
    // turning enforcement off for the duration.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign key checks until commit, so the delete order below cannot fail midway.
        // The setting clears itself when the transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Child tables are emptied before user_login_tbl, so its CASCADE has no rows left to remove.
      // The last two tables have no foreign keys and could be cleared in any order.
      _db.execSQL("DELETE FROM `student_category_entity`");
      _db.execSQL("DELETE FROM `parent_info_tbl`");
      _db.execSQL("DELETE FROM `student_address_tbl`");
      _db.execSQL("DELETE FROM `student_academic_info_tbl`");
      _db.execSQL("DELETE FROM `student_info_tbl`");
      _db.execSQL("DELETE FROM `user_login_tbl`");
      _db.execSQL("DELETE FROM `event_tbl`");
      _db.execSQL("DELETE FROM `daily_notes_tbl`");
      // Marks the transaction to commit. If any DELETE throws, this is skipped and endTransaction
      // rolls back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // The finally block always closes the transaction and, on older versions, turns foreign keys
      // back on, even when a DELETE fails.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller wrapped this method in its own
      // transaction, one is still open here, so the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StudentDao normalUserDao() {
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new StudentDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }

  @Override
  public StudentAcademicInfoDao studentAcademicInfoDao() {
    if (_studentAcademicInfoDao != null) {
      return _studentAcademicInfoDao;
    } else {
      synchronized(this) {
        if(_studentAcademicInfoDao == null) {
          _studentAcademicInfoDao = new StudentAcademicInfoDao_Impl(this);
        }
        return _studentAcademicInfoDao;
      }
    }
  }

  @Override
  public StudentAddressDao studentAddressDao() {
    if (_studentAddressDao != null) {
      return _studentAddressDao;
    } else {
      synchronized(this) {
        if(_studentAddressDao == null) {
          _studentAddressDao = new StudentAddressDao_Impl(this);
        }
        return _studentAddressDao;
      }
    }
  }

  @Override
  public StudentCategoryDao studentCategoryDao() {
    if (_studentCategoryDao != null) {
      return _studentCategoryDao;
    } else {
      synchronized(this) {
        if(_studentCategoryDao == null) {
          _studentCategoryDao = new StudentCategoryDao_Impl(this);
        }
        return _studentCategoryDao;
      }
    }
  }

  @Override
  public ParentInfoDao parentInfoDao() {
    if (_parentInfoDao != null) {
      return _parentInfoDao;
    } else {
      synchronized(this) {
        if(_parentInfoDao == null) {
          _parentInfoDao = new ParentInfoDao_Impl(this);
        }
        return _parentInfoDao;
      }
    }
  }

  @Override
  public UserLoginDao userLoginDao() {
    if (_userLoginDao != null) {
      return _userLoginDao;
    } else {
      synchronized(this) {
        if(_userLoginDao == null) {
          _userLoginDao = new UserLoginDao_Impl(this);
        }
        return _userLoginDao;
      }
    }
  }

  @Override
  public YearlyEventsDao yearlyEventsDao() {
    if (_yearlyEventsDao != null) {
      return _yearlyEventsDao;
    } else {
      synchronized(this) {
        if(_yearlyEventsDao == null) {
          _yearlyEventsDao = new YearlyEventsDao_Impl(this);
        }
        return _yearlyEventsDao;
      }
    }
  }

  @Override
  public DailyNotesDao dailyNotesDao() {
    if (_dailyNotesDao != null) {
      return _dailyNotesDao;
    } else {
      synchronized(this) {
        if(_dailyNotesDao == null) {
          _dailyNotesDao = new DailyNotesDao_Impl(this);
        }
        return _dailyNotesDao;
      }
    }
  }
}
