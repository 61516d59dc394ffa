/*
 * Base activity that turns a ParentViewModel's uiState stream into a progress dialog and
 * snackbars, stacks fragments with a slide transition, and lets the visible fragment intercept
 * back presses. onCreate builds the dialog, and setupViewModel then registers an observer whose
 * branches call the same public show and hide methods that subclasses can call directly. Fragments
 * are added rather than replaced, so earlier ones stay in the container under the new one.
 */
package com.alvatia.baseParents

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.Transition
import com.alvatia.R
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

abstract class ParentActivity : AppCompatActivity() {
    /**
     * Set only by setupViewModel; reading it before that call throws because it is lateinit.
     */
    private lateinit var viewModel: ParentViewModel
    private lateinit var progressDialog: Dialog

    companion object {
        const val PARENT_ACTIVITY_FRAGMENT_STACK = "PARENT_ACTIVITY_FRAGMENT_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once here; the LiveData observer only delivers while the activity is started, so
        // it always runs after this line.
        progressDialog = Dialog(this, R.style.progress_dialog)
    }

    /**
     * Each call registers another observer on the given model's uiState, tied to this activity's
     * lifecycle.
     */
    open fun setupViewModel(viewModel: ParentViewModel) {
        this.viewModel = viewModel
        addObservers()
    }

    private fun addObservers() {
        viewModel.uiState.observe(this, Observer {
            when (it) {
                is UIState.Loading -> {
                    handleProgressBarVisibility(true, it.messageRes)
                }
                is UIState.Idle -> {
                    handleProgressBarVisibility(false)
                }
                is UIState.SnackBar -> {
                    showSnackBar(message = it.message, msgRes = it.messageRes)
                }

                is UIState.SnackBarActionable -> {
                    showSnackBarActionable(
                        it.message,
                        it.messageRes,
                        it.actionRes,
                        it.function
                    )
                }
            }
        })
    }

    fun handleProgressBarVisibility(visibility: Boolean, @StringRes message: Int = 0) {
        if (visibility) {
            // A message of 0 means none was given; e.g. handleProgressBarVisibility(true) shows
            // the R.string.progress_default text.
            val msg = getString(message.orDefaultProgressMessage())
            UIUtils.rcProgressDialog(progressDialog, msg)
        } else {
            progressDialog.dismiss()
        }
    }

    fun showSnackBar(@StringRes msgRes: Int, message: String? = "") {
        // A non-empty message string wins; null or "" falls back to msgRes, and a msgRes of 0
        // falls back to R.string.snackbar_default.
        if (message.isNullOrEmpty())
            Utils.snackPeak(this, getString(msgRes.orDefaultSnackMessage()))
        else
            Utils.snackPeak(this, message)
    }

    fun showSnackBarActionable(
        msg: String = "",
        @StringRes msgRes: Int,
        @StringRes actionRes: Int,
        function: () -> Unit
    ) {
        // Unlike showSnackBar, msgRes is used as given here, with no default substituted for 0.
        val mMsg = if (msg.isNotEmpty()) msg else getString(msgRes)
        Utils.showSnackbarActionable(this, mMsg, getString(actionRes), function)
    }

    fun launchFragment(
        fragment: Fragment, containerId: Int,
        addToBackStack: Boolean = true,
        optionalStackName: String = PARENT_ACTIVITY_FRAGMENT_STACK,
        haveTransition: Boolean = true,
        transtion: Transition? = setBaseTransition()
    ) {
        // The entry pushed under optionalStackName is what a later back press pops; commit
        // schedules the transaction instead of running it at once.
        supportFragmentManager.beginTransaction().apply {
            if (haveTransition) fragment.setEnterTransition(setBaseTransition())
            add(containerId, fragment)
            if (addToBackStack) {
                addToBackStack(optionalStackName)
            }
        }.commit()
    }

    private fun setBaseTransition(): Transition {
        // use Gravity.END for RTL
        return when {
            // API 22 and up slide from END, API 21 slides from RIGHT, and anything older uses
            // Slide's default edge.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                Slide(Gravity.END)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                Slide(Gravity.RIGHT)
            }
            else -> {
                Slide()
            }
        }
    }

    open fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(com.alvatia.R.id.container)
    }

    override fun onBackPressed() {
        // Checked first so that a ParentFragment returning true consumes the press, and the
        // activity neither pops nor finishes.
        var currentFragment = getCurrentFragment()
        if(currentFragment is ParentFragment){
            if(currentFragment.onBackPressed()) return
        }

        super.onBackPressed()
        // re-enable listeners of the fragment that is now on top
        if (supportFragmentManager.backStackEntryCount > 0) {
            val newCurrent =
                supportFragmentManager?.fragments?.lastOrNull()
            if (newCurrent is ParentFragment) newCurrent.enableListeners()
        }
    }
}

/**
 * Maps the 0 "no resource" value to a default string id and passes any other id through unchanged.
 */
fun Int.orDefaultProgressMessage()=if (this == 0) R.string.progress_default else this
fun Int.orDefaultSnackMessage()=if (this == 0) R.string.snackbar_default else this
