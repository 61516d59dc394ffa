/*
 * Dagger module that supplies one app-wide AllAnalytics, built from App.appContext, to its
 * component.
 */
package com.alvatia.flavorDagger

import com.alvatia.App
import com.alvatia.util.AllAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AnalyticsModule {

    @Provides
    @Singleton
    internal fun getTrAnalytics(): AllAnalytics {
        return AllAnalytics(App.appContext)
    }
}
