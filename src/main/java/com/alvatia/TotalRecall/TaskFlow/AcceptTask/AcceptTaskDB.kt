/*
 * Stores accept-task notifications in a single SQLite table and offers insert, count, update,
 * delete and list operations on it. Each AcceptTaskModel field maps to one TEXT column, except id,
 * which is the autoincrement key. Rows are inserted and updated by column name but read back by
 * column position, so the read side depends on the column order set in onCreate. Raising
 * DATABASE_VERSION runs onUpgrade, which rebuilds the table empty.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AcceptTaskDB(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        // Column order here fixes the cursor indexes used in allNotifications: ID 0, TITLE 1, BODY
        // 2, WORKFLOW_ID 3, WORKFLOW_NAME 4, ACTION_ID 5, STATUS 6.
        val CREATE_NOTIFICATION_TABLE = ("CREATE TABLE " + TABLE_NOTIFICATIONS + "(" +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_TITLE + " TEXT, " +
                KEY_BODY + " TEXT, " +
                KEY_WORKFLOW_ID + " TEXT, " +
                KEY_WORKFLOW_NAME + " TEXT, " +
                KEY_ACTION_ID + " TEXT, " +
                KEY_STATUS + " TEXT " + ")")
        db.execSQL(CREATE_NOTIFICATION_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Stored rows are not migrated: any version change drops them all before the table is
        // recreated.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NOTIFICATIONS")
        onCreate(db)
    }

    /**
     * The model's id is not written, so SQLite assigns the next autoincrement ID and the value on
     * the passed model is left unchanged.
     */
    fun addNotification(notification: AcceptTaskModel) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_TITLE, notification.title)
        values.put(KEY_BODY, notification.body)
        values.put(KEY_WORKFLOW_ID, notification.workflow_id)
        // notification_key_id is stored in the ACTION_ID column, which deleteNotification later
        // matches on.
        values.put(KEY_ACTION_ID, notification.notification_key_id)
        values.put(KEY_WORKFLOW_NAME, notification.workflow_name)
        values.put(KEY_STATUS, notification.status)
        db.insert(TABLE_NOTIFICATIONS, null, values)

        db.close() // Closing database connection
    }

    /**
     * Counts rows by running a full select and reading the cursor's row count, so the cost grows
     * with the table size; an empty table gives 0.
     */
    val notificationsCount: Int
        get() {
            val countQuery = "SELECT  * FROM $TABLE_NOTIFICATIONS"
            val db = this.readableDatabase
            val cursor = db.rawQuery(countQuery, null)
            val count = cursor.count
            cursor.close()
            return count
        }

    /**
     * Matches on ACTION_ID rather than the primary key and returns the number of rows removed.
     * ACTION_ID is not unique, so duplicates are all removed together, and no match returns 0.
     */
    fun deleteNotification(actionId: String): Int {
        val db = this.writableDatabase
        return db.delete(TABLE_NOTIFICATIONS, "$KEY_ACTION_ID = ?",
                arrayOf(actionId))
    }

    /**
     * Rewrites every column of the row whose ID equals the model's id and returns the number of
     * rows changed. A default id of 0 matches no autoincrement row, so the result is 0.
     */
    fun updateNotification(notificationModel: AcceptTaskModel): Int {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put(KEY_TITLE, notificationModel.title)
        values.put(KEY_BODY, notificationModel.body)
        values.put(KEY_WORKFLOW_ID, notificationModel.workflow_id)
        values.put(KEY_ACTION_ID, notificationModel.notification_key_id)
        values.put(KEY_WORKFLOW_NAME, notificationModel.workflow_name)
        values.put(KEY_STATUS, notificationModel.status)

        // updating row
        return db.update(TABLE_NOTIFICATIONS, values, "$KEY_ID = ?",
                arrayOf(notificationModel.id.toString()))
    }

    val allNotifications: List<AcceptTaskModel>
        get() {
            val notificationModelList = ArrayList<AcceptTaskModel>()
            val selectQuery = "SELECT * FROM " + TABLE_NOTIFICATIONS
            val db = this.writableDatabase
            val cursor = db.rawQuery(selectQuery, null)
            if (cursor.moveToFirst()) {
                do {
                    val notificationModel = AcceptTaskModel()
                    // Reads by index, following the column order from onCreate. For example, index
                    // 5 is ACTION_ID, which becomes notification_key_id.
                    notificationModel.id = Integer.parseInt(cursor.getString(0))
                    notificationModel.title = cursor.getString(1)
                    notificationModel.body = cursor.getString(2)
                    notificationModel.notification_key_id = cursor.getString(5)
                    notificationModel.workflow_id = cursor.getString(3)
                    notificationModel.workflow_name = cursor.getString(4)
                    notificationModel.status = cursor.getString(6)
                    notificationModelList.add(notificationModel)
                } while (cursor.moveToNext())
            }
            cursor.close()
            return notificationModelList
        }

    /**
     * Removes all rows but keeps the table, so the next insert continues the autoincrement
     * sequence.
     */
    fun deleteAllNotifications() {
        val db = this.readableDatabase
        db.execSQL("DELETE FROM $TABLE_NOTIFICATIONS")
    }

    companion object {
        private const val DATABASE_VERSION = 4
        private const val DATABASE_NAME = "acceptTaskManager"
        private const val TABLE_NOTIFICATIONS = "acceptTask"
        private const val KEY_ID = "ID"
        private const val KEY_TITLE = "TITLE"
        private const val KEY_BODY = "BODY"
        private const val KEY_ACTION_ID = "ACTION_ID"
        private const val KEY_WORKFLOW_ID = "WORKFLOW_ID"
        private const val KEY_STATUS = "STATUS"
        private const val KEY_WORKFLOW_NAME = "WORKFLOW_NAME"
    }
}
