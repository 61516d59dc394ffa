/*
 * Shows the user's bank accounts in a swipe-to-refresh list and lets them add, edit, remove or
 * mark one as primary, using a BankAccountViewModel shared at activity scope. onCreateView injects
 * dependencies, gets the view model, reads the mode and optional EMI data from the arguments, and
 * wires the listeners. onResume then attaches LiveData observers, which rebuild the list adapter,
 * show the empty view or show an error snackbar. In selection mode, picking a verified account
 * stores it and reveals the continue button, while an unverified pick only shows a snackbar.
 */
package com.alvatia.TotalRecall.bankAccount

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alvatia.App
import com.alvatia.NewLook.CashLoan.newModel.EmiDetails
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

/**
 * How to use this fragment - It can be use in two ways -
 *
 * MODE_DEFAULT is used when this fragment works just to view the bank accounts list
 * MODE_SELECTION is used when the fragment is used at any transaction place where user selects a account
 * from the bank accounts list. If a bank account is not verified then this fragment dos not respond
 * to it's selection and further processing related to to selected bank account.
 *
 */

class BankAccountsFragment : ParentFragment(), BankAccountsAdapter.OnBankItemSelection {
    lateinit var couponCode: String
    private lateinit var mProgressDialog: Dialog
    lateinit var amount: String
    private var mode = MODE_DEFAULT
    lateinit var root: View
    private var selectEmiModel: EmiDetails? = null
    /**
     * Read from the arguments only when no EXTRA_PARCELABLE is supplied.
     */
    private var startedForResult = false
    /**
     * Stays -1 unless the arguments carry a "loan id".
     */
    private var dbId = -1
    private var tenure: String? = null
    private lateinit var viewModel: BankAccountViewModel
    @Inject internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Empty until a verified account is picked in onItemSelected.
     */
    private var accountId: String = ""
    /**
     * Records the root view the observers were registered for, so onResume registers them only
     * once for each inflated view.
     */
    private var observedRoot: View? = null
    /**
     * The !! throws while the fragment is being constructed if App.pm is null at that time.
     */
    val pm = App.pm!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.select_bank_account, container, false)
        // Injection has to come before setupViewModel, because viewModelFactory is lateinit and is
        // read there.
        App.appComponent.inject(this)
        setEmptyViewVisibility(false)
        setupViewModel()
        App.allAnalytics!!.visitedScreen("BANK ACCOUNTS SCREEN")
        // Created once for each view; progressDialogVisibility relies on it already existing.
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
        getData(arguments)
        setListener()
        return root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the refresh and search groups and drops the search item from whatever menu the
        // parent inflated.
        menu!!.setGroupVisible(R.id.group_refresh, false)
        menu.setGroupVisible(R.id.group_search, false)
        menu.removeItem(R.id.action_search)
    }

    private fun setupViewModel() {
        // Scoped to the activity, so any fragment in the same activity that asks for
        // BankAccountViewModel gets this same instance and its LiveData.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(BankAccountViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Registering them in onResume means mode has already been read from the
        // arguments before any list is delivered. They are registered once for each view.
        if (observedRoot !== root) {
            observedRoot = root
            observe()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bank-account title is set only when hosted by BA_Home_Activity, and onDetach puts
        // the app title back under the same check.
        if (activity is BA_Home_Activity)
            setActionBarTitle(R.string.bank_account)
    }
    override fun onDetach() {
        super.onDetach()
        if (activity is BA_Home_Activity)
            setActionBarTitle(R.string.app_title)
    }

    private fun observe() {
        viewModel.bankAccount.observe(viewLifecycleOwner, Observer { response ->
            response?.let { onSuccessFullyReceivingBankAccounts(it.accounts ?: listOf()) }
        })
        viewModel.noBankAccount.observe(viewLifecycleOwner, Observer { value ->
            if (value)
                onNoBankAccountFound()
        })
        // Every emission shows the error, whatever its value.
        viewModel.noBankAccountFound.observe(viewLifecycleOwner, Observer { value ->
            onFailureFindingBankAccounts()
        })
    }

    private fun getData(arguments: Bundle?) {
        arguments?.let {
            if (it.containsKey("EXTRA_PARCELABLE")) {

                // The !! and the cast throw if the key holds null or a non-EmiDetails parcelable.
                selectEmiModel =
                        it.getParcelable<Parcelable>("EXTRA_PARCELABLE")!! as EmiDetails

                // A missing tenure becomes "" rather than null.
                tenure = it.getString("tenure") ?: ""

                dbId = it.getInt("loan id", -1)
                // getInt returns 0 when "BUNDLE_EXTRA" is absent, so a bundle without it falls
                // back to MODE_DEFAULT. For example, a bundle holding only "started for result" =
                // true gives mode 0.
                mode = it.getInt("BUNDLE_EXTRA")
            } else {
                mode = it.getInt("BUNDLE_EXTRA")
                startedForResult = it.getBoolean("started for result")
            }
        }
    }

    private fun setListener() {
        root.findViewById<FloatingActionButton>(R.id.addBankAccount).setOnClickListener {
            openAddBankAccount()
        }
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener {
            // The continue button is hidden on refresh because the new adapter built from the
            // reload carries no selection.
            root.findViewById<TypefaceButton>(R.id.continue_).visibility = View.INVISIBLE
            refresh()
        }
    }

    private fun openAddBankAccount() {
        // Opens the add screen with false; onBankEdit uses the same action with true and the
        // account.
        findNavController().navigate(BankAccountsFragmentDirections.actionBankAccountsFragmentToAddBankAccountFragment(false))
    }

    private fun onFailureFindingBankAccounts() {
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        // Any exception thrown while showing the snackbar is swallowed, so a failure here never
        // crashes the screen.
        try {
            Utils.snackPeak(activity as Activity?, getString(R.string.error_finding_bank_accounts))
        } catch (e: Exception) {
        }
    }

    private fun onNoBankAccountFound() {
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        setEmptyViewVisibility(true)
        root.findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
    }

    private fun setEmptyViewVisibility(visibility: Boolean) {
        // Changes apply only while the fragment is attached and resumed; a call made at any other
        // time leaves the views as they are.
        if (activity != null && isAdded() && isResumed()) {
            if (visibility) {
                root.findViewById<TypefaceTextView>(R.id.empty_text).visibility = View.VISIBLE
                root.findViewById<TypefaceTextView>(R.id.empty_sub_text).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.empty_image).visibility = View.VISIBLE
                // The white background goes with the empty state, and grey_5 goes with the list
                // state.
                root.background = ActivityCompat.getDrawable(activity!!, R.color.white)

            } else {
                root.findViewById<ImageView>(R.id.empty_image).visibility = View.GONE
                root.findViewById<TypefaceTextView>(R.id.empty_text).visibility = View.GONE
                root.findViewById<TypefaceTextView>(R.id.empty_sub_text).visibility = View.GONE
                root.background = ActivityCompat.getDrawable(activity!!, R.color.grey_5)
            }

        }
    }

    private fun onSuccessFullyReceivingBankAccounts(accounts: List<Account>) {
        root.findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = false
        setEmptyViewVisibility(false)
        root.findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        // Only MODE_SELECTION (1) maps to SELECTION; every other mode value shows the SIMPLE
        // adapter.
        var adapterMode = BankAccountsAdapter.Mode.SIMPLE
        if (mode == MODE_SELECTION)
            adapterMode = BankAccountsAdapter.Mode.SELECTION
        try {
            // A new adapter is built on each delivery, with this fragment as the callback target
            // for selection, edit, remove and primary actions.
            root.findViewById<RecyclerView>(R.id.recycler).adapter = BankAccountsAdapter(accounts, adapterMode, this)
            // Errors while setting up the list are printed and ignored, which leaves the previous
            // adapter in place.
            root.findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
            root.findViewById<RecyclerView>(R.id.recycler).setHasFixedSize(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    lateinit var account: Account
    /**
     * Only a verified account updates account and accountId and shows the continue button; an
     * unverified one leaves any earlier selection as it was.
     */
    override fun onItemSelected(account: Account, verified: Boolean) {
        if (verified) {
            App.allAnalytics!!.logEvent("Bank account selected")
            this.account = account
            accountId = account.id.toString()

            root.findViewById<TypefaceButton>(R.id.continue_).visibility = View.VISIBLE
        } else {
            Utils.snackPeak(activity as Activity?, getString(R.string.please_select_verified_bank_account))
        }
    }


    /**
     * While the fragment is not resumed, both show and hide requests are dropped, so a dialog
     * already showing stays up.
     */
    fun progressDialogVisibility(visibility: Boolean, progressMessage: String) {
        if (activity != null && isAdded() && isResumed()) {
            if (visibility) {
                UIUtils.rcProgressDialog(mProgressDialog, progressMessage)
            } else {
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
            }
        }

    }

    /**
     * Delegated straight to the shared view model.
     */
    override fun removeBankAccount(account: Account) {
        viewModel.removeBankAccount(account)
    }

    fun refresh() {
        viewModel.getBankAccounts()
    }

    override fun onBankEdit(account: Account) {
        findNavController().navigate(BankAccountsFragmentDirections.actionBankAccountsFragmentToAddBankAccountFragment(true,account))
    }

    /**
     * Builds a cancelable confirmation; setAccountAsPrimary runs only from the yes button, and no
     * or back just dismisses the dialog.
     */
    override fun onAddPrimary(account: Account) {
        // Get the Alert Dialog Builder instance to create the alert
        val builder = AlertDialog.Builder(activity)
        // Setting up a message to be shown to the user
        builder.setMessage(getString(R.string.set_account_primary))
        builder.setCancelable(true)
        builder.setPositiveButton(
                R.string.yes
        ) { dialog, which ->
            viewModel.setAccountAsPrimary(account)
            dialog.cancel()

        }
        builder.setNegativeButton(
                R.string.no
        ) { dialog, which ->
            dialog.cancel()
        }
        builder.create()
        builder.show()

    }

    /* CONSTS and variables */

    companion object {
        /**
         * Matched against the "BUNDLE_EXTRA" integer read in getData.
         */
        const val MODE_DEFAULT = 0
        const val MODE_SELECTION = 1

        val TAG = "Bank Accounts Fragment"
        val EDIT_TAG = "edit"
    }


}
