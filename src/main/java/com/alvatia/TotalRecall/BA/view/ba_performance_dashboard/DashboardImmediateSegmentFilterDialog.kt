/*
 * Bottom sheet with two radio groups, sort and filter, where checking a button in one group clears
 * the other. The host passes a callback through setQueryInterface and may pass an earlier
 * FilterSelection through setSelection before the view is created. onViewCreated restores that
 * choice first and then attaches the listeners. Checking a button shows the select icon, and
 * tapping the icon sends the button's text, group and child index to the callback.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.R
import com.alvatia.util.setVisible

class DashboardImmediateSegmentFilterDialog: BottomSheetDialogFragment() {

    private var selectedGroup: Int = GROUP_FILTER
    /**
     * Position of the checked button within its group, or -1 before any check change.
     */
    private var selectedIndex: Int = -1
    private var selectedFilter: Int = 0
    /**
     * Earlier choice from setSelection, read only when the view is created.
     */
    private lateinit var selection: FilterSelection

    private lateinit var root: View
    private lateinit var filterInterface: FilterSelect
    private lateinit var filterListener: OnCheckedChangeListener
    private lateinit var sortListener: OnCheckedChangeListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dashboard_segment_immediate_filter_dialog, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setClickListener()
        setRadioGroupListener()
    }

    private fun setupView() {
        // selection is lateinit, so without an earlier setSelection call there is nothing to
        // restore and reading it would throw.
        if (this::selection.isInitialized) {
            setFilterSelectionState()
        }
    }

    /**
     * Runs before the listeners are attached, so checking the saved button here does not trigger
     * them or show the select icon. selection.filter is used as a child index: a value of 2 checks
     * the third button of the group.
     */
    private fun setFilterSelectionState() {
        // A group value that matches neither constant leaves both groups as the layout set them.
        val group = when(selection.group) {
            GROUP_SORT -> root.findViewById<RadioGroup>(R.id.sort_group)
            GROUP_FILTER -> root.findViewById<RadioGroup>(R.id.filter_group)
            else -> return
        }

        if (selection.filter != -1) {
            val child = group.getChildAt(selection.filter) as RadioButton
            child.isChecked = true
        }
    }

    private fun setClickListener() {
        filterListener = OnCheckedChangeListener { p0, p1 ->
            selectedFilter = p1
            selectedGroup = GROUP_FILTER
            validateSelection(selectedFilter, selectedGroup)
            root.findViewById<ImageView>(R.id.select).setVisible()

            // The sort listener is detached while clearing because clearCheck reports a change to
            // it. That listener would in turn clear this group and undo the user's choice.
            root.findViewById<RadioGroup>(R.id.sort_group).setOnCheckedChangeListener(null)
            root.findViewById<RadioGroup>(R.id.sort_group).clearCheck()
            root.findViewById<RadioGroup>(R.id.sort_group).setOnCheckedChangeListener(sortListener)

            val button = root.findViewById<RadioButton>(p0.checkedRadioButtonId)
            // Stores the position rather than the view id, so the first button gives 0 and
            // setFilterSelectionState can restore it by index.
            selectedIndex = p0.indexOfChild(button)
        }

        // Same as filterListener, with the roles of the two groups swapped.
        sortListener = OnCheckedChangeListener { p0, p1 ->
            selectedFilter = p1
            selectedGroup = GROUP_SORT
            validateSelection(selectedFilter, selectedGroup)
            root.findViewById<ImageView>(R.id.select).setVisible()

            root.findViewById<RadioGroup>(R.id.filter_group).setOnCheckedChangeListener(null)
            root.findViewById<RadioGroup>(R.id.filter_group).clearCheck()
            root.findViewById<RadioGroup>(R.id.filter_group).setOnCheckedChangeListener(filterListener)

            val button = root.findViewById<RadioButton>(p0.checkedRadioButtonId)
            selectedIndex = p0.indexOfChild(button)
        }

        // Reads the checked button of the group that changed last. The dialog stays open after
        // this, and only the exit icon dismisses it.
        root.findViewById<ImageView>(R.id.select).setOnClickListener {
            var query = ""
            when (selectedGroup) {
                GROUP_SORT -> {
                    val button = root.findViewById<RadioButton>(root.findViewById<RadioGroup>(R.id.sort_group).checkedRadioButtonId)
                    selectedFilter = button.id
                    query = button.text.toString()
                }

                GROUP_FILTER -> {
                    val button = root.findViewById<RadioButton>(root.findViewById<RadioGroup>(R.id.filter_group).checkedRadioButtonId)
                    selectedFilter = button.id
                    query = button.text.toString()
                }
            }

            // Also replaces the stored selection. filterInterface is lateinit, so
            // setQueryInterface must be called before the first tap.
            selection = FilterSelection(selectedGroup, selectedIndex)
            filterInterface.makeQuery(query, selection)
        }

        root.findViewById<ImageView>(R.id.exit).setOnClickListener {
            dismiss()
        }
    }

    private fun setRadioGroupListener() {
        root.findViewById<RadioGroup>(R.id.filter_group).setOnCheckedChangeListener(filterListener)
        root.findViewById<RadioGroup>(R.id.sort_group).setOnCheckedChangeListener(sortListener)
    }

    private fun validateSelection(filter: Int, group: Int) {
        if (filter != selectedFilter && group != selectedGroup) {
            root.findViewById<ImageView>(R.id.select).setVisible()
        }
    }

    fun setQueryInterface(queryInterface: FilterSelect) {
        this.filterInterface = queryInterface
    }

    /**
     * Takes effect only at the next onViewCreated and does not change buttons already shown.
     */
    fun setSelection(selection: FilterSelection) {
        this.selection = selection
    }

    /**
     * Callback that receives the checked button's label and its group and index.
     */
    interface FilterSelect {
        fun makeQuery(filter: String, selection: FilterSelection)
    }

    companion object {
        /**
         * Values stored in FilterSelection.group and matched in setFilterSelectionState.
         */
        private const val GROUP_SORT = 0
        private const val GROUP_FILTER = 1
    }
}
