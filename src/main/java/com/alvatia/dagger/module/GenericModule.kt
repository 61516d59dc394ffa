/*
 * Supplies one shared DimensionUtil and the default FirebaseRemoteConfig instance to the
 * component.
 */
package com.alvatia.dagger.module

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alvatia.util.DimensionUtil

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GenericModule {

    @Provides
    @Singleton
    internal fun getDimensionUtil(): DimensionUtil {
        return DimensionUtil()
    }


    /**
     * No defaults or fetch settings are applied here, so the instance is returned as the SDK holds
     * it.
     */
    @Provides
    @Singleton
    internal fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return mFirebaseRemoteConfig
    }



}
