/*
 * Shows the users of one BA task group in a swipeable list and lets the agent send them all a
 * reminder. When the view is created, the fragment reads the group from the injected data holder,
 * sets the action bar title and logs the screen visit. It then builds the adapter and list and
 * fetches reminder templates once into the same holder. Each time templates arrive or menu flags
 * change, the options menu is rebuilt, and the notification item is hidden while no template
 * matches the group type. Tapping a user opens that user's documents, and dispositions are sent to
 * the presenter.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.BATaskModel.UserStatus
import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_reminder_templates_models.BAReminderTemplateResponse
import com.alvatia.TotalRecall.BA.view.ba_task_view.SelectedReasonGroup
import com.alvatia.TotalRecall.ESign.TREContract
import com.alvatia.baseParents.ParentActivity
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

/**
 * Acts as the view for the presenter, and receives user taps and disposition requests from the
 * adapter.
 */
class BATaskUserFunnel : ParentFragment(), SearchView.OnQueryTextListener, BATaskBaseAdapter.DispositionListener, TREContract.BATaskView {

    /**
     * These two hold the reminder recipients while onRemindUsers builds the navigation arguments.
     */
    private var objArrayList: ArrayList<UserStatus> ? = null
    private var obj: List<UserStatus>? = null
    @Inject
    lateinit var client: CollectionClient
    @Inject
    lateinit var trAnalytics: AllAnalytics

    private var adapter: BATaskBaseAdapter? = null

    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var dataHolder: BA_Data_Holder

    private var mActivity: Activity? = null
    private var reminderVisibility: Boolean = true


    /**
     * This runs at construction, so the presenter and all injected fields are set before any
     * lifecycle callback uses them.
     */
    init {
        setPresenter(BATaskNewPresenter(this))
        App.getAppComponent().inject(this)
    }

    override fun onUserSelected(task: UsersItem, type: String) {

        val bundle = Bundle()
        bundle.putString("phone", task.phoneNumber)
        bundle.putString("name", task.name)
        bundle.putString("type", type)
        // Both phoneNumber and name are forced non-null here, so a user without either makes this
        // throw NullPointerException.
        findNavController().navigate(BATaskUserFunnelDirections.actionNavUserFunnelToNavUserDocs(task.phoneNumber!!, task.name!!, type))
    }

    /**
     * Returns true when the host activity's fragment back stack has entries; it throws if the
     * fragment is detached.
     */
    private fun getBackStackCount(): Boolean {

        return activity?.supportFragmentManager?.backStackEntryCount!! > 0

    }

    private var searchVisibility: Boolean = false

    private var type: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // The inflated view is not attached to the container here because the fragment framework
        // adds it itself.
        return LayoutInflater.from(inflater.context).inflate(R.layout.activity_collection_tasks_new_client, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is kept so the asynchronous template callback can still show a snackbar.
        mActivity = activity!!
        val selectedReasonGroup = arguments?.getParcelable<SelectedReasonGroup>("group")
        val actionBar = (activity as ParentActivity).supportActionBar
        if (actionBar != null) {
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val groupResponse = dataHolder.groupResponseForBATaskNewActivityNew

        if (groupResponse != null) {
            // The selected reason's title wins over the group title; for example, the reason "Sign
            // Pending" replaces a group title "Pending".
            val title = selectedReasonGroup?.title?:groupResponse.title
            actionBar?.title = title
            type = groupResponse.type
            trAnalytics.visitedScreen("$title Screen")
            pm.setStartAs(true)
            // This throws if the stored group has a null type.
            initListViews(type!!)
            hideSendNotificationForUnwantedTypes()
            getReminderTemplates()

        } else {
            onErrorReceivingBundle()
        }
    }

    /**
     * Sets the reminder flag to false for three completed or closed types and to true otherwise,
     * including a null type. The search flag keeps its current value.
     */
    private fun hideSendNotificationForUnwantedTypes() {
        if (type != null) {
            when (type) {
                "Payment Complete", "Application Review", "Credit Rejected" -> {
                    setMenuVisibility(false, searchVisibility)
                }
                else -> {
                    setMenuVisibility(true, searchVisibility)
                }
            }
        } else {
            setMenuVisibility(true, searchVisibility)
        }

    }

    private fun setMenuVisibility(notification: Boolean, search: Boolean) {
        this.searchVisibility = search
        // Invalidating makes onCreateOptionsMenu run again with the new state.
        this.reminderVisibility = notification
        activity?.invalidateOptionsMenu()
    }

    private fun onErrorReceivingBundle() {

    }

    private fun initListViews(type: String) {
        // The adapter gets this fragment as its listener, so user taps and disposition requests
        // come back here.
        adapter = BATaskBaseAdapter(activity!!, this, type)

        val agentList: BASwipableListView = view!!.findViewById<View>(R.id.agentList) as BASwipableListView
        agentList.setAdapter(activity!!, adapter!!, type)
        // Opened for one reason of the group: only its users.
        arguments?.getParcelable<SelectedReasonGroup>("group")?.let { agentList.reason = it.title }
        // Starts the first load of the list.
        agentList.onRefresh()
    }

    /**
     * With an empty back stack and a template for this type, this sends every listed user to the
     * reminder screen; a null phone becomes an empty string. With back stack entries, it only
     * requests templates.
     */
    private fun onRemindUsers() {
        trAnalytics.logEvent(AllAnalytics.REMIND_USER)
        if (!getBackStackCount()) {
            if (getRelevantMessage() != null) {
                objArrayList = ArrayList()
                obj = adapter?.tasksList?.map { UserStatus(it.name, it.phoneNumber.orEmpty()) }
                objArrayList?.addAll(obj!!)
                findNavController().navigate(BATaskUserFunnelDirections.actionNavUserFunnelToNavReminder(objArrayList?.toTypedArray()
                ?: emptyArray(), getRelevantMessage()!!))
            }

        } else
            getReminderTemplates()
    }

    private fun getReminderTemplates() {
        // Templates are fetched only while the holder has none cached.
        if (dataHolder.baReminderTemplates == null) {

            client.getBaReminderTemplates()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<BAReminderTemplateResponse>() {

                        override fun onNext(t: BAReminderTemplateResponse) {
                            if (t.result == "success") {
                                // Only a non-empty list is cached, followed by a menu rebuild so
                                // the notification item can appear; an empty list leaves the cache
                                // null, so a later call fetches again.
                                if (t.data!!.size > 0) {
                                    dataHolder.setBaReminderTemplateResponse(t)
                                    activity?.invalidateOptionsMenu()
                                } else if (t.result == "error") {
                                    trAnalytics.apiAccessError("/get_config_data?type=ba_app_message_template", t.message ?: "")
                                    Utils.snackPeak(mActivity, "No template available!")
                                }
                            }


                        }

                        // Failures are only logged with the endpoint path; the cache stays null,
                        // so the next call retries.
                        override fun onError(e: Throwable) {
                            trAnalytics.apiAccessError("/get_config_data?type=ba_app_message_template", e.message ?: "")

                        }

                        override fun onComplete() {

                        }

                    })
        }
    }

    // Each task type uses the template at a fixed position in the template list
    private fun getRelevantMessage(): String? {

        // For example, "Sign Pending" reads data[3], so fewer than four templates would throw
        // IndexOutOfBoundsException; any unlisted or null type yields null.
        if (dataHolder.baReminderTemplates != null) {
            var result: String? = null
            if (type != null)
                when (type) {
                    "Resubmit Docs" -> {
                        result = dataHolder.baReminderTemplates?.data!![0].configValue

                    }
                    "New Referrals" -> {
                        result = dataHolder.baReminderTemplates?.data!![1].configValue

                    }
                    "Documents Pending" -> {
                        result = dataHolder.baReminderTemplates?.data!![2].configValue

                    }
                    "Sign Pending" -> {
                        result = dataHolder.baReminderTemplates?.data!![3].configValue

                    }
                    "Payment Pending" -> {
                        result = dataHolder.baReminderTemplates?.data!![4].configValue
                    }
                }
            return result
        } else {
            return null
        }
    }


    /**
     * Returning false leaves query handling to the SearchView itself, and no filtering is done
     * here.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {


        return false
    }
    /**
     * The presenter reports back through onSuccessCreatingBADisposition or
     * onErrorCreatingBADisposition.
     */
    override fun createDisposition(map: HashMap<String, Any>) {
        presenter.createBADisposition(map)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.docs_menu, menu)
        val search = menu?.findItem(R.id.action_search)!!
        // The search item is always hidden in this menu.
        search.isVisible = false

        val notification = menu?.findItem(R.id.action_notification)
        // Because the menu is rebuilt after templates are cached, the notification item appears
        // once a template matching the type exists.
        if (getRelevantMessage() != null) {
            val searchView = search.actionView as androidx.appcompat.widget.SearchView
            searchView.setOnQueryTextListener(this)
            searchView.setOnSearchClickListener {
                // The screen name joins type and "Screen" directly, so "Sign Pending" becomes
                // "Sign PendingScreen".
                trAnalytics.eventSearching(if (type != null) type + "Screen" else "USER_GROUP_SCREEN")//setting up Analytics
            }

        } else {
            notification?.isVisible = false
        }


    }

    /**
     * Only the notification item is consumed here; other items, such as home-up, return false so
     * the activity handles them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_notification -> {
                onRemindUsers()
                true
            }
            else -> false
        }
    }


    override fun onSuccessCreatingBADisposition(response: BaDispositionModel) {
        // The server's result string is shown as is.
        Utils.snackPeak(mActivity, response.result)

    }

    override fun onErrorCreatingBADisposition(error: String) {
    }

    companion object {
        var TAG = "BATaskUserFunnel"
        val EXTRAS = "Extras"
        private val ERROR_LOADING_RESULT = "Error Loading Result"
        val MESSAGE_EXTRA="MESSAGE EXTRAS"

    }
    /**
     * Assigned in init through setPresenter, before createDisposition can use it.
     */
    private lateinit var presenter: TREContract.BATaskPresenter
    override fun setPresenter(presenter: TREContract.BATaskPresenter) {
        this.presenter = presenter
    }
}
