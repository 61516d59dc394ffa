/*
 * Runs a filter panel where the user picks a date range, segments from remote config, two user
 * checkboxes and agents from a lazily loaded team tree. The tree starts at a "My Team" node whose
 * first children are requested from an activity-scoped view model; responses reach
 * onGettingAgents, which builds nodes on an IO thread and then expands and ticks them on the main
 * thread. Tapping select packs the time range, checkboxes, segments and selectedAgentMap into a
 * BundleExtra held by the view model, then asks BA_Task_Fragment to hide this fragment. When root
 * agents arrive again, a stored BundleExtra is reapplied and the saved agents are ticked again by
 * walking their id paths through the tree.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.FilterFragment

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_task_view.BATaskFragment.BA_Task_Fragment
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Holder.SimpleViewHolder
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Holder.SingleItemHolder
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.View.AndroidTreeView
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.Utils
import com.alvatia.util.addHyphen
import com.alvatia.util.setVisible
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

class FilterFragment : ParentFragment(), FilterFragmentNavigator, FilterFragmentView, SingleItemHolder.FetchAgentsOnSelection {
    /**
     * Filled by App.appComponent.inject in onCreateView; onResume reads the "segments" string from
     * it, so onCreateView must have run first.
     */
    @Inject
    internal lateinit var firebaseConfig: FirebaseRemoteConfig
    private var singleItemHolder: SingleItemHolder? = null
    var savedInstanceState: Bundle? = null
    internal lateinit var mContext: Context
    /**
     * Holds one of the TIME_FILTER_* constants, or TIME_FILTER_INVALID while nothing is chosen;
     * getRelevantButton throws for any other value.
     */
    private var selectedTimeFilter: Int = TIME_FILTER_INVALID
    private lateinit var agentFilterViewModel: FilterFragmentViewModel
    /**
     * Keys are treated by clickCheckboxes as colon-separated user id paths whose last part is the
     * id nearest the tree root; saveUiState persists this map.
     */
    private val selectedAgentMap = HashMap<String, RolesAgent>()
    /**
     * A copy of the restored selection, filled by restoreSelectedState and read by clickCheckboxes
     * on each later agent response while clickBoxes is true.
     */
    private val agentsToClick = HashMap<String, RolesAgent>()
    /**
     * Start and end of the range as yyyy-MM-dd strings, set by setTime, the date picker or a
     * restored BundleExtra; saveUiState stores null as an empty string.
     */
    internal var from: String? = null
    internal var to: String? = null
    private var add:Boolean = false
    /**
     * Becomes true when the select button is tapped; from then on the bundle and roleResponse
     * observers ignore updates.
     */
    private var selectionMade: Boolean = false
    private var observersRegistered = false
    /**
     * Set in onCreateView; setTime and the date picker dereference it with !!, so they must not
     * run before the view is created.
     */
    internal var dateFormat: DateFormat? = null
    lateinit var _select: ImageView
    /**
     * Set after a saved state is restored so handleCheckBoxes keeps calling clickCheckboxes;
     * cleared by clickCheckboxes once a pass needs no node clicks.
     */
    private var clickBoxes: Boolean = false
    private  var segmentArray: String? = null
    /**
     * Segment names parsed from the remote config JSON array; tempCheckArray holds one tick flag
     * per name at the same index.
     */
    private  var arraySegment: Array<String>? = null
    private  var tempCheckArray: BooleanArray? = null
    /**
     * Comma-joined names of the ticked segments in the order of arraySegment, for example "B,C".
     */
    private  var segment: String? = ""
    internal lateinit var root: View
    /**
     * Set by prepareQueryNew; when true, onCreateView skips building the tree and wiring the click
     * listeners.
     */
    private var firstLaunch = false
    private lateinit var androidTreeView: AndroidTreeView
    /**
     * Invisible root whose only child is rootLevelNode; clickCheckboxes starts every path walk
     * from treeRoot.children[0].
     */
    var treeRoot: TreeNode = TreeNode.root()
    private var rootLevelNode: TreeNode? = null
    private var bundleExtra: BundleExtra? = null
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    companion object {
        /**
         * Value of the top visible node; clickCheckboxes compares node values with it so it never
         * clicks this node while walking a path.
         */
        const val ROOT_NODE_VALUE = "My Team"

        /**
         * The values are indexes used by getRelevantButton and setTime; onViewCreated relies on
         * TIME_FILTER_TODAY being 0.
         */
        const val TIME_FILTER_INVALID = -1
        const val TIME_FILTER_TODAY = 0
        const val TIME_FILTER_THIS_WEEK = 1
        const val TIME_FILTER_LAST_WEEK = 2
        const val TIME_FILTER_THIS_MONTH = 3
        const val TIME_FILTER_LIFETIME = 4
        const val TIME_FILTER_CUSTOM = 5
        const val TIME_FILTER_LAST_45 = 6

    }

    /**
     * These four methods are the only writers of selectedAgentMap besides restoreSelectedState;
     * keys must follow the path format clickCheckboxes expects.
     */
    fun removeSelectedAgent(key: String) {
        selectedAgentMap.remove(key)
    }

    fun clearAgentMap() {
        selectedAgentMap.clear()
    }

    fun setSpecificAgent(key: String, value: RolesAgent) {
        selectedAgentMap[key] = value
    }

    fun checkAgentAlreadyInMap(key: String): Boolean {
        return selectedAgentMap.containsKey(key)
    }

    /**
     * Observers are registered here only on SDK levels below 21, and observersRegistered keeps
     * that to a single time across resumes.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT < 21 && !observersRegistered) {
            observersRegistered = true
            observe()
        }
        Utils.fetchFirebaseRemoteConfig(firebaseConfig)
        segmentArray = firebaseConfig.getString("segments")
        // If Gson gives null for the config string, arraySegment stays null and showSegmentDialog
        // does nothing.
        arraySegment = Gson().fromJson(segmentArray, Array<String>::class.java)
        arraySegment?.let {
            // A fresh array is made on every resume, so ticks in the segment dialog start cleared
            // each time, while the joined segment string is kept.
            tempCheckArray = BooleanArray(it.size)
        }
    }

    /**
     * All three observers are bound to this fragment's lifecycle; rootLevelNode must already
     * exist, because the mainRoleResponse observer dereferences it with !!.
     */
    fun observe() {
        // Keeps the last BundleExtra from the view model so it can be reapplied when root agents
        // arrive, but only until a selection is made.
        agentFilterViewModel.bundle.observe(this, Observer {
            it?.run {
                if(!selectionMade){
                    bundleExtra = it
                }
            }
        })

        // Child lists for an expanded node arrive here together with the node and its agent, and
        // go to onGettingAgents.
        agentFilterViewModel.roleResponse.observe(this, Observer {
            it?.run {
                if(!selectionMade)
                onGettingAgents(this.res, this.node,this.agent)
            }
        })

        // The progress bar shown here is hidden later by handleCheckBoxes, after nodes are built
        // and optionally ticked.
        agentFilterViewModel.mainRoleResponse.observe(this, Observer {
        Log.i("resultresult observer",System.nanoTime().toString())
            handleProgressBarVisibility(true, R.string.processing)
            it?.run {
                // Root agents are attached under rootLevelNode with a null agent, which tells
                // handleCheckBoxes this is the root response.
                onGettingAgents(this.res, rootLevelNode!!, null)
                bundleExtra?.run {
                    // Node creation in onGettingAgents finishes on a later main-thread turn, so
                    // restoring state and setting clickBoxes here happen before handleCheckBoxes
                    // reads them.
                    restoreSelectedState(bundleExtra!!)
                    clickBoxes = true
                }
            }
        })
    }

    /**
     * Creates rootLevelNode and requests its agents before the tree view exists; the result later
     * becomes its children through onGettingAgents.
     */
    private fun initialSetup() {
        rootLevelNode = TreeNode(ROOT_NODE_VALUE).setViewHolder(SimpleViewHolder(mContext))
        agentFilterViewModel.getAgentsForThis(null, rootLevelNode!!,true)
        treeRoot.addChild(rootLevelNode)
        androidTreeView = AndroidTreeView(mContext, treeRoot)
        androidTreeView.setDefaultViewHolder(SingleItemHolder::class.java)
        androidTreeView.setUse2dScroll(true)
        androidTreeView.setDefaultContainerStyle(R.style.TreeNodeStyle)

        androidTreeView.setDefaultAnimation(false)
        val container = root.findViewById<LinearLayout>(R.id.container)
        container.addView(androidTreeView.view)
    }

    /**
     * Injection must precede setupViewModel because viewModelFactory is lateinit; mContext and
     * dateFormat are also fixed here for later methods.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_filter, container, false)
        this.root = root
        App.appComponent!!.inject(this)
        mContext = context!!
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        _select = root.findViewById(R.id.fragment_ba_task_bottom_sheet_select)

        singleItemHolder = SingleItemHolder(activity!!, this, this)
        setupViewModel()
        // After a selection has been applied, a recreated view gets no tree and no listeners.
        if (!firstLaunch) {
            initialSetup()
            onClicksSetup()
        }
        return root
    }

    /**
     * Waits for the first layout so the Today button has measured sizes, then enlarges it and
     * marks Today as chosen without calling setTime; the listener removal call needs API 16.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRelevantButton(0)?.apply {
            viewTreeObserver?.takeIf { it.isAlive }?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        selectedTimeFilter = 0
                        changeButtonSize(this@apply, null)
                    }
                })
        }
    }

    /**
     * Scoping the view model to the activity lets the saved BundleExtra outlive this fragment and
     * be shared with other fragments of that activity.
     */
    private fun setupViewModel() {
        agentFilterViewModel =
            ViewModelProviders.of(activity!!, viewModelFactory).get(FilterFragmentViewModel::class.java)
        super.setupViewModel(agentFilterViewModel)
    }

    /**
     * Reapplies the saved time filter, custom range text, both checkboxes and agent selection.
     * Agent keys and agents are paired by index, so agentList must be at least as long as
     * agentKeys; for example keys ["c:b:a"] with agents [x] map "c:b:a" to x.
     */
    private fun restoreSelectedState(bundleExtra: BundleExtra) {
        selectedTimeFilter = bundleExtra.timeFilterOption
        from = bundleExtra.fromDate
        to = bundleExtra.toDate
        segment = bundleExtra.segmentSelection
        if (selectedTimeFilter != TIME_FILTER_INVALID)
            // TIME_FILTER_INVALID is passed as the old filter, so only the restored button is
            // enlarged and none is shrunk.
            updateTimeFilter(selectedTimeFilter, TIME_FILTER_INVALID)
        if (selectedTimeFilter == TIME_FILTER_CUSTOM && from != null && to != null) {
            val text = root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text)
            text.setText(from!!.addHyphen(to))
            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).setVisible()
        }

        root.findViewById<CheckBox>(R.id.fragment_ba_task_bottom_sheet_my_users_switch).isChecked =
            bundleExtra.userSwitch
        root.findViewById<CheckBox>(R.id.organic_user).isChecked = bundleExtra.organicUser
        clearAgentMap()
        if (bundleExtra.agentKeys.isNotEmpty() && bundleExtra.agentList.isNotEmpty()) {
            for (i in 0 until bundleExtra.agentKeys.size) {
                setSpecificAgent(bundleExtra.agentKeys[i], bundleExtra.agentList[i])
            }
        }
        agentsToClick.putAll(selectedAgentMap)

    }

    /**
     * Example: key "c:b:a" is walked as a, b, c. From "My Team" it finds child a, clicks a if
     * collapsed, finds b among its children, clicks b if collapsed, finds c and ticks it. If a
     * child is not loaded yet the walk stops unticked and the key is retried on the next agent
     * response.
     */
    private fun clickCheckboxes() {
        val size = agentsToClick.size
        var clickBox = false
        for ((key, _) in agentsToClick) {
            // Walk the colon-separated user id path from the root, expanding nodes on the way
            var node = treeRoot.children[0]
            // Every child value is cast to RolesAgent, which holds because createNodes only adds
            // RolesAgent nodes.
            var match = true
            key.split(":").reversed().forEach { nodeId ->
                if (match) {
                    if (node.value != ROOT_NODE_VALUE && !node.isExpanded) {
                        node.viewHolder.view.performClick()
                        clickBox = true
                    }
                    run {
                        match = false
                        node.children.forEach { childNode ->
                            if (!match) {
                                if ((childNode.value as RolesAgent).userId == nodeId) {
                                    node = childNode
                                    match = true
                                }
                            }
                        }
                    }
                }
            }
            if (match) {
                node.viewHolder.view.findViewById<CheckBox>(R.id.checkbox).isChecked = true
            }
        }
        // clickBoxes is cleared when there is nothing to restore or when no node needed a click in
        // this pass.
        if (agentsToClick.size == 0 || (!clickBox && agentsToClick.size == size))
            clickBoxes = false
    }

    /**
     * Changing either user checkbox only makes the select button visible; the checkbox state
     * itself is read in saveUiState.
     */
    private fun handleMyUserSwitch() {
        val selectionView = root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
        selectionView.visibility = View.VISIBLE
    }

    private fun handleOraganicUserSelection() {
        val selectionView = root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
        selectionView.visibility = View.VISIBLE
    }

    /**
     * Time buttons all go through validateTimeFilterSelection; select saves and hides, while exit
     * hides without saving.
     */
    private fun onClicksSetup() {
        val todayButton = root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_today)
        todayButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_TODAY)
        }

        val thisWeekButton =
            root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_this_week)
        thisWeekButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_THIS_WEEK)
        }

        val lastWeekButton =
            root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_last_week)
        lastWeekButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_LAST_WEEK)
        }

        val thisMonthButton =
            root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_this_month)
        thisMonthButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_THIS_MONTH)
        }

        val lifetimeButton =
            root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_lifetime)
        lifetimeButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_LIFETIME)
        }

        val last45 = root.findViewById<TypefaceButton>(R.id.last_45_days)
        last45.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_LAST_45)
        }

        val customButton =
            root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_custom)
        customButton.setOnClickListener {
            validateTimeFilterSelection(TIME_FILTER_CUSTOM)
        }

        val selectButton = root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
        selectButton.setOnClickListener {
            // Set before saving so that later bundle and role responses no longer overwrite this
            // selection.
            selectionMade = true
            prepareQueryNew()
        }

        root.findViewById<CheckBox>(R.id.fragment_ba_task_bottom_sheet_my_users_switch).setOnClickListener {
            handleMyUserSwitch()
        }

        root.findViewById<CheckBox>(R.id.organic_user).setOnClickListener {
            handleOraganicUserSelection()
        }

        root.findViewById<TypefaceTextView>(R.id.segment_selector).setOnClickListener {
            showSegmentDialog()
        }
        val exitFilter = root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_exit)
        exitFilter.setOnClickListener {
            hideFilter()
        }

        val refresh = root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_refresh)
        refresh.setOnClickListener {
            refreshData()
        }
    }

    /**
     * Resets to Today through the button's click path and clears the my-users checkbox and all
     * tree ticks. Children are unticked before deleteAllChild so their views are reset, then the
     * root view is clicked and the view model's data for the root is cleared. The organic checkbox
     * and segments are left as they are.
     */
    private fun refreshData() {
        root.findViewById<TypefaceButton>(R.id.fragment_ba_task_bottom_sheet_filter_today).performClick()
        root.findViewById<CheckBox>(R.id.fragment_ba_task_bottom_sheet_my_users_switch).isChecked = false
        rootLevelNode!!.viewHolder.view.findViewById<CheckBox>(R.id.checkbox).isChecked = false
        changeCheckBoxStateOfChildren(rootLevelNode!!, false)
        rootLevelNode?.deleteAllChild()
        rootLevelNode?.viewHolder?.view?.performClick()
        agentFilterViewModel.clearData(rootLevelNode!!)
    }

    /**
     * Ticks are tracked live in tempCheckArray, and OK rebuilds segment from them. For example,
     * names ["A","B","C"] with B and C ticked give "B,C"; the select button is shown only if at
     * least one name is ticked.
     */
    private fun showSegmentDialog() {
        if (arraySegment != null) {
            val mBuilder = AlertDialog.Builder(mContext)
            mBuilder.setTitle("Choose segment:")
            mBuilder.setMultiChoiceItems(arraySegment, tempCheckArray!!) { _, position, bool ->
                tempCheckArray!![position] = bool
            }

            mBuilder.setPositiveButton("OK") { _, _ ->
                segment = ""
                for (position in arraySegment!!.indices) {
                    if (tempCheckArray!![position]) {
                        val selectionView =
                            root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
                        selectionView.visibility = View.VISIBLE
                        if(Utils.isEmpty(segment)){
                            segment = arraySegment!![position]
                        }else{
                            segment +=   ",${arraySegment!![position]}"
                        }
                    }
                }
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }
    }

    /**
     * Marks the panel as already applied, so a recreated view skips initialSetup, then saves and
     * hides.
     */
    private fun prepareQueryNew() {
        firstLaunch = true
        launchBATasksFragment()
    }

    /**
     * Dates are recomputed and buttons resized only when the choice changes. For example Today to
     * This week calls setTime(1), enlarges the week button and shrinks Today. Choosing custom
     * again still reopens the picker, because that step is outside the check.
     */
    private fun validateTimeFilterSelection(timeFilter: Int) {

        if (selectedTimeFilter != timeFilter || selectedTimeFilter == TIME_FILTER_INVALID) {
            val oldFilter = selectedTimeFilter
            selectedTimeFilter = timeFilter
            // For the custom filter this first sets the previous month as the range, which a valid
            // pick then replaces.
            setTime(selectedTimeFilter)
            updateTimeFilter(timeFilter, oldFilter)
        }

        setCheckButtonVisibility()
        if (timeFilter == TIME_FILTER_CUSTOM) {
            onCustomTimeFilterClick()
            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.VISIBLE
        } else
            root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.GONE


    }

    private fun onCustomTimeFilterClick() {
        val date = Calendar.getInstance()
        pickDateRange(date)
    }

    /**
     * The dialog opens on today, and maxDate forbids later days. Cancelling or a rejected pick
     * switches to the lifetime filter through onInvalidCustomCalenderSelection.
     */
    private fun pickDateRange(date: Calendar) {
        // calendarEnd receives the picked day, while date stays the current moment for comparison.
        val calendarEnd = date.clone() as Calendar
        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text = ""
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendarEnd.set(year, month, dayOfMonth)
            // The picked day is the start and date is the end. The picked day must not be later
            // than date, and date's month must not be later than the picked day's month. For
            // example, month 11 to month 0 of the next year gives 1 * 12 + (0 - 11) = 1, which is
            // rejected. A rejected or cancelled pick falls back to the lifetime filter.
            if (date < calendarEnd || ((date.get(Calendar.YEAR) - calendarEnd.get(Calendar.YEAR)) * 12 + (date.get(
                    Calendar.MONTH
                ) - calendarEnd.get(Calendar.MONTH))) > 0
            ) {
                onInvalidCustomCalenderSelection()
            } else {
                // from is the picked day and to is date.
                from = dateFormat!!.format(calendarEnd.time)
                to = dateFormat!!.format(date.time)
                root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).text =
                    from!!.addHyphen(to)
            }
        }
        val dateDialog = DatePickerDialog(
            mContext,
            dateSetListener,
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH)
        )
        val datePicker = dateDialog.datePicker
        datePicker.maxDate = System.currentTimeMillis()
        dateDialog.show()
        dateDialog.setOnCancelListener { onInvalidCustomCalenderSelection() }
    }

    /**
     * Hides the range text and switches to lifetime; if lifetime is already selected, only the
     * select button visibility is updated.
     */
    fun onInvalidCustomCalenderSelection() {
        root.findViewById<TypefaceTextView>(R.id.fragment_ba_task_bottom_sheet_filter_text).visibility = View.GONE
        validateTimeFilterSelection(TIME_FILTER_LIFETIME)
    }

    /**
     * The select button is visible whenever any time filter is chosen and invisible otherwise.
     */
    private fun setCheckButtonVisibility() {
        if (selectedTimeFilter != TIME_FILTER_INVALID) {
            val selectionView =
                root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
            selectionView.visibility = View.VISIBLE
        } else {
            val selectionView =
                root.findViewById<ImageView>(R.id.fragment_ba_task_bottom_sheet_select)
            selectionView.visibility = View.INVISIBLE
        }
    }

    /**
     * The new filter must map to a button because of the !!; an invalid old filter maps to null,
     * so nothing is shrunk.
     */
    private fun updateTimeFilter(timeFilter: Int, oldFilter: Int) {
        val newButton = getRelevantButton(timeFilter)
        val oldButton = getRelevantButton(oldFilter)
        changeButtonSize(newButton!!, oldButton)
    }

    /**
     * The chosen button grows by 20 pixels in each dimension from its measured size and gets the
     * blue circle; the old one shrinks by 20 and gets the plain circle. Example: 100x100 becomes
     * 120x120, and later 120x120 returns to 100x100, so grows and shrinks must stay paired.
     */
    private fun changeButtonSize(
        button: TypefaceButton,
        oldButton: TypefaceButton?
    ) {
        var lp = button.layoutParams
        lp.height = button.measuredHeight + 20
        lp.width = button.measuredWidth + 20
        button.requestLayout()

        // setBackground needs API 16, so older devices keep the size change without the colour
        // change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            button.background = ContextCompat.getDrawable(mContext, R.drawable.circle_button_blue)

        oldButton?.let { oldBttn ->
            lp = oldBttn.layoutParams
            lp.height = oldBttn.measuredHeight - 20
            lp.width = oldBttn.measuredWidth - 20
            oldButton.requestLayout()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                oldButton.background =
                    ContextCompat.getDrawable(mContext, R.drawable.circle_button)
        }
    }

    /**
     * TIME_FILTER_INVALID yields null for callers that have no previous button; any value outside
     * the constants throws IllegalStateException.
     */
    private fun getRelevantButton(timeFilter: Int): TypefaceButton? {
        return when (timeFilter) {
            TIME_FILTER_TODAY -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_today)
            }
            TIME_FILTER_THIS_WEEK -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_this_week)
            }
            TIME_FILTER_LAST_WEEK -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_last_week)
            }
            TIME_FILTER_THIS_MONTH -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_this_month)
            }
            TIME_FILTER_LIFETIME -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_lifetime)
            }
            TIME_FILTER_CUSTOM -> {
                root.findViewById(R.id.fragment_ba_task_bottom_sheet_filter_custom)
            }
            TIME_FILTER_LAST_45 -> {
                root.findViewById(R.id.last_45_days)
            }
            else -> {
                if (timeFilter == TIME_FILTER_INVALID)
                    null
                else
                    throw IllegalStateException("Invalid Filter Selected $timeFilter")
            }
        }
    }

    /**
     * Clicking the root checkbox copies its state to every descendant view, but only when the root
     * has children.
     */
    private fun rootNodeState() {
        rootLevelNode!!.viewHolder.view.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
            if (rootLevelNode!!.children.size > 0) changeCheckBoxStateOfChildren(
                rootLevelNode!!,
                rootLevelNode!!.viewHolder.view.findViewById<CheckBox>(R.id.checkbox).isChecked
            )
        }
    }

    /**
     * Recurses depth first over all loaded descendants and changes only the checkbox views, not
     * selectedAgentMap.
     */
    private fun changeCheckBoxStateOfChildren(node: TreeNode, isChecked: Boolean) {
        for (i in node.children.indices) {

            val agent = node.children[i]
            agent.viewHolder.view.findViewById<CheckBox>(R.id.checkbox).isChecked = isChecked
            changeCheckBoxStateOfChildren(node.children[i], isChecked)

        }
    }


    /**
     * State must be saved before hiding, so the view model holds it when the task screen reads it.
     */
    override fun launchBATasksFragment() {
        saveUiState()
        hideFilter()
    }

    /**
     * If no NavHostFragment exists nothing happens; if one exists without a BA_Task_Fragment
     * child, the cast throws.
     */
    private fun hideFilter() {
        activity?.supportFragmentManager?.fragments?.firstOrNull { it is NavHostFragment }
            ?.let { navHostFragment ->
                (navHostFragment.childFragmentManager.fragments.firstOrNull { frag -> frag is BA_Task_Fragment } as BA_Task_Fragment)
                    .hideFragment(this)
            }
    }

    /**
     * Keys and agents are added in the same iteration, so index i of both lists is one map entry,
     * as restoreSelectedState expects.
     */
    private fun saveUiState() {
        val agentKeys = ArrayList<String>()
        val agentList = ArrayList<RolesAgent>()
        selectedAgentMap.forEach { (key, value) ->
            agentKeys.add(key)
            agentList.add(value)
        }
        val bundleExtra = BundleExtra(
            agentKeys,
            agentList,
            selectedTimeFilter,
            from.orEmpty(),
            to.orEmpty(),
            root.findViewById<CheckBox>(R.id.fragment_ba_task_bottom_sheet_my_users_switch).isChecked,
            root.findViewById<CheckBox>(R.id.organic_user).isChecked,
            segment.orEmpty()
        )
        agentFilterViewModel.setUiState(bundleExtra)
    }

    /**
     * A clicked tree item asks the view model for its children; they come back through
     * roleResponse to onGettingAgents.
     */
    override fun onSelection(nodeData: RolesAgent, clickedNode: TreeNode) {
        agentFilterViewModel.getAgentsForThis(nodeData, clickedNode)
    }


    /**
     * Returns early when detached, since node creation needs the activity. Nodes are built on an
     * IO thread, then checkbox handling runs on the main thread; errors are only printed.
     */
    fun onGettingAgents(baUserResponse: List<RolesAgent>, node: TreeNode, agent: RolesAgent?) {

        Log.i("resultresult getagent",System.nanoTime().toString())

        if (activity == null)
            return

        root.findViewById<TypefaceTextView>(R.id.empty_team).visibility = View.GONE
        Observable.fromCallable {
            Log.i("createnode",System.nanoTime().toString())
            createNodes(baUserResponse,node)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                Log.i("createnode",System.nanoTime().toString())

                handleCheckBoxes(baUserResponse,node,agent)

            }
            .doOnError { it.printStackTrace() }
            .subscribe({ }, { it.printStackTrace() })



    }

    /**
     * A null agent means the root response: the root view is clicked only if it is collapsed, and
     * its checkbox listener is attached.
     */
    private fun handleCheckBoxes(baUserResponse: List<RolesAgent>,node: TreeNode,agent: RolesAgent?) {
        if(agent == null){

            Log.i("createnode check",System.nanoTime().toString())

            if (!rootLevelNode!!.isExpanded)
                node.viewHolder.view.performClick()
            rootNodeState()
            Log.i("createnode check",System.nanoTime().toString())

        }
        else{
            node.viewHolder.view.performClick()

            node.viewHolder.view.performClick()
        }

        // An empty response shows the empty-team label that onGettingAgents hid.
        if (baUserResponse.isEmpty())
            root.findViewById<TypefaceTextView>(R.id.empty_team).visibility = View.VISIBLE


        // Restoring ticks runs on the main thread because it clicks views; the progress bar is
        // hidden afterwards on both paths.
        if (clickBoxes) {
            handleProgressBarVisibility(true, R.string.processing)
            Observable.fromCallable {
                clickCheckboxes()
            }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleProgressBarVisibility(false)

                }
                .subscribe({ }, { it.printStackTrace() })


        } else {
            handleProgressBarVisibility(false)
        }

    }



    /**
     * Each agent becomes a child node in response order with its own SingleItemHolder; the
     * activity must be BA_Home_Activity. An empty list adds nothing.
     */
    private fun createNodes(baUserResponse: List<RolesAgent>,node: TreeNode) {
        for (agentData in baUserResponse) {
            val userData = TreeNode(agentData)
            node.addChild(userData.setViewHolder(SingleItemHolder(activity as BA_Home_Activity, this, this)))
        }
    }

    /**
     * Fills from and to for the chosen option, ending at today except for last week and custom.
     */
    private fun setTime(option: Int) {
        val calenderStart = Calendar.getInstance()

        when (option) {
            TIME_FILTER_TODAY -> {
                val d = calenderStart.time
                to = dateFormat!!.format(d)
                from = dateFormat!!.format(d)
            }

            TIME_FILTER_THIS_WEEK -> {
                var d = calenderStart.time
                to = dateFormat!!.format(d)
                // "This week" starts on the locale's first day of the current week.
                calenderStart.set(Calendar.DAY_OF_WEEK, calenderStart.firstDayOfWeek)
                d = calenderStart.time
                from = dateFormat!!.format(d)
            }

            // Example: on a Wednesday with Sunday as first day, from is the Sunday ten days
            // earlier and to is the Sunday three days earlier, eight days in all.
            TIME_FILTER_LAST_WEEK -> {
                calenderStart.add(Calendar.WEEK_OF_YEAR, -1)
                calenderStart.set(Calendar.DAY_OF_WEEK, calenderStart.firstDayOfWeek)
                var d = calenderStart.time
                from = dateFormat!!.format(d)

                calenderStart.add(Calendar.DATE, 7)
                d = calenderStart.time
                to = dateFormat!!.format(d)
            }
            // Runs from the first day of the current month to today.
            TIME_FILTER_THIS_MONTH -> {
                var d = calenderStart.time
                to = dateFormat!!.format(d)
                calenderStart.set(Calendar.DAY_OF_MONTH, 1)
                d = calenderStart.time
                from = dateFormat!!.format(d)
            }

            // Despite the name, this covers the last 30 days up to today.
            TIME_FILTER_LIFETIME -> {
                var d = calenderStart.time
                to = dateFormat!!.format(d)
                calenderStart.add(Calendar.DATE, -30)
                d = calenderStart.time
                from = dateFormat!!.format(d)
            }

            // Defaults to the whole previous calendar month: the first day, then getActualMaximum
            // gives its last day, such as the 28th or 29th after February.
            TIME_FILTER_CUSTOM -> {
                calenderStart.add(Calendar.MONTH, -1)
                calenderStart.set(Calendar.DAY_OF_MONTH, 1)
                var d = calenderStart.time
                from = dateFormat!!.format(d)
                calenderStart.set(Calendar.DAY_OF_MONTH, calenderStart.getActualMaximum(Calendar.DAY_OF_MONTH))
                d = calenderStart.time
                to = dateFormat!!.format(d)
            }
            // Runs from 45 days before today to today.
            TIME_FILTER_LAST_45 -> {
                val d = calenderStart.time
                to = dateFormat!!.format(d)
                calenderStart.add(Calendar.DATE, -45)
                val dLast = calenderStart.time
                from = dateFormat!!.format(dLast)
            }
            else -> {
                val d = calenderStart.time
                to = dateFormat!!.format(d)
                from = dateFormat!!.format(d)
            }
        }
    }

}
