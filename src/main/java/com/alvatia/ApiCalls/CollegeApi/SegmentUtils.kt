package com.alvatia.ApiCalls.CollegeApi

import com.alvatia.App
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

/**
 * Answers which segment the user belongs to, from the segment stored in preferences ("salaried",
 * "student", ...), compared without regard to case as the signed-document screens do.
 */
class SegmentUtils {
    @Inject
    lateinit var pm: PreferencesManager

    fun init() {
        App.appComponent.inject(this)
    }

    fun isSalaried(): Boolean {
        init()
        return pm.segment.equals(SALARIED, true)
    }

    fun isStudent(): Boolean {
        init()
        return pm.segment.equals(STUDENT, true)
    }

    companion object {
        const val SALARIED = "salaried"
        const val STUDENT = "student"
    }
}
