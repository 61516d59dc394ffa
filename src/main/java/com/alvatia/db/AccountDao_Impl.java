/*
 * Implements AccountDao over a Room database for the AccountModel table. Writes go through two
 * statement adapters built once in the constructor, and each write runs in its own transaction.
 * Reads either return LiveData that re-runs its query whenever the table changes, or, in
 * getAccountRx, run once on the calling thread. Every read maps the same seven columns by name
 * into the AccountModel constructor in a fixed order. Each LiveData read keeps one bound
 * RoomSQLiteQuery per returned object and releases it only when that object is finalized, while
 * the one-shot read releases its statement as soon as the cursor is closed.
 */
package com.alvatia.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl implements AccountDao {
  // Shared by both adapters and every query; it also supplies the query executor and the
  // invalidation tracker that the LiveData reads depend on.
  private final RoomDatabase db;

  // Built once in the constructor and reused for every addAccount call.
  private final EntityInsertionAdapter __insertionAdapterOfAccountModel;

  // Used here only for updates, although its type also serves deletes; rows are matched by primary
  // key.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAccountModel;

  public AccountDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfAccountModel = new EntityInsertionAdapter<AccountModel>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row with the same primaryKey and writes the new
        // one, so a duplicate key overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `AccountModel`(`primaryKey`,`acc_num`,`accountName`,`ac_type`,`balance`,`lastUpdate`,`usageToday`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountModel value) {
        // Placeholders are 1-based and follow the column list in createQuery; changing the order
        // on one side without the other stores values in the wrong columns. A null string is bound
        // as SQL NULL, which the NOT NULL columns created in AppDB_Impl reject, so every text
        // field must be filled before insert.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getAcc_num() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcc_num());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAc_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAc_type());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalance());
        }
        // lastUpdate goes to position 6 as a long, with no null branch.
        stmt.bindLong(6, value.getLastUpdate());
        if (value.getUsageToday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsageToday());
        }
      }
    };
    this.__updateAdapterOfAccountModel = new EntityDeletionOrUpdateAdapter<AccountModel>(db) {
      @Override
      public String createQuery() {
        // primaryKey appears both in SET and in WHERE with the same bound value, so an update
        // rewrites the other six columns but leaves the key as it was. OR REPLACE resolves a
        // constraint clash by replacing the clashing row instead of aborting.
        return "UPDATE OR REPLACE `AccountModel` SET `primaryKey` = ?,`acc_num` = ?,`accountName` = ?,`ac_type` = ?,`balance` = ?,`lastUpdate` = ?,`usageToday` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountModel value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
        if (value.getAcc_num() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAcc_num());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAc_type() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAc_type());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalance());
        }
        stmt.bindLong(6, value.getLastUpdate());
        if (value.getUsageToday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsageToday());
        }
        // Position 8 is the WHERE placeholder; binding the key again is what selects the row, so a
        // model whose key matches no row changes nothing.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryKey());
        }
      }
    };
  }

  @Override
  public void addAccount(AccountModel accountModel) {
    // The write commits only if setTransactionSuccessful is reached; if the adapter throws, that
    // call is skipped and endTransaction in finally rolls the insert back.
    db.beginTransaction();
    try {
      __insertionAdapterOfAccountModel.insert(accountModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateAccount(AccountModel accountModel) {
    db.beginTransaction();
    try {
      // Binds and runs the UPDATE for this one model; the affected-row count it returns is not
      // used.
      __updateAdapterOfAccountModel.handle(accountModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AccountModel>> getAccounts(String start) {
    // Keeps rows whose balance differs from the argument. The comparison is on TEXT: with start
    // "0", a row with balance "10" is kept and one with "0" is dropped, but "0.0" is kept.
    // Comparing with NULL yields NULL in SQL, so a null argument matches no rows.
    final String _sql = "SELECT * FROM AccountModel WHERE balance != ?";
    // Bound once here and reused by every recompute below; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    // compute runs on the database's query executor, not on the caller's thread, when the LiveData
    // becomes active and again after each invalidation.
    return new ComputableLiveData<List<AccountModel>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AccountModel> compute() {
        // The observer is registered on the first compute and kept in this field. The tracker
        // holds it only weakly, so the field is what keeps it alive while the LiveData is
        // reachable. Any write to AccountModel calls invalidate, which schedules compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AccountModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Indexes are looked up by column name once per query; a missing column throws instead
          // of reading the wrong data.
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfAccNum = _cursor.getColumnIndexOrThrow("acc_num");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
          final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("ac_type");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
          final int _cursorIndexOfUsageToday = _cursor.getColumnIndexOrThrow("usageToday");
          // Sized to the row count; no matching rows yields an empty list, never null.
          final List<AccountModel> _result = new ArrayList<AccountModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountModel _item;
            final String _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            final String _tmpAcc_num;
            _tmpAcc_num = _cursor.getString(_cursorIndexOfAccNum);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAc_type;
            _tmpAc_type = _cursor.getString(_cursorIndexOfAcType);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final String _tmpUsageToday;
            _tmpUsageToday = _cursor.getString(_cursorIndexOfUsageToday);
            _item = new AccountModel(_tmpPrimaryKey,_tmpAcc_num,_tmpAccountName,_tmpAc_type,_tmpBalance,_tmpLastUpdate,_tmpUsageToday);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that an exception while reading rows does not leave the cursor
          // open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same bound statement must survive every recompute, so release waits for garbage
        // collection; releasing it after one compute would break the next.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<AccountModel>> getCards(String balance, String acType) {
    // A row is kept only if both comparisons hold, its balance differs from balance and its
    // ac_type differs from acType; a null for either argument makes that comparison NULL and
    // returns no rows.
    final String _sql = "SELECT * FROM AccountModel WHERE balance != ? AND ac_type != ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (balance == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, balance);
    }
    // Placeholders are numbered in the order they appear in the SQL, so balance takes 1 and acType
    // takes 2.
    _argIndex = 2;
    if (acType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, acType);
    }
    return new ComputableLiveData<List<AccountModel>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AccountModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AccountModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfAccNum = _cursor.getColumnIndexOrThrow("acc_num");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
          final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("ac_type");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
          final int _cursorIndexOfUsageToday = _cursor.getColumnIndexOrThrow("usageToday");
          final List<AccountModel> _result = new ArrayList<AccountModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AccountModel _item;
            final String _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            final String _tmpAcc_num;
            _tmpAcc_num = _cursor.getString(_cursorIndexOfAccNum);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAc_type;
            _tmpAc_type = _cursor.getString(_cursorIndexOfAcType);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final String _tmpUsageToday;
            _tmpUsageToday = _cursor.getString(_cursorIndexOfUsageToday);
            _item = new AccountModel(_tmpPrimaryKey,_tmpAcc_num,_tmpAccountName,_tmpAc_type,_tmpBalance,_tmpLastUpdate,_tmpUsageToday);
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
  public LiveData<AccountModel> getAccount(String accNum) {
    // acc_num is not the primary key, so several rows may match; only the first row the cursor
    // returns is used.
    final String _sql = "SELECT * FROM AccountModel WHERE acc_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accNum);
    }
    return new ComputableLiveData<AccountModel>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected AccountModel compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AccountModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfAccNum = _cursor.getColumnIndexOrThrow("acc_num");
          final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
          final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("ac_type");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
          final int _cursorIndexOfUsageToday = _cursor.getColumnIndexOrThrow("usageToday");
          final AccountModel _result;
          // With no matching row the LiveData emits null rather than a model, so observers must
          // handle null.
          if(_cursor.moveToFirst()) {
            final String _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            final String _tmpAcc_num;
            _tmpAcc_num = _cursor.getString(_cursorIndexOfAccNum);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAc_type;
            _tmpAc_type = _cursor.getString(_cursorIndexOfAcType);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final String _tmpUsageToday;
            _tmpUsageToday = _cursor.getString(_cursorIndexOfUsageToday);
            _result = new AccountModel(_tmpPrimaryKey,_tmpAcc_num,_tmpAccountName,_tmpAc_type,_tmpBalance,_tmpLastUpdate,_tmpUsageToday);
          } else {
            _result = null;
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
  public AccountModel getAccountRx(String accNum) {
    // Same query as getAccount, but it runs once and synchronously on whatever thread calls it,
    // with no change tracking.
    final String _sql = "SELECT * FROM AccountModel WHERE acc_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accNum);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfAccNum = _cursor.getColumnIndexOrThrow("acc_num");
      final int _cursorIndexOfAccountName = _cursor.getColumnIndexOrThrow("accountName");
      final int _cursorIndexOfAcType = _cursor.getColumnIndexOrThrow("ac_type");
      final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("lastUpdate");
      final int _cursorIndexOfUsageToday = _cursor.getColumnIndexOrThrow("usageToday");
      final AccountModel _result;
      // The missing-row case returns null here as well.
      if(_cursor.moveToFirst()) {
        final String _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        final String _tmpAcc_num;
        _tmpAcc_num = _cursor.getString(_cursorIndexOfAccNum);
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        final String _tmpAc_type;
        _tmpAc_type = _cursor.getString(_cursorIndexOfAcType);
        final String _tmpBalance;
        _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        final String _tmpUsageToday;
        _tmpUsageToday = _cursor.getString(_cursorIndexOfUsageToday);
        _result = new AccountModel(_tmpPrimaryKey,_tmpAcc_num,_tmpAccountName,_tmpAc_type,_tmpBalance,_tmpLastUpdate,_tmpUsageToday);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Nothing reuses the statement after this call, so it is released right after the cursor
      // rather than on finalize.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> count() {
    // Counts all rows with no filter; the LiveData emits a new count whenever AccountModel
    // changes.
    final String _sql = "SELECT COUNT(*) FROM 'AccountModel' ";
    // Takes no arguments, so nothing is bound before the statement is reused across recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("AccountModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final Integer _result;
          // The result is an Integer so that a missing row or a NULL value becomes null rather
          // than 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
}
