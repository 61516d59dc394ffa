/*
 * Drives the login screen: it reads the phone and password fields, checks connectivity, lets
 * LoginViewModel validate them and then hands a credential map to the view model's sendOtp. The
 * fragment registers itself as the view model's navigator and view presenter, so its overridden
 * callbacks are how the view model can shake a bad field, prefill the phone number or navigate to
 * the progress or create-password destinations. Snackbar messages and the progress dialog follow
 * LiveData observed from onCreateView. The login button is disabled on submit and enabled again
 * only when a ContinueProcess event arrives through EventBus, which stays registered from onCreate
 * to onDestroy.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRLoginSignup

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.model.event.ContinueProcess
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextInputEditText
import com.alvatia.widgets.TypefaceTextView

import de.greenrobot.event.EventBus

import java.util.HashMap

import javax.inject.Inject

class LoginFragment : Fragment(), SignUpNavigators.TRLoginSignupNavigator, SignupViewPresenters.TRLoginSignUpViewPresenter {
    private lateinit var mViewModel: LoginViewModel
    lateinit var mActivity: Activity
    private lateinit var mView: View
    private var phoneNo: String = ""
    private var mProgressDialog: Dialog? = null
    private lateinit var navController: NavController

    @Inject
    lateinit var trAnalytics: AllAnalytics

    /**
     * Keys for the request map and navigation arguments; PHONE_NO is the same "phone_no" key that
     * LoginFragmentArgs reads and writes.
     */
    companion object {
        const val AGENT_MOBILE = "agent_mobile"
        var PASSWORD = "password"
        private const val PERMISSION_REQUEST_CODE = 200
        const val RESOURCE_ID = "resource_id"
        const val LOGIN = "login"
        var RESET_PASSWORD = "reset_password"
        const val PROGRESS_TAG = "tag"
        const val PHONE_NO = "phone_no"
        const val TAG = "tag"

        fun getInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * Injection runs at construction, so trAnalytics is set before onCreateView logs the screen
     * visit; App.appComponent must already exist whenever a LoginFragment is built.
     */
    init {
        App.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_login, container, false)
        mActivity = activity!!
        // The view model is scoped to this fragment and outlives a configuration change, so the
        // navigator and presenter are set again on every new view to point at the current fragment
        // instance.
        mViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        mViewModel.setNavigator(this)
        mViewModel.setViewPresenter(this)
        mViewModel.setPMConfigurationChanges()
        setUpLiveEventObservers()
        // findNavController throws IllegalStateException unless the fragment is hosted inside a
        // navigation host.
        navController = findNavController()
        trAnalytics.visitedScreen(AllAnalytics.LOGIN_SCREEN)
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // set partially different colors for text view , using build>=M check
            val Str = "a product of SunLedger"
            val spannableStringBuilder = SpannableStringBuilder(Str)
            val red = ContextCompat.getColor(mActivity, R.color.material_red_500)
            // Colours indexes 13 to 15 of the string (the end index 16 is exclusive), which are
            // the first three letters of its final word.
            spannableStringBuilder.setSpan(ForegroundColorSpan(red), 13, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val appDesc = mView.findViewById<TypefaceTextView>(R.id.app_desc)
            appDesc.text = spannableStringBuilder
        }
        // Resetting navigates with the current phoneNo, which is still empty unless
        // onGetUserPhoneNumber has run.
        mView.findViewById<View>(R.id.reset_password).setOnClickListener {
            trAnalytics.logEvent(AllAnalytics.RESET_PASSWORD_CLICK)
            openCreatePasswordActivity()
        }

        mView.findViewById<View>(R.id.log_in).setOnClickListener { logInMain() }
        return mView
    }

    private fun logInMain() {
        trAnalytics.logEvent(AllAnalytics.LOGIN_CLICK)
        if (Utils.isConnectingToInternet(mActivity)) {
            val mobileNo = mView.findViewById<TypefaceTextInputEditText>(R.id.agent_number).text.toString()
            val password = mView.findViewById<TypefaceTextInputEditText>(R.id.agent_password).text.toString()

            if (mViewModel.validateInputs(mobileNo, password)) {
                // Disabling the button blocks repeated submissions while the request runs;
                // onEventMainThread is the only place that enables it again.
                mView.findViewById<TypefaceTextView>(R.id.log_in).isEnabled = false

                val mobileNo = mView.findViewById<TypefaceTextInputEditText>(R.id.agent_number).text.toString()
                val password = mView.findViewById<TypefaceTextInputEditText>(R.id.agent_password).text.toString()
                sendOtp(mobileNo, password)
            }

        } else {
            // Offline taps only show a snackbar and leave the button enabled.
            val message = getString(R.string.no_internet_connection)
            Utils.snackPeak(mActivity, message)
        }
    }


    /**
     * An argument under PHONE_NO wins over the phone passed in and has its country code stripped.
     * Without an arguments bundle nothing is set. phoneNo is assigned only here and stays
     * empty until then.
     */
    override fun onGetUserPhoneNumber(phone: String) {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.getString(PHONE_NO) == null) {
                phoneNo = phone
            } else {
                phoneNo = Utils.getPhoneNumberWithoutCode(bundle.getString(PHONE_NO)!!)
            }
            mView.findViewById<TypefaceTextInputEditText>(R.id.agent_number).setText(phoneNo)
            mView.findViewById<TypefaceTextInputEditText>(R.id.agent_password).requestFocus()
        }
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
        mViewModel.isProgressLoading().observe(this@LoginFragment, Observer { isLoading ->
            if (isLoading!!) {
                UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
            } else if (mProgressDialog != null && mProgressDialog!!.isShowing
                && !this@LoginFragment.activity!!.isFinishing) {
                mProgressDialog!!.dismiss()
            }
        })
    }


    private fun sendOtp(mobile_no: String, password: String) {
        // Connectivity is checked again with the application context; when offline it returns
        // before anything is sent.
        if (!Utils.isConnectingToInternet(App.getAppContext())) {
            return
        }
        // For example, mobile "9876543210" and password "pw" give a map holding agent_mobile,
        // password and the resource_id from Utils.getResourceId().
        val map = HashMap<String, Any>()
        map[AGENT_MOBILE] = mobile_no
        map[PASSWORD] = password
        map[RESOURCE_ID] = Utils.getResourceId()
        mViewModel.sendOtp(mobile_no,password,map)
    }

    override fun openTRProgressActivity(mobile:String, pass:String) {
        // The first argument is the literal "login", followed by the credentials passed in by the
        // caller.
        navController.navigate(LoginFragmentDirections.actionLoginFragmentToProgressFragment("login",mobile,pass))
    }


    override fun openCreatePasswordActivity() {
        navController.navigate(LoginFragmentDirections.actionLoginFragmentToCreatePasswordFragment(RESET_PASSWORD,phoneNo))
    }


    override fun onPhoneError() {
        // Each error plays the shake animation on just the field at fault, leaving the other field
        // still.
        val shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake)
        mView.findViewById<View>(R.id.agent_number).startAnimation(shake)
    }

    override fun onPasswordError() {
        val shake = AnimationUtils.loadAnimation(mActivity, R.anim.shake)
        mView.findViewById<View>(R.id.agent_password).startAnimation(shake)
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

    /**
     * EventBus delivers handlers named onEventMainThread on the main thread, which lets this touch
     * the view; it runs for every ContinueProcess posted while registered.
     */
    fun onEventMainThread(continueProcess: ContinueProcess) {
        mView.findViewById<TypefaceTextView>(R.id.log_in).isEnabled = true
    }


}
