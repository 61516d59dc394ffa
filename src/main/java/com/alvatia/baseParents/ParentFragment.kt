/*
 * Base fragment that mirrors ParentActivity's uiState handling with its own progress dialog, and
 * delegates top-level navigation and action-bar titles to a host that must be a ParentActivity. It
 * manages nested fragments through its child manager. Listener hooks follow the lifecycle:
 * enableListeners runs on resume and disableListeners on pause, and the host also calls
 * enableListeners after a back pop. Top-level extension functions give chainable setters that
 * replace the fragment's arguments and launch it into an activity or another fragment.
 */
package com.alvatia.baseParents

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.alvatia.R
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import androidx.lifecycle.Observer

abstract class ParentFragment : Fragment() {
    companion object {
        const val PARENT_FRAGMENT_FRAGMENT_STACK = "PARENT_FRAGMENT_FRAGMENT_STACK"
    }

    private lateinit var progressDialog: Dialog
    /**
     * Public and lateinit; it is set by setupViewModel, so a subclass that reads it earlier gets
     * an exception.
     */
    lateinit var mViewModel: ParentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity() needs the fragment to be attached, which holds by onCreate in the
        // fragment lifecycle.
        progressDialog = Dialog(requireActivity(), R.style.progress_dialog)
    }

    open fun setupViewModel(viewModel: ParentViewModel) {
        this.mViewModel = viewModel
        addObservers()
    }

    private fun addObservers() {
        // Observed with the fragment as owner, so updates stop once it is destroyed; calling
        // setupViewModel twice adds a second observer.
        mViewModel.uiState.observe(this, Observer {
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
            val msg = getString(message.orDefaultProgressMessage())
            UIUtils.rcProgressDialog(progressDialog, msg)
        } else {
            progressDialog.dismiss()
        }
    }

    fun showSnackBar(@StringRes msgRes: Int, message: String? = "") {
        if (message.isNullOrEmpty())
            // Passes the nullable activity property, while showSnackBarActionable uses
            // requireActivity(), which throws when the fragment is detached.
            Utils.snackPeak(activity, getString(msgRes.orDefaultSnackMessage()))
        else
            Utils.snackPeak(activity, message)
    }

    fun showSnackBarActionable(
        msg: String = "",
        @StringRes msgRes: Int,
        @StringRes actionRes: Int,
        function: () -> Unit
    ) {
        val mMsg = if (msg.isNotEmpty()) msg else getString(msgRes)
        Utils.showSnackbarActionable(requireActivity(), mMsg, getString(actionRes), function)
    }

    /**
     * -2 marks "no resource", so title is used instead; e.g. setActionBarTitle(title = "Cart")
     * sets "Cart", while setActionBarTitle(R.string.x) ignores title. The cast throws if the host
     * is not a ParentActivity.
     */
    fun setActionBarTitle(@StringRes titleRes: Int = -2, title: String = "") {
        (activity as ParentActivity).supportActionBar?.title =
            if (titleRes != -2) getString(titleRes) else title
    }

    /**
     * No transition argument is forwarded, so the activity's default slide applies whenever
     * haveTransition is true.
     */
    fun launchFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = true,
        optionalStackName: String = ParentActivity.PARENT_ACTIVITY_FRAGMENT_STACK,
        haveTransition: Boolean = true
    ) {
        (activity as ParentActivity).launchFragment(
            fragment,
            containerId,
            addToBackStack,
            optionalStackName,
            haveTransition
        )
    }

    fun launchChildFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = true,
        optionalStackName: String = PARENT_FRAGMENT_FRAGMENT_STACK
    ) {
        // Uses the child manager, so the fragment is placed in a container inside this one and on
        // its own back stack, with no enter transition.
        childFragmentManager.beginTransaction().apply {
            add(containerId, fragment)
            if (addToBackStack) {
                addToBackStack(optionalStackName)
            }
        }.commit()
    }

    override fun onResume() {
        super.onResume()
        enableListeners()
    }

    @CallSuper
    open fun enableListeners() {

    }

    override fun onPause() {
        super.onPause()
        disableListeners()
    }

    @CallSuper
    open fun disableListeners() {
    }

    /**
     * The default never consumes the press; override and return true to stop the activity from
     * popping or finishing.
     */
    open fun onBackPressed()=false
}

/**
 * Adds the receiver through the given fragment's host activity; the default stack name equals the
 * value of ParentActivity.PARENT_ACTIVITY_FRAGMENT_STACK.
 */
fun ParentFragment.addIn(fragment: ParentFragment, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_ACTIVITY_FRAGMENT_TAG", haveTransition: Boolean = true) {
    fragment.launchFragment(this, containerId, addToBackStack, optionalStackName, haveTransition)
}

fun ParentFragment.addIn(activity: ParentActivity, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_ACTIVITY_FRAGMENT_TAG", haveTransition: Boolean = true) {
    activity.launchFragment(this, containerId, addToBackStack, optionalStackName, haveTransition)
}

/**
 * Adds the receiver into the given fragment's child container, the reverse receiver and argument
 * order of launchChildFragment.
 */
fun ParentFragment.launchChildIn(fragment: ParentFragment, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_FRAGMENT_FRAGMENT_STACK") {
    fragment.launchChildFragment(this, containerId, addToBackStack, optionalStackName)
}

/**
 * Each setArgs builds a new Bundle, so chaining two calls keeps only the last value; an empty key
 * stores the string under "BUNDLE_EXTRA".
 */
fun ParentFragment.setArgs(stringExtra: String, key: String = ""): ParentFragment {
    this.arguments = Bundle().apply {
        putString(if (key.isNullOrEmpty()) "BUNDLE_EXTRA" else key, stringExtra)
    }
    return this
}

/**
 * Read back with getInt("BUNDLE_EXTRA"); returns the receiver so calls chain, e.g.
 * MyFragment().setArgs(5).addIn(activity, id).
 */
fun ParentFragment.setArgs(intExtra: Int): ParentFragment {
    this.arguments = Bundle().apply {
        putInt("BUNDLE_EXTRA", intExtra)
    }
    return this
}

/**
 * Shares the "BUNDLE_EXTRA" key with the string and int overloads, so a reader must know which
 * type was stored.
 */
fun ParentFragment.setArgs(booleanExtra: Boolean): ParentFragment {
    this.arguments = Bundle().apply {
        putBoolean("BUNDLE_EXTRA", booleanExtra)
    }
    return this
}

/**
 * Stored under "EXTRA_PARCELABLE", a different key from the other setArgs overloads.
 */
fun ParentFragment.setArgs(parcelableExtra: Parcelable): ParentFragment {
    this.arguments = Bundle().apply {
        putParcelable("EXTRA_PARCELABLE", parcelableExtra)
    }
    return this
}
