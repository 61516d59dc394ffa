/*
 * Holds a ProductClient that the app's dependency graph injects into it.
 */
package com.alvatia.ApiCalls.CourseApi

import com.alvatia.App
import com.alvatia.client.ProductClient

import javax.inject.Inject

class CourseApiCalls {
    @Inject
    lateinit var mProductClient: ProductClient

    companion object {
        private var getCourseListener: GetCourseListener? = null
    }

    /**
     * Must run before mProductClient is read, because the lateinit field stays unset until
     * injection fills it.
     */
    fun init() {
        App.appComponent!!.inject(this)
    }
}
