/*
 * Shows one segment's agents in a list, lets the user sort them through a filter bottom sheet, and
 * lets them call, message or mark each agent. onCreateView sets things up in a fixed order. The
 * "BUNDLE_EXTRA" argument becomes the key, the adapter and filter dialog are built, and the view
 * model is fetched. Then its LiveData is observed, so responses and agent markings reach the
 * adapter. The filter dialog calls back into makeQuery, which sorts the adapter and stores the
 * selection so that reopening the sheet restores it. Adapter clicks lead to dialer, WhatsApp or
 * SMS intents, or to a marking dialog whose choice goes to the view model.
 */
package com.alvatia.TotalRecall.BA.view.ba_performance_dashboard

import android.app.AlertDialog
import android.content.DialogInterface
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
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.AgentsGroupedItem
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.TotalRecall.BA.view.ba_roles_view.QueryDate
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.Utils
import com.alvatia.util.onAction
import javax.inject.Inject

class ImmediateSegmentFragment : ParentFragment(), ImmediateAgentsAdapter.OnClick, DashboardImmediateSegmentFilterDialog.FilterSelect {
  private lateinit var root: View;
  private var segment: String? = null
  private var filterDialog: DashboardImmediateSegmentFilterDialog? = null
  /**
   * Set only after the first makeQuery, so readers must check isInitialized before using it.
   */
  private lateinit var filterSelection: FilterSelection
  private lateinit var key: String

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    root = LayoutInflater.from(inflater.context).inflate(R.layout.immediate_segment_fragment, container, false)
    App.appComponent!!.inject(this)
    // When the argument is missing, a snackbar is shown and the key falls back to an empty string
    // instead of failing.
    key = arguments?.getString("BUNDLE_EXTRA") ?: kotlin.run { showSnackBar(R.string.error_selecting_segment)
      ""
    }
    // The order matters. getExtras sets queryDate before observe reads it, setupView creates the
    // adapter that the observers cast, and setupViewModel assigns the lateinit viewModel before
    // observe uses it.
    getExtras()
    setupView()
    setListener()
    setupViewModel()
    observe()
    return root
  }

  private lateinit var viewModel: PerformanceViewModel
  var queryDate: QueryDate = QueryDate("", "")


  companion object {
    // Each access builds a new fragment, so this is a factory rather than a shared instance.
    val instance: ImmediateSegmentFragment
      get() = ImmediateSegmentFragment()
  }
  private fun getExtras() {
    arguments?.let {
      // The non-null assertion throws if the arguments carry no "EXTRA_PARCELABLE" value.
      queryDate = it.getParcelable("EXTRA_PARCELABLE")!!
      segment = it.getString("BUNDLE_EXTRA") ?: ""
    }
  }
  private fun setListener() {
    root.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        popupTimeFilterBottomSheet()
      }

    })

  }

  private fun popupTimeFilterBottomSheet() {
    // Works as a toggle: it shows the sheet with the last stored selection when the sheet is not
    // on screen, and dismisses it otherwise.
    if (!filterDialog!!.isResumed && !filterDialog!!.isAdded) {
      if (this::filterSelection.isInitialized) {
        filterDialog!!.setSelection(filterSelection)
      }
      filterDialog!!.show(fragmentManager!!, "FILTER BOTTOM SHEET")
    } else {
      filterDialog!!.dismiss()
    }
  }

  override fun makeQuery(filter: String, selection: FilterSelection) {
    val recyclerView = root.findViewById<RecyclerView>(R.id.agentRecyler)
    val adapter = recyclerView.adapter as ImmediateAgentsAdapter
    adapter.sortList(filter)
    // The dialog calls makeQuery while it is showing, so this call takes the dismiss branch and
    // closes the sheet.
    popupTimeFilterBottomSheet()
    filterSelection = selection
  }



  private fun setupView() {
    filterDialog = DashboardImmediateSegmentFilterDialog()
    filterDialog!!.setQueryInterface(this)
    val recyclerView = root.findViewById<RecyclerView>(R.id.agentRecyler)
    val adapter = ImmediateAgentsAdapter(key, this)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
  }

  private fun onErrorNoPhoneNumberFoundForContactingAgent() {
    Utils.showSnackbarActionableInd(activity!!,
        resources.getString(R.string.contact_no_error),
        resources.getString(R.string.ok), object : onAction {
      override fun onClick() {}
    })
  }

  private fun messageAgentViaDefaultApp(contactNumber: String?) {

    if (!contactNumber.isNullOrEmpty()) {
      val intent = Intent()
      intent.action = Intent.ACTION_SENDTO
      intent.data = Uri.parse("sms:$contactNumber")
      // The SMS intent starts only if some app can handle the sms: URI; otherwise nothing happens
      // and no message is shown.
      if (intent.resolveActivity(activity!!.packageManager) != null) {
        startActivity(intent)
      }

    } else {
      onErrorNoPhoneNumberFoundForContactingAgent()
    }
  }

  private fun observe() {
    // Each new DashboardResponse replaces the adapter's content; observing with viewLifecycleOwner
    // stops delivery once the view is destroyed.
    viewModel.getSegmentResponse(key, queryDate).observe(viewLifecycleOwner, object : Observer<DashboardResponse> {
      override fun onChanged(response: DashboardResponse) {
        val recyclerView = root.findViewById<RecyclerView>(R.id.agentRecyler)
        val adapter = recyclerView.adapter as ImmediateAgentsAdapter
        adapter.update(response)
      }

    })
    // Passes the phone number emitted after a marking to the adapter, which matches the agent by
    // that number.
    viewModel.agentMarkUp.observe(viewLifecycleOwner, object : Observer<String> {
      override fun onChanged(phoneNumber: String) {
        if (phoneNumber != null) {
          val recyclerView = root.findViewById<RecyclerView>(R.id.agentRecyler)
          val adapter = recyclerView.adapter as ImmediateAgentsAdapter
          adapter.markAgent(phoneNumber)
        }
      }

    })
  }

  private fun setupViewModel() {
    // Passing this fragment as owner scopes the view model to this fragment rather than to its
    // activity.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(PerformanceViewModel::class.java)
    super.setupViewModel(viewModel)
  }


  override fun onMessageAgent(item: AgentsGroupedItem) {
    val contactNumber = item.phone
    if (contactNumber.isNullOrEmpty()) {
      onErrorNoPhoneNumberFoundForContactingAgent()
    } else {
      val packageManager = activity!!.packageManager
      val i = Intent(Intent.ACTION_VIEW)
      // Tries the WhatsApp app first. When that package cannot resolve the link, or any exception
      // is thrown, it falls back to the default SMS app.
      try {
        val url = "https://api.whatsapp.com/send?phone=$contactNumber"
        i.setPackage("com.whatsapp")
        i.data = Uri.parse(url)
        if (i.resolveActivity(packageManager) != null) {
          activity!!.startActivity(i)
        } else {
          messageAgentViaDefaultApp(contactNumber);
        }
      } catch (e: Exception) {
        messageAgentViaDefaultApp(contactNumber);
        e.printStackTrace()
      }
    }
  }

  private fun showSegmentDialog(item: AgentsGroupedItem) {
    val builder = AlertDialog.Builder(activity)
    builder.setTitle("Mark Agent : ")
    // add a single-choice list

    val animals = arrayOf("Follow Up", "Ignore", "Clear")

    // -1 means no option is preselected. Tapping an option stores its index, for example "Ignore"
    // gives 1. If OK is pressed without a choice, -1 is what reaches markAgent.
    var checkedItem = -1

    builder.setSingleChoiceItems(animals, checkedItem, object : DialogInterface.OnClickListener {
      override fun onClick(p0: DialogInterface?, index: Int) {
        checkedItem = index
      }
    })


    // add OK and Cancel buttons
    builder.setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
      override fun onClick(dialog: DialogInterface?, p1: Int) {
        dialog?.cancel()
      }
    })
    builder.setPositiveButton(getString(R.string.ok), object : DialogInterface.OnClickListener {
      override fun onClick(dialog: DialogInterface?, p1: Int) {
        // Marking is keyed by phone number, so an agent without one cannot be marked and gets a
        // snackbar instead.
        if (item.phone != null) {
          viewModel.markAgent(checkedItem, item.phone!!)
          dialog!!.dismiss()
        } else {
          showSnackBar(R.string.agent_phone_number_not_found)
        }
      }

    })
    // create and show the alert dialog
    val dialog = builder.create()
    dialog.show()
  }

  override fun markAgent(item: AgentsGroupedItem) {
    showSegmentDialog(item)
  }

  override fun onCallAgent(item: AgentsGroupedItem) {
    val contactNumber = item.phone
    if (!contactNumber.isNullOrEmpty()) {
      val intent = Intent()
      // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
      // call.
      intent.action = Intent.ACTION_DIAL
      intent.data = Uri.parse("tel:$contactNumber")
      if (intent.resolveActivity(activity!!.packageManager) != null) {
        startActivity(intent)
      }

    } else {
      onErrorNoPhoneNumberFoundForContactingAgent()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Hides the refresh and search menu groups while this fragment is shown.
    menu!!.setGroupVisible(R.id.group_refresh, false);
    menu!!.setGroupVisible(R.id.group_search, false)
  }
}
