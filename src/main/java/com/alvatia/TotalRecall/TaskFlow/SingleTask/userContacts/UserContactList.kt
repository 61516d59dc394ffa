/*
 * Shows the contacts of one user in a vertical list and forwards call taps to the view model. Once
 * the view exists, the fragment injects its dependencies, obtains UserContactListViewModel and
 * asks it for contacts. The request is a map whose only entry is user_id, taken from the
 * navigation arguments. Each result the LiveData emits builds a fresh adapter, attaches it to the
 * RecyclerView and fills it. Taps come back through UserContactListAdapter.OnClick, and the tapped
 * item's mobile number goes to viewModel.callUser.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.Data
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.UserContactListResponse
import com.alvatia.baseParents.ParentFragment

import java.util.TreeMap

class UserContactList : ParentFragment(), UserContactListAdapter.OnClick {

    private var root: View? = null

    private lateinit var contactListAdapter: UserContactListAdapter
    /**
     * Read lazily from the fragment arguments through UserContactListArgs.fromBundle, so a missing
     * or null user_id throws IllegalArgumentException on first access.
     */
    private val mArgs: UserContactListArgs by navArgs()

    private lateinit var viewModel: UserContactListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(inflater.context)
            .inflate(R.layout.fragment_user_contact_list, container, false)
    }

    /**
     * The order matters: setupViewModel must run before observe, because viewModel is lateinit and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.appComponent.inject(this)
        setupViewModel()
        observe()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserContactListViewModel::class.java)
    }

    private fun observe() {
        // The TreeMap keeps its keys sorted, and here it holds the single key user_id.
        viewModel.getContacts(
            TreeMap<String, String>().apply { this["user_id"] = mArgs.userId }
        ).observe(
            viewLifecycleOwner,
            Observer { response ->
                onSuccessfulContactResponse(response!!)
            }
        )
    }

    private fun onSuccessfulContactResponse(userContactList: UserContactListResponse) {
        // Every emission replaces the previous adapter with a new one. Observing with
        // viewLifecycleOwner means emissions arrive only while the view exists, so view!! has a
        // view to find.
        contactListAdapter = UserContactListAdapter(this)
        (view!!.findViewById<View>(R.id.contactRecyclerView) as RecyclerView).apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = contactListAdapter
        }
        // update the list
        contactListAdapter.update(userContactList)
    }

    /**
     * Only the item's mobile_number is passed on.
     */
    override fun onCallUser(item: Data) {
        viewModel.callUser(item.mobile_number)
    }


}
