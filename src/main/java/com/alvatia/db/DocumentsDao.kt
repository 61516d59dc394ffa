/*
 * Declares the Room access for DocumentsModel rows keyed by id. Reads return LiveData, which Room
 * refreshes whenever the table changes. Writes run directly on the caller's thread.
 */
package com.alvatia.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DocumentsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDoc(account: DocumentsModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDoc(doc: DocumentsModel)

    @Query("SELECT * FROM DocumentsModel WHERE id = :id")
    fun getDoc(id: String): LiveData<DocumentsModel>

    @Query("SELECT COUNT(*) FROM 'DocumentsModel' ")
    fun count(): LiveData<Int>

}
