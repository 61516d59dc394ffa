/*
 * Activates fetched Remote Config values when a fetch task finishes, but only if it succeeded; a
 * failed fetch leaves the active values as they were.
 */
package com.alvatia.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class FetchFirebaseRemoteConfigListener<TResult> (private val firebaseRemoteConfig: FirebaseRemoteConfig) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            firebaseRemoteConfig.activateFetched()
        }
    }
}
