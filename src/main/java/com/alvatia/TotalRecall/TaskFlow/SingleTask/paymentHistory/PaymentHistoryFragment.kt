/*
 * Shows the paid payment history for one mobile number taken from the navigation arguments. After
 * the view is created, it injects dependencies, sets the toolbar title, gets the view model and
 * asks it for history filtered by that number and a Paid status. Each response observed while the
 * view exists builds a new adapter on the recycler view and fills it.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentHistoryResponse
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentRequest
import com.alvatia.widgets.TypefaceTextView

import java.util.TreeMap

class PaymentHistoryFragment : Fragment() , PaymentHistoryAdapter.OnClick {

    /**
     * Read lazily from the fragment's arguments bundle, so a missing mobile value fails on first
     * access.
     */
    private val mArgs: PaymentHistoryFragmentArgs by navArgs()

    private var root: View? = null
    private lateinit var contactListAdapter: PaymentHistoryAdapter
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.appComponent.inject(this)
        val toolBar = view.findViewById<TypefaceTextView>(R.id.actionbar_title)
        toolBar.text = "Payment History"

        // setupViewModel must run before observe, because observe uses the lateinit viewModel.
        setupViewModel()
        observe()
    }
    private lateinit var viewModel: PaymentHistoryViewModel
    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(PaymentHistoryViewModel::class.java)
    }

    private fun observe() {
        // TreeMap keeps the filter keys sorted, so cr_payment_status comes before mobile.
        val filter = TreeMap<String, String>()
        filter["mobile"] = mArgs.mobile
        filter["cr_payment_status"] = "Paid"

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A null emission
        // throws on the !!.
        viewModel.getPaymentHistory(filter).observe(
                viewLifecycleOwner, { onSuccessfulContactResponse(it!!) }
        )
    }

    private fun onSuccessfulContactResponse(userContactList: PaymentHistoryResponse) {
        // A new adapter is created and attached for every response, which replaces the one shown
        // before.
        contactListAdapter = PaymentHistoryAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.contactRecyclerView).apply {
            layoutManager = LinearLayoutManager(
                    requireContext(), RecyclerView.VERTICAL, false
            )
            adapter = contactListAdapter
        }
        contactListAdapter.update(userContactList)

    }

    override fun onCallUser(item: PaymentRequest) {
    }
}
