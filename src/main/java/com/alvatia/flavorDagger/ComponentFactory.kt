/*
 * Builds the Dagger MainComponent from an ApplicationModule that wraps the given App, then returns
 * it cast to FlavorComponent.
 */
package com.alvatia.flavorDagger

import com.alvatia.App
import com.alvatia.dagger.module.ApplicationModule

object ComponentFactory {
    fun create(context: App): FlavorComponent {
        return DaggerMainComponent.builder().applicationModule(ApplicationModule(context)).build() as FlavorComponent
    }
}
