package com.alvatia.baseParents

/**
 * Contract for claiming a back press before the host's default handling runs.
 */
interface IOnBackPressed {
    /**
     * If you return true the back press will not be taken into account, otherwise the activity will act naturally
     * @return true if your processing has priority if not false
     */
    fun onBackPressed(): Boolean
}
