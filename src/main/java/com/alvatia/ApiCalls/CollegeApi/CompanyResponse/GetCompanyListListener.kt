/*
 * Callback pair receiving a parsed CompanyResponse, or the throwable on failure.
 */
package com.alvatia.ApiCalls.CollegeApi.CompanyResponse

interface GetCompanyListListener {

    fun onSuccess(collegeModel: CompanyResponse)

    fun onFail(throwable: Throwable?)
}
