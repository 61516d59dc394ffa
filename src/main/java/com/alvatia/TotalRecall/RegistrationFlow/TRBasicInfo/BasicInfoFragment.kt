/*
 * Runs a sign-up form screen that collects phone number, name, email, gender and referral code and
 * hands them to BasicInfoViewModel. In onCreateView the view model gets this fragment as both
 * navigator and view presenter. Through that link it calls the set* methods to prefill fields and
 * the on*Error methods to report failed checks; those methods post snackbar text back through the
 * view model. On continue, the inputs are validated, stored with setDataToPm, then packed into a
 * SignUpRequestPojo and submitted with the tag taken from the navigation arguments.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRBasicInfo

import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.TotalRecall.RegistrationFlow.model.SignUpRequestPojo
import com.alvatia.model.event.NewUserModel
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceAutoCompleteText
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText
import com.alvatia.widgets.TypefaceTextView

/**
 * Implements both callback interfaces so that onCreateView can register this one instance with the
 * view model as navigator and as view presenter.
 */
class BasicInfoFragment : Fragment(), SignUpNavigators.TRBasicInfoNavigator, SignupViewPresenters.TRBasicInfoViewPresenter {

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches before filling the email
         * suggestions.
         */
        private const val MY_PERMISSIONS_REQUEST_GET_ACCOUNTS = 1
        private const val TAG = "tag"
        /**
         * Compared against profile gender strings; any value other than MALE, FEMALE included,
         * selects the female button.
         */
        const val MALE = "male"
        const val FEMALE = "female"
        fun getInstance(): BasicInfoFragment {
            return BasicInfoFragment()
        }
    }

    /**
     * Injection runs in the constructor, so App.appComponent must already exist whenever the
     * fragment is created, including when the system recreates it.
     */
    init {
        App.appComponent.inject(this)
    }

    private lateinit var mViewModel: BasicInfoViewModel

    private lateinit var mView: View

    lateinit var mActivity: Activity
    lateinit var mProgressDialog: Dialog

    private var signUpRequestPojo: SignUpRequestPojo? = null
    private lateinit var navController: NavController
    /**
     * Both stay empty unless navigation arguments are present; an empty tag takes the else branch
     * in sendData and is still passed on to the next screen.
     */
    private var userTag: String = ""
    private var phoneNo: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_basic_info, container, false)

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes; navigator and presenter are set again on every onCreateView so
        // they point at the current view.
        mViewModel = ViewModelProviders.of(this)[BasicInfoViewModel::class.java]
        mViewModel.setNavigator(this)
        mViewModel.setViewPresenter(this)
        // Placed after mView is assigned, because any call the view model makes back into set* or
        // setProfileDataToFields reads mView.
        mViewModel.setPMConfigurationChanges()
        mViewModel.setDataToFieldsFromPm()
        setUpLiveEventObservers()
        // Assigned after the observers are registered; the snackbar observer reads mActivity only
        // when an event is delivered.
        mActivity = activity!!
        mView.findViewById<TypefaceTextView>(R.id.note).visibility = View.GONE
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        navController = findNavController()


        if (arguments != null) {
            val args = BasicInfoFragmentArgs.fromBundle(arguments!!)
            userTag = args.tag
            phoneNo = args.phoneNo
        }

        mView.findViewById<TypefaceButton>(R.id.enter_number_continue).setOnClickListener {
            continueButton()
        }

        return mView
    }

    /**
     * Validates the form and, if valid, stores and submits the entered details.
     */
    internal fun continueButton() {
        val phoneNumber = mView.findViewById<TypefaceTextInputEditText>(R.id.mobileNumberText).editableText.toString()
        val userName = mView.findViewById<TypefaceTextInputEditText>(R.id.user_name).editableText.toString()
        val email = mView.findViewById<TypefaceAutoCompleteText>(R.id.user_email).editableText.toString()
        // Gender counts as chosen when either radio button is checked; the referral field takes no
        // part in validation.
        val isGenderSelected = mView.findViewById<RadioButton>(R.id.gender_male).isChecked || mView.findViewById<RadioButton>(R.id.gender_female).isChecked


        if (mViewModel.validateInputs(phoneNumber, userName, email, isGenderSelected)) {

            // Runs only on valid input; the values are stored before the request is built and
            // submitted.
            setDataLocal()

            sendData()

        }
    }

    private fun sendData() {
        when (userTag) {
            "new_user" -> {
                // Each getSignUpRequestPojo call runs populatePojo on the cached instance again,
                // so this line, the next and the submit call each repopulate it.
                getSignUpRequestPojo().segment = "ba"
                getSignUpRequestPojo().resource_id = Utils.resourceId
                mViewModel.submitDetail(signUpRequestPojo = getSignUpRequestPojo(), tag = userTag)
            }
            else -> {
                getSignUpRequestPojo().segment = "ba"
                getSignUpRequestPojo().resource_id = Utils.resourceId
                mViewModel.submitDetail(signUpRequestPojo = getSignUpRequestPojo(), tag = userTag)
            }
        }

    }

    /**
     * Creates the pojo lazily on first use and keeps it in signUpRequestPojo; every call passes
     * that instance through populatePojo and returns the result.
     */
    private fun getSignUpRequestPojo(): SignUpRequestPojo {
        if (signUpRequestPojo == null) {
            signUpRequestPojo = SignUpRequestPojo()
        }
        return mViewModel.populatePojo(signUpRequestPojo!!)
    }

    private fun setDataLocal() {
        // checkedRadioButtonId is -1 when nothing is checked, and any id other than the male
        // button maps to "female"; continueButton only reaches here after validation has confirmed
        // a choice.
        val selectId: Int = mView.findViewById<RadioGroup>(R.id.gender_RadioGroup).checkedRadioButtonId
        val gender: String = if (selectId == mView.findViewById<RadioButton>(R.id.gender_male).id) {
            "male"
        } else {
            "female"
        }
        val userName = mView.findViewById<TypefaceTextInputEditText>(R.id.user_name).editableText.toString()
        val email = mView.findViewById<TypefaceAutoCompleteText>(R.id.user_email).editableText.toString()
        val phone = mView.findViewById<TypefaceTextInputEditText>(R.id.mobileNumberText).editableText.toString()
        // Read through text rather than editableText; it may be empty and is stored as is.
        val refCode = mView.findViewById<TypefaceTextInputEditText>(R.id.user_referral).text.toString()

        mViewModel.setDataToPm(name = userName, email = email, phone = phone, gender = gender, referralCode = refCode)
    }

    private fun setUpLiveEventObservers() {
        mViewModel.snackBar.observe(this, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(mActivity, snackMessage)
            }
        })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        // true shows the dialog with the loading string; false dismisses it only if it is showing,
        // so repeated false values are harmless.
        mViewModel.isProgressLoading().observe(this, Observer<Boolean> {
            if (it!!) {
                val loadingText = getString(R.string.loading)
                UIUtils.rcProgressDialog(mProgressDialog, loadingText)
            } else {
                if (mProgressDialog.isShowing)
                    mProgressDialog.dismiss()
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty result array, as when the request is cancelled, leaves the email field
            // without suggestions.
            MY_PERMISSIONS_REQUEST_GET_ACCOUNTS -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            // accounts permission granted, offer the device's Google accounts as email suggestions
                setupAccountsSpinner()
        }
    }

    private fun setupAccountsSpinner() {

        val mAccountManager: AccountManager? = AccountManager.get(mActivity)
        val emailAccounts = mAccountManager?.getAccountsByType("com.google")
        // Suggestions are attached only when at least one account of type com.google exists; the
        // list itself comes from Utils.getAllAccounts.
        if (emailAccounts!!.isNotEmpty()) {
            val emailList = Utils.getAllAccounts(mActivity)
            val emailAdapter = ArrayAdapter<String>(mActivity, R.layout.spinner_item, R.id.txt, emailList)
            mView.findViewById<TypefaceAutoCompleteText>(R.id.user_email).setAdapter(emailAdapter)
        }
    }

    /** Fills the form fields from the given user profile. */
    override fun setProfileDataToFields(modelsResponse: NewUserModel) {

        // Each !! throws on a missing value and the catch swallows it, so fields set before the
        // failure keep their new text. For example, a null email leaves phone and name filled and
        // the gender buttons unchanged.
        try {

            setPhone(Utils.getPhoneNumberWithoutCode(modelsResponse.user!!.userData!!.phone!!))
            setName(modelsResponse.user!!.userData!!.firstName!!)
            setEmail(modelsResponse.user!!.userData!!.email!!)

            if (modelsResponse.user!!.userData!!.gender!! == MALE) {
                // Sets isSelected as well as isChecked; setGender sets only isChecked.
                mView.findViewById<RadioButton>(R.id.gender_male).isChecked = true
                mView.findViewById<RadioButton>(R.id.gender_male).isSelected = true
            } else {
                mView.findViewById<RadioButton>(R.id.gender_female).isChecked = true
                mView.findViewById<RadioButton>(R.id.gender_female).isSelected = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setName(name: String) {
        mView.findViewById<TypefaceTextInputEditText>(R.id.user_name).setText(name)
    }

    override fun setPhone(phone: String) {
        mView.findViewById<TypefaceTextInputEditText>(R.id.mobileNumberText).setText(Utils.getPhoneNumberWithoutCode(phone))
    }

    override fun setEmail(email: String) {
        mView.findViewById<TypefaceAutoCompleteText>(R.id.user_email).setText(email)
    }

    override fun setGender(gender: String) {
        if (gender == MALE) {
            mView.findViewById<RadioButton>(R.id.gender_male).isChecked = true
        } else {
            mView.findViewById<RadioButton>(R.id.gender_female).isChecked = true
        }
    }

    /**
     * Every error callback routes its message through the view model's snackbar event, which the
     * observer in setUpLiveEventObservers shows against mActivity.
     */
    override fun onPhoneNumberError() {
        mViewModel.showSnackBar(getString(R.string.fill_your_number))
    }

    override fun onNameError() {
        mViewModel.showSnackBar(getString(R.string.fill_your_name))
    }

    override fun onValidEmailError() {
        mViewModel.showSnackBar(getString(R.string.fill_valid_email))
    }

    override fun onEmailError() {
        mViewModel.showSnackBar(getString(R.string.fill_your_email))
    }

    override fun onGenderError() {
        mViewModel.showSnackBar(getString(R.string.choose_gender))
    }

    override fun openCreatePasswordActivity() {
        // Forwards the tag and phone number received in the arguments, not the number typed into
        // the form.
        navController.navigate(BasicInfoFragmentDirections.actionBasicInfoFragmentToCreatePasswordFragment(userTag, phoneNo))
    }

}
