package com.alvatia.TotalRecall.TaskFlow.TaskCommon

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.alvatia.App
import com.alvatia.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TaskCommonViewModel : ViewModel() {
    /**
     * Resolved once from the application context, so no Activity is held; the !! throws if
     * resources are null.
     */
    private var res: Resources = App.Companion.appContext.resources!!
    /**
     * Date only, with no time part, so two times on the same day format to equal strings.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var _taskType: String = ""

    var taskType: String
        get() = _taskType
        set(value) {
            // A new type resets the tab, the title suffix and both dates; setting the same type
            // keeps the current state.
            if (_taskType != value) {
                _taskType = value
                init()
            }
        }

    private val _currentTab = MutableLiveData<Int>()
    val currentTab : LiveData<Int>
        get() = _currentTab

    private val _scheduleDatePending = MutableLiveData<String>()
    val scheduleDatePending : LiveData<String>
        get() = _scheduleDatePending

    private val _scheduleDateComplete = MutableLiveData<String>()
    val scheduleDateComplete : LiveData<String>
        get() = _scheduleDateComplete

    private val supportBarTitlePrefix = MutableLiveData<String>()
    /**
     * Recomputed only when the suffix is set, reading taskType at that moment; an unknown type
     * leaves just the suffix.
     */
    val supportBarTitle: LiveData<String> = supportBarTitlePrefix.map {
        val title = buildString {
            append(when (taskType) {
                "collection" -> res.getString(R.string.recovery_tasks)
                "fi" -> res.getString(R.string.fi_tasks)
                "sales" -> res.getString(R.string.sales_task)
                else -> ""
            })
            append(it)
        }
        title
    }

    /**
     * Must follow the property initializers above, or init() would touch LiveData that is still
     * null.
     */
    init {
        init()
    }

    private fun init(){
        _currentTab.value = 0
        supportBarTitlePrefix.value = ""

        val currentScheduleDate = dateFormat.format(Calendar.getInstance().time)
        _scheduleDatePending.value = currentScheduleDate
        _scheduleDateComplete.value = currentScheduleDate
    }

    fun setCurrentTab(it : Int){
        // Skips setting the same tab, so observers are not re-notified.
        if (currentTab.value == null || currentTab.value != it)
            _currentTab.value = it
    }

    /**
     * Modifies the suffix which is appended to the
     * [taskType] part of the support bar title
     */
    fun setSupportBarTitlePrefix(suffix: String){
        supportBarTitlePrefix.value = suffix
    }

    /**
     * Shows the selected date in the support bar title
     * and refreshes the current tab for that date.
     * @param dateTime: the selected date
     */
    fun updateSchedule(dateTime: Date){
        val scheduleDate = dateFormat.format(dateTime).toString()

        // Compares formatted strings, so any time on the current day shows the "today" label.
        if (scheduleDate == dateFormat.format(Calendar.getInstance().time)) setSupportBarTitlePrefix(" (" + res.getString(R.string.today) + ")")
        else setSupportBarTitlePrefix(" ($scheduleDate)")

        onRefresh(scheduleDate)
    }

    /**
     * Updates the schedule date live data of the current tab.
     * @param scheduleDate: String of the date for which the
     * relevant MainTasks should be loaded.
     */
    fun onRefresh(scheduleDate: String) {
        // Tab 0 is pending and tab 1 is complete; any other tab is ignored.
        if (currentTab.value == 0) _scheduleDatePending.value = scheduleDate
        else if (currentTab.value == 1) _scheduleDateComplete.value = scheduleDate
    }

    /**
     * Just calls refresh again for existing liveData
     * so Observers are updated.
     */
    fun onRefresh() {
        // setValue with the unchanged value still dispatches to observers, forcing a reload.
        if (currentTab.value == 0) _scheduleDatePending.value = scheduleDatePending.value
        else if (currentTab.value == 1) _scheduleDateComplete.value = scheduleDateComplete.value
    }
}
