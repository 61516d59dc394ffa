/*
 * Shows a history of collection payouts. When the view is created, a request runs, and its
 * response fills a vertical list of items, a horizontal strip of per-bucket totals, and an
 * empty-state label. A month picker opens from an on-screen button or a menu item. It turns the
 * chosen month into first-day and last-day strings, and init sends these as start_date and
 * end_date on the next request. The host activity decides which toolbar shows: BA_Home_Activity
 * has its action bar hidden while this is attached, and SplashActivity gets the layout's top
 * toolbar hidden and an options menu for the filter.
 */
package com.alvatia.TotalRecall.TaskFlow.CollectionPayout

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.ApiCalls.CommonApiCalls
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.GroupCumulativeItem
import com.alvatia.TotalRecall.BA.view.ba_task_view.Adapters.BANewStatsAdapter
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class CollectionPayoutFragment : ParentFragment() {

    private lateinit var rootView: View
    private val pm = App.preferenceManager
    private lateinit var mActivity: AppCompatActivity
    lateinit var mProgressDialog: Dialog
    /**
     * Produces the start_date and end_date strings sent by init, so the filter values use this
     * year-month-day pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private lateinit var dataAdapter: CollectionPayoutAdapter
    /**
     * Empty means no date filter is sent. updateSchedule sets both this and endTime together.
     */
    var startTime=""
    var endTime=""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The action bar is hidden only while attached to BA_Home_Activity, and onDetach shows it
        // again, because the layout brings its own toolbar.
        if (activity is BA_Home_Activity) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (activity is BA_Home_Activity) {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
        }
    }

    /**
     * mProgressDialog is created in onViewCreated, so this must not be called before then. Hiding
     * does nothing if the dialog is not showing.
     */
    fun handleProgressDialogVisibility(setVisible: Boolean) {
        if (setVisible) {
            UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.please_wait))
        } else {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_collection_payout, container, false)
        // Under SplashActivity the in-layout toolbar is removed and the filter moves to the
        // options menu built in onCreateOptionsMenu.
        if (activity is SplashActivity) {
            setHasOptionsMenu(true)
            val layout = rootView.findViewById<LinearLayout>(R.id.top_toolbar)
            layout.visibility = View.GONE
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        rootView.findViewById<View>(R.id.included_toolbar).findViewById<TypefaceTextView>(R.id.item_name).text = getString(R.string.collection_history)
        rootView.findViewById<RecyclerView>(R.id.collectionList).visibility = View.VISIBLE
        // The first load runs with empty startTime and endTime, so no date filter is sent.
        init()
        rootView.findViewById<TypefaceTextView>(R.id.filterCollection).setOnClickListener {
            createDialogWithoutDateField().show()
        }
        rootView.findViewById<View>(R.id.included_toolbar).findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener {
            backPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.filter_menu, menu);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This menu id comes from the app's own com.alvatia.R, like the rest of this class.
        return if (item?.itemId == com.alvatia.R.id.filterCollection) {
            createDialogWithoutDateField().show()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Month/year picker: hides the day spinner of the platform DatePicker via reflection
    private fun createDialogWithoutDateField(): DatePickerDialog {
        val date = Calendar.getInstance()
        // The picker opens on today's date. The day passed to the callback does not matter, since
        // updateSchedule uses only its month.
        val dpd = DatePickerDialog(
                activity!!,
                { _, year, monthOfYear, dayOfMonth ->
                    date.set(year, monthOfYear, dayOfMonth)
                    updateSchedule(date.time)


                },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        )
        try {
            // Searches the dialog's own declared fields for mDatePicker, then that field's
            // declared type for mDaySpinner. If either is absent, nothing changes and the dialog
            // keeps its day column. Any reflection exception is printed and the dialog is still
            // returned.
            val f: Array<Field> = dpd.javaClass.declaredFields
            for (datePickerDialogField in f) {
                if ("mDatePicker" == datePickerDialogField.name) {
                    datePickerDialogField.isAccessible = true
                    val datePicker = datePickerDialogField.get(dpd) as DatePicker

                    val datePickerFields: Array<Field> = datePickerDialogField.type.declaredFields
                    for (datePickerField in datePickerFields) {
                        if ("mDaySpinner" == datePickerField.name) {
                            datePickerField.isAccessible = true
                            val dayPicker =
                                    datePickerField.get(datePicker)
                            (dayPicker as View).visibility = View.GONE
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return dpd
    }

    fun updateSchedule(dateTime: Date) {
        val cal = Calendar.getInstance()
        cal.time = dateTime
        // Moves to the last day of the chosen month, then the first. For a 30-day month, endTime
        // becomes yyyy-MM-30 and startTime yyyy-MM-01.
        cal.set(
                Calendar.DAY_OF_MONTH,
                cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        endTime = dateFormat.format(cal.time)
        cal.set(
                Calendar.DAY_OF_MONTH,
                cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        )
        startTime = dateFormat.format(cal.time)

        Toast.makeText(activity!!,"Filtered:\n$startTime-$endTime",Toast.LENGTH_LONG).show()

        // Reloads with the new range, replacing whatever the lists showed.
        init()
    }

    fun showData(dataList: CollectionPayoutResponse){
        // Each response builds new adapters for both lists rather than updating the old ones.
        dataAdapter= CollectionPayoutAdapter(activity!!,dataList.data as MutableList<DataItem>)
        requireView().findViewById<RecyclerView>(R.id.collectionList).layoutManager = LinearLayoutManager(activity!!)
        requireView().findViewById<RecyclerView>(R.id.collectionList).adapter = dataAdapter

        requireView().findViewById<RecyclerView>(R.id.cumulativeList).layoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.HORIZONTAL,false)
        // The cumulative strip gets the totals from calculateTopViewValues.
        requireView().findViewById<RecyclerView>(R.id.cumulativeList).adapter = BANewStatsAdapter(calculateTopViewValues(dataList),true)

        // The empty-state label is shown only when the response has no items.
        if (dataList.data.isNotEmpty()){
            requireView().findViewById<TypefaceTextView>(R.id.noCollections).visibility=View.GONE
        }else{
            requireView().findViewById<TypefaceTextView>(R.id.noCollections).visibility=View.VISIBLE
        }
    }

    fun init(){
        handleProgressDialogVisibility(true)
        val data = HashMap<String,Any>()
        // Each bound is sent only when set, so the server receives either both dates or neither.
        if (startTime.isNotEmpty()){
            data["start_date"]=startTime
        }
        if (endTime.isNotEmpty()){
            data["end_date"]=endTime
        }
        CommonApiCalls().getCollectionPayout(object : CollectionPayoutListener {
            override fun onSuccess(responseModel: CollectionPayoutResponse) {
                // The dialog is dismissed before the view check, so it closes even if the view was
                // destroyed while the request ran. Results for a gone view are then dropped.
                handleProgressDialogVisibility(false)
                if (this@CollectionPayoutFragment.view == null || activity == null) return
                if (responseModel.result.equals("success")) {
                    showData(responseModel)
                } else {
                    Utils.snackPeak(activity!!, getString(R.string.something_went_wrong))
                }
            }

            override fun onFail(throwable: Throwable) {
                handleProgressDialogVisibility(false)
                if (this@CollectionPayoutFragment.view == null || activity == null) return
                Utils.snackPeak(activity!!, getString(R.string.something_went_wrong))
            }
        }, data)
    }

    /**
     * Builds a total card and then one card per distinct bucket, in first-seen order. Example:
     * items (A,100.5), (B,50), (A,20) give a total of 170.5 and the cards Total 170, A 120 and B
     * 50, because toInt truncates. The total card appears whenever there is at least one item,
     * even if the sum is zero. A bucket card appears only when its sum is above zero.
     */
    private fun calculateTopViewValues(dataList: CollectionPayoutResponse): List<GroupCumulativeItem> {
        val finalData= arrayListOf<GroupCumulativeItem>()
        val bucketList= arrayListOf<String>()
        var totalCollection=0.0
        for (i in 0 until (dataList.data?.size ?: 0)){
            totalCollection+=dataList.data?.get(i)?.paymentAmount ?: 0.0
        }
        if ((dataList.data?.size ?: 0)>0){
            finalData.add(GroupCumulativeItem("Total\nCollection",totalCollection.toInt()))
            // The first item's bucket seeds the list, which is why the distinct-bucket scan starts
            // at index 1.
            bucketList.add(dataList.data!![0]?.bucket ?: "")
        }

        for (i in 1 until (dataList.data?.size ?: 0)){
            var isAvailable=false
            for (j in 0 until bucketList.size){
                // A linear search over the buckets already found, giving quadratic cost in the
                // number of items. Null buckets were stored as "", so they do not match here, and
                // a null bucket can be added more than once.
                if (dataList.data?.get(i)!!.bucket==bucketList[j]){
                    isAvailable=true
                }
            }
            if (!isAvailable){
                bucketList.add(dataList.data?.get(i)?.bucket ?: "")
            }
        }

        if (bucketList.size>0){
            for (i in 0 until bucketList.size){
                // The filter uses the stored bucket value, so a bucket saved as "" collects only
                // items whose bucket is actually "".
                val filteredList = dataList.data?.filter { it?.bucket== bucketList[i]}
                var disbursedAmount=0.0
                for (j in 0 until (filteredList?.size ?: 0)){
                    disbursedAmount+=filteredList?.get(j)?.paymentAmount ?: 0.0
                }
                if (disbursedAmount>0.0){
                    finalData.add(GroupCumulativeItem("${filteredList?.get(0)?.bucket}\nCollection",disbursedAmount.toInt()))
                }
            }
        }


        return finalData
    }

    private fun backPressed(){
        activity?.onBackPressed()
    }
}
