/*
 * Dagger module that gives its component one cached instance of each BA, e-sign and task-flow
 * helper, repository and service. Most providers call a no-argument constructor. The data holder
 * and remote config come from static accessors instead, so @Singleton only caches whatever those
 * accessors return.
 */
package com.alvatia.flavorDagger

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.PerformanceRepo
import com.alvatia.TotalRecall.ESign.ApiCaller
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CollectionRepository
import com.alvatia.util.DimensionUtil

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class BADataModule {


    @Provides
    @Singleton
    internal fun getBaDataHolder(): BA_Data_Holder {
        return BA_Data_Holder.getHolder()
    }


    @Provides
    @Singleton
    internal fun getBaRepository(): BARepository {
        return BARepository()
    }


    @Provides
    @Singleton
    internal fun getBaNotificationAndSharingHelper(): BANotificationSharingHelper {
        return BANotificationSharingHelper()
    }


    @Provides
    @Singleton
    internal fun getDimensionsKeeper(): DimensionUtil {
        return DimensionUtil()
    }


    @Provides
    @Singleton
    internal fun getApiCaller(): ApiCaller {
        return ApiCaller()
    }

    @Provides
    @Singleton
    internal fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // getInstance returns the default Firebase app's shared config, so an injected reference
        // and a directly fetched one are the same object.
        return FirebaseRemoteConfig.getInstance()
    }


    @Provides
    @Singleton
    fun getPerformanceRepo(): PerformanceRepo {
        return PerformanceRepo()
    }

    @Provides
    @Singleton
    fun getCollectionRepo(): CollectionRepository {
        return CollectionRepository()
    }


}
