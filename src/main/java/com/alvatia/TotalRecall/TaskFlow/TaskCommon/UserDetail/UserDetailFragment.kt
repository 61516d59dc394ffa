/*
 * Shows a user's detail screen as three swipeable pages (exposure EMIs, minimum EMIs and a card
 * statement), which are kept in step with a tab bar. onCreate injects dependencies, builds the
 * view model and reads the task from the arguments. onViewCreated wires the views and adapters
 * before it starts three LiveData observations, so adapters exist before any response is handled.
 * Each EMI response flattens a JSON map of loan types into three parallel lists shared with an
 * EmiListAdapter, and each statement response builds a new StatementExpandableAdapter and fills
 * the summary text views.
 */
package com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.adapters.StatementExpandableAdapter
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.NewStatement
import com.alvatia.TotalRecall.TaskFlow.ViewPagerAdapter
import com.alvatia.TotalRecall.TaskFlow.model.EmiDatum
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.TreeMap
import javax.inject.Inject

class UserDetailFragment : ParentFragment(), TabLayout.OnTabSelectedListener{

    /**
     * Set only when arguments exist. The fetch methods read it inside try blocks, so an unset task
     * ends in the failure toast rather than a crash there.
     */
    private lateinit var task: MainTask

    /**
     * Nullable because it is created only by a successful statement response; onTabSelected checks
     * it before use.
     */
    private var adapter: StatementExpandableAdapter? = null
    /**
     * Both EMI adapters are built in initViews over the list fields below; the response handlers
     * change those lists in place and then notify.
     */
    private lateinit var emiListAdapterExp: EmiListAdapter
    private lateinit var emiListAdapterMin: EmiListAdapter

    private lateinit var viewModel: UserDetailViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    internal lateinit var recyclerView: RecyclerView

    private var linearLayout: LinearLayout? = null
    private var balance: TypefaceTextView? = null
    private var dueDate: TypefaceTextView? = null
    private var minPayment: TypefaceTextView? = null
    private var statementDate: TypefaceTextView? = null

    /**
     * Parallel lists: loans hold every EMI object across all loan types, minMax holds two entries
     * per loan type (min, then max) and loanType holds one. For example, types A (3 emis, with
     * bounds) and B (2 emis, no bounds) give 5 loans, minMax [minA, maxA, 0, 0] and loanType
     * [typeA, ""].
     */
    private val loansMin = ArrayList<JSONObject>()
    private val minMaxMin = ArrayList<Int>()
    /**
     * Same layout as the Min lists, filled from the exposure_amount request.
     */
    private val loansExp = ArrayList<JSONObject>()
    private val minMaxExp = ArrayList<Int>()
    private val loanTypeExp = ArrayList<String>()
    private val loanTypeMin = ArrayList<String>()

    // Tab positions whose lists were already refreshed once
    private val counter = ArrayList<Int>()

    /**
     * Injection must run before setupViewModel, because viewModelFactory is a lateinit field
     * filled by inject.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getAppComponent().inject(this)
        setupViewModel()
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_detail, container, false)
    }

    /**
     * initViews runs before observe so that adapters and view fields are ready if LiveData
     * delivers a value as soon as it is observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
    }

    /**
     * With no arguments it shows the failure toast and pops the back stack, leaving task unset.
     */
    private fun getExtras(){
        if(arguments == null){
            stopGoBack()
        } else {
            val arguments = UserDetailFragmentArgs.fromBundle(arguments!!)
            task = arguments.task
        }
    }

    private fun observe(){
        // Observing with the view's lifecycle removes the observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        val viewLifecycleOwner = viewLifecycleOwner
        fetchTransactions(viewLifecycleOwner)
        getEmisMin(viewLifecycleOwner)
        getEmisExp(viewLifecycleOwner)
    }

    /**
     * The try covers only building the request and subscribing. A null userid fails here, but
     * errors inside the later callback (such as it!! on a null value) are outside it.
     */
    private fun getEmisMin(owner: LifecycleOwner){
        try {
            val map = TreeMap<String, Any>()
            map["user_id"] = task.userid!!
            // The type value selects the minimum-amount EMI set.
            map["type"] = "min_amount"
            viewModel.getEmiMinData(map).observe(owner, Observer<EmiDatum> {
                onSuccessfulEmiMinResponse(it!!)
            })
        } catch (e: Exception){
            e.printStackTrace()
            Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        }
    }

    private fun getEmisExp(owner: LifecycleOwner){
        try {
            val map = TreeMap<String, Any>()
            map["user_id"] = task.userid!!
            // Same request as getEmisMin, but this type fills the exposure page.
            map["type"] = "exposure_amount"
            viewModel.getEmiExpData(map).observe(owner, Observer<EmiDatum> {
                onSuccessfulEmiExpResponse(it!!)
            })
        } catch (e: Exception){
            e.printStackTrace()
            Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        }
    }

    private fun fetchTransactions(owner: LifecycleOwner) {
        try {
            val map = TreeMap<String, Any>()
            // The statement is keyed by the task's mobile number rather than the user id.
            map["mobile"] = task.mobile!!
            viewModel.getCardStatement(map).observe(owner, Observer<NewStatement> {
                onSuccessfulStatementResponse(it!!)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Gson turns response.data back into JSON so it can be walked as a JSONObject. Each key is
     * expected to map to an object with an emis array. Lists are cleared only when result is
     * success, so other results keep the earlier rows. A parse error is printed and swallowed, and
     * it can leave the lists partly filled with the adapter not notified.
     */
    private fun onSuccessfulEmiMinResponse(response: EmiDatum) {
        try {
            val gson = Gson()
            val emiJson = JSONObject(gson.toJson(response.data))
            if (response.result == "success") {
                loansMin.clear()
                minMaxMin.clear()
                loanTypeMin.clear()
                val iterator = emiJson.keys()
                while (iterator.hasNext()) {
                    val loanDtype: String = iterator.next()
                    val loanArray: JSONArray = emiJson.getJSONObject(loanDtype).getJSONArray("emis")
                    for (j in 0 until loanArray.length()) {
                        loansMin.add(loanArray.getJSONObject(j))
                    }
                    // Both bounds must be present; otherwise zeros and an empty type are added so
                    // that minMax stays at two entries and loanType at one per loan type, keeping
                    // indices aligned. loan_type is read only when bounds exist.
                    if (emiJson.getJSONObject(loanDtype).has("min_amount") && emiJson.getJSONObject(loanDtype).has("max_amount")) {
                        minMaxMin.add(emiJson.getJSONObject(loanDtype).getInt("min_amount"))
                        minMaxMin.add(emiJson.getJSONObject(loanDtype).getInt("max_amount"))
                        loanTypeMin.add(emiJson.getJSONObject(loanDtype).getString("loan_type"))
                    } else {
                        minMaxMin.add(0)
                        minMaxMin.add(0)
                        loanTypeMin.add("")
                    }
                }
                emiListAdapterMin.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Mirror of onSuccessfulEmiMinResponse for the exposure lists and adapter.
     */
    private fun onSuccessfulEmiExpResponse(response: EmiDatum) {
        try {
            val gson = Gson()
            val emiJson = JSONObject(gson.toJson(response.data))
            if (response.result == "success") {
                loansExp.clear()
                minMaxExp.clear()
                loanTypeExp.clear()
                val iterator = emiJson.keys()
                while (iterator.hasNext()) {
                    val loanDtype: String = iterator.next()
                    val loanArray: JSONArray = emiJson.getJSONObject(loanDtype).getJSONArray("emis")
                    for (j in 0 until loanArray.length()) {
                        loansExp.add(loanArray.getJSONObject(j))
                    }
                    if (emiJson.getJSONObject(loanDtype).has("min_amount") && emiJson.getJSONObject(loanDtype).has("max_amount")) {
                        minMaxExp.add(emiJson.getJSONObject(loanDtype).getInt("min_amount"))
                        minMaxExp.add(emiJson.getJSONObject(loanDtype).getInt("max_amount"))
                        loanTypeExp.add(emiJson.getJSONObject(loanDtype).getString("loan_type"))
                    } else {
                        minMaxExp.add(0)
                        minMaxExp.add(0)
                        loanTypeExp.add("")
                    }
                }
                emiListAdapterExp.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun onSuccessfulStatementResponse(newStatement: NewStatement) {
        // Only "success" and "error" are handled; any other result leaves the page unchanged.
        when(newStatement.result){
            "success" -> {
                // Each successful response replaces the previous adapter on the recycler view.
                adapter = StatementExpandableAdapter(activity!!, newStatement.statement!!)
                recyclerView.adapter = adapter!!
                recyclerView.layoutManager = LinearLayoutManager(activity!!)
                // The statement date shows the current date, not one from the response. A failed
                // due-date format or a null minMaxValues inside this block sets the due date to
                // "-".
                try {
                    statementDate!!.text = Utils.getCurrentDate()
                    if(!Utils.isEmpty(newStatement.minMaxValues!!.dueDate)){
                        dueDate!!.text = Utils.getFormattedDate(newStatement.minMaxValues!!.dueDate!!, 1)
                    }
                } catch (e: Exception) {
                    dueDate!!.text = "-"
                    e.printStackTrace()
                }
                // Amounts are shown as the rupee symbol followed by the value as given, e.g. 1500
                // is shown as the symbol then 1500.
                val rupeeSymbol = getString(R.string.rupee_symbol)
                balance!!.text = rupeeSymbol + newStatement.minMaxValues!!.maxAmountToPay
                minPayment!!.text = rupeeSymbol + newStatement.minMaxValues!!.minAmountToPay
                adapter!!.notifyDataSetChanged()

            }
            "error" -> {
                // On error the summary block is hidden and the no-transactions message is shown in
                // its place.
                linearLayout!!.visibility = View.GONE
                (requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.no_transactions) as TypefaceTextView).visibility = View.VISIBLE
            }
        }
    }

    private fun setupViewModel(){
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserDetailViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    private fun finish(){
        // Closing pops this fragment from the back stack; the back button and stopGoBack both use
        // it.
        fragmentManager!!.popBackStack()
    }

    private fun stopGoBack(){
        Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun initViews(){
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tab order (exposure, min, statement) must match the page order given to
        // ViewPagerAdapter, since onTabSelected uses a tab's position as the pager index.
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.exposure_emis)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.min_emis)))
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.card_statement)))

        val viewPager = requireView().findViewById<ViewPager>(R.id.pageremi)
        viewPager.adapter = ViewPagerAdapter(intArrayOf(requireView().findViewById<EmiListView>(R.id.emi_exposure).id, requireView().findViewById<EmiListView>(R.id.emi_min).id, requireView().findViewById<View>(R.id.statement_view).id))

        // Swipes select the matching tab through this listener, and tab taps move the pager
        // through onTabSelected, so the two stay in sync both ways.
        requireView().findViewById<ViewPager>(R.id.pageremi).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.tab_layout)))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)

        // The statement widgets are looked up inside the statement page view.
        recyclerView = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.statement) as RecyclerView

        linearLayout = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.top_layout) as LinearLayout

        balance = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.balance) as TypefaceTextView
        dueDate = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.due_date) as TypefaceTextView
        minPayment = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.min_payment) as TypefaceTextView
        statementDate = requireView().findViewById<View>(R.id.statement_view).findViewById<View>(R.id.statement_date) as TypefaceTextView

        // The adapters get the same list instances that the response handlers later clear and
        // refill.
        emiListAdapterExp = EmiListAdapter(activity!!, loansExp, minMaxExp, loanTypeExp)
        emiListAdapterMin = EmiListAdapter(activity!!, loansMin, minMaxMin, loanTypeMin)
        requireView().findViewById<EmiListView>(R.id.emi_exposure).setAdapter(activity!!, emiListAdapterExp)
        requireView().findViewById<EmiListView>(R.id.emi_min).setAdapter(activity!!, emiListAdapterMin)

        requireView().findViewById<TypefaceTextView>(R.id.item_name).setText(R.string.additional_details)
        requireView().findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener { finish() }
    }

    /**
     * Each position refreshes its list only the first time it is chosen, as recorded in counter.
     * Position 2 is recorded only once the statement adapter exists, so choosing it before the
     * statement loads records nothing and a later choice still refreshes. Position 2 also
     * refreshes the min EMI adapter.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        requireView().findViewById<ViewPager>(R.id.pageremi).currentItem = tab.position
        when {
            tab.position == 2 -> {
                if (!counter.contains(2) && adapter != null) {
                    emiListAdapterMin.notifyDataSetChanged()
                    adapter!!.notifyDataSetChanged()
                    counter.add(2)
                }
            }
            tab.position == 1 -> {
                if (!counter.contains(1)) {
                    emiListAdapterMin.notifyDataSetChanged()
                    counter.add(1)
                }
            }
            tab.position == 0 -> {
                if (!counter.contains(0)) {
                    emiListAdapterExp.notifyDataSetChanged()
                    counter.add(0)
                }
            }
        }
    }

    /**
     * Reselecting or leaving a tab needs no action, because the pager and refreshes are handled in
     * onTabSelected.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }
}
