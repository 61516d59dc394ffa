/*
 * Turns filter choices into query maps for a paged hierarchy list, fetches that list through the
 * repository and passes the result or error back to a view. A filter-screen result enters through
 * getFilteredDataOnActivityResult. makeFilterQuery then writes a readable filter label to the view
 * and builds a sorted parameter map. getThisFilteredResponse sends the map only when location
 * permission is granted and location is enabled, toggling the progress state around the call.
 * requestRefresh builds preset date ranges the same way. setViewPresenter must run before any of
 * these, because every path writes to mView.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment

import android.content.Context
import android.view.View
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment.BundleExtra
import com.alvatia.util.AllAnalytics
import com.alvatia.util.CallBack
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap

import javax.inject.Inject

class BA_Task_FragmentViewModel : BaseViewModel<BA_Task_FragmentNavigator>() {
    /**
     * Set only by setViewPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: BA_Task_FragmentView
    /**
     * Assigned in init; every to_date and from_date string is formatted through it as
     * year-month-day.
     */
    private lateinit var dateFormat: DateFormat

    @Inject lateinit var pm: PreferencesManager

    @Inject
    lateinit var dataHolder: BA_Data_Holder

    @Inject
    lateinit var loader: BARepository

    @Inject
    lateinit var trAnalytics:AllAnalytics

    /**
     * Comma-separated user ids of the selected agents; it lives across calls and is cleared at the
     * start of each makeFilterQuery.
     */
    private val apiSender = StringBuilder()

    fun setViewPresenter(view: BA_Task_FragmentView) {
        mView = view
    }

    fun setPMConfigurationChanges(){
        pm.setStartAs(true)
    }

    init {
        // Injection runs during construction, so pm, dataHolder, loader and trAnalytics are usable
        // as soon as the object exists.
        App.appComponent.inject(this)
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
    }

    /**
     * Unpacks the filter result and forwards it unchanged to makeFilterQuery.
     */
    fun getFilteredDataOnActivityResult(data: BundleExtra) {
        val options = data.timeFilterOption
        val agents = data.agentList
        val fromDate = data.fromDate
        val toDate = data.toDate
        val myUserSwitchState = data.userSwitch
        val organicUser = data.organicUser
        val segmentSelection = data.segmentSelection
        makeFilterQuery(agents, options, fromDate, toDate, myUserSwitchState,organicUser,segmentSelection)
    }

    /**
     * Label fragment for a time option; -1 and 4 share the Lifetime text, and any other unlisted
     * value throws before makeFilterQuery sends a request.
     */
    private fun timeShow(option: Int): String {
        return when(option){
            -1, 4 -> "to Lifetime "
            0 ->  "to Today "
            1 -> "to This Week "
            2 -> "to Last Week "
            3 -> "to This Month "
            6 -> "to last 45 days."
            5 -> "to Custom "
            else -> throw IllegalStateException("Invalid Option Selected : $option")
        }
    }

    /**
     * Builds a date range from today's date for a preset option; values outside 0 to 6 match no
     * branch, so nothing is sent.
     */
    fun requestRefresh(option: Int) {
        // A TreeMap keeps the keys sorted, and every request asks for the first page of 10
        // results.
        val treeMap: MutableMap<String, Any> = TreeMap()
        treeMap["number_of_results"] = 10
        treeMap["page"] = 1
        // The same calendar is shifted between the two format calls, so the order of format and
        // add decides which end of the range each date gets.
        val calendar: Calendar = Calendar.getInstance()
        when(option){

            0 -> {
                mView.setFilterLayoutVisibilty(View.VISIBLE)
                val repText: String = App.appContext.getString(R.string.filtered_to_today)
                mView.setFilterText(repText)
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)
            }
            1 -> {
                // Moved back a day before both formats, so from_date and to_date are both
                // yesterday.
                calendar.add(Calendar.DATE, -1)
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)
            }
            2 -> {
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                // to_date is today; from_date is seven days earlier, e.g. the 13th when today is
                // the 20th.
                calendar.add(Calendar.DATE, -7)
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)
            }
            3 -> {
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                // Rewinds to day 1 of the current month, giving month-to-date.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)

            }
            4 -> {
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                // to_date today, from_date thirty days earlier.
                calendar.add(Calendar.DATE, -30)
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)
            }
            5 -> {

                // Covers the whole previous month: back one month, day 1 for from_date, then the
                // month's real last day for to_date, e.g. the 1st to the 28th or 29th of February
                // when run in March.
                calendar.add(Calendar.MONTH, -1)
                calendar[Calendar.DAY_OF_MONTH] = 1
                var dateBackRequest: String = dateFormat.format(calendar.time)
                treeMap["from_date"] = dateBackRequest
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                dateBackRequest = dateFormat.format(calendar.time)
                treeMap["to_date"] = dateBackRequest
                getThisFilteredResponse(treeMap,false)
            }

            6 ->{
                // Hides the filter bar and sends only the paging keys, with no dates.
                mView.setFilterLayoutVisibilty(View.GONE)
                mView.setFilterText("")
                getThisFilteredResponse(treeMap,false)
            }
        }

    }

    /**
     * Reloads the list with no filter map; a snackbar appears only when the permission is missing,
     * and if location is merely disabled nothing is sent.
     */
    fun refreshScreen() {
        val context:Context = App.appContext
        if (CommonUtils.checkLocationPermission(context)) {
            if (CommonUtils.isLocationEnabled(context)) {

               setProgressLoading(true)

                // Both callbacks clear the progress state before handing the outcome to the view.
                loader.refreshHomeScreen(object : CallBack<NewHierarchyResponse> {
                    override fun onSuccess(t: NewHierarchyResponse) {
                        setProgressLoading(false)
                        mView.onGettingFilteredListNew(t)
                    }

                    override fun onFailure(message: String) {
                        setProgressLoading(false)
                        mView.onErrorshowActionAbleSnackBar(message)
                    }
                })

            }
        } else {
            mView.showPermissionSnackbar()
        }
    }

    /**
     * Builds names and ids in step, e.g. agents A (id 7) and B (id 9) give the label text "A, B"
     * and the ids "7,9".
     */
    fun makeFilterQuery(agentContactList: ArrayList<RolesAgent>, option: Int, from: String?, to: String?, myUserSwitchState: Boolean,organicUser:Boolean,segmentSelection:String) {
        val builder = StringBuilder()
        // Cleared because the builder is a field that would otherwise keep ids from the previous
        // query.
        apiSender.setLength(0)
        val contactList: List<RolesAgent> = agentContactList
        val size = contactList.size
        for (i in 0 until size) {
            builder.append(contactList[i].name)
            apiSender.append(contactList[i].userId)
            if (i != agentContactList.size - 1) {
                builder.append(", ")
                apiSender.append(",")
            }
        }

        val agentNames = builder.toString()
        mView.setFilterLayoutVisibilty(View.VISIBLE)

        // Chooses the label from the agents, the my-users switch and the segment, e.g. option 0,
        // switch on, segment Open and agent A give "Filtered to Today for Open: My Users,A".
        if (agentContactList.size > 0) {

            if (myUserSwitchState && Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for Users: My Users," + agentNames
                mView.setFilterText(filterStateRepresentation)
            }
            else if (myUserSwitchState && !Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for $segmentSelection: My Users," + agentNames
                mView.setFilterText(filterStateRepresentation)
            }

            else if (!Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for $segmentSelection: " + agentNames
                mView.setFilterText(filterStateRepresentation)
            }
            else{
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for Users: " + agentNames
                mView.setFilterText(filterStateRepresentation)
            }

        } else {

            if (myUserSwitchState && Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for Users: My Users"
                mView.setFilterText(filterStateRepresentation)
            }
            else if (myUserSwitchState && !Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for $segmentSelection: My Users"
                mView.setFilterText(filterStateRepresentation)
            }

            else if (!Utils.isEmpty(segmentSelection)){
                val filterStateRepresentation = "Filtered " + timeShow(option) + "for $segmentSelection"
                mView.setFilterText(filterStateRepresentation)
            }

            else{
                val filterStateRepresentation = "Filtered " + timeShow(option)
                mView.setFilterText(filterStateRepresentation)
            }
        }

        val treeMap: MutableMap<String, Any> = TreeMap()
        treeMap["number_of_results"] = 10
        treeMap["page"] = 1
        // user_ids is sent only when at least one agent was chosen.
        if (apiSender.isNotEmpty()) {
            val ids = apiSender.toString()
            treeMap["user_ids"] = ids
        }
        // Dates are added only when both ends are present; a single date is ignored.
        if (from != null && to != null) {
            treeMap["from_date"] = from
            treeMap["to_date"] = to
        }
        // Lifetime filters are sent without a date range
        if (option == 4 || option == -1) {
            treeMap.remove("to_date")
            treeMap.remove("from_date")
        }
        // my_users and organic are sent only when true and are left out otherwise.
        if (myUserSwitchState)
            treeMap["my_users"] = true
        if (organicUser){
            treeMap["organic"] = true
        }

        if (!Utils.isEmpty(segmentSelection)){
            // A segment containing Open is sent with Open replaced by Uncategorised, then
            // lowercased, so Open becomes uncategorised.
            val segment = if (segmentSelection.contains("Open")) segmentSelection.replace("Open","Uncategorised").toLowerCase()
            else segmentSelection.toLowerCase()
            treeMap["segment"] = segment
        }

        // Filtered results are requested with saveToStorage set to false.
        getThisFilteredResponse(treeMap,false)




    }

    /**
     * Shares refreshScreen's permission and location checks and passes saveToStorage through to
     * the repository.
     */
    fun getThisFilteredResponse(treeMap: Map<String, Any>, saveToStorage: Boolean) {
        val context:Context = App.appContext
        if (CommonUtils.checkLocationPermission(context)) {
            if (CommonUtils.isLocationEnabled(context)) {

                setProgressLoading(true)

                loader.getNewBAResponse(treeMap, object : CallBack<NewHierarchyResponse> {
                    override fun onSuccess(t: NewHierarchyResponse) {
                        setProgressLoading(false)
                        mView.onGettingFilteredListNew(t)
                    }

                    override fun onFailure(message: String) {
                        setProgressLoading(false)
                        mView.onErrorshowActionAbleSnackBar(message)
                    }

                }, saveToStorage)
            }
        } else {
            mView.showPermissionSnackbar()
        }
    }

    fun clearDataSavedInMemory() {
        // Delegates to the data holder to drop its cached data.
        dataHolder.clearDataBank()
    }

}
