/*
 * Provides the concrete Room database that holds three tables, TransactionModel, AccountModel and
 * DocumentsModel, and hands out one lazily created DAO for each. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates the tables. On open, the delegate also
 * stores the database and starts change tracking. The tracker from createInvalidationTracker is
 * what lets the DAOs' LiveData queries re-run after writes. clearAllTables empties all three
 * tables in one transaction and then compacts the file.
 */
package com.alvatia.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
  // Volatile so that the unlocked first read in the getter sees a fully built DAO published by
  // another thread.
  private volatile TransactionDao _transactionDao;

  private volatile AccountDao _accountDao;

  private volatile DocumentsDao _documentsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives 3 as the schema version; the two hash strings at the end are checked
    // against the identity hash stored in the database when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each table has a single TEXT primary key; IF NOT EXISTS
        // makes a repeated call harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionModel` (`id` TEXT NOT NULL, `amount` TEXT NOT NULL, `date` INTEGER NOT NULL, `transactionType` TEXT NOT NULL, `acType` TEXT NOT NULL, `pot` TEXT NOT NULL, `account` TEXT NOT NULL, `cat` TEXT NOT NULL, `fromSms` INTEGER NOT NULL, `reimbursement` INTEGER NOT NULL, `reimbursementStatus` TEXT NOT NULL, `creditedFrom` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountModel` (`primaryKey` TEXT NOT NULL, `acc_num` TEXT NOT NULL, `accountName` TEXT NOT NULL, `ac_type` TEXT NOT NULL, `balance` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `usageToday` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentsModel` (`id` TEXT NOT NULL, `pathInStorage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The master table holds a single identity-hash row under a fixed id; INSERT OR REPLACE
        // overwrites that row instead of adding a second.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5da1d85c948549d7e6e2e75a23d4621e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `TransactionModel`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountModel`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentsModel`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null, in which case nothing runs; otherwise callbacks run in
        // the order they are stored.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before the callbacks run,
        // so the callbacks already see an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what is on disk. The third
        // Column argument marks NOT NULL, and the fourth is the primary-key position: 1 for the
        // key, 0 otherwise. Any difference in columns, types, nullability, keys, foreign keys or
        // indices throws, so after a migration each table must match createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsTransactionModel = new HashMap<String, TableInfo.Column>(12);
        _columnsTransactionModel.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTransactionModel.put("amount", new TableInfo.Column("amount", "TEXT", true, 0));
        _columnsTransactionModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsTransactionModel.put("transactionType", new TableInfo.Column("transactionType", "TEXT", true, 0));
        _columnsTransactionModel.put("acType", new TableInfo.Column("acType", "TEXT", true, 0));
        _columnsTransactionModel.put("pot", new TableInfo.Column("pot", "TEXT", true, 0));
        _columnsTransactionModel.put("account", new TableInfo.Column("account", "TEXT", true, 0));
        _columnsTransactionModel.put("cat", new TableInfo.Column("cat", "TEXT", true, 0));
        _columnsTransactionModel.put("fromSms", new TableInfo.Column("fromSms", "INTEGER", true, 0));
        _columnsTransactionModel.put("reimbursement", new TableInfo.Column("reimbursement", "INTEGER", true, 0));
        _columnsTransactionModel.put("reimbursementStatus", new TableInfo.Column("reimbursementStatus", "TEXT", true, 0));
        _columnsTransactionModel.put("creditedFrom", new TableInfo.Column("creditedFrom", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionModel = new TableInfo("TransactionModel", _columnsTransactionModel, _foreignKeysTransactionModel, _indicesTransactionModel);
        // Read from the live database after migrations have run, then compared through
        // TableInfo.equals.
        final TableInfo _existingTransactionModel = TableInfo.read(_db, "TransactionModel");
        if (! _infoTransactionModel.equals(_existingTransactionModel)) {
          // The message carries both the expected and the found shape, so the mismatch can be read
          // from the exception alone.
          throw new IllegalStateException("Migration didn't properly handle TransactionModel(com.alvatia.db.TransactionModel).\n"
                  + " Expected:\n" + _infoTransactionModel + "\n"
                  + " Found:\n" + _existingTransactionModel);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountModel = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountModel.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1));
        _columnsAccountModel.put("acc_num", new TableInfo.Column("acc_num", "TEXT", true, 0));
        _columnsAccountModel.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0));
        _columnsAccountModel.put("ac_type", new TableInfo.Column("ac_type", "TEXT", true, 0));
        _columnsAccountModel.put("balance", new TableInfo.Column("balance", "TEXT", true, 0));
        _columnsAccountModel.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0));
        _columnsAccountModel.put("usageToday", new TableInfo.Column("usageToday", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountModel = new TableInfo("AccountModel", _columnsAccountModel, _foreignKeysAccountModel, _indicesAccountModel);
        final TableInfo _existingAccountModel = TableInfo.read(_db, "AccountModel");
        if (! _infoAccountModel.equals(_existingAccountModel)) {
          throw new IllegalStateException("Migration didn't properly handle AccountModel(com.alvatia.db.AccountModel).\n"
                  + " Expected:\n" + _infoAccountModel + "\n"
                  + " Found:\n" + _existingAccountModel);
        }
        final HashMap<String, TableInfo.Column> _columnsDocumentsModel = new HashMap<String, TableInfo.Column>(2);
        _columnsDocumentsModel.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDocumentsModel.put("pathInStorage", new TableInfo.Column("pathInStorage", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentsModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentsModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentsModel = new TableInfo("DocumentsModel", _columnsDocumentsModel, _foreignKeysDocumentsModel, _indicesDocumentsModel);
        final TableInfo _existingDocumentsModel = TableInfo.read(_db, "DocumentsModel");
        if (! _infoDocumentsModel.equals(_existingDocumentsModel)) {
          throw new IllegalStateException("Migration didn't properly handle DocumentsModel(com.alvatia.db.DocumentsModel).\n"
                  + " Expected:\n" + _infoDocumentsModel + "\n"
                  + " Found:\n" + _existingDocumentsModel);
        }
      }
    }, "5da1d85c948549d7e6e2e75a23d4621e", "babba812c64bb508ecdf95982186d9fc");
    // Only the database name and the callback are taken from the caller's configuration; the
    // factory in that configuration creates the actual open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes are tracked; a DAO observer is notified only about tables
    // named here.
    return new InvalidationTracker(this, "TransactionModel","AccountModel","DocumentsModel");
  }

  @Override
  public void clearAllTables() {
    // Checks that the caller is not on the main thread before doing the blocking deletes and
    // vacuum.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TransactionModel`");
      _db.execSQL("DELETE FROM `AccountModel`");
      _db.execSQL("DELETE FROM `DocumentsModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after endTransaction, so the write-ahead log is checkpointed whether or
      // not the deletes succeeded; the returned cursor is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open, for example when clearAllTables is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TransactionDao getTransactionDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check inside the lock stops two threads from each building one.
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDao_Impl(this);
        }
        return _transactionDao;
      }
    }
  }

  @Override
  public AccountDao getAccountDao() {
    // Same pattern, so every caller gets the single AccountDao_Impl bound to this database.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public DocumentsDao getDocumentsDao() {
    // Same pattern for the documents DAO.
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if(_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }
}
