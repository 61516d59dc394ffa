package com.alvatia.ApiCalls.CollegeApi

import com.alvatia.util.PreferencesManager
import javax.inject.Inject

class SegmentUtils {
    @Inject
    lateinit var pm: PreferencesManager
}
