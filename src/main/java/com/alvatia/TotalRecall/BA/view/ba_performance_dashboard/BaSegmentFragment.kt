/*
 * Shows one dashboard segment as a list of agents that the user can sort, mark, call or message.
 * onCreateView inflates the layout, injects dependencies, reads the segment key and query date
 * from the arguments, builds the adapter and filter dialog, then creates the view model and
 * observes it. That order matters because observe needs both the view model and the adapter
 * already in place. Segment data from the view model reaches the adapter through update, and agent
 * marks through markAgent. Adapter callbacks come back here, and the filter dialog reports through
 * makeQuery, which sorts the adapter and closes the dialog.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.Item
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.Utils
import com.alvatia.util.onAction

import javax.inject.Inject

class BaSegmentFragment : ParentFragment(), AgentsAdapter.OnClick, DashboardSegmentFilterDialog.FilterSelect {

    /**
     * Created in setupView, so popupTimeFilterBottomSheet must only run after onCreateView has
     * finished.
     */
    private var filterDialog: DashboardSegmentFilterDialog? = null

    /**
     * Set only after the first makeQuery, which is why popupTimeFilterBottomSheet checks
     * isInitialized before restoring it.
     */
    lateinit var filterSelection: FilterSelection
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        root = LayoutInflater.from(inflater.context).inflate(R.layout.ba_segment_fragment, container, false)
        App.appComponent!!.inject(this)
        // The elvis operator binds looser than also, so the snackbar only appears when the
        // argument is missing, and the key then falls back to an empty string.
        key = arguments?.getString("BUNDLE_EXTRA") ?: "".also {
            showSnackBar(R.string.error_selecting_segment)
        }
        getExtras()
        setupView()
        setListener()
        setupViewModel()
        observe()
        return root
    }

    private fun getExtras() {
        arguments?.let {
            // When arguments exist, the parcelable is required, and the non-null assertion throws
            // if it is absent.
            queryDate = it.getParcelable("EXTRA_PARCELABLE")!!
            segment = it.getString("BUNDLE_EXTRA") ?: ""
        }
    }

    private fun setListener() {
        val filterOptions = mutableListOf<String>().also {
            it.add("Application")
            it.add("Payment")
            if (key == "new") {
                it.add("Application Status")
            }
            it.add("Last Activity")
            it.add("Disposition : Follow up")
            it.add("Disposition : Ignore")
        }

        root.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            popupTimeFilterBottomSheet()

        }
    }

    /**
     * Works as a toggle: if the dialog is neither added nor resumed, it is shown with the last
     * selection restored, and otherwise it is dismissed.
     */
    private fun popupTimeFilterBottomSheet() {
        if (!filterDialog!!.isResumed && !filterDialog!!.isAdded) {
            if (this::filterSelection.isInitialized) {
                filterDialog!!.setSelection(filterSelection)
            }
            filterDialog!!.show(fragmentManager!!, "FILTER BOTTOM SHEET")
        } else {
            filterDialog!!.dismiss()
        }
    }

    /**
     * Called by the dialog while it is open, so the toggle below dismisses it. The selection is
     * stored afterwards so that the next opening shows it again.
     */
    override fun makeQuery(filter: String, selection: FilterSelection) {
        root.findViewById<RecyclerView>(R.id.agentRecyler).adapter.let {
            (it as AgentsAdapter).sortList(filter)
        }
        popupTimeFilterBottomSheet()
        filterSelection = selection
    }

    private lateinit var root: View

    private lateinit var key: String
    private var segment: String? = null
    private lateinit var viewModel: PerformanceViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Holds an empty placeholder until getExtras replaces it from the arguments, before observe
     * passes it to the view model.
     */
    var queryDate: QueryDate = QueryDate("", "")

    private fun setupView() {
        filterDialog = DashboardSegmentFilterDialog()
        filterDialog?.setQueryInterface(this)
        root.findViewById<RecyclerView>(R.id.agentRecyler).apply {
            // The segment key goes to the adapter, and this fragment receives its OnClick
            // callbacks.
            adapter = AgentsAdapter(key, this@BaSegmentFragment)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun onErrorNoPhoneNumberFoundForContactingAgent() {
        Utils.showSnackbarActionableInd(
                activity!!,
                getString(R.string.contact_no_error),
                getString(R.string.ok),
                object : onAction {
                    override fun onClick() {

                    }
                }
        )
    }

    /**
     * Fallback for onMessageAgent that opens an sms: URI. If no app can handle it, nothing happens
     * and no error is shown.
     */
    private fun messageAgentViaDefaultApp(contactNumber: String?) {
        if (contactNumber.isNullOrEmpty()) {
            onErrorNoPhoneNumberFoundForContactingAgent()
            return
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SENDTO
        sendIntent.data = Uri.parse(
                "sms:" + contactNumber
        )
        if (sendIntent.resolveActivity(activity!!.packageManager) != null) {
            startActivity(sendIntent)
        }
    }

    private fun observe() {
        // The fragment view is the lifecycle owner, so these observers stay registered only for
        // the lifetime of the current view.
        viewModel.getSegmentResponse(key, queryDate).observe(viewLifecycleOwner, Observer<DashboardResponse> { response ->
            root.findViewById<RecyclerView>(R.id.agentRecyler).adapter.let {
                (it as AgentsAdapter).update(response)
            }
        })
        // Null marks are skipped, and each non-null mark is applied to the adapter.
        viewModel.agentMarkUp.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                root.findViewById<RecyclerView>(R.id.agentRecyler).adapter.let { recycler ->
                    (recycler as AgentsAdapter).markAgent(it)
                }
            }
        })

    }

    private fun setupViewModel() {
        // Scoped to this fragment through the injected factory, then handed to the parent class.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PerformanceViewModel::class.java)
        super.setupViewModel(viewModel)
    }


    /**
     * First tries WhatsApp by pinning its package to a send URL with the phone number. If that app
     * cannot resolve the intent, or building or starting it throws, the method falls back to the
     * default SMS app.
     */
    override fun onMessageAgent(item: Item) {
        val contactNumber: String? = item.phone
        if (contactNumber.isNullOrEmpty()) {
            onErrorNoPhoneNumberFoundForContactingAgent()
            return
        }
        val pm = activity!!.packageManager
        val sendIntent = Intent("android.intent.action.VIEW")
        val url = "https://api.whatsapp.com/send?phone=$contactNumber"
        try {
            sendIntent.setPackage("com.whatsapp")
            sendIntent.data = Uri.parse(url)
            if (sendIntent.resolveActivity(pm) != null) {
                activity!!.startActivity(sendIntent)
            } else {
                messageAgentViaDefaultApp(contactNumber)
            }
        } catch (e: Exception) {
            messageAgentViaDefaultApp(contactNumber)
            e.printStackTrace()
        }
    }


    /**
     * Lets the user mark an agent and sends the choice to the view model as an index.
     */
    private fun showSegmentDialog(item: Item) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Mark Agent : ")

        // Starts at -1 so that no option is checked. Choosing "Ignore" sets it to 1, while
        // pressing OK without a choice passes -1 to markAgent.
        var index = -1
        val optionsList = arrayOf("Follow Up", "Ignore", "Clear")

        builder.setSingleChoiceItems(optionsList, index) { _, which ->
            index = which
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            if (item.phone != null) {
                viewModel.markAgent(index, item.phone)
                dialog.dismiss()
            } else {
                showSnackBar(R.string.agent_phone_number_not_found)
            }
        }
        builder.show()
    }

    override fun markAgent(item: Item) {
        showSegmentDialog(item)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Nothing
     * happens if no dialer resolves the intent.
     */
    override fun onCallAgent(item: Item) {
        val contactNumber: String? = item.phone
        if (!contactNumber.isNullOrEmpty()) {
            val dialIntent = Intent()
            dialIntent.action = Intent.ACTION_DIAL
            dialIntent.data = Uri.parse("tel:" + contactNumber)
            if (dialIntent.resolveActivity(activity!!.packageManager) != null) {
                startActivity(dialIntent)
            }
        } else {
            onErrorNoPhoneNumberFoundForContactingAgent()
        }
    }

    /**
     * Hides the refresh and search groups from the menu that the parent builds, because this
     * screen uses neither.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu!!.setGroupVisible(R.id.group_refresh, false)
        menu.setGroupVisible(R.id.group_search, false)
    }

    companion object {
        fun getInstance(): BaSegmentFragment {
            return BaSegmentFragment()
        }
    }

}
