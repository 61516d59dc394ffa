/*
 * Stores and reads TransactionModel rows in one SQLite table through the RoomDatabase passed to
 * the constructor, which every method shares. The constructor builds two reusable statement
 * adapters that bind the twelve model fields to fixed parameter positions: one for INSERT OR
 * REPLACE and one for UPDATE OR REPLACE keyed by id. Write methods wrap each adapter call in a
 * database transaction. Read methods build their SQL and bind arguments at call time into a pooled
 * RoomSQLiteQuery. Every read except getLatestTransaction returns LiveData whose compute step
 * registers a table observer on first run and re-runs the query whenever the TransactionModel
 * table changes. Each row is mapped back to a TransactionModel, with 1/0 integers turned into
 * booleans.
 */
package com.alvatia.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared with raw types, so calls on them raise unchecked warnings; the
 * suppression covers those and the deprecated library calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionDao_Impl implements TransactionDao {
    // The single database handle behind every method: it supplies write transactions, the
    // background executor the LiveData queries run on, the invalidation tracker that triggers
    // re-queries, and the cursor-returning query call.
    private final RoomDatabase db;

    // Raw-typed holder of the INSERT OR REPLACE adapter; both addTransaction overloads share it,
    // so its SQL and bind order apply to single and batch inserts alike.
    private final EntityInsertionAdapter insertionAdapterOfTransactionModel;

    // Raw-typed holder of the update adapter that updateTransaction uses; its bind order has to
    // stay aligned with the SET list and WHERE clause of its own query.
    private final EntityDeletionOrUpdateAdapter updateAdapterOfTransactionModel;

    // Builds both adapters eagerly and runs no SQL, so a new instance is cheap and the first write
    // pays only for compiling the statement.
    public TransactionDao_Impl(RoomDatabase db) {
        this.db = db;
        // Insertion adapter: createQuery supplies the SQL and bind fills parameters 1 to 12 for
        // one model; the adapter repeats bind and execute for each entity it is given.
        this.insertionAdapterOfTransactionModel = new EntityInsertionAdapter<TransactionModel>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter numbers used in bind: id is 1, amount
                // 2, date 3, up to creditedFrom at 12. A new column needs the same position in
                // this list, in bind and in the update adapter. OR REPLACE means a row that
                // conflicts on a uniqueness constraint is deleted and the new row inserted in its
                // place, so the insert does not fail on a conflict.
                return "INSERT OR REPLACE INTO `TransactionModel`(`id`,`amount`,`date`,`transactionType`,`acType`,`pot`,`account`,`cat`,`fromSms`,`reimbursement`,`reimbursementStatus`,`creditedFrom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable String getter goes through an explicit null check because bindString
            // does not accept null; a null field becomes SQL NULL, which the read paths turn back
            // into a null String.
            @Override
            public void bind(SupportSQLiteStatement stmt, TransactionModel value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAmount());
                }
                // date is bound as an integer with no null branch; every range filter (BETWEEN)
                // and every ORDER BY in the read methods compares this stored number.
                stmt.bindLong(3, value.getDate());
                if (value.getTransactionType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTransactionType());
                }
                if (value.getAcType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAcType());
                }
                if (value.getPot() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPot());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAccount());
                }
                if (value.getCat() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCat());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. The read paths treat any non-zero value as true,
                // and getLatestTransaction's filter fromSms = 1 depends on true being written as
                // exactly 1.
                _tmp = value.getFromSms() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                // Same 1/0 encoding for reimbursement, read back with the same non-zero test.
                _tmp_1 = value.getReimbursement() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                if (value.getReimbursementStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getReimbursementStatus());
                }
                if (value.getCreditedFrom() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreditedFrom());
                }
            }
        };
        // Update adapter: the same twelve values as the insert, plus a thirteenth parameter that
        // picks the row to change by id.
        this.updateAdapterOfTransactionModel = new EntityDeletionOrUpdateAdapter<TransactionModel>(db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 12 set every column, parameter 13 is the WHERE id. OR REPLACE
                // means that if the new values clash with another row's uniqueness constraint,
                // that other row is deleted so the update can go ahead instead of aborting.
                return "UPDATE OR REPLACE `TransactionModel` SET `id` = ?,`amount` = ?,`date` = ?,`transactionType` = ?,`acType` = ?,`pot` = ?,`account` = ?,`cat` = ?,`fromSms` = ?,`reimbursement` = ?,`reimbursementStatus` = ?,`creditedFrom` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TransactionModel value) {
                // Positions 1 to 12 mirror the insertion bind exactly; a change to one of the two
                // bind methods must be made in the other as well, or columns will receive each
                // other's values.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAmount());
                }
                stmt.bindLong(3, value.getDate());
                if (value.getTransactionType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTransactionType());
                }
                if (value.getAcType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAcType());
                }
                if (value.getPot() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPot());
                }
                if (value.getAccount() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAccount());
                }
                if (value.getCat() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCat());
                }
                final int _tmp;
                // Same 1/0 encoding as the insert path, so an updated row still matches the
                // fromSms = 1 filter when the flag is true.
                _tmp = value.getFromSms() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getReimbursement() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                if (value.getReimbursementStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getReimbursementStatus());
                }
                if (value.getCreditedFrom() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreditedFrom());
                }
                // The id is bound a second time for the WHERE clause. Because SET also writes the
                // same id, the row keeps its key. A null id binds NULL, and id = NULL is never
                // true in SQL, so no row changes and no error is raised.
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getId());
                }
            }
        };
    }

    // Inserts one model inside its own transaction; when this call is nested inside an outer
    // transaction, the outer one decides the final commit.
    @Override
    public void addTransaction(final TransactionModel transactionModel) {
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. An exception from the insert skips that flag, so the work is rolled back and
        // the exception still reaches the caller.
        db.beginTransaction();
        try {
            insertionAdapterOfTransactionModel.insert(transactionModel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Inserts the whole list in one transaction, so either all rows are written or, if any insert
    // throws, none are. Rows are inserted in iteration order. When two entries conflict on a
    // uniqueness constraint, the later one replaces the earlier. An empty list commits a
    // transaction that changes nothing.
    @Override
    public void addTransaction(final List<TransactionModel> transactionModel) {
        db.beginTransaction();
        try {
            // The adapter binds and executes once per element, reusing one compiled statement for
            // the batch.
            insertionAdapterOfTransactionModel.insert(transactionModel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Updates the row whose id matches the model's id, using the same commit or rollback scheme as
    // addTransaction.
    @Override
    public void updateTransaction(final TransactionModel transactionModel) {
        db.beginTransaction();
        try {
            // handle returns the number of rows it changed, and this method discards it, so an id
            // with no row is a silent no-op for the caller.
            updateAdapterOfTransactionModel.handle(transactionModel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Observable list of every row, newest date first; it re-queries on any change to the table.
    @Override
    public LiveData<List<TransactionModel>> getTransaction() {
        // DESC puts the largest date value first; rows with equal dates come back in an order SQL
        // does not define.
        final String _sql = "SELECT * FROM TransactionModel ORDER BY date DESC";
        // The pooled statement has no arguments. The LiveData object below keeps it for its whole
        // life and reuses it on every re-query; it goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the database's query executor, first when the LiveData becomes active
        // and again after each invalidate, and its result is posted to the LiveData returned here.
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            // Strong reference to the table observer. The tracker holds it only weakly, so without
            // this field the observer could be garbage-collected and the list would stop updating.
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // Registration happens once, on the first compute, so later re-runs do not add
                // duplicate observers.
                if (_observer == null) {
                    // The observer watches the whole TransactionModel table. A write to any row,
                    // even one outside this query's results, triggers a full re-query.
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the data stale and schedules compute again on the executor, so
                            // the new list arrives after the write rather than inside this
                            // callback.
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the SELECT on the executor thread, with the statement's bound arguments.
                final Cursor _cursor = db.query(_statement);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // A column missing from the table throws IllegalArgumentException out of
                    // compute.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    // getCount is used to pre-size the list so adding rows never regrows the
                    // backing array.
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        // getString returns null for a NULL column, matching the NULL the bind
                        // step writes for a null field.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        // date is read as a primitive long; a NULL here would read as 0.
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        // Any non-zero integer counts as true, and a NULL reads as 0 and becomes
                        // false.
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // The arguments must follow TransactionModel's constructor order. Several
                        // neighbours are all Strings, so swapping two still compiles but silently
                        // exchanges their values.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
                        _result.add(_item);
                    }
                    // Each compute returns a new list, so observers never see an earlier result
                    // mutated.
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement must survive for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // The pooled statement is returned only when this ComputableLiveData is
            // garbage-collected, tying the statement's lifetime to the LiveData's.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Observable list of the newest limit rows, re-queried on any table change.
    @Override
    public LiveData<List<TransactionModel>> getTransaction(final int limit) {
        // The LIMIT applies after the DESC sort. For example, limit 5 yields the five largest
        // dates, limit 0 yields an empty list, and a negative limit means no upper bound to
        // SQLite, so every row is returned.
        final String _sql = "SELECT * FROM TransactionModel ORDER BY date DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The limit is bound once at call time; to show a different count, call again for a new
        // LiveData.
        _statement.bindLong(_argIndex, limit);
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // Same one-time weak-observer registration as the unbounded list, held by this
                // instance's own field.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The limit stays bound inside the reused statement, so each re-query returns the
                // same number of rows or fewer.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Row mapping is identical to the unbounded list, so the two queries
                        // differ only in the SQL.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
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

    // Observable list of one account's rows whose date falls within an inclusive range; the SQL
    // has no ORDER BY, so row order is whatever SQLite produces.
    @Override
    public LiveData<List<TransactionModel>> getTransaction(final String account, final long from,
            final long to) {
        // BETWEEN includes both ends: with from 100 and to 200, dates 100, 150 and 200 match and
        // 201 does not. With from greater than to, nothing matches and the list is empty.
        final String _sql = "SELECT * FROM TransactionModel WHERE account = ? AND date BETWEEN ? AND ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null account binds NULL, and account = NULL is never true, so a null account yields an
        // empty list rather than rows with no account.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        // Argument numbers follow the placeholder order in the SQL: 1 for account, 2 for from and
        // 3 for to.
        _argIndex = 2;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3;
        _statement.bindLong(_argIndex, to);
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // As in the other observable queries, the observer registers lazily on the first
                // compute and is kept alive by this instance's field.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The three arguments bound at call time are reused unchanged on every re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Row mapping is the same as in the other list queries.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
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

    // Observable list of one account's rows in ascending date order, the reverse of the
    // newest-first lists above.
    @Override
    public LiveData<List<TransactionModel>> getTransaction(final String account) {
        // ORDER BY date without DESC puts the oldest row first.
        final String _sql = "SELECT * FROM TransactionModel WHERE account = ? ORDER BY date";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account binds NULL, which no row equals, so the list is empty.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // Re-queries follow any write to the table through the same lazily registered
                // observer.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The bound account is reused on each re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same row-to-model mapping as the other list queries.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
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

    // Observable list of rows whose account is in the given list; the SQL has no ORDER BY.
    @Override
    public LiveData<List<TransactionModel>> getTransaction(final List<String> account) {
        // The SQL is assembled at call time because the number of placeholders depends on the list
        // size.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TransactionModel WHERE account IN (");
        // A null list throws NullPointerException here. An empty list produces IN (), which SQLite
        // accepts and which matches no row.
        final int _inputSize = account.size();
        // Appends one comma-separated placeholder per account; for 3 accounts the clause becomes
        // IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count must equal the number of placeholders just written, or binding would
        // go past the statement's slots.
        final int _argCount = 0 + _inputSize;
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Accounts are bound in iteration order from position 1. A null entry binds NULL and
        // matches nothing. Duplicates only repeat a value inside the IN set and change nothing.
        for (String _item : account) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The accounts are already bound into the statement, so later changes to the caller's list
        // do not affect this LiveData.
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // The observer is registered once, on the first compute, and re-queries reuse the
                // same bound account list.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The statement built for this list size is reused unchanged on every re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same column-to-constructor mapping as the other list queries.
                        _item_1 = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
                        _result.add(_item_1);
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

    // Observable list of rows in the given accounts, within an inclusive date range, whose
    // transactionType differs from excludeTxType; the SQL has no ORDER BY.
    @Override
    public LiveData<List<TransactionModel>> getTransaction(final List<String> account,
            final long from, final long to, final String excludeTxType) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM TransactionModel WHERE account IN (");
        // As with the plain list query, a null list throws and an empty list makes IN () match
        // nothing.
        final int _inputSize = account.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // != is false for a NULL transactionType, so rows with no type are always left out,
        // whatever value is excluded.
        _stringBuilder.append(") AND transactionType != ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND date BETWEEN ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ");
        // Three fixed arguments follow the account placeholders. With accounts [A, B], the SQL
        // ends IN (?,?) AND transactionType != ? AND date BETWEEN ? AND ?, the count is 5, and
        // positions 1 and 2 take A and B, 3 excludeTxType, 4 from and 5 to.
        final int _argCount = 3 + _inputSize;
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : account) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The index is recomputed from the list size rather than carried over from the loop; both
        // give the first slot after the accounts.
        _argIndex = 1 + _inputSize;
        // A null excludeTxType binds NULL, and transactionType != NULL is never true, so the whole
        // result is empty.
        if (excludeTxType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, excludeTxType);
        }
        // from and to take the last two positions, matching the order of BETWEEN ? AND ?.
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3 + _inputSize;
        _statement.bindLong(_argIndex, to);
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // The observer is registered on the first compute only; any write to the table
                // re-runs this filtered query.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Reuses the statement with all of its account, type and date arguments still
                // bound.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same row mapping as the other list queries.
                        _item_1 = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
                        _result.add(_item_1);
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

    // Synchronous lookup on the caller's thread: it returns the SMS-sourced row with the latest
    // date, or null when there is none. It does not observe later changes.
    @Override
    public TransactionModel getLatestTransaction() {
        // fromSms = 1 matches rows whose flag was written as true by the bind methods. LIMIT 1
        // after the DESC sort keeps only the newest row; on a date tie, which row is kept is not
        // defined.
        final String _sql = "SELECT * FROM TransactionModel WHERE fromSms = 1 ORDER BY date DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs immediately on the calling thread, with no executor and no observer.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
            final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
            final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
            final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
            final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
            final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
            final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
            final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
            final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
            final TransactionModel _result;
            // moveToFirst is false when no row matches, which is the only way this method returns
            // null.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpAmount;
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpTransactionType;
                _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                final String _tmpAcType;
                _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                final String _tmpPot;
                _tmpPot = _cursor.getString(_cursorIndexOfPot);
                final String _tmpAccount;
                _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                final String _tmpCat;
                _tmpCat = _cursor.getString(_cursorIndexOfCat);
                final boolean _tmpFromSms;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                _tmpFromSms = _tmp != 0;
                final boolean _tmpReimbursement;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                _tmpReimbursement = _tmp_1 != 0;
                final String _tmpReimbursementStatus;
                _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                final String _tmpCreditedFrom;
                _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                _result = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the statement are both released here, because nothing else keeps the
            // statement; releasing it returns it to the pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    // Observable list of rows with the given transactionType in an inclusive date range. It
    // applies no account filter and no ordering, and it does not itself restrict the range to any
    // period; the caller's from and to decide that.
    @Override
    public LiveData<List<TransactionModel>> getUsageForCashThisMonth(final long from, final long to,
            final String transactionType) {
        // Equality on transactionType plus an inclusive BETWEEN on date; with from 100 and to 200,
        // a matching row dated 200 is included.
        final String _sql = "SELECT * FROM TransactionModel WHERE transactionType = ? AND date BETWEEN ? AND ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null transactionType binds NULL and matches no row, giving an empty list.
        if (transactionType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, transactionType);
        }
        // Positions 2 and 3 carry the range bounds in BETWEEN order.
        _argIndex = 2;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3;
        _statement.bindLong(_argIndex, to);
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // The observer is registered on the first compute, so inserts or updates of any
                // type re-run this query.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The statement is reused with its bound type and range on each re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same mapping of cursor columns to constructor arguments as elsewhere.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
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

    // Observable total row count of the table, recomputed after every change to it.
    @Override
    public LiveData<Integer> count() {
        // COUNT(*) always yields exactly one row; for an empty table its value is 0, not NULL.
        final String _sql = "SELECT COUNT(*) FROM 'TransactionModel' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<Integer>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected Integer compute() {
                // As in the list queries, the observer is registered lazily and any table write
                // triggers a recount.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The result is read by position 0 because the query returns a single unnamed
                // column.
                final Cursor _cursor = db.query(_statement);
                try {
                    final Integer _result;
                    // The value is null only if the cursor has no row or the column is NULL; for
                    // this COUNT(*) query the getInt branch supplies the number, for example 0 for
                    // an empty table.
                    if(_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when this LiveData's holder is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Observable list of rows whose reimbursementStatus equals the argument; the SQL has no ORDER
    // BY.
    @Override
    public LiveData<List<TransactionModel>> getReimbursementList(final String reimbursementStatus) {
        // Plain equality, so the match is exact and case-sensitive under SQLite's default
        // collation.
        final String _sql = "SELECT * FROM TransactionModel WHERE reimbursementStatus = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null status binds NULL, which equals nothing, so rows with no status cannot be
        // selected this way and the list is empty.
        if (reimbursementStatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, reimbursementStatus);
        }
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // One-time observer registration; a status change written through
                // updateTransaction re-runs this query.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The bound status is reused on each re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same row mapping as the other list queries.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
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

    // Observable list of every row whose date is within the inclusive range, with no filter on
    // account or type and no ordering.
    @Override
    public LiveData<List<TransactionModel>> getEarnings(final long from, final long to) {
        // The only filter is the date range: from 100 and to 200 include both endpoints, and from
        // greater than to returns an empty list.
        final String _sql = "SELECT * FROM TransactionModel WHERE date BETWEEN ? AND ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // from and to go to positions 1 and 2 in BETWEEN order.
        _statement.bindLong(_argIndex, from);
        _argIndex = 2;
        _statement.bindLong(_argIndex, to);
        return new ComputableLiveData<List<TransactionModel>>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected List<TransactionModel> compute() {
                // Registered on the first compute; any write to the table re-runs this range
                // query.
                if (_observer == null) {
                    _observer = new Observer("TransactionModel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The bound range is reused unchanged on each re-query.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    final int _cursorIndexOfTransactionType = _cursor.getColumnIndexOrThrow("transactionType");
                    final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("acType");
                    final int _cursorIndexOfPot = _cursor.getColumnIndexOrThrow("pot");
                    final int _cursorIndexOfAccount = _cursor.getColumnIndexOrThrow("account");
                    final int _cursorIndexOfCat = _cursor.getColumnIndexOrThrow("cat");
                    final int _cursorIndexOfFromSms = _cursor.getColumnIndexOrThrow("fromSms");
                    final int _cursorIndexOfReimbursement = _cursor.getColumnIndexOrThrow("reimbursement");
                    final int _cursorIndexOfReimbursementStatus = _cursor.getColumnIndexOrThrow("reimbursementStatus");
                    final int _cursorIndexOfCreditedFrom = _cursor.getColumnIndexOrThrow("creditedFrom");
                    final List<TransactionModel> _result = new ArrayList<TransactionModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TransactionModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpAmount;
                        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpTransactionType;
                        _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
                        final String _tmpAcType;
                        _tmpAcType = _cursor.getString(_cursorIndexOfAcType);
                        final String _tmpPot;
                        _tmpPot = _cursor.getString(_cursorIndexOfPot);
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpCat;
                        _tmpCat = _cursor.getString(_cursorIndexOfCat);
                        final boolean _tmpFromSms;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFromSms);
                        _tmpFromSms = _tmp != 0;
                        final boolean _tmpReimbursement;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfReimbursement);
                        _tmpReimbursement = _tmp_1 != 0;
                        final String _tmpReimbursementStatus;
                        _tmpReimbursementStatus = _cursor.getString(_cursorIndexOfReimbursementStatus);
                        final String _tmpCreditedFrom;
                        _tmpCreditedFrom = _cursor.getString(_cursorIndexOfCreditedFrom);
                        // Same column-to-constructor mapping as the other list queries.
                        _item = new TransactionModel(_tmpId,_tmpAmount,_tmpDate,_tmpTransactionType,_tmpAcType,_tmpPot,_tmpAccount,_tmpCat,_tmpFromSms,_tmpReimbursement,_tmpReimbursementStatus,_tmpCreditedFrom);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released when the ComputableLiveData is
                // garbage-collected, as in every observable query here.
                _statement.release();
            }
        }.getLiveData();
    }
}
