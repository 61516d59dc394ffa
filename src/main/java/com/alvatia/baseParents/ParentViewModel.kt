/*
 * Base ViewModel whose helpers each wrap their arguments in a UIState and set it on uiState, so an
 * observing screen gets it once; a newer call replaces one not yet delivered.
 */
package com.alvatia.baseParents

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.alvatia.baseParents.SingleLiveEvent

open class ParentViewModel : ViewModel() {

    var uiState: SingleLiveEvent<UIState> = SingleLiveEvent()

    fun showProgress(@StringRes messageRes: Int = 0) {
        uiState.value = UIState.Loading(messageRes)
    }

    fun hideProgress() {
        uiState.value = UIState.Idle
    }

    fun showSnackBar(message: String? = "", @StringRes msgRes: Int = 0) {
        uiState.value = UIState.SnackBar(message, msgRes)
    }

    fun showSnackBar(@StringRes msgRes: Int = 0) {
        uiState.value = UIState.SnackBar("", msgRes)
    }

    fun showSnackBarActionable(message: String? = "", @StringRes msgRes: Int = 0, @StringRes actionRes: Int, function : () -> Unit) {
        // A null message becomes an empty string because SnackBarActionable takes a non-null
        // String.
        uiState.value = UIState.SnackBarActionable(message ?: "", msgRes, actionRes, function)
    }
}
