/*
 * Wraps the collection network calls. Each public method picks an endpoint on the injected client,
 * subscribes on the IO scheduler, observes on the Android main thread, and hands the outcome to a
 * callback the caller supplies. Most methods count a response as a success only when its result
 * field equals "success"; any other value, or a stream error, goes to onFailure with a fixed
 * message. getTasks passes every emitted response straight through and reports failures as a
 * string resource id instead. The disposables returned by subscribe are not stored here, so this
 * class offers no way to cancel a request.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alvatia.App
import com.alvatia.Maps.Response.ResultResponse
import com.alvatia.R
import com.alvatia.TotalRecall.Maps.LocationHistory.model.LocationHistoryResponse
import com.alvatia.TotalRecall.RegistrationFlow.model.UserCreditProfileModel
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.NewStatement
import com.alvatia.TotalRecall.TaskFlow.model.BulkRecoveryData
import com.alvatia.TotalRecall.TaskFlow.model.CollectionTasksNew
import com.alvatia.TotalRecall.TaskFlow.model.EmiDatum
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ApiCallBack
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Arrays
import java.util.TreeMap
import javax.inject.Inject
import timber.log.Timber

class CollectionRepository {
    /**
     * Every lateinit field is filled by the inject call in init, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mCollectionClient: CollectionClient
    @Inject
    internal lateinit var mProductClient: ProductClient
    @Inject
    lateinit var trAnalytics: AllAnalytics
    @Inject
    internal lateinit var pm: PreferencesManager
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Injection has to come first, because fetchFirebaseRemoteConfig reads the lateinit
     * firebaseRemoteConfig field.
     */
    init {
        App.appComponent.inject(this)
        Utils.fetchFirebaseRemoteConfig(firebaseRemoteConfig)
    }

    /**
     * task_type is matched exactly, so only "sales" and "fi" pick their own endpoints. Any other
     * value, such as "Sales", "" or "recovery", falls to getRecoveryActivities.
     */
    fun getTasksList(map: HashMap<String, Any>, task_type: String, callback: CallBack<in CollectionTasksNew>){

        val op: Observable<CollectionTasksNew> = when(task_type){
            "sales" -> mCollectionClient.getSalesActivities(map)
            "fi" -> mCollectionClient.getFieldInvestigationActivities(map)
            else -> mCollectionClient.getRecoveryActivities(map)
        }

        // The request runs on the IO scheduler, and observeOn moves every callback onto the main
        // thread, so callers can update views directly from onSuccess or onFailure.
        op.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<CollectionTasksNew>() {
                override fun onNext(result: CollectionTasksNew) {
                    // The check is a plain string equality, so a null or differently cased result
                    // field is treated as a failure even when the HTTP call succeeded.
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                // Network and parsing errors land here. The error is logged twice and reported to
                // analytics under HOME_SCREEN, using toString() when the message is null. The
                // caller gets the same text as for a non-success result, so the two cases can't be
                // told apart.
                override fun onError(e: Throwable) {
                    Timber.d(e.message)
                    Timber.d("actvityfetchex")
                    trAnalytics.apiError(AllAnalytics.HOME_SCREEN,e.message ?: e.toString())
                    Timber.e("Couldn't get TasksList: " + e.message + "\n" + Arrays.toString(e.stackTrace))
                    callback.onFailure("Error Loading Result")
                }

                // Completion does nothing. If the observable completes without emitting, neither
                // onSuccess nor onFailure is called.
                override fun onComplete() {

                }
            })

    }

    /**
     * Uses the same success check as getTasksList against the getEmi endpoint. Errors are not
     * logged and become the generic failure message.
     */
    fun getEmiMinOrExp(map: HashMap<String, Any>, callback: CallBack<in EmiDatum>){

        mCollectionClient.getEmi(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<EmiDatum>() {
                override fun onNext(result: EmiDatum) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Unlike most methods here, a non-success response forwards the server's own message text. The
     * !! means that message must be non-null in that case.
     */
    fun fetchTransactions(map: HashMap<String, Any>, callback: CallBack<in NewStatement>){

         mCollectionClient.getCard(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<NewStatement>() {
                override fun onNext(result: NewStatement) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure(result.message!!)
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Fetches recovery activities in bulk and applies the same "success" check. Errors are logged
     * with their stack trace before the generic failure is reported.
     */
    fun getBulkRecoveryData(map: HashMap<String, Any>, callback: CallBack<in BulkRecoveryData>){

        mCollectionClient.getRecoveryActivitiesBulk(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<BulkRecoveryData>() {
                override fun onNext(result: BulkRecoveryData) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.e("getCreditProfile error: " + e.message + Arrays.toString(e.stackTrace))
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Calls getCreditProfileCol and delivers the credit profile model. Success and failure are
     * handled the same way as in getBulkRecoveryData.
     */
    fun getDocuments(map: HashMap<String, Any>, callback: CallBack<in UserCreditProfileModel>){
            mCollectionClient.getCreditProfileCol(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<UserCreditProfileModel>() {
                override fun onNext(result: UserCreditProfileModel) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.e("getCreditProfile error: " + e.message + Arrays.toString(e.stackTrace))
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Loads collection activities, with the same "success" check and generic failure message as
     * the other fetch methods.
     */
    fun getCollection(map: HashMap<String, Any>, callback: CallBack<in Collection_activity_model>){

        mCollectionClient.getCollectionActivities(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Collection_activity_model>() {
                override fun onNext(result: Collection_activity_model) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Loads location history. Errors are logged at debug level before the generic failure message
     * is sent to the caller.
     */
    fun fetchLocationHistory(map: HashMap<String, Any>, callback: CallBack<in LocationHistoryResponse>){

        mCollectionClient.getlocationhistory(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<LocationHistoryResponse>() {
                override fun onNext(result: LocationHistoryResponse) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure("Error Loading Result")
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.d("ERROR: " + e.message)
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Sends payLoad to the createActivity endpoint. As in fetchTransactions, a non-success
     * response passes its non-null message through to the caller.
     */
    fun createActivity(payLoad: HashMap<String, Any>, callback: CallBack<in ResultResponse>){

        mCollectionClient.createActivity(payLoad).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<ResultResponse>() {
                override fun onNext(result: ResultResponse) {
                    if(result.result == "success"){
                        callback.onSuccess(result)
                    }else{
                        callback.onFailure(result.message!!)
                    }
                }

                override fun onError(e: Throwable) {
                    Timber.d("ERROR: " + e.message)
                    callback.onFailure("Error Loading Result")
                }

                override fun onComplete() {

                }
            })

    }
    /*
     * method: getTasks
     * purpose: get tasks of the given type from api
     * input: TreeMap<String, Any> from ui, apicallback
     */

    fun getTasks(apiCallBack: ApiCallBack<in CollectionTasksNew>, treeMap: TreeMap<String, Any>, task_type: String) {

        // This uses the same endpoint selection as getTasksList, so any task_type other than
        // "sales" or "fi" again means recovery activities. The difference is that the query map
        // here is a TreeMap.
        val op: Observable<CollectionTasksNew> = when(task_type){
            "sales" -> mCollectionClient.getSalesActivities(treeMap)
            "fi" -> mCollectionClient.getFieldInvestigationActivities(treeMap)
            else -> mCollectionClient.getRecoveryActivities(treeMap)
        }


        // No result field is checked here, so any emitted response, including one whose result is
        // not "success", reaches onSuccess.
        op.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<CollectionTasksNew>() {
            override fun onError(error: Throwable) {
                error.printStackTrace()
                Log.e("error", Unit.toString())
                // Failure reports carry a null first argument and the something_went_wrong string
                // resource id rather than a message string.
                apiCallBack.onFailure(null, R.string.something_went_wrong)
            }

            override fun onNext(collectionTasks: CollectionTasksNew) {
                // An exception thrown inside the caller's own onSuccess handler is caught. It then
                // turns into an onFailure call, so the caller may see onSuccess start and
                // onFailure follow for the same response.
                try {
                    apiCallBack.onSuccess(collectionTasks)
                } catch (e: Exception) {
                    e.printStackTrace()
                    apiCallBack.onFailure(null, R.string.something_went_wrong)
                }

            }

            override fun onComplete() {

            }
        })
    }


    /**
     * These are private constants holding the same literal texts that the methods above write
     * inline.
     */
    companion object ApiCaller {
        private const val ERROR_LOADING_RESULT = "Error Loading Result"
        private const val SUCCESSFUL_API_RESPONSE = "success"
        private const val UNSUCCESSFUL_API_RESPONSE = "error"
    }
}
