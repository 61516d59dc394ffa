package com.alvatia.ApiCalls.CollegeApi

import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import javax.inject.Inject

class CollegeApiCalls {
    @Inject
    lateinit var mProductClient: ProductClient
    @Inject
    lateinit var pm: PreferencesManager
}
