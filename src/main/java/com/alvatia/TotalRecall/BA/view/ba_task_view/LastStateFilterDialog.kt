/*
 * Bottom sheet that lists reasons in a FilterLastStateAdapter and, when the select icon is tapped,
 * passes the chosen reasons to a LastStateFilterViewModel and closes. Injection runs in the
 * constructor, so the factory is ready by onViewCreated. There the view model is obtained before
 * the click listener that uses it is attached. The view model is scoped to the activity, so other
 * screens in that activity that request LastStateFilterViewModel from the same provider receive
 * the instance holding the selection.
 */
package com.alvatia.TotalRecall.BA.view.ba_task_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.App
import com.alvatia.R
import com.alvatia.flavorDagger.ViewModelFactory

import javax.inject.Inject

class LastStateFilterDialog : BottomSheetDialogFragment() {


    @Inject
    internal lateinit var viewModelFactory:ViewModelFactory
    init {
        App.getAppComponent().inject(this)
    }

    private lateinit var viewModel:LastStateFilterViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.last_state_filter_dialog,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupListener()

        val listRecycler = requireView().findViewById<RecyclerView>(R.id.filter_recycer)
        listRecycler.adapter = FilterLastStateAdapter(requireActivity(), arrayOf())
        listRecycler.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)

    }

    fun setData(listOf: List<String>) {

    }

    private fun setupListener() {
        requireView().findViewById<ImageView>(R.id.select).setOnClickListener{
            val listRecyler:RecyclerView = requireView().findViewById(R.id.filter_recycer)
            // The cast relies on onViewCreated having installed a FilterLastStateAdapter on this
            // recycler.
            val adapter = listRecyler.adapter as FilterLastStateAdapter
            viewModel.setGroup(adapter.getSelectedItems())
            dismiss()

        }
    }

    private fun setupViewModel() {
        // Throws if the fragment is not attached to an activity.
        activity?: throw NullPointerException()
    viewModel = ViewModelProviders.of(requireActivity(),viewModelFactory).get(LastStateFilterViewModel::class.java)
    }
}
