/*
 * Handles the start date of a custom range, then opens a second picker for the end date. Both
 * pickers write into the shared date Calendar, while fromDate keeps the start so the end can be
 * checked against it. The results go into the fragment's from and to strings and into one filter
 * text view. That view first gets the hyphenated start, and the end is then appended to it.
 * Cancelling the second picker calls onInvalidCustomCalenderSelection on the fragment.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker

import com.alvatia.R
import com.alvatia.util.TimeUtils
import com.alvatia.util.addHyphen
import com.alvatia.widgets.TypefaceTextView

import java.util.Calendar

internal class PickDateRangeFromListener(private val fragment: FilterFragment, private val date: Calendar, private val fromDate: Calendar) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Acts only while the picker view is on screen.
        if (picker.isShown) {
            date.set(year, month, dayOfMonth)
            fromDate.set(year, month, dayOfMonth)
            if (!TimeUtils.afterToday(date.time))
                (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text = fragment.getString(R.string.custom_not_set)
            fragment.from = fragment.dateFormat!!.format(date.time)
            (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text = fragment.from!!.addHyphen()
            // Second picker chooses the end of the range
            val dialog = DatePickerDialog(fragment.mContext, DatePickerDialog.OnDateSetListener { datePicker, selectedYear, selectedMonth, selectedDay ->
                if (datePicker.isShown) {
                    date.set(selectedYear, selectedMonth, selectedDay)
                    if (!TimeUtils.afterToday(date.time))
                        (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text = fragment.getString(R.string.custom_not_set)
                    // An end before the start leaves the placeholder text and keeps to unchanged.
                    // For example, a start of 10 March and an end of 5 March stop here.
                    if (date.before(fromDate)) {
                        (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text = fragment.getString(R.string.custom_not_set)
                        return@OnDateSetListener
                    }
                    fragment.to = fragment.dateFormat!!.format(date.time)
                    (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).visibility = View.VISIBLE
                    (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text = (fragment.root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_text) as TypefaceTextView).text.toString() + fragment.dateFormat!!.format(date.time)
                }
            }, date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])

            val datePicker = dialog.datePicker
            // The end picker offers no date later than the current moment.
            datePicker.maxDate = System.currentTimeMillis()
            dialog.show()

            dialog.setOnCancelListener { fragment.onInvalidCustomCalenderSelection() }
        }
    }
}
