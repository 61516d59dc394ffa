/*
 * Bottom sheet that lets the user pick a time filter from a radio group and sends the choice to a
 * FilterSelect callback. A preset choice is turned into a QueryDate through
 * TimeFilterBottomSheetDialogForRoles.getTime and sent when the select icon is tapped. The
 * "Custom" choice instead opens two date pickers in a row, one for 'from' and one for 'to', and
 * sends the query as soon as a valid 'to' date is set. The callback and any earlier index must be
 * set before the view is created. The chosen index is handed back so that a later instance can
 * restore the checked button.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.TotalRecall.BA.view.ba_roles_view.TimeFilterBottomSheetDialogForRoles
import com.alvatia.util.TimeUtils
import com.alvatia.util.addHyphen
import com.alvatia.util.setVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DashboardFilterDialog : BottomSheetDialogFragment() {
    /**
     * Holds the checked button's view id, not its position in the group.
     */
    internal var selectedFilter: Int = 0
    internal var dateFilter: QueryDate = QueryDate("", "")
    internal var from = ""
    internal var to = ""
    internal lateinit var filterInterface: FilterSelect
    var selectedFilterText = ""
    internal lateinit var root: View
    /**
     * Position of the checked button within filter_group, or -1 when nothing is chosen.
     */
    var selectedIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dashboard_filter_dialog, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setClickListener()
    }

    private fun setupView() {
        // Restores an earlier choice by its position, so with an index of 2 the third child of the
        // group is checked.
        if (selectedIndex != -1) {
            val selected = root.findViewById<RadioGroup>(R.id.filter_group)
                    .getChildAt(selectedIndex)

            (selected as RadioButton).isChecked = true
        }
    }

    private fun setClickListener() {
        root.findViewById<RadioGroup>(R.id.filter_group)
                .setOnCheckedChangeListener { group, checkedId ->
                    if (selectedFilter != checkedId) {
                        root.findViewById<ImageView>(R.id.select).setVisible()
                    }
                    selectedFilter = checkedId
                    val selected = getFilter()
                    // Custom gets no range here; the date pickers supply it instead.
                    if (selected != "Custom") {
                        dateFilter = TimeFilterBottomSheetDialogForRoles.getTime(selected)
                        // Stored so the caller can pass it back through setSelectedFilter next
                        // time.
                        selectedIndex = group.indexOfChild(root.findViewById<RadioButton>(group.checkedRadioButtonId))
                    }


                    // The listener reads the filter and range at tap time, so it picks up any
                    // later change.
                    root.findViewById<ImageView>(R.id.select)
                            .setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View?) {
                                    filterInterface.makeQuery(getFilter(), dateFilter, selectedIndex)
                                }
                            })

                    /* For Custom Date selection */
                    root.findViewById<RadioButton>(R.id.custom)
                            .setOnClickListener(object : View.OnClickListener {
                                // This listener is set only inside the checked-change callback, so
                                // it exists only after the group's checked button has changed at
                                // least once.
                                override fun onClick(v: View?) {
                                    pickDateRange(Calendar.getInstance())
                                }
                            })

                }


        root.findViewById<ImageView>(R.id.exit)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dismiss()
                    }
                })

    }

    internal fun pickDateRange(calender: Calendar) {

        // Keeps the 'from' date apart, because calender is reused and overwritten by the 'to'
        // picker.
        val fromDate = Calendar.getInstance()
        // A pattern such as yyyy-MM-dd gives a four-digit year with a two-digit month and day, and
        // the results are sent as the query strings.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
            if (datePicker.isShown) {

                // DatePickerDialog reports months zero-based, just as Calendar.MONTH expects.
                calender.set(year, monthOfYear, dayOfMonth)
                fromDate.set(year, monthOfYear, dayOfMonth)

                // If this check fails, the 'to' picker never opens, and the label is set to the
                // not-set text.
                if (!TimeUtils.afterToday(calender.time)) {
                    selectedFilterText = getString(R.string.custom_not_set)
                    Toast.makeText(activity, R.string.date_cant_be_after_today_, Toast.LENGTH_LONG).show()
                    return@OnDateSetListener
                }

                //When 'from' date is selected successfully
                from = simpleDateFormat.format(calender.time)
                // The label begins with the 'from' date passed through addHyphen, or with an empty
                // string if that returns null.
                selectedFilterText = simpleDateFormat.format(calender.time).addHyphen() ?: ""
                /* Date 'to' picker */
                DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                    if (datePicker.isShown) {

                        // Because calender holds the 'from' date when this picker opens, the 'to'
                        // picker starts on that date.
                        calender.set(year, monthOfYear, dayOfMonth)

                        if (!TimeUtils.afterToday(calender.time)) {
                            Toast.makeText(activity, R.string.date_cant_be_after_today_, Toast.LENGTH_LONG).show()
                            return@OnDateSetListener
                        }

                        // Rejects a 'to' date earlier than the stored 'from' date. 'from' stays
                        // stored, but no query is sent.
                        if (calender.before(fromDate)) {
                            Toast.makeText(activity, R.string.to_cant_be_before_from, Toast.LENGTH_LONG).show()
                            return@OnDateSetListener
                        }

                        //When 'to' date is selected successfully
                        to = simpleDateFormat.format(calender.time)
                        // The 'to' date is appended to the label, which already holds the 'from'
                        // part.
                        selectedFilterText += simpleDateFormat.format(calender.time)
                        // Builds the QueryDate with 'to' as the first argument and 'from' as the
                        // second.
                        dateFilter = QueryDate(to, from)
                        filterInterface.makeQuery(selectedFilterText, dateFilter, selectedIndex)
                    }
                }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH))
                        .apply {
                            show()
                            // Cancelling either picker shows only a toast and leaves the earlier
                            // filter values as they were.
                            setOnCancelListener {
                                onInvalidCustomCalenderSelection()
                            }
                        }
            }
        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH)).apply {
            show()
            setOnCancelListener {
                onInvalidCustomCalenderSelection()
            }
        }

    }

    internal fun onInvalidCustomCalenderSelection() {
        Toast.makeText(activity, R.string.cancelled, Toast.LENGTH_LONG).show()
    }

    /**
     * Returns the checked button's label, so it relies on a button being checked, because the id
     * is looked up and cast to RadioButton.
     */
    fun getFilter(): String {
        val selected = root.findViewById<RadioGroup>(R.id.filter_group)
        val button = root.findViewById<View>(selected.checkedRadioButtonId)
        return (button as RadioButton).text.toString()
    }

    fun setQueryInterface(queryInterface: FilterSelect) {
        this.filterInterface = queryInterface
    }

    /**
     * Must be called before the view is created, because setupView reads selectedIndex only once.
     */
    fun setSelectedFilter(index: Int) {
        selectedIndex = index
    }

    interface FilterSelect {
        /**
         * Callers may omit queryDate, which then defaults to a QueryDate with two empty strings.
         */
        fun makeQuery(filter: String, queryDate: QueryDate = QueryDate("", ""), filterIndex: Int)
    }
}
