/*
 * Builds the app-wide singletons tied to the application instance: the app itself as both
 * Application and Context, the location system service, and one Room database from which all three
 * DAOs are drawn. Dagger fills provideLoanDatabase's Application argument from provideApplication,
 * so the database and every DAO share one instance per component.
 */
package com.alvatia.dagger.module

import android.app.Application
import android.content.Context
import android.location.LocationManager

import androidx.room.Room

import com.alvatia.App
import com.alvatia.db.AccountDao
import com.alvatia.db.AppDB
import com.alvatia.db.DocumentsDao
import com.alvatia.db.TransactionDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApplicationModule(private val app: App) {
    private val TAG = "ApplicationModule"
    @Provides
    @Singleton
    internal fun provideApplication(): Application {
        return app
    }

    @Provides
    @Singleton
    internal fun provideContext(): Context {
        return app
    }

    @Provides
    @Singleton
    internal fun provideLocationManager(): LocationManager {
        return app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * If the schema version is raised without a matching migration, Room drops and recreates every
     * table, so stored transactions, accounts and documents are lost.
     */
    @Provides
    @Singleton
    fun provideLoanDatabase(app: Application): AppDB {
        return Room.databaseBuilder(
            app, AppDB::class.java, "transaction_db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideLoanDao(db:AppDB): TransactionDao {
        return db.transactionDao
    }
    @Provides
    @Singleton
    fun provideAcountDao(db:AppDB): AccountDao {
        return db.accountDao
    }

    @Provides
    @Singleton
    fun provideDocumentsDao(db:AppDB): DocumentsDao {
        return db.documentsDao
    }
}
