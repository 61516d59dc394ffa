/*
 * Runs the DAO's writes and reads against the locations table through statements tied to the
 * RoomDatabase passed in. Each write takes a shared compiled statement and runs it inside a
 * transaction. That transaction is marked successful only when the statement completes, so an
 * exception rolls it back. getAllLocations returns LiveData that reruns its query whenever the
 * invalidation tracker reports a change to locations. getNotificationsCount runs once on the
 * caller's thread.
 */
package com.alvatia.TotalRecall.Maps.LocationDB;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements LocationDao over the `locations` table, in the form that room-compiler 2.6.1 generates
 * (written by hand: no annotation processor runs in this build). The SQL of each @Query is used as
 * given.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDao_Impl extends LocationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<LocationModel> __insertionAdapterOfLocationModel;

  private final EntityDeletionOrUpdateAdapter<LocationModel> __updateAdapterOfLocationModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  // The adapters and the delete statement are compiled on first use and then reused whenever no
  // other call holds them.
  public LocationDao_Impl(@NonNull RoomDatabase db) {
    this.db = db;
    // id is autoGenerate with a primitive key: nullif(?, 0) lets SQLite assign the id when the
    // model still has the default 0. Plain @Insert aborts on a conflict.
    this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `locations` (`id`,`lat`,`lng`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, LocationModel value) {
        // An id of 0, as in LocationModel(lat = x, lng = y), becomes NULL and lets SQLite choose
        // the id; any other id is stored as given.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
      }
    };
    // The row is found by id (parameter 4); no row with that id means nothing is written.
    this.__updateAdapterOfLocationModel = new EntityDeletionOrUpdateAdapter<LocationModel>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `locations` SET `id` = ?,`lat` = ?,`lng` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, LocationModel value) {
        // SET id = ? rebinds the same id as the WHERE clause, so the row keeps its key.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      protected String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public void addLocation(LocationModel location) {
    db.assertNotSuspendingTransaction();
    // Inside an outer transaction this one nests, and nothing is committed until the outer one
    // ends successfully.
    db.beginTransaction();
    try {
      // A clash with an existing id aborts the statement and throws. The finally block then ends
      // the transaction without success, which rolls it back.
      __insertionAdapterOfLocationModel.insert(location);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateLocation(LocationModel location) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is not passed to the caller.
      __updateAdapterOfLocationModel.handle(location);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocations() {
    db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the statement goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
    try {
      db.beginTransaction();
      try {
        // DELETE does not reset the AUTOINCREMENT counter, so rows added afterwards continue the
        // old id sequence.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLocations.release(_stmt);
    }
  }

  // The query reruns on the query executor whenever `locations` changes while the LiveData is
  // observed; the statement stays bound for the LiveData's life and is released in finalize.
  @Override
  public LiveData<List<LocationModel>> getAllLocations() {
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction of its own.
    return db.getInvalidationTracker().createLiveData(new String[] {"locations"}, false, new Callable<List<LocationModel>>() {
      @Override
      public List<LocationModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          // The capacity comes from the row count, so the list does not grow during the loop.
          final List<LocationModel> _result = new ArrayList<LocationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item = new LocationModel(_tmpId,_tmpLat,_tmpLng);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while the statement stays acquired for the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs on the calling thread (LocationDB allows main-thread queries). Count(*) always gives one
  // row; 0 stands for the case of no row at all.
  @Override
  public int getNotificationsCount() {
    final String _sql = "SELECT Count(*) FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, which returns the query object to Room's shared pool.
      _statement.release();
    }
  }
}
