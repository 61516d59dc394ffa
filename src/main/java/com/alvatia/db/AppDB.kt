/*
 * Room database holding the transaction, account and documents tables at schema version 3, with
 * one DAO per table. MIGRATION_1_2 only upgrades an existing database if it is registered with the
 * database builder.
 */
package com.alvatia.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [TransactionModel::class, AccountModel::class, DocumentsModel::class],
    version = 3, exportSchema = false
)
abstract class AppDB : RoomDatabase() {
    abstract val transactionDao: TransactionDao
    abstract val accountDao: AccountDao
    abstract val documentsDao: DocumentsDao

    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a default when adding a NOT NULL column, so every existing
                // transaction takes the listed value.
                database.execSQL("ALTER TABLE TransactionModel ADD COLUMN reimbursement INTEGER NOT NULL DEFAULT 0 ")
                database.execSQL("ALTER TABLE TransactionModel ADD COLUMN reimbursementStatus TEXT NOT NULL DEFAULT 'false' ")
                database.execSQL("ALTER TABLE TransactionModel ADD COLUMN creditedFrom TEXT NOT NULL DEFAULT '' ")
            }
        }

    }

}
