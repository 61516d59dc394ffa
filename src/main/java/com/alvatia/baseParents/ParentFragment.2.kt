package com.alvatia.baseParents

import android.os.Bundle
import android.os.Parcelable

/**
 * Launches the receiver from the given fragment; the receiver is the fragment being shown, not the
 * host.
 */
fun ParentFragment.addIn(fragment: ParentFragment, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_ACTIVITY_FRAGMENT_TAG", haveTransition: Boolean = true) {
    fragment.launchFragment(this, containerId, addToBackStack, optionalStackName, haveTransition)
}

fun ParentFragment.addIn(activity: ParentActivity, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_ACTIVITY_FRAGMENT_TAG", haveTransition: Boolean = true) {
    activity.launchFragment(this, containerId, addToBackStack, optionalStackName, haveTransition)
}

fun ParentFragment.launchChildIn(fragment: ParentFragment, containerId: Int, addToBackStack: Boolean = true, optionalStackName: String = "PARENT_FRAGMENT_FRAGMENT_STACK") {
    fragment.launchChildFragment(this, containerId, addToBackStack, optionalStackName)
}

/**
 * Replaces any existing arguments with a fresh Bundle, so chained setArgs calls keep only the last
 * extra. An empty key falls back to BUNDLE_EXTRA.
 */
fun ParentFragment.setArgs(stringExtra: String, key: String = ""): ParentFragment {
    this.arguments = Bundle().apply {
        putString(if (key.isNullOrEmpty()) "BUNDLE_EXTRA" else key, stringExtra)
    }
    return this
}

fun ParentFragment.setArgs(intExtra: Int): ParentFragment {
    this.arguments = Bundle().apply {
        putInt("BUNDLE_EXTRA", intExtra)
    }
    return this
}

fun ParentFragment.setArgs(booleanExtra: Boolean): ParentFragment {
    this.arguments = Bundle().apply {
        putBoolean("BUNDLE_EXTRA", booleanExtra)
    }
    return this
}

/**
 * Parcelables go under EXTRA_PARCELABLE, not BUNDLE_EXTRA.
 */
fun ParentFragment.setArgs(parcelableExtra: Parcelable): ParentFragment {
    this.arguments = Bundle().apply {
        putParcelable("EXTRA_PARCELABLE", parcelableExtra)
    }
    return this
}
