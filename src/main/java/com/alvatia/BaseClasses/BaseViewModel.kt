package com.alvatia.BaseClasses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent

/**
 * Base of the screens' view models: the screen's navigator N (set by the screen), a progress flag
 * and one-off snackbar messages that the screen observes.
 */
open class BaseViewModel<N> : ViewModel() {

    @get:JvmName("navigatorValue")
    @set:JvmName("navigatorValue")
    var navigator: N? = null

    private val progressLoading = MutableLiveData<Boolean>()

    private val snackBarEvent = SnackBarLiveEvent()

    fun getNavigator(): N? = navigator

    fun setNavigator(navigator: N) {
        this.navigator = navigator
    }

    /** true while a request runs; the screen shows or hides its progress dialog. */
    fun setProgressLoading(loading: Boolean) {
        progressLoading.value = loading
    }

    @get:JvmName("progressLoadingLive")
    val isProgressLoading: MutableLiveData<Boolean>
        get() = progressLoading

    fun isProgressLoading(): MutableLiveData<Boolean> = progressLoading

    /** Posts a message for the screen's snackbar; null shows nothing. */
    fun showSnackBar(message: String?) {
        snackBarEvent.value = message
    }

    @get:JvmName("snackBarLive")
    val snackBar: SnackBarLiveEvent
        get() = snackBarEvent

    fun getSnackBar(): SnackBarLiveEvent = snackBarEvent
}
