/*
 * Shows a bottom sheet where the user picks a time range, either a preset button or a custom
 * from/to pair chosen in two chained date pickers, plus optional segments whose names come from a
 * remote-config JSON array. Choosing a filter runs through validateTimeFilterSelection, which
 * records selectedTimeFilter, resizes the highlighted button and, for custom, fills the from and
 * to fields. The confirm icon calls makeQuery, which turns the selection into from/to strings,
 * builds a to_date/from_date/segment map, passes it to the registered FilterBottomSheetInterface
 * and closes the sheet. onCreateView must run first, since it injects dependencies, creates the
 * map and date format, and inflates the root that every view lookup goes through. Companion
 * helpers compute the same kinds of ranges from a filter id or a display name without needing a
 * fragment instance.
 */
package com.alvatia.TotalRecall.BA.view.ba_roles_view

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.util.AllAnalytics
import com.alvatia.util.addHyphen
import com.alvatia.util.TimeUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

/**
 * Results reach the host only through the listener passed to setQueryInterface; if none is set,
 * confirming still computes the query and dismisses, but nothing is delivered.
 */
class TimeFilterBottomSheetDialogForRoles() : BottomSheetDialogFragment() {

    /**
     * Filled by App.getAppComponent()!!.inject(this) in onCreateView; as a lateinit property,
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    @Inject
    lateinit var trAnalytics: AllAnalytics

    /**
     * Inflated in onCreateView; every findViewById call in the class goes through it, so no helper
     * may run before the view exists.
     */
    lateinit var root: View

    private var filterInterface: FilterBottomSheetInterface? = null
    /**
     * Recreated empty on each onCreateView; makeQuery fills it with to_date, from_date and, when
     * segments are chosen, segment.
     */
    private var filterConstraints: HashMap<String, String>? = null
    /**
     * Starts at TIME_FILTER_INVALID (-1) so the first selection counts as a change; callers in
     * this class only pass non-null constants, which keeps the !! reads below from failing.
     */
    private var selectedTimeFilter: Int? = TIME_FILTER_INVALID
    /**
     * True until the first onCreateView; after that a recreated view restores selectedTimeFilter
     * instead of defaulting to today, and onDismiss uses it to tell whether the view was ever
     * built.
     */
    private var firstLaunch = true
    /**
     * Formats dates as yyyy-MM-dd in the default locale; set in onCreateView and read with !! by
     * getDateFilter and the custom pickers.
     */
    var dateFormat: DateFormat? = null
    /**
     * Raw JSON text of the "segments" remote-config value, parsed into arraySegment in onResume.
     */
    private var segmentArray: String? = null
    /**
     * Checked state per segment, index-aligned with arraySegment and reallocated, all false, on
     * every onResume.
     */
    private var tempCheckArray: BooleanArray? = null
    private var arraySegment: Array<String>? = null
    /**
     * from and to hold yyyy-MM-dd strings written by getDateFilter or the custom pickers; LIFETIME
     * sets both to "" so prepareQueryNew can drop them.
     */
    var from: String? = null
    var to: String? = null
    /**
     * Comma-joined names of the segments checked at the last OK press in the segment dialog, for
     * example "A,C".
     */
    private var segment: String = ""

    /**
     * Injection must come before trAnalytics is used on the next line, and the map and date format
     * are created before any filter selection or query can read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_time_filter_bottomsheet_for_roles, container, false)
        App.getAppComponent()!!.inject(this)
        trAnalytics.visitedScreen(AllAnalytics.TEAM_FILTER_SCREEN)
        filterConstraints = HashMap()
        setInitialStates()
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        setClickListener()
        if (firstLaunch) {
            firstLaunch = false
            // Old filter is INVALID here, so updateTimeFilter enlarges today's button only after
            // layout, once it has a measured size.
            validateTimeFilterSelection(TIME_FILTER_TODAY)
        } else {
            // Passing the same id twice leaves button sizes untouched, because updateTimeFilter
            // only resizes when the old and new buttons differ.
            updateTimeFilter(selectedTimeFilter!!, selectedTimeFilter!!)
        }
        // Adds one more post-layout enlargement for the selected button; on a fresh view its
        // measured size is still zero, so the resize has to wait for the first layout.
        val relevantButton = getRelevantButton(selectedTimeFilter!!)
        changeButtonSizeOnLayout(relevantButton!!)
        return root
    }


    /**
     * Reads the "segments" string from whatever remote-config values are active at this point and
     * parses it with Gson as a string array. If parsing yields null, arraySegment stays null and
     * the segment dialog will not open. Reallocating tempCheckArray clears the dialog's checkmarks
     * on every resume, while the segment field keeps the last confirmed text.
     */
    override fun onResume() {
        super.onResume()
        Utils.fetchFirebaseRemoteConfig(firebaseRemoteConfig)
        segmentArray = firebaseRemoteConfig.getString("segments")
        arraySegment = Gson().fromJson(segmentArray, Array<String>::class.java)
        if (arraySegment != null) {
            tempCheckArray = BooleanArray(arraySegment!!.size)
        }
    }


    /**
     * option is the selected TIME_FILTER_* id; timeConstraints is the map built by
     * prepareQueryNew.
     */
    interface FilterBottomSheetInterface {
        fun onMakeQuery(option: Int, timeConstraints: HashMap<String, String>)
    }

    /**
     * Handles three cases. With no previous selection (oldFilter INVALID), the new button is
     * enlarged after layout. When both buttons exist and differ, the new one grows and the old one
     * shrinks right away, using their current measured sizes. When they are the same button,
     * nothing changes, which stops a repeated tap from growing it a second time.
     */
    private fun updateTimeFilter(timeFilter: Int, oldFilter: Int) {

        val relevantButton = getRelevantButton(timeFilter)
        val oldButton = getRelevantButton(oldFilter)

        if (oldButton == null && oldFilter == TIME_FILTER_INVALID) {
            changeButtonSizeOnLayout(relevantButton!!)
        } else {
            if (oldButton != null)
                if (oldButton != relevantButton) {
                    changeButtonSize(relevantButton!!, oldButton)
                }
        }
    }

    /**
     * Defers the resize to the next global layout pass, because measuredWidth and measuredHeight
     * are zero until the view has been measured. A null button is ignored.
     */
    private fun changeButtonSizeOnLayout(button: TypefaceButton?) {
        if (button == null)
            return

        val viewTreeObserver = button.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself first; otherwise the requestLayout below
                        // would start another layout pass, fire it again and add 20 pixels each
                        // time. removeOnGlobalLayoutListener exists from API 16, hence the version
                        // check.
                        button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    val layoutParams = button.layoutParams
                    // Grows both sides by 20 pixels over the measured size, for example 100x100
                    // becomes 120x120, and swaps in the blue circle background to mark the
                    // selection.
                    layoutParams.height = button.measuredHeight + 20
                    layoutParams.width = button.measuredWidth + 20
                    button.requestLayout()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        button.background = ContextCompat.getDrawable(activity!!, R.drawable.circle_button_blue)
                    }
                }
            })
        }
    }

    /**
     * Grows the newly selected button by 20 pixels and shrinks the old one by 20 from their
     * current measured sizes. Because the change is symmetric, a button enlarged from 100 to 120
     * goes back to 100 when it is deselected. activity!! requires the fragment to be attached.
     */
    private fun changeButtonSize(button: TypefaceButton, oldButton: TypefaceButton?) {
        button.let {
            val layoutParams = button.getLayoutParams()
            layoutParams.height = button.measuredHeight + 20
            layoutParams.width = button.measuredWidth + 20
            button.requestLayout()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                button.background = ContextCompat.getDrawable(activity!!, R.drawable.circle_button_blue)
        }
        oldButton?.let {
            val layoutParams = oldButton.getLayoutParams()
            layoutParams.height = oldButton.measuredHeight - 20
            layoutParams.width = oldButton.measuredWidth - 20
            oldButton.requestLayout()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                oldButton.background = ContextCompat.getDrawable(activity!!, R.drawable.circle_button)
        }
    }

    /**
     * Maps a filter id to its button in root. INVALID returns null; any other unmatched id, such
     * as YESTEDAY (6) or LAST_MONTH (7), throws IllegalStateException, so only ids that have a
     * button can be selected in this sheet.
     */
    private fun getRelevantButton(timeFilter: Int): TypefaceButton? {
        val button: TypefaceButton?
        when (timeFilter) {
            TIME_FILTER_TODAY -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_today) as TypefaceButton
            TIME_FILTER_THIS_WEEK -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_this_week) as TypefaceButton
            TIME_FILTER_LAST_WEEK -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_last_week) as TypefaceButton
            TIME_FILTER_THIS_MONTH -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_this_month) as TypefaceButton
            TIME_FILTER_LIFETIME -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_lifetime) as TypefaceButton
            TIME_FILTER_LAST_45_DAYS -> button = root.findViewById<View>(R.id.last_45_days) as TypefaceButton
            TIME_FILTER_CUSTOM -> button = root.findViewById<View>(R.id.fragment_ba_task_bottom_sheet_filter_custom) as TypefaceButton
            TIME_FILTER_INVALID -> button = null
            else -> throw IllegalStateException("Invalid Filter Selected " + timeFilter)
        }
        return button
    }

    /**
     * Depends on onResume having created tempCheckArray with the same length as arraySegment.
     * Checkbox taps write straight into tempCheckArray, so they persist even if the dialog is
     * closed without OK, until the next resume.
     */
    private fun showSegmentDialog() {
        arraySegment?.let {
            val mBuilder = AlertDialog.Builder(activity!!)
            mBuilder.setTitle("Choose segment:")
            mBuilder.setMultiChoiceItems(arraySegment!!, tempCheckArray!!, DialogInterface.OnMultiChoiceClickListener { dialogInterface, i, b ->
                tempCheckArray!![i] = b
            })

            mBuilder.setPositiveButton("OK") { _, _ ->
                segment = ""
                for (i in arraySegment!!.indices) {
                    if (tempCheckArray!![i]) {
                        root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select).visibility = View.VISIBLE
                        if (Utils.isEmpty(segment)) {
                            this.segment = arraySegment!![i]
                        } else {
                            this.segment = segment + "," + arraySegment!![i]

                        }
                    }
                }
            }
            val mDialog = mBuilder.create()
            mDialog.show()

        }
    }

    /**
     * The exit icon closes the sheet without a query, the check icon runs makeQuery, each preset
     * button goes through validateTimeFilterSelection, and the segment text opens the segment
     * dialog.
     */
    private fun setClickListener() {
        root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_exit).setOnClickListener { setBottomSheetVisibility() }
        root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select).setOnClickListener { makeQuery() }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_today).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_TODAY) }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_this_week).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_THIS_WEEK) }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_last_week).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_LAST_WEEK) }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_this_month).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_THIS_MONTH) }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_lifetime).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_LIFETIME) }
        root.findViewById<TypefaceButton>(R.id.last_45_days).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_LAST_45_DAYS) }
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_custom).setOnClickListener { validateTimeFilterSelection(TIME_FILTER_CUSTOM) }
        root.findViewById<TypefaceTextView>(R.id.segment_selector).setOnClickListener { showSegmentDialog() }
    }

    private fun onCustomTimeFilterClick() {
        val cal = Calendar.getInstance()
        pickDateRange(cal)
    }

    /**
     * Two-step range selection: the first picker chooses from, and only after it succeeds does a
     * second picker open for to. cal and now are both set to the from date, and now then serves as
     * the lower bound that rejects a to date earlier than from. When TimeUtils.afterToday returns
     * false for a picked date, the label shows custom_not_set and that step stops. Cancelling
     * either picker falls back to LIFETIME.
     */
    private fun pickDateRange(cal: Calendar) {
        var newDate: DatePickerDialog? = null
        val now = Calendar.getInstance()
        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = ""
        val dpd = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            if (datePicker.isShown) {

                cal.set(year, month, day)
                now.set(year, month, day)

                val calTime = cal.time
                if (!TimeUtils.afterToday(calTime)) {
                    root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = getString(R.string.custom_not_set)
                    return@OnDateSetListener
                }
                from = dateFormat!!.format(cal.time)
                // The label first shows the from date passed through addHyphen; the second picker
                // appends the to date to this text.
                root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = dateFormat?.format(cal.time)?.addHyphen()
                // Opens with cal already at the from date, so the second picker starts on the
                // chosen start day.
                newDate = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    if (datePicker.isShown) {
                        cal.set(year, month, day)
                        val calTime = cal.time
                        if (!TimeUtils.afterToday(calTime)) {
                            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = getString(R.string.custom_not_set)
                            return@OnDateSetListener
                        }

                        // cal holds the to date and now holds the from date here, so a range that
                        // ends before it starts is rejected.
                        if (cal.before(now)) {
                            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = getString(R.string.custom_not_set)
                            return@OnDateSetListener
                        }

                        to = dateFormat!!.format(cal.time)
                        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.VISIBLE
                        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text.toString() + dateFormat!!.format(cal.time)
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
                newDate!!.show()

                newDate!!.setOnCancelListener { onInvalidCustomCalenderSelection() }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // Stops the from date from being set later than the current moment.
        dpd.datePicker.maxDate = System.currentTimeMillis()
        dpd.show()
        dpd.setOnCancelListener { onInvalidCustomCalenderSelection() }
    }

    /**
     * Hides the range label and switches to LIFETIME, for which getDateFilter clears from and to
     * at query time.
     */
    private fun onInvalidCustomCalenderSelection() {
        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.GONE
        validateTimeFilterSelection(TIME_FILTER_LIFETIME)
    }

    /**
     * Logs an analytics event on every tap, but changes state and button sizes only when the
     * filter actually changes or nothing was selected yet. The custom branch sits outside that
     * guard, so tapping Custom again reopens the date pickers.
     */
    private fun validateTimeFilterSelection(timeFilter: Int?) {

        trAnalytics.logEvent(AllAnalytics.FILTER_SELECTED)

        if (selectedTimeFilter != timeFilter || selectedTimeFilter == TIME_FILTER_INVALID) {
            val oldFilter = selectedTimeFilter!!
            selectedTimeFilter = timeFilter
            updateTimeFilter(timeFilter!!, oldFilter)
        }

        setCheckButtonVisibility()

        if (timeFilter != TIME_FILTER_CUSTOM) {
            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.GONE
        } else {
            onCustomTimeFilterClick()
            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout while nothing is selected.
     */
    private fun setCheckButtonVisibility() {
        if (selectedTimeFilter != TIME_FILTER_INVALID) {
            root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select).visibility = View.VISIBLE
        } else {
            root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select).visibility = View.INVISIBLE
        }
    }

    /**
     * Sends the analytics event with the filter's display name, computes the date range, builds
     * and delivers the map, then closes the sheet.
     */
    private fun makeQuery() {

        trAnalytics.filterApplied(AllAnalytics.TEAM_FILTER_SCREEN, getSelectedFilterName(selectedTimeFilter!!), AllAnalytics.USER_TYPE_MY_USER)

        setFinalStates()
        // For CUSTOM, getDateFilter has no branch, so from and to keep whatever they last held,
        // which are the picked dates. LIFETIME clears both. This call must run before
        // prepareQueryNew, which reads them.
        getDateFilter(selectedTimeFilter!!)

        prepareQueryNew()

        dismiss()

    }

    /**
     * Computes from and to relative to the current date. THIS_WEEK runs from 7 days ago to today.
     * LAST_WEEK ends 7 days ago and starts 14 days ago. THIS_MONTH starts on day 1 of the current
     * month, and LAST_45_DAYS starts 45 days back. Ids with no branch, such as CUSTOM or INVALID,
     * leave from and to as they were.
     */
    private fun getDateFilter(option: Int) {
        val cal = Calendar.getInstance()
        if (option == TIME_FILTER_TODAY) {
            to = dateFormat!!.format(cal.time)
            from = dateFormat!!.format(cal.time)
        } else if (option == TIME_FILTER_THIS_WEEK) {
            to = dateFormat!!.format(cal.time)
            cal.add(Calendar.DATE, -7)
            from = dateFormat!!.format(cal.time)
        } else if (option == TIME_FILTER_LAST_WEEK) {
            cal.add(Calendar.DATE, -7)
            to = dateFormat!!.format(cal.time)
            cal.add(Calendar.DATE, -7)
            from = dateFormat!!.format(cal.time)
        } else if (option == TIME_FILTER_THIS_MONTH) {
            to = dateFormat!!.format(cal.time)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            from = dateFormat!!.format(cal.time)
        } else if (option == TIME_FILTER_LAST_45_DAYS) {
            to = dateFormat!!.format(cal.time)
            cal.add(Calendar.DATE, -45)
            from = dateFormat!!.format(cal.time)
        } else if (option == TIME_FILTER_LIFETIME) {
            to = ""
            from = ""
        }
    }

    /**
     * Null from or to become "". For LIFETIME, or whenever a segment is set, empty date keys are
     * then removed. So LIFETIME with no segment sends an empty map, while TODAY with segment "A,C"
     * sends to_date, from_date and segment.
     */
    private fun prepareQueryNew() {

        filterConstraints?.let {
            it["to_date"] = to ?: ""
            it["from_date"] = from ?: ""

            if (!Utils.isEmpty(segment))  {
                it["segment"] = segment
            }
        }
        if(selectedTimeFilter == TIME_FILTER_LIFETIME || !Utils.isEmpty(segment)){
            if(filterConstraints!!.containsKey("to_date")){
                if(filterConstraints!!["to_date"] == ""){
                    filterConstraints!!.remove("to_date")
                }
            }
            if(filterConstraints!!.containsKey("from_date")){
                if(filterConstraints!!["from_date"] == ""){
                    filterConstraints!!.remove("from_date")
                }
            }
        }

        // filterConstraints is non-null once onCreateView has run; the safe call means an unset
        // listener is simply skipped.
        filterInterface?.onMakeQuery(selectedTimeFilter!!, filterConstraints!!)
    }

    /**
     * Logs the dismissal and closes the sheet only when the fragment is added or resumed.
     */
    private fun setBottomSheetVisibility() {
        if (isResumed || isAdded) {
            trAnalytics.logEvent(AllAnalytics.FILTER_DISMISSED)
            dismiss()

        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        // firstLaunch is still true only if onCreateView never ran, so this branch applies only to
        // a sheet dismissed before its view was built.
        if (firstLaunch)
            setFinalStates()
        super.onDismiss(dialog)
    }

    /**
     * Must be called by the host before the user confirms, or makeQuery's result is dropped.
     */
    fun setQueryInterface(queryInterface: FilterBottomSheetInterface) {
        this.filterInterface = queryInterface
    }

    private fun setInitialStates() {

    }

    private fun setFinalStates() {

    }


    /**
     * Filter ids shared by the fragment and the static helpers. YESTEDAY and LAST_MONTH are
     * understood only by getTime, since getRelevantButton has no button for them.
     */
    companion object {

        val TIME_FILTER_INVALID = -1
        val TIME_FILTER_TODAY = 0
        val TIME_FILTER_THIS_WEEK = 1
        val TIME_FILTER_LAST_WEEK = 2
        val TIME_FILTER_THIS_MONTH = 3
        val TIME_FILTER_LIFETIME = 4
        val TIME_FILTER_CUSTOM = 5
        val TIME_FILTER_YESTEDAY = 6
        val TIME_FILTER_LAST_MONTH = 7
        val TIME_FILTER_LAST_45_DAYS = 8


        /**
         * Uses the same arithmetic as getDateFilter but returns a new map instead of writing
         * fields. LIFETIME, CUSTOM and unknown ids leave both values "", and both keys are always
         * present.
         */
        fun getDateFilterStatic(option: Int): HashMap<String, String> {
            val cal = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            var from = ""
            var to = ""
            if (option == TIME_FILTER_TODAY) {
                to = dateFormat.format(cal.time)
                from = dateFormat.format(cal.time)
            } else if (option == TIME_FILTER_THIS_WEEK) {
                to = dateFormat.format(cal.time)
                cal.add(Calendar.DATE, -7)
                from = dateFormat.format(cal.time)
            } else if (option == TIME_FILTER_LAST_WEEK) {
                cal.add(Calendar.DATE, -7)
                to = dateFormat.format(cal.time)
                cal.add(Calendar.DATE, -7)
                from = dateFormat.format(cal.time)
            } else if (option == TIME_FILTER_THIS_MONTH) {
                to = dateFormat.format(cal.time)
                cal.set(Calendar.DAY_OF_MONTH, 1)
                from = dateFormat.format(cal.time)
            } else if (option == TIME_FILTER_LAST_45_DAYS) {
                to = dateFormat.format(cal.time)
                cal.add(Calendar.DATE, -45)
                from = dateFormat.format(cal.time)
            }
            val filterConstraints = HashMap<String, String>()
            filterConstraints["to_date"] = to
            filterConstraints["from_date"] = from
            return filterConstraints

        }

        /**
         * Converts a display name into a range through getFilter and returns QueryDate built with
         * to first, then from. The formatter is fixed to Locale.UK, so the output format does not
         * change with the device language. Here LIFETIME covers the last 30 days, and unmatched
         * ids fall back to today.
         */
        fun getTime(option: String): QueryDate {
            val optionid = getFilter(option)

            var to = ""
            var from = ""

            val cal = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

            when (optionid) {
                TIME_FILTER_TODAY -> {
                    to = dateFormat.format(cal.time)
                    from = dateFormat.format(cal.time)
                }
                TIME_FILTER_THIS_WEEK -> {
                    to = dateFormat.format(cal.time)
                    // Steps back to the most recent Sunday, so this week starts on Sunday
                    // regardless of the locale's firstDayOfWeek.
                    cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK))
                    from = dateFormat.format(cal.time)
                }
                TIME_FILTER_LAST_WEEK -> {
                    // Goes back one week and then to that week's first day under the default
                    // locale's firstDayOfWeek; to is 7 days later, which is the first day of the
                    // current week.
                    cal.add(Calendar.WEEK_OF_YEAR, -1)
                    cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
                    from = dateFormat.format(cal.time)
                    cal.add(Calendar.DATE, 7)
                    to = dateFormat.format(cal.time)
                }
                TIME_FILTER_THIS_MONTH -> {
                    to = dateFormat.format(cal.time)
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    from = dateFormat.format(cal.time)
                }
                TIME_FILTER_LIFETIME -> {
                    to = dateFormat.format(cal.time)
                    cal.add(Calendar.DATE, -30)
                    from = dateFormat.format(cal.time)
                }
                TIME_FILTER_LAST_MONTH -> {
                    // Subtracting a month clamps the day, for example the 31st to the 30th, before
                    // day 1 is set. When the previous month has 30 days, from is its day 1 and to
                    // is its day 30.
                    cal.add(Calendar.MONTH, -1)
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    from = dateFormat.format(cal.time)
                    cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                    to = dateFormat.format(cal.time)
                }
                TIME_FILTER_YESTEDAY -> {
                    cal.add(Calendar.DATE, -1)
                    to = dateFormat.format(cal.time)
                    from = dateFormat.format(cal.time)

                }
                TIME_FILTER_LAST_45_DAYS -> {
                    to = dateFormat.format(cal.time)
                    cal.add(Calendar.DATE, -45)
                    from = dateFormat.format(cal.time)
                }
                else -> {
                    to = dateFormat.format(cal.time)
                    from = dateFormat.format(cal.time)
                }
            }
            return QueryDate(to, from)
        }

        /**
         * Matching is exact and case-sensitive; any unmatched name maps to TODAY.
         */
        private fun getFilter(option: String): Int {
            when (option) {
                "Today" -> return TIME_FILTER_TODAY
                "This Week" -> return TIME_FILTER_THIS_WEEK
                "Last Week" -> return TIME_FILTER_LAST_WEEK
                "This Month" -> return TIME_FILTER_THIS_MONTH
                "Last 45 days" -> return TIME_FILTER_LAST_45_DAYS
                "Last Month" -> return TIME_FILTER_LAST_MONTH
                "Yesterday" -> return TIME_FILTER_YESTEDAY
                else -> return TIME_FILTER_TODAY
            }
        }

        /**
         * Produces the label sent with analytics in makeQuery; unknown ids and INVALID both give
         * "Invalid".
         */
        fun getSelectedFilterName(selectedTimeFilter: Int): String {
            when (selectedTimeFilter) {
                TIME_FILTER_TODAY -> return "Today"
                TIME_FILTER_THIS_WEEK -> return "This Week"
                TIME_FILTER_LAST_WEEK -> return "Last Week"
                TIME_FILTER_THIS_MONTH -> return "This Month"
                TIME_FILTER_LIFETIME -> return "LifeTime"
                TIME_FILTER_CUSTOM -> return "Custom"
                TIME_FILTER_LAST_45_DAYS -> return "Last 45 Days"
                TIME_FILTER_INVALID -> return "Invalid"
                else -> return "Invalid";
            }
        }


    }


}// Required empty public constructor
