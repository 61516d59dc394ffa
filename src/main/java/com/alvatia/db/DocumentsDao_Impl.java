/*
 * Reads and writes DocumentsModel rows, each a string id and a storage path, in a Room database.
 * The constructor builds two adapters once, one holding the insert statement and one the update
 * statement. addDoc and updateDoc each run one adapter inside its own transaction. getDoc and
 * count return LiveData that is computed on the database's query executor. That value is computed
 * again whenever the invalidation tracker reports a change to the DocumentsModel table.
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

import java.util.Set;

public final class DocumentsDao_Impl implements DocumentsDao {
  private final RoomDatabase __db;

  /**
   * Uses insert or replace, so adding a row whose id already exists overwrites that row instead of
   * failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDocumentsModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDocumentsModel;

  public DocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentsModel = new EntityInsertionAdapter<DocumentsModel>(__db) {
      @Override
      public String createQuery() {
        // The column order sets the bind indexes used below: 1 is id and 2 is pathInStorage.
        return "INSERT OR REPLACE INTO `DocumentsModel`(`id`,`pathInStorage`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentsModel value) {
        // A null field takes the bindNull branch, so a missing value is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPathInStorage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPathInStorage());
        }
      }
    };
    this.__updateAdapterOfDocumentsModel = new EntityDeletionOrUpdateAdapter<DocumentsModel>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder repeats the id in the WHERE clause, so the row is found by its own
        // id. OR REPLACE makes a unique-constraint clash replace the other row instead of
        // aborting.
        return "UPDATE OR REPLACE `DocumentsModel` SET `id` = ?,`pathInStorage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentsModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPathInStorage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPathInStorage());
        }
        // A null id binds NULL here, and id = NULL is never true in SQL, so that update changes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public void addDoc(DocumentsModel docData) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentsModel.insert(docData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDoc(DocumentsModel docData) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentsModel.handle(docData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DocumentsModel> getDoc(String currentVedan) {
    final String _sql = "SELECT * FROM DocumentsModel WHERE id = ?";
    // The pooled statement is kept for the whole life of the LiveData, because compute runs it
    // again after every invalidation. finalize returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the LiveData then emits null.
    if (currentVedan == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentVedan);
    }
    return new ComputableLiveData<DocumentsModel>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected DocumentsModel compute() {
        // The observer is registered on the first compute only. The weak registration keeps the
        // tracker from holding this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DocumentsModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPathInStorage = _cursor.getColumnIndexOrThrow("pathInStorage");
          final DocumentsModel _result;
          // Only the first row is read. When no row matches, the result is null rather than an
          // exception.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPathInStorage;
            _tmpPathInStorage = _cursor.getString(_cursorIndexOfPathInStorage);
            _result = new DocumentsModel(_tmpId,_tmpPathInStorage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, while the statement stays open for the next
          // compute.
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
  public LiveData<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM 'DocumentsModel' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DocumentsModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) without GROUP BY yields one non-null row, for example 0 for an empty table.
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
