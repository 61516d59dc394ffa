/*
 * Stores reminder rows in one SQLite table, with at most one row per mobile number because that
 * column is UNIQUE. The open helper creates the table on first open. When DBVERSION rises, it
 * drops and recreates the table, losing stored rows. The add, get, check, update and delete
 * methods each open the database, act on the row matching a mobile value and close it again.
 * isAlreadySet therefore tells whether addReminder or updateReminder applies, and whether
 * getReminderData has a row to return.
 */
package com.alvatia.Utils

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.alvatia.TotalRecall.BA.model.ba_interested_model.InterestedReminderModel

class SqlLiteHelper(context: Context?) : SQLiteOpenHelper(context, DBNAME, null, DBVERSION) {

    companion object {
        var DBNAME: String = "trredcarpet"
            private set
        var DBVERSION: Int = 1
            private set
        var REMINDER_TABLE_NAME: String = "reminder"
            private set
        var REMINDER_KEY_MOBILENO = "mobile"
            private set
        var REMINDER_KEY_STATUS = "status"
            private set
        var REMINDER_KEY_MESSAGE = "message"
            private set
        var REMINDER_KEY_DATE = "date"
            private set
        var REMINDER_KEY_TIME = "time"
            private set
        var REMINDER_KEY_LEVEL = "level"
            private set
        /**
         * Built once when the companion initialises, from the names declared above it; every
         * column is TEXT, and UNIQUE on mobile makes a second insert for the same number fail.
         */
        var CREATE_REMINDER_QUERY = "CREATE TABLE $REMINDER_TABLE_NAME($REMINDER_KEY_MOBILENO TEXT UNIQUE ,$REMINDER_KEY_STATUS TEXT ,$REMINDER_KEY_MESSAGE TEXT ,$REMINDER_KEY_DATE TEXT , $REMINDER_KEY_TIME TEXT , $REMINDER_KEY_LEVEL TEXT )"
            private set
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db!!.execSQL(CREATE_REMINDER_QUERY)
    }

    /**
     * Any version change wipes all reminders rather than migrating them.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db!!.execSQL("DROP TABLE IF EXISTS $REMINDER_TABLE_NAME")
        onCreate(db)
    }

    fun addReminder(data: InterestedReminderModel) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(REMINDER_KEY_MOBILENO, data.mobile)
        contentValues.put(REMINDER_KEY_STATUS, data.status)
        contentValues.put(REMINDER_KEY_MESSAGE, data.message)
        contentValues.put(REMINDER_KEY_DATE, data.date)
        contentValues.put(REMINDER_KEY_TIME, data.time)
        contentValues.put(REMINDER_KEY_LEVEL, data.level)
        // insert returns -1 instead of throwing when the UNIQUE mobile constraint is hit, so
        // adding an existing number leaves the old row unchanged.
        db.insert(REMINDER_TABLE_NAME,null, contentValues)
        db.close()
    }

    fun getReminderData(mobile: String): InterestedReminderModel {
        val db = this.readableDatabase
        var obj : InterestedReminderModel? = null
        val selectQuery = "SELECT * FROM $REMINDER_TABLE_NAME WHERE $REMINDER_KEY_MOBILENO = ?"
        val cursor = db.rawQuery(selectQuery, arrayOf(mobile))
        // UNIQUE on mobile means at most one row can match, so only the first row is read.
        if (cursor != null && cursor.moveToFirst()) {
            val mobile = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_MOBILENO))
            val status = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_STATUS))
            val message = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_MESSAGE))
            val date = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_DATE))
            val time = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_TIME))
            val level = cursor.getString(cursor.getColumnIndex(REMINDER_KEY_LEVEL))
            obj = InterestedReminderModel(mobile, status, message, date, time, level)
            cursor.close()
        }
        db.close()
        // With no matching row obj stays null and this throws, so a row for the mobile must
        // already exist.
        return obj!!
    }

    fun isAlreadySet(mobile: String) : Boolean{
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM $REMINDER_TABLE_NAME WHERE $REMINDER_KEY_MOBILENO = ?"
        val cursor = db.rawQuery(selectQuery, arrayOf(mobile))
        // Only the presence of a row matters here; its columns are never read.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.close()
            db.close()
            return true
        }
        cursor.close()
        db.close()
        return false
    }

    fun updateReminder(data: InterestedReminderModel) {
        val db = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(REMINDER_KEY_MOBILENO, data.mobile)
        contentValues.put(REMINDER_KEY_STATUS, data.status)
        contentValues.put(REMINDER_KEY_MESSAGE, data.message)
        contentValues.put(REMINDER_KEY_DATE, data.date)
        contentValues.put(REMINDER_KEY_TIME, data.time)
        contentValues.put(REMINDER_KEY_LEVEL, data.level)
        val whereClause = "$REMINDER_KEY_MOBILENO = ?"
        // Matches on the model's own mobile, so the key cannot be changed through this method;
        // with no matching row nothing is written.
        db.update(REMINDER_TABLE_NAME, contentValues,whereClause,arrayOf(data.mobile))
        db.close()
    }

    fun deleteReminder(mobile: String){
        val db = this.writableDatabase
        // A number with no row removes zero rows and raises no error.
        db.delete(REMINDER_TABLE_NAME, "$REMINDER_KEY_MOBILENO = ?",arrayOf(mobile))
        db.close()
    }
}
