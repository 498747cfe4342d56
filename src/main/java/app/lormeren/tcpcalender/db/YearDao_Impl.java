/*
 * Stores year_tbl rows as YearEntity objects and reads them back through Room. Its relation
 * queries build YearWithMonths objects, each pairing a year row with the months_tbl rows whose
 * yearReferenceId equals that year's id. Writes use adapters and shared statements built once in
 * the constructor, each wrapped in a transaction that commits only if no exception escapes. Reads
 * either return a list on the calling thread or return LiveData whose compute() reruns on the
 * query executor whenever a watched table changes. Relation reads run inside one transaction: the
 * year query first creates one empty list per distinct id, then a helper fills those lists in
 * place with IN queries.
 */
package app.lormeren.tcpcalender.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class YearDao_Impl implements YearDao {
    // Database that every statement, transaction and invalidation observer in this class goes
    // through; all methods share it, and it is set once in the constructor.
    private final RoomDatabase db;

    // Reused for every insert call so the INSERT text is compiled once. OR REPLACE makes a row
    // that clashes with an existing one on a unique or primary-key constraint replace that row
    // instead of failing the statement.
    private final EntityInsertionAdapter __insertionAdapterOfYearEntity;

    // Reused for every single-entity delete; it matches rows by the id column only, so the other
    // fields of the passed entity play no part.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfYearEntity;

    // Shared compiled statement behind deleteAll, acquired and released around each call so
    // concurrent callers do not bind into the same instance.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Shared compiled statement behind truncate, handled the same way as the deleteAll statement.
    private final SharedSQLiteStatement __preparedStmtOfTruncate;

    // Only builds the statement holders and stores the database; no SQL is compiled or run until
    // one of the write methods first uses them.
    public YearDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfYearEntity = new EntityInsertionAdapter<YearEntity>(__db) {
            @Override
            public String createQuery() {
                // The seven placeholders map by position to bind indexes 1 to 7 below. Adding,
                // removing or reordering a column here requires shifting every index in bind to
                // match.
                return "INSERT OR REPLACE INTO `year_tbl`(`id`,`year`,`months`,`monthsId`,`engStartMonths`,`engEndMonths`,`engYear`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, YearEntity value) {
                // Android's bindString rejects a null value, so each nullable text field is tested
                // first and written as SQL NULL when absent.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // year and monthsId come from primitive ints, so they always bind as integers and
                // never need a null branch.
                stmt.bindLong(2, value.getYear());
                if (value.getMonths() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMonths());
                }
                stmt.bindLong(4, value.getMonthsId());
                if (value.getEngStartMonths() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEngStartMonths());
                }
                if (value.getEngEndMonths() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEngEndMonths());
                }
                if (value.getEngYear() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEngYear());
                }
            }
        };
        this.__deletionAdapterOfYearEntity = new EntityDeletionOrUpdateAdapter<YearEntity>(__db) {
            @Override
            public String createQuery() {
                // Removes at most the rows whose id equals the entity's id. An entity with a null
                // id binds NULL, and id = NULL is never true in SQL, so such a call deletes
                // nothing.
                return "DELETE FROM `year_tbl` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, YearEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of months_tbl; year_tbl is not touched by this statement.
                final String _query = "DELETE FROM months_tbl";
                return _query;
            }
        };
        this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of year_tbl in one statement; months_tbl is not touched here.
                final String _query = "delete from year_tbl";
                return _query;
            }
        };
    }

    // Inserts the whole list in one transaction, so either all rows land or, if any insert throws,
    // endTransaction rolls back the ones already written. An empty list opens and commits an empty
    // transaction.
    @Override
    public void insertAll(final List<YearEntity> yearTblEntityList) {
        db.beginTransaction();
        try {
            __insertionAdapterOfYearEntity.insert(yearTblEntityList);
            // Marking success must come after the last insert; if an exception skips this line,
            // the finally block ends the transaction without it and everything is rolled back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Inserts or replaces one row inside its own transaction; a failure leaves the table as it was
    // before the call.
    @Override
    public void insert(final YearEntity yearTblEntity) {
        db.beginTransaction();
        try {
            __insertionAdapterOfYearEntity.insert(yearTblEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Deletes the one entity's row inside a transaction; if no row has that id the call succeeds
    // and changes nothing.
    @Override
    public void delete(final YearEntity yearTblEntity) {
        db.beginTransaction();
        try {
            __deletionAdapterOfYearEntity.handle(yearTblEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Runs the body that the YearDao interface itself supplies for updateYears, passing this
    // instance so the calls it makes land on the methods of this class.
    @Override
    public void updateYears(final List<YearEntity> yearEntities) {
        db.beginTransaction();
        try {
            // Any transaction those calls open is nested inside this one, and in SQLite nested
            // transactions only commit together with the outermost one, so a failure anywhere in
            // the batch rolls back the whole update.
            YearDao.DefaultImpls.updateYears(YearDao_Impl.this, yearEntities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so the shared instance returns to its holder even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            // The affected-row count that executeUpdateDelete returns is discarded; callers cannot
            // tell how many rows were removed.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void truncate() {
        // Same acquire, execute and release order as deleteAll, applied to the statement that
        // clears year_tbl.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfTruncate.release(_stmt);
        }
    }

    // Returns plain YearEntity rows with no months attached, so the result only needs to watch
    // year_tbl.
    @Override
    public LiveData<List<YearEntity>> getAllYears() {
        final String _sql = "SELECT * FROM year_tbl";
        // The query is taken from Room's pool once and reused for every recompute of this
        // LiveData; it goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData runs compute() on the query executor when the LiveData becomes active
        // and again after each invalidate(), then publishes the new list to observers.
        return new ComputableLiveData<List<YearEntity>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<YearEntity> compute() {
                // The observer is created on the first compute only. The tracker holds it weakly,
                // so this field is what keeps it alive for as long as this LiveData object exists.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("year_tbl") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any committed change to year_tbl reaches this callback, and
                            // invalidate() schedules a fresh compute, so observers receive an
                            // up-to-date list after each write.
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column positions are resolved once per query rather than per row;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // column, which surfaces schema drift at once.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                    final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                    final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                    final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                    final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                    final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                    // The list is sized to the row count up front, so filling it does not resize
                    // the backing array.
                    final List<YearEntity> _result = new ArrayList<YearEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final YearEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpMonths;
                        _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        final int _tmpMonthsId;
                        _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                        final String _tmpEngStartMonths;
                        _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                        final String _tmpEngEndMonths;
                        _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                        final String _tmpEngYear;
                        _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                        _item = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so a mapping exception does not leak it; the
                    // pooled query itself stays held for later recomputes.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when this ComputableLiveData is garbage-collected,
                // since every recompute needs it until then.
                _statement.release();
            }
        }.getLiveData();
    }

    // Returns each year row together with its months. Both tables are watched because a change to
    // either one alters the combined result.
    @Override
    public LiveData<List<YearWithMonths>> getYearData() {
        final String _sql = "SELECT * from year_tbl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<YearWithMonths>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<YearWithMonths> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("months_tbl","year_tbl") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The year query and the months query run in one transaction so both see the same
                // data; without it a write between the two reads could pair years with months from
                // a later state.
                db.beginTransaction();
                try {
                    final Cursor _cursor = db.query(_statement);
                    try {
                        // Maps each distinct year id to the list that will hold its months. The
                        // year loop creates the entries and the helper fills them, so this map is
                        // the only link between the two steps.
                        final ArrayMap<String, ArrayList<MonthsEntity>> _collectionMonthsEntity = new ArrayMap<String, ArrayList<MonthsEntity>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                        final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                        final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                        final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                        final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                        final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                        final List<YearWithMonths> _result = new ArrayList<YearWithMonths>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final YearEntity _tmpYearEntity;
                            // The YearEntity is null only when every column in the row is NULL. A
                            // row with id "a" and all other columns NULL still produces an entity.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfMonthsId) && _cursor.isNull(_cursorIndexOfEngStartMonths) && _cursor.isNull(_cursorIndexOfEngEndMonths) && _cursor.isNull(_cursorIndexOfEngYear))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpYear;
                                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                final String _tmpMonths;
                                _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                                final int _tmpMonthsId;
                                _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                                final String _tmpEngStartMonths;
                                _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                                final String _tmpEngEndMonths;
                                _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                                final String _tmpEngYear;
                                _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                                _tmpYearEntity = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                            }  else  {
                                _tmpYearEntity = null;
                            }
                            final YearWithMonths _item = new YearWithMonths();
                            // A row with a NULL id cannot key any months, so setMonthsEntity is
                            // skipped and that field keeps whatever value YearWithMonths starts
                            // with.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                // Rows sharing an id reuse one list. If two rows both have id "x",
                                // both items point to the same list object, and after the helper
                                // runs that list holds each matching month once.
                                ArrayList<MonthsEntity> _tmpMonthsEntityCollection = _collectionMonthsEntity.get(_tmpKey_1);
                                if (_tmpMonthsEntityCollection == null) {
                                    _tmpMonthsEntityCollection = new ArrayList<MonthsEntity>();
                                    _collectionMonthsEntity.put(_tmpKey_1, _tmpMonthsEntityCollection);
                                }
                                _item.setMonthsEntity(_tmpMonthsEntityCollection);
                            }
                            _item.setYearEntity(_tmpYearEntity);
                            _result.add(_item);
                        }
                        // Runs after every year row is read; it fills the lists already attached
                        // to the items in place, so the result needs no second pass.
                        __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_collectionMonthsEntity);
                        // Commits only after both reads succeed. Nothing is written here, but the
                        // success flag lets the nested transaction end normally instead of being
                        // rolled back.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Same mapping as getYearData, limited to rows matching both the given year and month; the
    // result is LiveData that re-reads on any change to either table.
    @Override
    public LiveData<List<YearWithMonths>> getYearDataForParticularYearAndMonth(final int year,
            final String month) {
        final String _sql = "SELECT * from year_tbl where year =? and months =?";
        // Arguments are bound once here and reused for every recompute, so the returned LiveData
        // always filters on these values; a different year or month needs a new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        _argIndex = 2;
        // A null month binds NULL, and months = NULL is never true in SQL, so in that case the
        // result is always an empty list.
        if (month == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, month);
        }
        return new ComputableLiveData<List<YearWithMonths>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<YearWithMonths> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("months_tbl","year_tbl") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // As in getYearData, one transaction spans the year query and the months lookup so
                // that both read the same state.
                db.beginTransaction();
                try {
                    final Cursor _cursor = db.query(_statement);
                    try {
                        final ArrayMap<String, ArrayList<MonthsEntity>> _collectionMonthsEntity = new ArrayMap<String, ArrayList<MonthsEntity>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                        final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                        final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                        final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                        final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                        final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                        final List<YearWithMonths> _result = new ArrayList<YearWithMonths>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final YearEntity _tmpYearEntity;
                            // A YearEntity is built unless all seven columns are NULL. Because the
                            // WHERE clause requires non-null year and months values, every row
                            // that reaches here gets an entity.
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfMonthsId) && _cursor.isNull(_cursorIndexOfEngStartMonths) && _cursor.isNull(_cursorIndexOfEngEndMonths) && _cursor.isNull(_cursorIndexOfEngYear))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpYear;
                                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                final String _tmpMonths;
                                _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                                final int _tmpMonthsId;
                                _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                                final String _tmpEngStartMonths;
                                _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                                final String _tmpEngEndMonths;
                                _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                                final String _tmpEngYear;
                                _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                                _tmpYearEntity = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                            }  else  {
                                _tmpYearEntity = null;
                            }
                            final YearWithMonths _item = new YearWithMonths();
                            // Rows with a NULL id are not linked to any months, and rows sharing
                            // an id share one list in the map.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                ArrayList<MonthsEntity> _tmpMonthsEntityCollection = _collectionMonthsEntity.get(_tmpKey_1);
                                if (_tmpMonthsEntityCollection == null) {
                                    _tmpMonthsEntityCollection = new ArrayList<MonthsEntity>();
                                    _collectionMonthsEntity.put(_tmpKey_1, _tmpMonthsEntityCollection);
                                }
                                _item.setMonthsEntity(_tmpMonthsEntityCollection);
                            }
                            _item.setYearEntity(_tmpYearEntity);
                            _result.add(_item);
                        }
                        // Fills the month lists for just the ids returned by this filtered query;
                        // months whose yearReferenceId matches no returned id are never read.
                        __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_collectionMonthsEntity);
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // A one-shot version of getYearData. It runs on the calling thread, returns a list that does
    // not update itself, and observes no tables.
    @Override
    public List<YearWithMonths> getYearDataOnce() {
        final String _sql = "SELECT * from year_tbl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The transaction keeps the year rows and their months consistent within this single read.
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final ArrayMap<String, ArrayList<MonthsEntity>> _collectionMonthsEntity = new ArrayMap<String, ArrayList<MonthsEntity>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                final List<YearWithMonths> _result = new ArrayList<YearWithMonths>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final YearEntity _tmpYearEntity;
                    if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfMonthsId) && _cursor.isNull(_cursorIndexOfEngStartMonths) && _cursor.isNull(_cursorIndexOfEngEndMonths) && _cursor.isNull(_cursorIndexOfEngYear))) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpMonths;
                        _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        final int _tmpMonthsId;
                        _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                        final String _tmpEngStartMonths;
                        _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                        final String _tmpEngEndMonths;
                        _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                        final String _tmpEngYear;
                        _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                        _tmpYearEntity = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                    }  else  {
                        _tmpYearEntity = null;
                    }
                    // Each result item is paired with the shared month list for its id. The helper
                    // fills these lists before the method returns.
                    final YearWithMonths _item = new YearWithMonths();
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        ArrayList<MonthsEntity> _tmpMonthsEntityCollection = _collectionMonthsEntity.get(_tmpKey_1);
                        if (_tmpMonthsEntityCollection == null) {
                            _tmpMonthsEntityCollection = new ArrayList<MonthsEntity>();
                            _collectionMonthsEntity.put(_tmpKey_1, _tmpMonthsEntityCollection);
                        }
                        _item.setMonthsEntity(_tmpMonthsEntityCollection);
                    }
                    _item.setYearEntity(_tmpYearEntity);
                    _result.add(_item);
                }
                __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_collectionMonthsEntity);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Unlike the LiveData variants, the pooled query is released as soon as this read
                // ends, because it is never run again.
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    // Returns year rows with their months for one year, on the calling thread and without
    // observation.
    @Override
    public List<YearWithMonths> getYearDataByYear(final int year) {
        // The integer is bound to a LIKE pattern, so SQLite compares both sides as text. A year of
        // 2080 matches stored rows whose year reads as "2080", and because the bound value
        // contains no wildcard characters the test behaves as equality.
        final String _sql = "SELECT * from year_tbl where year LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        // A single transaction covers the year query and the months helper, so the rows and their
        // months come from one consistent state.
        db.beginTransaction();
        try {
            final Cursor _cursor = db.query(_statement);
            try {
                final ArrayMap<String, ArrayList<MonthsEntity>> _collectionMonthsEntity = new ArrayMap<String, ArrayList<MonthsEntity>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                final List<YearWithMonths> _result = new ArrayList<YearWithMonths>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final YearEntity _tmpYearEntity;
                    if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfMonthsId) && _cursor.isNull(_cursorIndexOfEngStartMonths) && _cursor.isNull(_cursorIndexOfEngEndMonths) && _cursor.isNull(_cursorIndexOfEngYear))) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpMonths;
                        _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                        final int _tmpMonthsId;
                        _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                        final String _tmpEngStartMonths;
                        _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                        final String _tmpEngEndMonths;
                        _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                        final String _tmpEngYear;
                        _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                        _tmpYearEntity = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                    }  else  {
                        _tmpYearEntity = null;
                    }
                    final YearWithMonths _item = new YearWithMonths();
                    // A row with a NULL id gets no month list. Non-null ids are grouped in the
                    // shared map so that rows with the same id end up sharing a list.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                        ArrayList<MonthsEntity> _tmpMonthsEntityCollection = _collectionMonthsEntity.get(_tmpKey_1);
                        if (_tmpMonthsEntityCollection == null) {
                            _tmpMonthsEntityCollection = new ArrayList<MonthsEntity>();
                            _collectionMonthsEntity.put(_tmpKey_1, _tmpMonthsEntityCollection);
                        }
                        _item.setMonthsEntity(_tmpMonthsEntityCollection);
                    }
                    _item.setYearEntity(_tmpYearEntity);
                    _result.add(_item);
                }
                // Must run before the return; until it does, every month list in the result is
                // empty.
                __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_collectionMonthsEntity);
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Returns the pooled query right after the cursor closes; it was bound for this
                // one call only.
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    // Produces the same rows and relation handling as getYearData from a separate LiveData
    // instance, with its own observer and its own pooled query.
    @Override
    public LiveData<List<YearWithMonths>> getAllYearData() {
        final String _sql = "SELECT * from year_tbl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<YearWithMonths>>(db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<YearWithMonths> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("months_tbl","year_tbl") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered once per LiveData instance, weakly, and kept alive by the
                    // _observer field, so writes to either table trigger a recompute for as long
                    // as this LiveData exists.
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                db.beginTransaction();
                try {
                    final Cursor _cursor = db.query(_statement);
                    try {
                        final ArrayMap<String, ArrayList<MonthsEntity>> _collectionMonthsEntity = new ArrayMap<String, ArrayList<MonthsEntity>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
                        final int _cursorIndexOfMonths = _cursor.getColumnIndexOrThrow("months");
                        final int _cursorIndexOfMonthsId = _cursor.getColumnIndexOrThrow("monthsId");
                        final int _cursorIndexOfEngStartMonths = _cursor.getColumnIndexOrThrow("engStartMonths");
                        final int _cursorIndexOfEngEndMonths = _cursor.getColumnIndexOrThrow("engEndMonths");
                        final int _cursorIndexOfEngYear = _cursor.getColumnIndexOrThrow("engYear");
                        final List<YearWithMonths> _result = new ArrayList<YearWithMonths>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final YearEntity _tmpYearEntity;
                            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfMonths) && _cursor.isNull(_cursorIndexOfMonthsId) && _cursor.isNull(_cursorIndexOfEngStartMonths) && _cursor.isNull(_cursorIndexOfEngEndMonths) && _cursor.isNull(_cursorIndexOfEngYear))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final int _tmpYear;
                                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                final String _tmpMonths;
                                _tmpMonths = _cursor.getString(_cursorIndexOfMonths);
                                final int _tmpMonthsId;
                                _tmpMonthsId = _cursor.getInt(_cursorIndexOfMonthsId);
                                final String _tmpEngStartMonths;
                                _tmpEngStartMonths = _cursor.getString(_cursorIndexOfEngStartMonths);
                                final String _tmpEngEndMonths;
                                _tmpEngEndMonths = _cursor.getString(_cursorIndexOfEngEndMonths);
                                final String _tmpEngYear;
                                _tmpEngYear = _cursor.getString(_cursorIndexOfEngYear);
                                _tmpYearEntity = new YearEntity(_tmpId,_tmpYear,_tmpMonths,_tmpMonthsId,_tmpEngStartMonths,_tmpEngEndMonths,_tmpEngYear);
                            }  else  {
                                _tmpYearEntity = null;
                            }
                            final YearWithMonths _item = new YearWithMonths();
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey_1;
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
                                ArrayList<MonthsEntity> _tmpMonthsEntityCollection = _collectionMonthsEntity.get(_tmpKey_1);
                                if (_tmpMonthsEntityCollection == null) {
                                    _tmpMonthsEntityCollection = new ArrayList<MonthsEntity>();
                                    _collectionMonthsEntity.put(_tmpKey_1, _tmpMonthsEntityCollection);
                                }
                                _item.setMonthsEntity(_tmpMonthsEntityCollection);
                            }
                            _item.setYearEntity(_tmpYearEntity);
                            _result.add(_item);
                        }
                        // Fills the month lists in place before the transaction commits, so
                        // observers never see a half-filled result.
                        __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_collectionMonthsEntity);
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Loads the months whose yearReferenceId is a key of the map and appends each one to that
    // key's list. It opens no transaction of its own and relies on the caller's transaction for
    // consistency.
    private void __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(
            final ArrayMap<String, ArrayList<MonthsEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // Returns early when no year row had a non-null id, for example on an empty year_tbl, so
        // no empty IN () query is built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches to stay within SQLite's bind parameter limit.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Splits the keys into batches of exactly MAX_BIND_PARAMETER_CNT keys plus a final
            // partial batch. With MAX_BIND_PARAMETER_CNT + 5 keys, one full-batch call runs inside
            // the loop and the remaining 5 go to the call after it.
            ArrayMap<String, ArrayList<MonthsEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<MonthsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map receives the caller's own list objects, so each recursive call
                // appends into the lists already attached to the result items.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_tmpInnerMap);
                    // A fresh map is started for the next batch instead of clearing this one, so
                    // the batch just handed to the recursive call is not modified afterwards.
                    _tmpInnerMap = new ArrayMap<String, ArrayList<MonthsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys that did not fill a whole batch; nothing is sent when the
            // key count is an exact multiple of the limit.
            if(_tmpIndex > 0) {
                __fetchRelationshipmonthsTblAsapppndctcpcalenderdbMonthsEntity(_tmpInnerMap);
            }
            // The batched branch ends here; the single-query path below only handles maps within
            // the bind limit.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `nDate`,`eDate`,`nFullDate`,`eFullDate`,`otherMonthsDay`,`yearReferenceId`,`nepMonths`,`nepYear`,`tithi`,`description`,`imageUrl`,`isholiday` FROM `months_tbl` WHERE `yearReferenceId` IN (");
        final int _inputSize = __mapKeySet.size();
        // Writes one placeholder per key, comma-separated; for 3 keys the clause becomes IN
        // (?,?,?), and the argument count below matches exactly.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the key set's iteration order starting at index 1; the order does not
        // change the rows an IN clause matches.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = db.query(_stmt);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent; the early
            // return then leaves every list empty, and the finally block still closes the cursor.
            final int _itemKeyIndex = _cursor.getColumnIndex("yearReferenceId");
            if (_itemKeyIndex == -1) {
                return;
            }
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
            while(_cursor.moveToNext()) {
                // Rows with a NULL yearReferenceId are skipped, and the map lookup skips any row
                // whose key has no list, so only rows that belong to a requested year are added.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<MonthsEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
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
                        // The stored integer is read as a flag: 0 gives false and any other value,
                        // such as 1, gives true.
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
                        // The constructor arguments follow the SELECT column order above; changing
                        // that column list means updating these reads and this argument order
                        // together.
                        _item = new MonthsEntity(_tmpNDate,_tmpEDate,_tmpNFullDate,_tmpEFullDate,_tmpOtherMonthsDay,_tmpYearReferenceId,_tmpNepMonths,_tmpNepYear,_tmpTithi,_tmpDescription,_tmpImageUrl,_tmpIsholiday);
                        // Months are appended in the order the cursor returns them; the query has
                        // no ORDER BY, so that order is not fixed by this code.
                        _tmpRelation.add(_item);
                    }
                }
            }
        } finally {
            // Closed in finally so that both the early return and any mapping exception release
            // the cursor.
            _cursor.close();
        }
    }
}
