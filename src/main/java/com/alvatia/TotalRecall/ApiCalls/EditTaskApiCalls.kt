/*
 * Builds an activity record for a task from form answers and submits it to the server.
 * makeMeaningOfAllInfo turns yes/no answers into a disposition string and adds the address and
 * coordinates. getPostStructure wraps that data with the task's first action, and createActivity
 * sends it. On "success" the activity's shared RecoveryViewModel refreshes its tasks and
 * navigation leaves the edit screen; any other outcome dismisses the dialog and offers a retry
 * that repeats the same call. Injected fields are filled by init(), which createActivity and
 * getS3Model run first.
 */
package com.alvatia.TotalRecall.ApiCalls

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.alvatia.ApiCalls.S3Api.GetS3LinkListener
import com.alvatia.ApiCalls.S3Api.S3ApiCall
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Maps.Response.ResultResponse
import com.alvatia.TotalRecall.TaskFlow.EditTask.EditTaskCommonDirections
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.baseParents.ParentFragment
import com.alvatia.client.ProductClient
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.ChatMessage
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.model.event.ImageError
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

class EditTaskApiCalls {

    @Inject lateinit var mCollectionClient: CollectionClient
    @Inject lateinit var mProductClient: ProductClient
    @Inject lateinit var pm : PreferencesManager
    @Inject lateinit var chatMessageUtils : ChatMessageUtils

    /**
     * Requests run on an io thread and results arrive on the main thread, so dialog, snackbar and
     * navigation work happen on the UI thread.
     */
    fun createActivity(payloadMap: HashMap<String, Any>, mFragment: Fragment, target: String, mProgressDialog: Dialog) {

        init()

        mCollectionClient.createActivity(payloadMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<ResultResponse>() {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {


                        // A retry passes the same map, fragment and dialog again, so a retried
                        // call sends an identical payload; the message only shows when the
                        // fragment is a ParentFragment.
                        hideProgressDialog(mProgressDialog)
                        (mFragment as? ParentFragment)?.showSnackBarActionable("", R.string.network_error, R.string.retry) {
                            createActivity(payloadMap, mFragment, target, mProgressDialog)
                        }
                    }

                    override fun onNext(response: ResultResponse) {

                        // A null result throws here because of !!; "SUCCESS" and "success" both
                        // count as success.
                        if (response.result!!.equals("success", ignoreCase = true)) {

                            hideProgressDialog(mProgressDialog)

                            // The ViewModel is scoped to the hosting activity, so the refresh
                            // reaches every screen sharing it; activity!! throws if the fragment
                            // is detached.
                            val model = ViewModelProviders.of(mFragment.activity!!)
                                    .get(RecoveryViewModel::class.java)

                            model.refreshTasks()
                            mFragment.findNavController().navigate(EditTaskCommonDirections.actionExitEditTaskFragment())

                        } else {

                            hideProgressDialog(mProgressDialog)
                            // The server's own message is shown when present; otherwise a generic
                            // error text is shown.
                            if (response.message != null)

                                (mFragment as? ParentFragment)?.showSnackBarActionable(response.message!!, R.string.network_error, R.string.retry) {
                                    createActivity(payloadMap, mFragment, target, mProgressDialog)
                                }
                            else
                                (mFragment as? ParentFragment)?.showSnackBarActionable("", R.string.something_went_wrong, R.string.retry) {
                                    createActivity(payloadMap, mFragment, target, mProgressDialog)
                                }
                        }
                    }
                })
    }

    /**
     * Mutates the caller's info map by adding activity_date, formatted from the device clock, e.g.
     * "2024-03-05". Throws if actions is null or empty, or the first action has no userworkflowid;
     * only actions[0] is used.
     */
    private fun getPostStructure(info : HashMap<String, Any>, task : MainTask) : HashMap<String, Any> {

        val payloadMap = HashMap<String, Any>()
        payloadMap["user_workflow_id"] = task.actions!![0].userworkflowid!!
        payloadMap["action_name"] = task.workflowname + "." + task.actions!![0].actionname
        info["activity_date"] = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        payloadMap["output"] = info

        return payloadMap
    }

    /**
     * Each present answer adds " - label". The positive label is used only for the exact string
     * "Yes", and any other value picks the negative one. For example, Address Found=Yes and
     * Locked=No give " - Address Found - Not Locked". Existing answer entries stay in info
     * alongside the added keys.
     */
    fun makeMeaningOfAllInfo(info: HashMap<String, Any>, mFragment: Fragment, type: String, task: MainTask, latitude: Double, longitude: Double, mapAddress: String, mProgressDialog: Dialog) {

        var meaning = ""
        if (info.containsKey(ADDRESS_FOUND))
           if(info[ADDRESS_FOUND] == "Yes")
               meaning += " - $ADDRESS_FOUND"
            else
               meaning += " - $ADDRESS_NOT_FOUND"

        if (info.containsKey(LOCKED))
            if(info[LOCKED] == "Yes")
                meaning += " - $LOCKED"
            else
                meaning += " - $NOT_LOCKED"

        if (info.containsKey(MET_SOMEONE))
            if(info[MET_SOMEONE] == "Yes")
                meaning += " - $MET_SOMEONE"
            else
                meaning += " - $DID_NOT_MEET"

        if (info.containsKey(USER_LIVES))
            if(info[USER_LIVES] == "Yes")
                meaning += " - $USER_LIVES"
            else
                meaning += " - $USER_DOES_NOT_LIVE"

        if (info.containsKey(ABILITY_TO_PAY))
            if(info[ABILITY_TO_PAY] == "Yes")
                meaning += " - $ABILITY_TO_PAY"
            else
                meaning += " - $NOT_ABLE"

        if (info.containsKey(MET_THE_USER))
            if(info[MET_THE_USER] == "Yes")
                meaning += " - $MET_THE_USER"
            else
                meaning += " - $DID_NOT_MEET"

        // disposition_code is only written when at least one known answer key was present.
        if(!Utils.isEmpty(meaning))
            info["disposition_code"] = meaning

        info["current_address"] = mapAddress
        info["lat"] = latitude
        info["lng"] = longitude

        val payloadMap = getPostStructure(info, task)
        createActivity(payloadMap, mFragment, type, mProgressDialog)
    }

    /**
     * Checking isShowing lets every result path call this without acting on an already dismissed
     * dialog.
     */
    fun hideProgressDialog(mProgressDialog: Dialog) {
        if (mProgressDialog.isShowing)
            mProgressDialog.dismiss()
    }

    fun getS3Model(chatMsg : ChatMessage) {

        init()

        // A failure is reported app-wide through EventBus as ImageError; a success starts the
        // upload job for chatMsg with the returned parameters.
        S3ApiCall().getS3Model(object : GetS3LinkListener {
            override fun onFail(throwable: Throwable) {
                EventBus.getDefault().post(ImageError())
            }

            override fun onSuccess(model: S3ImageParamsResponseModel) {
                chatMessageUtils.triggerFileUploadJob(chatMsg, model)
            }
        })
    }

    /**
     * Fills the lateinit fields; reading them before this runs throws
     * UninitializedPropertyAccessException.
     */
    fun init() {

        App.appComponent.inject(this)
    }

    companion object {

        // Payloads
        const val PAYMENT = "payment"
        const val COLLECTION = "collection"

        const val FI_FLOW = "flow_fi_en_address"
        const val COLLECTION_FLOW = "flow_rec_en_address"
        const val PAYMENT_FLOW = "flow_pay_en_start"
        const val FI = "fi"
        const val SALES = "sales"
        const val SALES_FLOW = "flow_sales_en_meet"

        // Actions
        const val COMPLETE = "COMPLETE"

        // Possible Extra Payloads
        const val ADDRESS_FOUND = "Address Found"
        /**
         * These keys are what makeMeaningOfAllInfo looks up in info. Their values double as the
         * positive labels appended to the disposition.
         */
        const val LOCKED = "Locked"
        const val MET_SOMEONE = "Met Someone"
        const val USER_LIVES = "User Lives"
        const val ABILITY_TO_PAY = "Ability To Pay"
        const val MET_THE_USER = "Met The User"

        const val YES = "Yes"
        /**
         * Negative labels appended when an answer is not "Yes"; DID_NOT_MEET serves both meeting
         * questions.
         */
        const val ADDRESS_NOT_FOUND = "Address Not Found"
        const val NOT_LOCKED = "Not Locked"
        const val DID_NOT_MEET = "Did Not Meet"
        const val USER_DOES_NOT_LIVE = "User Does Not Live"
        const val NOT_ABLE = "Can't Pay"
    }
}
