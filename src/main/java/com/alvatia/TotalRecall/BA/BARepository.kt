/*
 * Wraps CollectionClient requests for the BA screens: roles, hierarchy stats, coupons, user lists,
 * pincode cities, agent titles, approve, terminate, e-sign and terms acceptance. Most requests run
 * on Schedulers.io(); eSign and accept use a new thread. Results come back on the Android main
 * thread and are mapped to CallBack.onSuccess or onFailure by comparing the response's result
 * string with "success" or "error". BA_Data_Holder is the shared state: it caches per-agent
 * responses, coupons and coupon-sharing users, and holds the last hierarchy query.
 * refreshHomeScreen replays that query, so getNewBAResponse or getThisAgentUsersNew must have run
 * first.
 */
package com.alvatia.TotalRecall.BA

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_approve_model.AgentTitlesData
import com.alvatia.TotalRecall.BA.model.ba_approve_model.PincodeCitiesData
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon.BA_Coupons_Fragment
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.EsignResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import javax.inject.Inject

class BARepository : BARepositoryWrapper {

    /**
     * Receives apiAccessError events; informAnalyticsApiErrorOccurred wraps it for failed
     * requests.
     */
    @Inject internal lateinit var trAnalytics : AllAnalytics

    @Inject internal lateinit var collectionClient: CollectionClient

    @Inject
    internal lateinit var pm: PreferencesManager

    /**
     * Shared with other BA classes as the cache that the methods here read and fill.
     */
    @Inject internal lateinit var data_holder : BA_Data_Holder

    /**
     * Injection runs during construction, so App.appComponent must already be built; a lateinit
     * field read before this point would throw.
     */
    init {
        App.appComponent.inject(this)
    }


    override fun onDestroy() {
    }

    /**
     * Mutates the caller's timeConstraints in place, so the caller sees the rewritten map
     * afterwards. The map must be non-null because of the !! below. Lifetime filter example:
     * {"from":"a","segment":"Open"} becomes {"segment":"uncategorised"}, and {"from":"a"} becomes
     * {}. Other filters: a map with a segment is cut down to that segment alone, and a map without
     * one is sent unchanged.
     */
    override fun getThisAgentsAgentsForRolesFragment(agent: RolesAgent?, timeFilterForImmediateLevelAgentList: Int?, timeConstraints: HashMap<String, String>?, callBack: CallBack<BA_Roles_Response>?) {

        if (timeFilterForImmediateLevelAgentList != null && timeFilterForImmediateLevelAgentList == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_LIFETIME) {
            if (timeConstraints!!.containsKey("segment")) {
                var status = timeConstraints["segment"]
                timeConstraints.clear()
                // Throws if the "segment" key is present but mapped to null.
                status= status!!
                // Only the substring is replaced before lowercasing, e.g. "Open Leads" becomes
                // "Uncategorised Leads" and then "uncategorised leads".
                if (status.contains("Open")) status= status.replace("Open", "Uncategorised")
                timeConstraints["segment"] = status.toLowerCase()

            } else {
                // Under the lifetime filter with no segment, the request carries no constraints at
                // all.
                timeConstraints.clear()
            }

        } else {
            // Here no branch clears a map that has no segment, so keys such as date bounds are
            // forwarded as given.
            if (timeConstraints!!.containsKey("segment")) {
                var status = timeConstraints["segment"]
                timeConstraints.clear()
                status= status!!
                if (status.contains("Open")) status= status.replace("Open", "Uncategorised")

                timeConstraints["segment"] = status.toLowerCase()
            }


        }

        // With no agent, the request is made for the signed-in user's own phone number from
        // preferences.
        collectionClient.getRolesResponse((
                agent?.mobile ?: pm.phoneNumber), timeConstraints
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<BA_Roles_Response>() {
                override fun onNext(response: BA_Roles_Response) {
                    // A result that is neither "success" nor "error" calls neither callback, so
                    // the caller gets no answer.
                    if (response.result == SUCCESSFUL_API_RESPONSE) {
                        // The signed-in user's own response is cached under the literal key
                        // "userID", and only for the lifetime filter; filtered own-level results
                        // are never cached.
                        if (agent == null) {
                            if (timeFilterForImmediateLevelAgentList != null && timeFilterForImmediateLevelAgentList == TimeFilterBottomSheetDialogForRoles.TIME_FILTER_LIFETIME)
                                data_holder.setThisAgentsLevelResponse("userID", response)
                        } else {
                            // Throws if the agent's userId is null, and it does so before callBack
                            // is reached.
                            data_holder.setThisAgentsLevelResponse(agent.userId!!, response)
                        }
                        callBack?.onSuccess(response)


                    } else if (response.result == UNSUCCESSFUL_API_RESPONSE) {
                        callBack?.onFailure(ERROR_LOADING_RESULT)
                        informAnalyticsApiErrorOccurred(getRolesResponseApi(), response.message)
                    }

                }

                // Transport failures report the exception message to analytics, but the caller
                // only gets the fixed ERROR_LOADING_RESULT text.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callBack?.onFailure(ERROR_LOADING_RESULT)
                    informAnalyticsApiErrorOccurred(getRolesResponseApi(), e.message)
                }

                override fun onComplete() {}
            })


    }

    /**
     * The query is recorded before the request, so refreshHomeScreen replays it even when this
     * call fails. toMutableMap passes the client a new map rather than the caller's.
     */
    override fun getNewBAResponse(queryMap: Map<String, Any>, callBack: CallBack<NewHierarchyResponse>, saveToStorage: Boolean) {

        data_holder.setLastQueriedHomeApi(queryMap)

        collectionClient.getHierarchyStats(queryMap.toMutableMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<NewHierarchyResponse>() {
                override fun onComplete() {
                }

                override fun onNext(baUserResponse: NewHierarchyResponse) {
                    // The callback runs before baUserResponseForSearchNew is replaced, so code
                    // inside the callback that reads that field still sees the previous response.
                    if (baUserResponse.result == SUCCESSFUL_API_RESPONSE) {
                        callBack.onSuccess(baUserResponse)
                        data_holder.baUserResponseForSearchNew = baUserResponse
                    } else if (baUserResponse.result == UNSUCCESSFUL_API_RESPONSE) {
                        callBack.onFailure(ERROR_LOADING_RESULT)
                        // Unlike onError, this path logs the fixed ERROR_LOADING_RESULT text
                        // rather than the server's message.
                        trAnalytics.apiAccessError(getAgentUserNewApi(), ERROR_LOADING_RESULT)

                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callBack.onFailure(ERROR_LOADING_RESULT)
                    informAnalyticsApiErrorOccurred(getAgentUserNewApi(), e.message)
                }
            })
    }

    /**
     * Passes a new HashMap copy of the recorded query, which getNewBAResponse then records again
     * as the last query.
     */
    override fun refreshHomeScreen(callBack: CallBack<NewHierarchyResponse>) {
        getNewBAResponse(HashMap(data_holder.lastQueriedHomeApi), callBack, false)
    }

    /**
     * Answers from the per-contact cache when it can. The query is still built and recorded as the
     * last query on a cache hit, so a later refreshHomeScreen targets this agent either way.
     */
    override fun getThisAgentUsersNew(contactNumber: String, callBack: CallBack<NewHierarchyResponse>) {

        var  response= data_holder.getThisAgentUserResponse(contactNumber)

        val queryMap= HashMap<String,Any>()

        // A contactNumber containing "My Team" sends no user_ids filter; any other value is sent
        // as the filter.
        if (!contactNumber.contains("My Team")) {
            queryMap["user_ids"] = contactNumber
        }
        // Always asks for the first page only, with up to 100 results.
        queryMap["number_of_results"]=100
        queryMap["page"] = 1
        // Recorded as the last query, so that a group opened from this agent's groups lists its users.
        data_holder.setLastQueriedHomeApi(queryMap)

        // On a cache hit, onSuccess runs synchronously before this method returns; on a miss, it
        // runs later on the main thread.
        if (response==null) {

            collectionClient.getHierarchyStats(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<NewHierarchyResponse>() {
                    override fun onComplete() {}

                    override fun onNext(response: NewHierarchyResponse) {
                        if (response.result == SUCCESSFUL_API_RESPONSE) {
                            // Cached before the callback, so a second call with the same
                            // contactNumber, even from inside the callback, is served from the
                            // cache.
                            data_holder.setThisAgentUserResponse(response, contactNumber)
                            callBack.onSuccess(response)
                        } else if (response.result == UNSUCCESSFUL_API_RESPONSE) {
                            callBack.onFailure(ERROR_LOADING_RESULT)
                            trAnalytics.apiAccessError(getAgentsByLevelApi(), ERROR_LOADING_RESULT)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        callBack.onFailure(ERROR_LOADING_RESULT)
                        informAnalyticsApiErrorOccurred(getAgentsByLevelApi(), e.message)

                    }
                })

        }  else {
            callBack.onSuccess(response)
        }
    }

    override fun getBACouponResponse(couponCallback: CallBack<CouponResponse>) {

        // Always goes to the network; the cached baCouponResponse is never read here.
        requestApiForBACouponResponse(couponCallback)
    }

    private fun requestApiForBACouponResponse(couponCallback: CallBack<CouponResponse>) {

        collectionClient.getCouponsBA()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<CouponResponse>() {
                override fun onComplete() {}

                override fun onNext(response: CouponResponse) {
                    if (response.result == SUCCESSFUL_API_RESPONSE) {
                        // The coupons are stored before the callback runs, so the callback can
                        // read them from data_holder.
                        data_holder.baCouponResponse = response
                        couponCallback.onSuccess(response)
                    } else if (response.result == UNSUCCESSFUL_API_RESPONSE) {
                        informAnalyticsApiErrorOccurred(getCouponsBAApi(), response.message)

                        couponCallback.onFailure(ERROR_LOADING_RESULT)
                    }

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // This message text differs from ERROR_LOADING_RESULT, so callers comparing
                    // failure strings must accept both.
                    couponCallback.onFailure(
                        "Error Loading Result. Please Try Again."
                    )
                    informAnalyticsApiErrorOccurred(getCouponsBAApi(), e.message)

                }
            })


    }

    override fun getBAUsersForCouponSharingNew(callBack:CallBack<List<UsersItem>>) {
        requestAPIForBADataForCouponSharing(callBack)
    }

    private fun requestAPIForBADataForCouponSharing(callBack: CallBack<List<UsersItem>>) {

        // Fetches the first 10 of the user's own users whose status is payment_pending. A TreeMap
        // sends the keys in sorted order: my_users, number_of_results, page, user_status.
        val response = TreeMap<String, Any>()
        response["number_of_results"] = 10
        response["page"] = 1
        response["user_status"] = "payment_pending"
        response["my_users"]=true

        collectionClient.getUserNumbers(response)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<NewUserResponse>() {
                override fun onComplete() {}

                override fun onNext(response: NewUserResponse) {
                    if (response.result == SUCCESSFUL_API_RESPONSE) {
                        // Throws if a successful response has a null users list.
                        if (!response.users!!.isEmpty()) {
                            // Non-empty list: the callback runs first, then the response is
                            // stored.
                            callBack.onSuccess(response.users as List<UsersItem>)
                            data_holder.setUsersForCouponSharing(response)
                        } else {
                            // An empty list is still stored, then reported through onFailure with
                            // a dedicated code, so the fragment can tell "no pending users" apart
                            // from ERROR_LOADING_RESULT.
                            data_holder.setUsersForCouponSharing(response)
                            callBack.onFailure(BA_Coupons_Fragment.Companion.NO_PAYMENT_PENDING_USER_FOUND)
                        }
                    }
                    // This is a separate check, not an else branch; the two result values cannot
                    // both match.
                    if (response.result==UNSUCCESSFUL_API_RESPONSE) {
                        callBack.onFailure(ERROR_LOADING_RESULT)
                        trAnalytics.apiAccessError(getAgentUserNewApi(), ERROR_LOADING_RESULT)

                    }

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callBack.onFailure(ERROR_LOADING_RESULT)
                    informAnalyticsApiErrorOccurred(getAgentUserNewApi(), e.message)

                }
            })
    }

    /** The users that the query [body] selects (get_user_numbers), on the main thread. */
    fun getUserNumbers(body: Map<String, Any>, callBack: CallBack<NewUserResponse>) {
        // Any result other than "success" is reported as a failure. Neither path sends analytics,
        // unlike the other requests here.
        collectionClient.getUserNumbers(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.result == SUCCESSFUL_API_RESPONSE) callBack.onSuccess(response) else callBack.onFailure(ERROR_LOADING_RESULT)
            }, { callBack.onFailure(ERROR_LOADING_RESULT) })
    }

    override fun getPincodeCities(callBack:CallBack<PincodeCitiesData>) {

        collectionClient.citiesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: DisposableObserver<PincodeCitiesData>() {
                    override fun onNext(t: PincodeCitiesData) {

                        // Any result other than "success", including an unknown one, is treated as
                        // a failure here. The same holds for the titles, approve and terminate
                        // requests.
                        if(t.result == SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(t)
                        } else {
                            trAnalytics.apiAccessError(getPinCodeCities(), ERROR_LOADING_RESULT)
                            callBack.onFailure(ERROR_LOADING_RESULT)

                        }
                    }

                    override fun onError(e: Throwable) {

                        e.printStackTrace()
                        informAnalyticsApiErrorOccurred(getPinCodeCities(), e.message)
                        callBack.onFailure(ERROR_LOADING_RESULT)
                    }

                    override fun onComplete() {}

                })

    }

    override fun getAgentTitles(callBack:CallBack<AgentTitlesData>) {

        collectionClient.baAgentTitles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: DisposableObserver<AgentTitlesData>() {
                    override fun onComplete() {

                    }

                    override fun onNext(t: AgentTitlesData) {
                        if(t.result == SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(t)
                        } else {
                            // This getAgentTitles() takes no arguments, so it resolves to the
                            // private path helper below, not to the override that takes a
                            // callback.
                            trAnalytics.apiAccessError(getAgentTitles(), ERROR_LOADING_RESULT)
                            callBack.onFailure(ERROR_LOADING_RESULT)

                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        informAnalyticsApiErrorOccurred(getAgentTitles(), e.message)
                        callBack.onFailure(ERROR_LOADING_RESULT)
                    }
                })

    }

    /**
     * The caller's map is sent as the request body as given; every failure reports the fixed
     * ERROR_APPROVING text.
     */
    override fun baApprove(map: HashMap<String, Any>, callBack:CallBack<GenericResponse>) {
        collectionClient.approveTheBA(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: DisposableObserver<GenericResponse>() {

                    override fun onNext(t: GenericResponse) {
                        if(t.result == SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(t)
                        } else {
                            trAnalytics.apiAccessError(getBaApprove(), ERROR_APPROVING)
                            callBack.onFailure(ERROR_APPROVING)

                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        informAnalyticsApiErrorOccurred(getBaApprove(), e.message)
                        callBack.onFailure(ERROR_APPROVING)
                    }

                    override fun onComplete() {}


                })

    }

    /**
     * Works the same way as baApprove, with ERROR_TERMINATING as the failure text.
     */
    override fun baTerminate(map: HashMap<String, Any>, callBack:CallBack<GenericResponse>) {
        collectionClient.baTerminate(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: DisposableObserver<GenericResponse>() {

                    override fun onNext(t: GenericResponse) {
                        if(t.result== SUCCESSFUL_API_RESPONSE) {
                            callBack.onSuccess(t)
                        } else {
                            trAnalytics.apiAccessError(getBaTerminate(), ERROR_TERMINATING)
                            callBack.onFailure(ERROR_TERMINATING)

                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        informAnalyticsApiErrorOccurred(getBaTerminate(), e.message)
                        callBack.onFailure(ERROR_TERMINATING)
                    }

                    override fun onComplete() {}


                })
    }

    /**
     * Uses a new thread rather than the io scheduler. An "error" result passes the server's
     * message to onFailure, which throws if that message is null; any other result value calls
     * neither callback.
     */
    fun eSign(map: HashMap<String, Any>, callBack:CallBack<EsignResponse>) {
        collectionClient.esignLeegality(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object:DisposableObserver<EsignResponse>() {
                    override fun onNext(s: EsignResponse) {
                        if(s.result== SUCCESSFUL_API_RESPONSE)
                            callBack.onSuccess(s)
                        else if(s.result== UNSUCCESSFUL_API_RESPONSE)
                            callBack.onFailure(s.message!!)
                    }

                    // A transport error logs an analytics event and reports the localized generic string.
                    override fun onError(throwable: Throwable) {
                        // Uses the static App.allAnalytics rather than the injected trAnalytics,
                        // so it throws if that static is unset.
                        App.allAnalytics!!.logEvent(AllAnalytics.SEND_OTP_ERROR)
                        callBack.onFailure(App.appContext.getString(R.string.something_went_wrong))
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * An empty tag selects the one-argument accept overload and a non-empty tag selects the
     * overload that takes the tag. Both send only the mobile number in the query.
     */
    fun accept(tag: String, mobileNumber: String, callBack:CallBack<ProfileAcceptResponse>) {
        var observable: Observable<ProfileAcceptResponse>

        if (tag.isEmpty()) {

            val queryMap = HashMap<String, Any>()
            queryMap["mobile"] = mobileNumber
            observable= collectionClient.accept(queryMap)

        } else {

            val queryMap = HashMap<String, Any>()
            queryMap["mobile"] = mobileNumber
            observable= collectionClient.accept(tag, queryMap)
        }

        observable .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<ProfileAcceptResponse>() {
                override fun onNext(s: ProfileAcceptResponse) {
                    // Any non-success result fails with the server's message and throws if that
                    // message is null. Success and failure each log their own terms-acceptance
                    // event.
                    if (s.result== SUCCESSFUL_API_RESPONSE) {

                        App.allAnalytics!!.logEvent(AllAnalytics.TANDC_ACCEPT_SUCCESS)
                        callBack.onSuccess(s)

                    } else {
                        App.allAnalytics!!.logEvent(AllAnalytics.TANDC_ACCEPT_ERROR)
                        callBack.onFailure(s.message!!)
                    }
                }

                override fun onError(throwable: Throwable) {
                    App.allAnalytics!!.logEvent(AllAnalytics.TANDC_ACCEPT_ERROR)
                    callBack.onFailure(App.appContext.getString(R.string.something_went_wrong))
                }

                override fun onComplete() {}
            })

    }

    /**
     * These paths are only used as the API names in analytics reports; the requests themselves are
     * made by CollectionClient.
     */
    private fun getRolesResponseApi() = "/get_next_level_stats"

    private fun  getCouponsBAApi() = "/get_coupons_ba"

    private fun getAgentsByLevelApi() = "/get_agents_by_level"

    private fun getAgentUserNewApi() = "/get_user_referral_stats_counts"

    private fun getPinCodeCities() = "/get_pincode_cities"

    /**
     * The name includes its query string, so the titles request is reported as
     * "/get_config_data?type=agent_title".
     */
    private fun getAgentTitles() = "/get_config_data?type=agent_title"

    private fun getBaApprove() = "/approve_ba"

    private fun getBaTerminate() = "/terminate_agent"

    /**
     * A null or empty message is reported as "", so apiAccessError never receives null.
     */
    private fun informAnalyticsApiErrorOccurred(api:String, message:String?) = trAnalytics.apiAccessError(api, if(message.isNullOrEmpty()) "" else message)

    companion object {

        private const val PARAM_MOBILE = "mobile"

        private const val PARAM_NUMBER_OF_RESULT = "number_of_results"

        private const val PARAM_PAGE = "page"

        private const val PARAM_USER_IDS = "user_ids"

        // The response's result field is compared by exact, case-sensitive equality with these two
        // values.
        private const val UNSUCCESSFUL_API_RESPONSE = "error"

        private const val SUCCESSFUL_API_RESPONSE = "success"

        // This is the text callers receive from most load failures, except coupon onError, eSign
        // and accept, which use other messages.
        private const val ERROR_LOADING_RESULT = "Error Loading Result"

        private const val ERROR_APPROVING = "Error Approving Agent"

        private const val ERROR_TERMINATING = "Error Terminating Agent"
    }
}
