/*
 * Roots the Dagger graph as one singleton-scoped component built from seven modules, implementing
 * every inject method inherited from FlavorComponent and AppComponent.
 */
package com.alvatia.flavorDagger

import com.alvatia.dagger.module.ApplicationModule
import com.alvatia.dagger.module.NetworkModule

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [
    ApplicationModule::class,
    NetworkModule::class,
    TRNetworkModule::class,
    TRJobModule::class,
    BADataModule::class,
    AnalyticsModule::class,
    ViewModelModule::class
])
interface MainComponent : FlavorComponent
