/*
 * The states ParentViewModel emits for a screen; being sealed, a when over them can cover every
 * case without else.
 */
package com.alvatia.baseParents

import androidx.annotation.StringRes

sealed class UIState {
    class Loading(@StringRes open val messageRes: Int = 0) : UIState()
    class SnackBar(open val message: String? = "", @StringRes open val messageRes: Int = 0) : UIState()
    class SnackBarActionable(open val message: String, @StringRes open val messageRes: Int = 0, @StringRes open val actionRes: Int = 0, open val function: () -> Unit) : UIState()
    object Idle : UIState()
}
