/*
 * Shows pending task-acceptance notifications in a RecyclerView and lets the agent accept or
 * reject each one. NotifHolder.setData fills a row's text and wires both buttons. If the row is
 * still unseen, it also reports it to the server and stores it locally as seen. Accept runs
 * acceptFiTask, which shows the shared progress dialog, sends the assignment request on an IO
 * thread and handles the reply on the main thread. Reject reports "removed", deletes the local
 * record and calls init() on the hosting AcceptTaskFragment. The injected collectionClient and pm
 * are filled during construction, so they are set before any row can be clicked.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.ApiCalls.CommonApiCalls
import com.alvatia.TotalRecall.TaskFlow.RecoveryViewModel
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The caller's mutable list is kept as is, so clearAdapter and updateList change the same list the
 * caller passed in. activity must be non-null when the adapter is built, and fragment must be an
 * AcceptTaskFragment, or the casts in the button handlers throw.
 */
class AcceptTaskAdapter(
    val activity: Activity?,
    val fragment: Fragment,
    private val notificationModel: MutableList<AcceptTaskModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * One dialog is shared by every row; it is created in init because it needs the activity.
     */
    private val mProgressDialog: Dialog

    init {
        val newModels:MutableList<AcceptTaskModel> = mutableListOf();
        newModels.addAll(notificationModel);
        val diffCallback = AcceptTaskUtilCallback(this.notificationModel, newModels)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.notificationModel.clear()
        this.notificationModel.addAll(newModels)
        diffResult.dispatchUpdatesTo(this)
        // This fills the lateinit fields collectionClient and pm, so it must run before
        // acceptFiTask reads them.
        App.appComponent.inject(this)

        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
    }

    /**
     * The four views are looked up once per inflated row; setData rebinds them each time the
     * holder is reused for another item.
     */
    internal inner class NotifHolder(view: View, private val fragment: Fragment) : RecyclerView.ViewHolder(view) {
        private val notificationTitle: TypefaceTextView = view.findViewById<View>(R.id.accept_task_title) as TypefaceTextView
        private val notificationBody: TypefaceTextView = view.findViewById<View>(R.id.acceptance) as TypefaceTextView
        private val acceptButton: Button = view.findViewById<View>(R.id.accept_task_button1) as Button
        private val rejectButton: Button = view.findViewById<View>(R.id.accept_task_button2) as Button

        fun setData(notificationModel: AcceptTaskModel) {
            notificationTitle.text = notificationModel.title
            // A blank workflow_name picks the plain acceptance template, otherwise the collection
            // template. In both, each literal "Address" is replaced by body and each "Name" by
            // title, matching case exactly.
            if (Utils.isEmpty(notificationModel.workflow_name)) {
                notificationBody.text = fragment.getString(R.string.acceptance_string)
                        .replace("Address", notificationModel.body, false)
                        .replace("Name", notificationModel.title, false)
            } else {
                notificationBody.text = fragment.getString(R.string.collect_acceptance)
                        .replace("Address", notificationModel.body, false)
                        .replace("Name", notificationModel.title, false)
            }
            // Listeners are set again on every bind and replace the earlier ones, so a recycled
            // holder acts on the item bound last.
            acceptButton.setOnClickListener {
                acceptFiTask(notificationModel)
            }
            // Rejecting sends "removed" to the server without waiting for a reply, then deletes
            // the local record by notification_key_id and calls the fragment's init().
            rejectButton.setOnClickListener {
                updateNotification("removed", notificationModel)
                AcceptTaskDB(App.appContext).deleteNotification(notificationModel.notification_key_id)
                (fragment as AcceptTaskFragment).init()
            }
            // Both "not seen" and an empty status count as unseen. Setting the status to "seen" in
            // memory and in AcceptTaskDB makes later binds of the same item skip this block.
            if (notificationModel.status == "not seen" || notificationModel.status == "") {
                updateNotification("seen", notificationModel)
                notificationModel.status = "seen"
                AcceptTaskDB(App.appContext).updateNotification(notificationModel)
            }
        }
    }

    override fun getItemCount(): Int {
        return notificationModel.size
    }

    /**
     * Every row uses the same layout, so a constant view type is enough.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Both callbacks are empty, so a failed status update is neither retried nor shown to the
     * user.
     */
    fun updateNotification(status: String, data: AcceptTaskModel) {
        // report the new notification status to the server
        val map = HashMap<String, Any>()
        map["notification_key_id"] = data.notification_key_id

        map["status"] = status

        val commonApiCalls = CommonApiCalls()
        commonApiCalls.updateNotification(object : UpdateNotifListener {
            override fun onSuccess(responseModel: GenericResponse) {}

            override fun onFail(throwable: Throwable) {}
        }, map)

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val customView = inflater.inflate(R.layout.snippet_accept_task, viewGroup, false)
        return NotifHolder(customView, fragment)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates NotifHolder.
        val notificationHolder = viewHolder as NotifHolder
        notificationHolder.setData(notificationModel[position])
    }

    fun clearAdapter() {
        notificationModel.clear()
        // notifyDataSetChanged rebinds every visible row, with no item animations.
        notifyDataSetChanged()
    }

    fun updateList(list: List<AcceptTaskModel>) {
        notificationModel.clear()
        notificationModel.addAll(list)
        notifyDataSetChanged()
    }

    fun hideProgressDialog() {
        if (activity != null) {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    @Inject
    lateinit var collectionClient: CollectionClient
    @Inject
    lateinit var pm: PreferencesManager

    fun acceptFiTask(notificationModel: AcceptTaskModel) {
        // The dialog is shown before the request is sent, and every outcome below calls
        // hideProgressDialog.
        UIUtils.rcProgressDialog(mProgressDialog, activity!!.getString(R.string.accepting_task))
        val query = HashMap<String, Any>()
        query["agent_id"] = pm.agentId
        // workflow_id is held as a string but sent as an Int. parseInt throws
        // NumberFormatException for a non-numeric value, before any request is made.
        query["workflow_id"] = Integer.parseInt(notificationModel.workflow_id)
        query["notification_key_id"] = notificationModel.notification_key_id
        query["workflow_name"]= notificationModel.workflow_name

        collectionClient.assignFiToUser(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<GenericResponseModel>() {
                override fun onError(e: Throwable) {
                    hideProgressDialog()
                    // The Retry action calls acceptFiTask again with the same model, which shows
                    // the dialog again and repeats the whole request.
                    Utils.showSnackbarActionable(activity, activity!!.getString(R.string.please_retry_short), activity.getString(R.string.retry)) { acceptFiTask(notificationModel) }
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

                override fun onNext(response: GenericResponseModel) {
                    try {
                        // The result is compared ignoring case, so "SUCCESS" also counts. A null
                        // result throws, and the catch block then shows the generic retry.
                        if (response.result!!.equals("success", ignoreCase = true)) {
                            AcceptTaskDB(App.appContext).deleteNotification(notificationModel.notification_key_id)

                            // Only when hosted by SplashActivity is the activity-scoped
                            // RecoveryViewModel asked to refresh its tasks.
                            if (activity is SplashActivity) {
                                ViewModelProviders.of((activity as FragmentActivity)).get(RecoveryViewModel::class.java).refreshTasks()
                            }
                            // The dialog is hidden before the fragment's backPressed() is called.
                            hideProgressDialog()
                            (fragment as AcceptTaskFragment).backPressed()
                        } else {
                            hideProgressDialog()
                            // The server's message is preferred as the snackbar text; without one,
                            // the generic retry text is used.
                            if (response.message != null) {
                                Utils.showSnackbarActionable(activity, response.message!!, activity!!.getString(R.string.retry)) { acceptFiTask(notificationModel) }
                            } else {
                                Utils.showSnackbarActionable(activity, activity!!.getString(R.string.please_retry_short), activity.getString(R.string.retry)) { acceptFiTask(notificationModel) }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception while handling the reply ends like a network error: the
                        // dialog is hidden and a Retry snackbar is shown.
                        hideProgressDialog()
                        Utils.showSnackbarActionable(activity, activity!!.getString(R.string.please_retry_short), activity.getString(R.string.retry)) { acceptFiTask(notificationModel) }
                    }

                }
            })
    }

}
