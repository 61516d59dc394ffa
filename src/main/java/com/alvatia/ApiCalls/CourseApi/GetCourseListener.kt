/*
 * Callback pair that receives either a parsed CourseModel or the thrown error.
 */
package com.alvatia.ApiCalls.CourseApi

interface GetCourseListener{
    fun onSuccess(courseModel : CourseModel)
    fun onFail(throwable: Throwable)
}
