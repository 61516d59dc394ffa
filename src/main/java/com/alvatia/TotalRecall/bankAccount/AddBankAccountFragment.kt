/*
 * Shows a form for a bank account's IFSC code, account number and holder name, and sends it
 * through the shared BankAccountViewModel as either an add or an update. onCreateView inflates the
 * layout, injects dependencies, binds the activity-scoped view model and wires the buttons. It
 * then prefills the form from the navigation arguments, which switches the fragment into edit
 * mode. Each resume re-attaches an observer on addBankAccount, and a non-null response shows a
 * snackbar and navigates up. Attach and detach switch the window's soft input mode and, inside
 * BA_Home_Activity, the action bar title.
 */
package com.alvatia.TotalRecall.bankAccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Refund.Account
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorDagger.ViewModelFactory
import com.alvatia.model.GenericResponse
import com.alvatia.util.Utils
import com.alvatia.util.setGone
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class AddBankAccountFragment : ParentFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var root: View
    private lateinit var viewModel: BankAccountViewModel

    /**
     * Empty for a new account and set to BankAccountsFragment.EDIT_TAG by fillInformation; the
     * button listener reads it to choose between update and add.
     */
    var task = ""
    /**
     * Holds the edited account's id as a string for updateAccount, and stays empty when adding.
     */
    var accountId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.add_bank_detail_manually, container, false)

        // Injection has to run before setupViewModel, which reads the lateinit viewModelFactory.
        App.getAppComponent().inject(this)

        root.findViewById<View>(R.id.toolbar).setGone()
        setupViewModel()

        root.findViewById<TypefaceTextView>(R.id.actionbar_title).text = getString(R.string.add_bank_account)
        setListeners()

        // Runs after inflation because fillInformation writes into the fields under root.
        handleIntent()

        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens over
        // this form, and onDetach sets it back to unspecified.
        activity!!.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
    override fun onResume() {
        super.onResume()
            if (activity is BA_Home_Activity)
                setActionBarTitle(R.string.add_bank_account)
        observe()
        }
    override fun onDetach() {
        super.onDetach()
            if (activity is BA_Home_Activity)
                setActionBarTitle(R.string.bank_account)
        activity!!.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }
    // Arguments tagged for editing prefill the form with the existing account
    private fun handleIntent(){
        val bundle = arguments
        if (bundle != null){
            // Only edit arguments with an account prefill the form; otherwise task stays empty and
            // the button adds a new account.
            val args = AddBankAccountFragmentArgs.fromBundle(bundle)
            if (args.edit && args.account != null)
                fillInformation(args.account)
        }
    }
    private fun observe(){
        // observe runs on every resume, so earlier observers are removed first to keep callbacks
        // from stacking up on repeated resumes.
        viewModel.addBankAccount.removeObservers(this)
        viewModel.addBankAccount.observe(this, Observer<GenericResponse> {
            if (it != null)
                // Any non-null response counts as success, whether the button added or updated the
                // account.
                onSuccessFullyAddingBankDetails() })
    }
    private fun fillInformation(account: Account){
        task = BankAccountsFragment.EDIT_TAG
        accountId = account.id.toString()
        root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).setText(account.bankIfsc)
        root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).setText(account.accountNo)
        root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).setText(account.holderName)
    }

    private fun setupViewModel() {
        // Scoped to the activity, so this view model and its addBankAccount data are shared with
        // other fragments of the same activity and outlive this fragment.
        val viewModel = ViewModelProviders.of(activity!!, viewModelFactory)[BankAccountViewModel::class.java]
        this.viewModel = viewModel
        // Also hands the view model to ParentFragment.
        super.setupViewModel(viewModel)
    }
    private fun setListeners(){
        root.findViewById<TypefaceButton>(R.id.addAccount).setOnClickListener {
            if (isValid()) {
                if (task == BankAccountsFragment.EDIT_TAG)
                    updateAccount()
                else addAccount()
            } }
        root.findViewById<TypefaceTextView>(R.id.back_arrow).setOnClickListener{
            // Pops the activity's fragment back stack, while a successful save instead calls
            // navigateUp on the navigation controller.
            activity!!.supportFragmentManager.popBackStack()
        }
    }

    /**
     * Checks the IFSC code, then the account number, then the holder name, stopping at the first
     * failure with an error on that field and clearing the errors of fields that passed. For
     * example, IFSC "ABCD0123456" (11 characters) passes, but account number "12345678" (8
     * characters) fails with enter_valid_account_number, and the holder name is never checked.
     */
    private fun isValid(): Boolean {
        val accountNumber = root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).text.toString().trim()
        val ifscCode = root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).text.toString().trim()
        val accountName = root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).text.toString().trim()
        if (ifscCode.isEmpty()) {
            root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).error = getString(R.string.enter_ifsc_code)
            return false
        }else if (root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).length() < 11){
            root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).error = getString(R.string.enter_valid_ifsc_code)
            return false
        }else root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).error = null
        if (accountNumber.isEmpty()) {
            root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).error = getString(R.string.enter_account_number)
            return false
        } else if (accountNumber.length < 9){
            root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).error = getString(R.string.enter_valid_account_number)
            return false
        }else root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).error = null

        if (accountName.isEmpty()) {
            root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).error = getString(R.string.enter_account_holder_name)
            return false
        }else root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).error = null
        return true
    }

    private fun addAccount() {
        val accountNumber = root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).text.toString()
        val ifscCode = root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).text.toString()
        val accountHolder = root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).text.toString()
        viewModel.addBankAccount(accountNumber, ifscCode, accountHolder)
    }

    private fun updateAccount(){
        // The arguments go in the order id, account number, IFSC, holder name, the same order as
        // addBankAccount after the id.
        viewModel.updateAccount(accountId,
                root.findViewById<TypefaceTextInputEditText>(R.id.accountNumber).text.toString()
        ,root.findViewById<TypefaceTextInputEditText>(R.id.ifscCode).text.toString()
        ,root.findViewById<TypefaceTextInputEditText>(R.id.accountHoldersName).text.toString())
    }

    private fun onSuccessFullyAddingBankDetails() {
        Utils.snackPeak(activity!!, getString(R.string.account_added))
        findNavController().navigateUp()
    }

}
