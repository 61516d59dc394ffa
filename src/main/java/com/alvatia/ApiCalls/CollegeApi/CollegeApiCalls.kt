package com.alvatia.ApiCalls.CollegeApi

import com.alvatia.App
import com.alvatia.ApiCalls.CollegeApi.CompanyResponse.CompanyResponse
import com.alvatia.ApiCalls.CollegeApi.CompanyResponse.GetCompanyListListener
import com.alvatia.client.ProductClient
import com.alvatia.util.PreferencesManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CollegeApiCalls {
    @Inject
    lateinit var mProductClient: ProductClient
    @Inject
    lateinit var pm: PreferencesManager

    fun init() {
        App.appComponent.inject(this)
    }

    /**
     * GET /get_all_companies; the listener is called on the main thread.
     */
    fun getCompanyList(listener: GetCompanyListListener) {
        init()
        mProductClient.allCompany
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<CompanyResponse>() {
                override fun onNext(companyResponse: CompanyResponse) {
                    listener.onSuccess(companyResponse)
                }

                override fun onError(e: Throwable) {
                    listener.onFail(e)
                }

                override fun onComplete() {}
            })
    }
}
