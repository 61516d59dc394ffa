/*
 * Runs the OTP step of the sign-up, login and password-reset flow. It reads a tag, phone number
 * and password from the navigation arguments. It waits for the code through the SMS Retriever
 * broadcast or a manual-entry sheet, and sends that code with the stored credentials to
 * ProgressViewModel. The view model answers through the navigator and view-presenter interfaces
 * this class implements, which navigate, show toasts or offer a retry. A countdown keeps the retry
 * link disabled, and `sec` holds its remaining time so the countdown can restart after a pause.
 * onCreateView must run first, because it sets up the view model, the navigation controller and
 * the receiver that every later method uses.
 */
package com.alvatia.TotalRecall.RegistrationFlow.TRProgress

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.alvatia.App
import com.alvatia.R
import com.alvatia.SmsRetriveApi.RCSMSBroadcastReceiver
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.Constants
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.space
import com.alvatia.widgets.DialogButtonBottomSheet
import com.alvatia.widgets.TypefaceTextView

class ProgressFragment : Fragment(), SignUpNavigators.TRProgressNavigator, SignupViewPresenters.TRProgressViewPresenter, RCSMSBroadcastReceiver.OTPReceiveListener {


    companion object {
        fun getInstance(): ProgressFragment {
            return ProgressFragment()
        }

        /**
         * PROGRESS_TAG and TAG hold the same string.
         */
        const val PROGRESS_TAG = "tag"
        /**
         * These four values are compared with userTag to choose which request a received OTP
         * triggers, and whether a retry sends the password.
         */
        const val LOGIN = "login"
        const val NEW_USER = "new_user"
        const val EXISTING_USER_PASSWORD = "existing_user_password"
        const val RESET_PASSWORD = "reset_password"

        /**
         * Keys of the request maps built in getApiKey, createPassword, setResetPassword and
         * tryNowForOTP.
         */
        const val AGENT_MOBILE = "agent_mobile"
        const val PASSWORD = "password"
        const val NEW_PASSWORD = "new_password"
        const val OTP = "otp"
        const val RESOURCE_ID = "resource_id"
        const val SUCCESS = "success"
        const val COUNT = "count"
        const val PHONE_NO = "phone_no"
        const val TAG = "tag"
        const val MANUAL = "Manual"

    }
    private lateinit var mView: View
    /**
     * Set only when an auto-retrieved OTP arrives while the fragment is visible;
     * onNoApplicationKey checks isInitialized to tell whether that has happened.
     */
    private lateinit var otp: String

    private val smsBroadcast = RCSMSBroadcastReceiver()


    private var mProgressDialog: Dialog? = null

    // For OTP
    private var timer: CountDownTimer? = null
    /**
     * Holds the milliseconds left at the last tick, not seconds; onResume uses any positive value
     * to restart the countdown.
     */
    private var sec: Long = 0

    /**
     * These start as empty strings and are overwritten from the arguments; later code
     * force-unwraps them, so they must not become null.
     */
    private var userTag: String? = ""
    private var userNumber: String? = ""
    private var userPassword: String? = ""

    private lateinit var navController: NavController
    lateinit var mActivity: Activity
    private lateinit var mViewModel: ProgressViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = inflater.inflate(R.layout.fragment_progress, container, false)
        // Requires the fragment to be attached; the cached activity is then used by the timer and
        // the callbacks.
        mActivity = activity!!
        mViewModel = ViewModelProviders.of(this).get(ProgressViewModel::class.java)
        // Navigator and presenter are attached before the observers and handleIntentData, so any
        // callback the view model fires already has a target.
        mViewModel.setNavigator(this)
        mViewModel.setViewPresenter(this)
        setUpLiveEventObservers()
        navController = findNavController()
        smsBroadcast.initOTPListener(this)
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered on the application context so it is not bound to this activity; onOTPReceived
        // or onDestroyView unregisters it from the same context.
        App.appContext.registerReceiver(smsBroadcast, intentFilter)
        // Starts listening for a matching SMS; the result arrives as the SMS_RETRIEVED_ACTION
        // broadcast registered above, which reaches onOTPReceived.
        SmsRetriever.getClient(mActivity).startSmsRetriever()
        // 20000 ms, so the retry link stays disabled for 20 seconds.
        timerStart(20000)
        // The loading observer is attached before this dialog exists; until now its dismiss branch
        // treats the null dialog as not showing.
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        handleIntentData()
        mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.setOnClickListener {
            retryOTP()
        }
        mView.findViewById<TypefaceTextView>(R.id.fill_manually)?.setOnClickListener { fillOtpManually() }
        return mView
    }

    private fun handleIntentData() {

        arguments?.let {
            val progressFragmentArgs = ProgressFragmentArgs.fromBundle(it)
            userTag = progressFragmentArgs.tag
            userNumber = progressFragmentArgs.phoneNo
            userPassword = progressFragmentArgs.password
            if (!Utils.isEmpty(userNumber)) {
                mView.findViewById<TypefaceTextView>(R.id.users_number)?.text = userNumber
            }

        }

        // Sends the three values to the view model; with no arguments they stay empty strings,
        // which still pass the force-unwraps.
        mViewModel.setIntentDataToPm(userNumber!!, userTag!!, userPassword!!)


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

        // True shows the loading dialog; false dismisses it only if it is currently showing.
        mViewModel.isProgressLoading().observe(this, Observer { aBoolean ->
            if (aBoolean!!) {
                UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
            } else {
                val isShowing = if (mProgressDialog != null) mProgressDialog!!.isShowing else false
                if (isShowing) {
                    mProgressDialog!!.dismiss()
                }
            }
        })
    }

    /**
     * Restarts the 20-second countdown, then requests a new code for the stored number.
     */
    private fun retryOTP() {
        timerStart(20000)
        tryNowForOTP(userNumber!!)
    }

    private fun fillOtpManually() {
        val dialogButtonBottomSheet = DialogButtonBottomSheet.newInstance("Fill OTP", "", "Okay", "Cancel", true)
        dialogButtonBottomSheet.connectListener(object : DialogButtonBottomSheet.ButtonOnClickListener {
            override fun onPositiveClick() {
                dialogButtonBottomSheet.dismiss()
                // Any non-empty text goes to the view model unchecked; empty text only shows a
                // message.
                if (dialogButtonBottomSheet.editText.isNotEmpty())
                    mViewModel.otpFilledManual(dialogButtonBottomSheet.editText)
                else
                    Utils.snackPeak(activity, R.string.please_enter_valid_otp)
            }

            override fun onNegativeClick() {
                dialogButtonBottomSheet.dismiss()
            }
        })
        dialogButtonBottomSheet.show(childFragmentManager, dialogButtonBottomSheet.tag)
    }

    override fun onResume() {
        super.onResume()

        // For example, pausing with 12,400 ms left restarts a 12,400 ms timer here. After a
        // countdown has ticked, sec stays positive, so every resume starts a timer from the last
        // tick value.
        if (sec > 0) {

            timerStart(sec)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling keeps sec at its last tick value, which onResume reuses.
        if (timer != null) {
            timer!!.cancel()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onOTPReceived may already have unregistered the receiver, and unregistering twice throws
        // IllegalArgumentException, which is ignored here.
        try {
            App.appContext.unregisterReceiver(smsBroadcast)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    private fun timerStart(timeLengthMilli: Long) {
        // Ticks every 1000 ms and passes the milliseconds left, which are saved to sec.
        timer = object : CountDownTimer(timeLengthMilli, 1000) {

            override fun onTick(milliTillFinish: Long) {
                // getString throws if the fragment is no longer attached; a late tick's error is
                // swallowed.
                try {
                    sec = milliTillFinish

                    // Integer division drops the fraction, so 14,700 ms left shows as 14.
                    mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.text = (getString(R.string.try_again_in).space() + milliTillFinish / 1000).space() + getString(R.string.seconds)

                } catch (ignored: Exception) {
                }

            }

            @TargetApi(23)
            override fun onFinish() {
                try {
                    // Only onFinish re-enables the link and gives it the primary colour;
                    // timerStart disables it.
                    mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.setTextColor(ContextCompat.getColor(mActivity, R.color.new_primary))
                    mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.text = getString(R.string.try_now)
                    mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // The timer starts before the link is greyed and disabled below.
        timer?.start()

        if (Build.VERSION.SDK_INT >= 23) {
            mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_50))
        } else {
            mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.setTextColor(ContextCompat.getColor(mActivity, R.color.grey_50))

        }
        mView.findViewById<TypefaceTextView>(R.id.retry_otp)?.isEnabled = false

    }

    /**
     * Returns silently when offline. mobile and pass must be non-null; the OTP key is added only
     * for a non-empty code.
     */
    override fun getApiKey(mobile: String?, pass: String?, code: String) {
        if (!Utils.isConnectingToInternet(App.appContext)) {
            return
        }
        val map = HashMap<String, Any>()
        map[AGENT_MOBILE] = mobile!!
        map[PASSWORD] = pass!!

        map[RESOURCE_ID] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map[OTP] = code
        mViewModel.getAgentAPiKey(map)
    }

    /**
     * Same map as getApiKey, sent to the view model's createPassword for new users and existing
     * users setting a password.
     */
    override fun createPassword(mobile: String?, pass: String?, code: String) {
        if (!Utils.isConnectingToInternet(App.appContext)) {
            return
        }
        val map = HashMap<String, Any>()
        map[AGENT_MOBILE] = mobile!!
        map[PASSWORD] = pass!!
        map[RESOURCE_ID] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map[OTP] = code
        mViewModel.createPassword(map)
    }

    /**
     * Puts the password under NEW_PASSWORD instead of PASSWORD for the reset request.
     */
    override fun setResetPassword(mobile: String?, pass: String?, code: String) {
        if (!Utils.isConnectingToInternet(App.appContext)) {
            return
        }
        val map = HashMap<String, Any>()
        map[AGENT_MOBILE] = mobile!!
        map[NEW_PASSWORD] = pass!!
        map[RESOURCE_ID] = Utils.getResourceId()
        if (!Utils.isEmpty(code))
            map[OTP] = code
        mViewModel.setResetPassword(map)
    }


    /**
     * Increments the retry count kept by the view model; a stored 2 becomes 3, which is saved and
     * sent as the string "3".
     */
    private fun tryNowForOTP(mobile: String) {
        val count = mViewModel.getOtpRetryCount() + 1
        mViewModel.setOtpRetryCount(count)
        val map = HashMap<String, Any>()
        map[AGENT_MOBILE] = mobile
        map[RESOURCE_ID] = Utils.getResourceId()

        // Only the LOGIN tag sends the password with the retry; a null password becomes an empty
        // string.
        if (userTag.equals(LOGIN))
            map[PASSWORD] = userPassword ?: ""
        map[COUNT] = count.toString()
        mViewModel.retryOTP(map, userTag ?: "")
    }

    /**
     * The toast and back navigation run only while the activity is alive and this fragment is
     * added.
     */
    override fun goBackReset(message: String) {
        if (activity != null && !activity!!.isFinishing && isAdded) {
            Toast.makeText(activity!!, message, Toast.LENGTH_LONG).show()
            navController.navigateUp()
        }
    }

    override fun openPermissionActivity() {
        navController.navigate(R.id.action_progressFragment_to_permissionFragment)
    }

    override fun openTRLoginSignupActivity() {
        // Navigates to login with the stored number only if the fragment is visible; otherwise the
        // call does nothing.
        if (isVisible) {
            Toast.makeText(mActivity, "Password Set Successfully. Re-Enter New Password to Login Now!", Toast.LENGTH_LONG).show()
            navController.navigate(ProgressFragmentDirections.actionProgressFragmentToLoginFragment(userNumber!!))
        }
    }

    override fun onOTPReceived(otp: String) {
        // An OTP arriving while hidden is dropped, and the receiver stays registered until the view is destroyed.
        if (!isVisible)
            return
        this.otp = otp

        // The receiver was registered on the application context, so it is unregistered there too
        if (smsBroadcast != null) {
            try {
                App.appContext.unregisterReceiver(smsBroadcast)
            } catch (ignored: IllegalArgumentException) {
            }
        }

        // Records that this OTP was read automatically, both in the stored preference and in
        // analytics.
        App.pm!!.setOtpInput(Constants.OTP_AUTO)
        App.getAllAnalytics()!!.receivedOTP(Constants.OTP_AUTO)

        // LOGIN fetches an API key, EXISTING_USER_PASSWORD and NEW_USER create a password, and
        // RESET_PASSWORD resets it; any other tag sends nothing.
        if (userTag == LOGIN) {
            getApiKey(userNumber, userPassword, otp)
        } else if (userTag == EXISTING_USER_PASSWORD || userTag == NEW_USER) {
            createPassword(userNumber, userPassword, otp)
        } else if (userTag == RESET_PASSWORD) {
            setResetPassword(userNumber, userPassword, otp)
        }

    }

    override fun onOtpError(message: String) {
        Toast.makeText(mActivity, "Invalid OTP Entry", Toast.LENGTH_LONG).show()
        // Ends the whole hosting activity, not just this screen; it requires the fragment to be
        // attached.
        activity!!.finish()
    }

    override fun onNoApplicationKey() {

        if (activity != null && !activity!!.isFinishing && isAdded) {

            // With no auto-read OTP there is nothing to resend, so the timeout message is shown
            // instead of a retry.
            if (!this::otp.isInitialized) {
                onOTPTimeOut()
                return
            }
            val animation = getString(R.string.failed_please_try_again)
            val action = getString(R.string.retry)
            // The retry action always calls getApiKey with the saved code, whatever the tag.
            Utils.showSnackbarActionableInd(mActivity, animation, action) {
                getApiKey(userNumber, userPassword, otp)
            }
        }
    }

    /**
     * Also reached from onNoApplicationKey when no OTP was read automatically.
     */
    override fun onOTPTimeOut() {
        if (mActivity != null)
            Utils.snackPeak(mActivity, getString(R.string.otp_read_timeout))
    }
}
