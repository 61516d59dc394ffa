/*
 * Wraps a SingleLiveEvent<String> so a screen observes it through a one-method interface instead
 * of a raw Observer.
 */
package com.alvatia.mvvm.CustomLiveEvents

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alvatia.baseParents.SingleLiveEvent

/**
 * A snackbar message a view model posts once; the screen shows it through a SnackbarObserver.
 * Null and empty messages are not passed on.
 */
class SnackBarLiveEvent : SingleLiveEvent<String>() {

    fun observe(owner: LifecycleOwner, observer: SnackbarObserver) {
        // The adapter Observer forwards only non-empty strings; a posted null or empty value
        // reaches the screen as nothing.
        super.observe(owner, Observer<String?> { message ->
            if (!message.isNullOrEmpty()) observer.onNewMessage(message)
        })
    }

    interface SnackbarObserver {
        fun onNewMessage(snackMessage: String)
    }
}
