/*
 * Turns a ViewModelProvider request for a class into a call on the matching provider from the
 * injected map.
 */
package com.alvatia.flavorDagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Creates the ViewModels that ViewModelModule puts in the map. Each create() asks the entry's
 * provider for a new instance; ViewModelProvider keeps it for its owner.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Example: asking for a base class that has no key of its own returns the first entry whose
     * class extends it, in the map's iteration order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key first, else an entry for a subclass of the requested class.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        // The map only promises a ViewModel, so the cast to T is unchecked.
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }
}
