/*
 * Collects a phone number, checks connectivity and validity, then hands it to SignUpViewModel. The
 * view model decides whether the agent signs up or logs in and calls back through the
 * SignUpNavigator methods to move to the login, create-password or basic-info screen. LiveData
 * from the view model drives the snackbar and the progress dialog. phoneNo is set on each Next tap
 * and read by the navigation callbacks. An EventBus ContinueProcess event re-enables the Next
 * button.
 */
package com.alvatia.TotalRecall.RegistrationFlow.SignUp

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.model.event.ContinueProcess
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText

import de.greenrobot.event.EventBus

import javax.inject.Inject

class SignUpFragment : Fragment(), SignUpNavigators.SignUpNavigator {
    private lateinit var mView: View
    private lateinit var mActivity: Activity
    private lateinit var mProgressDialog: Dialog
    private lateinit var mViewModel: SignUpViewModel
    @Inject
    lateinit var trAnalytics: AllAnalytics
    /**
     * Assigned only in the Next click handler, so a navigator callback that arrives before any tap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var phoneNo: String


    private lateinit var navController: NavController

    /**
     * Runs at construction, so trAnalytics is injected before onCreateView logs the screen visit;
     * App.appComponent must already exist by then.
     */
    init {
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = inflater.inflate(R.layout.fragment_sign_up, container, false)
        mViewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
        // Registers this fragment as the view model's navigator, which is how the sign-up or login
        // result reaches the open methods below.
        mViewModel.setNavigator(this)
        mViewModel.setPMConfigurationChanges()
        setUpLiveEventObservers()
        // onCreateView only runs while the fragment is attached, so getActivity() is non-null
        // here.
        mActivity = this.getActivity()!!
        //Sending mVisited Screen Event
        trAnalytics.visitedScreen(AllAnalytics.NUMBER_VALIDATION_SCREEN)
        // One dialog instance is reused for every loading cycle the observer reports.
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        navController = findNavController()
        onClicks()
        return mView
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
        mViewModel.isProgressLoading().observe(this, Observer {

            // A true value shows the dialog and a false value dismisses it only when it is
            // showing; a null value would throw on the !!.
            if (it!!) {
                UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
            } else if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        })
    }

    private fun onClicks() {
        mView.findViewById<TypefaceButton>(R.id.trSignUp_next).setOnClickListener {
            trAnalytics.logEvent(AllAnalytics.NUMBER_VALIDATION_CLICK)

            // The trim drops every character up to and including space at both ends, so " 98765
            // \n" becomes "98765".
            phoneNo = mView.findViewById<TypefaceTextInputEditText>(R.id.trSignUp_number).text.toString().trim { it <= ' ' }

            // Connectivity is checked before validation, so an offline tap only shows a snackbar
            // and logs an API error, and the button stays enabled.
            if (Utils.isConnectingToInternet(mActivity)) {

                if (mViewModel.isPhoneNumberValid(phoneNo)) {
                    // Disabling blocks repeat requests while one is in flight; only the
                    // ContinueProcess event below turns the button back on.
                    mView.findViewById<TypefaceButton>(R.id.trSignUp_next).isEnabled = false
                    // Re-reads and trims the field, which gives the same text just stored in
                    // phoneNo.
                    isSignUpOrLogin(mView.findViewById<TypefaceTextInputEditText>(R.id.trSignUp_number).text.toString().trim { it <= ' ' })

                } else {
                    Utils.snackPeak(mActivity, getString(R.string.enter_valid_number))
                }
            } else {
                Utils.snackPeak(mActivity, getString(R.string.no_internet_connection))
                trAnalytics.apiError(AllAnalytics.NUMBER_VALIDATION_SCREEN, getString(R.string.no_internet))
            }
        }
    }

    /**
     * Stores the phone in the view model, then sends the mobile number and Utils.resourceId as the
     * request map.
     */
    private fun isSignUpOrLogin(phoneNo: String) {
        mViewModel.setPhoneToPm(phoneNo)
        val params = HashMap<String, Any>()
        params[AGENT_MOBILE] = phoneNo
        params[RESOURCE_ID] = Utils.resourceId
        mViewModel.isAgentSignUpOrLogin(params)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events that arrive while the fragment is
        // stopped are still delivered.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // In case of failure we need to revert it back.

    fun onEventMainThread(continueProcess: ContinueProcess) {
        // The onEventMainThread name makes EventBus deliver on the UI thread, so the view can be
        // touched here.
        mView.findViewById<TypefaceButton>(R.id.trSignUp_next).isEnabled = true
    }

    companion object {

        const val RESOURCE_ID = "resource_id"
        const val AGENT_MOBILE = "agent_mobile"
        const val PHONE_NO = "phone_no"

        const val SIGN_UP = "singup"
        const val LOGIN = "login"
        const val NEW_USER = "new_user"
        const val NEW_SIGN_UP = "new_signup"
        const val EXISTING_USER_PASSWORD = "existing_user_password"

        const val TAG = "tag"
        const val ERROR = "error"
        const val SUCCESS = "success"

        /**
         * Each access builds a new fragment; nothing is cached.
         */
        val instance: SignUpFragment
            get() = SignUpFragment()
    }

    override fun openTRLoginSignupActivity() {
        val destId = navController.currentDestination?.id
        // Navigates only while the sign-up screen is current, so a second callback after leaving
        // it does nothing.
        if (destId!=null && destId == R.id.signupFragment) {
            navController.navigate(SignUpFragmentDirections.actionSignupFragmentToLoginFragment(phoneNo))
        }

    }

    override fun openCreatePasswordActivity() {
        // Sends the existing-user mode and the phone number as navigation arguments.
        navController.navigate(SignUpFragmentDirections.actionSignupFragmentToCreatePasswordFragment(EXISTING_USER_PASSWORD,phoneNo))
    }

    override fun openTRBasicInfoActivity() {
        // Sends the new-user mode and the phone number to the basic info screen.
        navController.navigate(SignUpFragmentDirections.actionSignupFragmentToBasicInfoFragment(NEW_USER,phoneNo))
    }

}
