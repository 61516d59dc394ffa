/*
 * Lists the reasons given by one group's users and opens a user funnel screen for the reason
 * picked. When the view is created, the fragment sets up the view model and its observer, then
 * asks the repository for the group's users using the home's last query. On success it builds a
 * FunnelReasonAdapter that reports picks back through onItemSelected. A pick is filtered through
 * the view model and passed on as a SelectedReasonGroup.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.util.CallBack
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory

import javax.inject.Inject

class ReasonsFunnelFragment : ParentFragment(), FunnelReasonAdapter.GroupSelected {


    private var filterDialog: LastStateFilterDialog? = null


    /**
     * Injecting at construction means the injected fields below are set before any lifecycle
     * callback reads them.
     */
    init {
        App.appComponent.inject(this)
    }

    @Inject
    internal lateinit var dataHolder: BA_Data_Holder

    @Inject
    internal lateinit var loader: BARepository

    val args: ReasonsFunnelFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reasons_funnel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before observe(), which reads the lateinit viewModel.
        setupViewModel()
        observe()
        filterDialog = LastStateFilterDialog()
        val recycler: RecyclerView = requireView().findViewById(R.id.groupRecycler)
        recycler.layoutManager = LinearLayoutManager(activity)
        // The group's users of the home's last query, with the reasons they give.
        val body = dataHolder.lastQueriedHomeApi.toMutableMap()
        // The copy made above keeps these overrides out of the holder's shared map. A null group
        // type is sent as an empty status, and a single page of up to 1000 users is requested.
        body["user_status"] = args.group.type.orEmpty()
        body["page"] = 1
        body["number_of_results"] = 1000
        loader.getUserNumbers(body, object : CallBack<NewUserResponse> {
            override fun onSuccess(t: NewUserResponse) {
                // The response can arrive after the fragment has detached, so the adapter is only
                // attached while an activity exists.
                if (activity != null) recycler.adapter = FunnelReasonAdapter(requireActivity(), t, this@ReasonsFunnelFragment)
            }
            override fun onFailure(message: String) {}
        })


        setListeners()


    }



    private lateinit var viewModel: LastStateFilterViewModel


    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory


    fun setupViewModel() {
        // Using the activity as owner shares this view model, and its selectedGroup event, across
        // that activity's fragments. This throws if the fragment is detached.
        val t = activity!!
        viewModel = ViewModelProviders.of(t, viewModelFactory)
            .get(LastStateFilterViewModel::class.java)
        super.setupViewModel(viewModel)
    }


    /**
     *
     * To observe the observable values in the viewModel
     */
    private fun observe() {
        viewModel.selectedGroup.observe(this, Observer {
            // Any non-null group event makes the adapter refresh. The adapter must already have
            // been set by the user request's success callback.
            if (it != null) {
                val recycler: RecyclerView = requireView().findViewById(R.id.groupRecycler)

                (recycler.adapter as FunnelReasonAdapter).updateList()

            }
        })
    }


    private fun setListeners() {
        val fab: FloatingActionButton = requireView().findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
        }
    }


    /**
     * The chosen reason becomes the title, and its matching users go to nav_UserFunnel under the
     * "group" key.
     */
    override fun onItemSelected(reason: String, group: NewUserResponse) {
        val result = viewModel.setSelectedGroup(reason, group)
        val bundle = bundleOf("group" to SelectedReasonGroup(result, reason))
        findNavController().navigate(R.id.nav_UserFunnel, bundle)
    }


}
