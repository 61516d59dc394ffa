/*
 * Shows a bottom sheet with a sort radio group and a filter radio group, where only one choice
 * across both groups stays checked. Before showing it, a caller passes in a listener and,
 * optionally, an earlier FilterSelection. When the view is created, the earlier choice is checked
 * again, and only then are the change listeners attached. Each change records the group and the
 * checked button's child position, clears the other group and shows the select icon. Tapping
 * select sends the checked button's label and a new FilterSelection to the listener.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.R
import com.alvatia.util.setVisible

class DashboardSegmentFilterDialog : BottomSheetDialogFragment() {

    private lateinit var root: View
    private lateinit var filterInterface: FilterSelect
    /**
     * Child position of the checked button inside its group, or -1 until a change listener runs;
     * it becomes FilterSelection.filter.
     */
    private var selectedIndex = -1
    private var selectedFilter = 0
    /**
     * Holds GROUP_SORT or GROUP_FILTER and starts at GROUP_FILTER, so a select tap with no change
     * made reads the filter group.
     */
    private var selectedGroup = 1
    private lateinit var sortListener: RadioGroup.OnCheckedChangeListener
    private lateinit var filterListener: RadioGroup.OnCheckedChangeListener
    /**
     * Set only by setSelection; it stays uninitialised when no earlier choice was passed, which
     * setupView checks.
     */
    private lateinit var selection: FilterSelection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dashboard_segment_filter_dialog, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setClickListener()
        setRadioGroupListener()
    }

    private fun setupView() {
        if (this::selection.isInitialized) {
            setFilterSelectionState()
        }
    }

    /**
     * selection.filter is read as a child position, the same way selectedIndex is stored; for
     * example, filter 2 checks the group's third button. This runs before setRadioGroupListener,
     * so checking the button here fires neither listener.
     */
    private fun setFilterSelectionState() {
        when (selection.group) {
            GROUP_SORT -> {
                val sortGroup = root.findViewById<RadioGroup>(R.id.sort_group)
                if (selection.filter != -1) {
                    (sortGroup.getChildAt(selection.filter) as RadioButton).isChecked =
                        true
                }
            }
            GROUP_FILTER -> {
                val filterGroup = root.findViewById<RadioGroup>(R.id.filter_group)
                if (selection.filter != -1) {
                    (filterGroup.getChildAt(selection.filter) as RadioButton).isChecked =
                        true
                }
            }
        }
    }

    private fun setClickListener() {

        filterListener =
            RadioGroup.OnCheckedChangeListener { group, checkedId ->
                selectedFilter = checkedId
                selectedGroup = GROUP_FILTER

                validateSelection(selectedFilter, selectedGroup)

                root.findViewById<ImageView>(R.id.select).setVisible()
                // The listener is detached before clearCheck because clearCheck reports a change
                // with id -1, which would overwrite selectedGroup and clear this group in turn; it
                // is attached again afterwards.
                root.findViewById<RadioGroup>(R.id.sort_group).setOnCheckedChangeListener(null)
                root.findViewById<RadioGroup>(R.id.sort_group).clearCheck()
                root.findViewById<RadioGroup>(R.id.sort_group)
                    .setOnCheckedChangeListener(sortListener)

                // Position among the group's children; for example, the second button gives 1.
                selectedIndex =
                    group.indexOfChild(root.findViewById<RadioButton>(group.checkedRadioButtonId))
            }

        sortListener =
            RadioGroup.OnCheckedChangeListener { group, checkedId ->
                selectedFilter = checkedId
                selectedGroup = GROUP_SORT

                validateSelection(selectedFilter, selectedGroup)

                root.findViewById<ImageView>(R.id.select).setVisible()
                // Same detach, clear and reattach order as in filterListener, here applied to the
                // filter group.
                root.findViewById<RadioGroup>(R.id.filter_group).setOnCheckedChangeListener(null)
                root.findViewById<RadioGroup>(R.id.filter_group).clearCheck()
                root.findViewById<RadioGroup>(R.id.filter_group)
                    .setOnCheckedChangeListener(filterListener)

                selectedIndex =
                    group.indexOfChild(root.findViewById<RadioButton>(group.checkedRadioButtonId))
            }

        // Reads the checked button again from the group named by selectedGroup, so the label sent
        // matches the screen. filterInterface must be set through setQueryInterface before this
        // tap, since reading an unset lateinit property throws.
        root.findViewById<ImageView>(R.id.select).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                var param: String = ""
                when (selectedGroup) {
                    GROUP_SORT -> {
                        val sortGroup = root.findViewById<RadioGroup>(R.id.sort_group)
                        val selectedButton =
                            root.findViewById<RadioButton>(sortGroup.checkedRadioButtonId)
                        selectedFilter = selectedButton.id
                        param = selectedButton.text.toString()
                    }
                    GROUP_FILTER -> {
                        val filterGroup = root.findViewById<RadioGroup>(R.id.filter_group)
                        val selectedButton =
                            root.findViewById<RadioButton>(filterGroup.checkedRadioButtonId)
                        selectedFilter = selectedButton.id
                        param = selectedButton.text.toString()
                    }
                }

                selection = FilterSelection(selectedGroup, selectedIndex)

                filterInterface.makeQuery(param, selection)
            }
        })

        root.findViewById<ImageView>(R.id.exit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    private fun setRadioGroupListener() {
        val filterGroup = root.findViewById<RadioGroup>(R.id.filter_group)
        filterGroup.setOnCheckedChangeListener(filterListener)

        val sortGroup = root.findViewById<RadioGroup>(R.id.sort_group)
        sortGroup.setOnCheckedChangeListener(sortListener)
    }

    private fun validateSelection(selectedFilter: Int, selectedGroup: Int) {
        if ((selectedFilter != this.selectedFilter) && (selectedGroup != this.selectedGroup)) root.findViewById<ImageView>(R.id.select).setVisible()
    }

    /**
     * Must be called before the user taps select.
     */
    fun setQueryInterface(queryInterface: FilterSelect) {
        this.filterInterface = queryInterface
    }

    interface FilterSelect {
        fun makeQuery(filter: String, selection: FilterSelection)
    }

    /**
     * Call this before the view is created, because setupView reads it only once, from
     * onViewCreated.
     */
    fun setSelection(selection: FilterSelection) {
        this.selection = selection
    }

    companion object {
        /**
         * These values are what FilterSelection.group holds.
         */
        private const val GROUP_SORT = 0
        private const val GROUP_FILTER = 1
    }
}
