/*
 * Registration screen that reads a new password, checks it against a strength pattern, and asks
 * its view model to create or reset the password for the user's phone number. The view model gets
 * this fragment as its navigator and view presenter. The fragment reports snackbar messages and
 * loading state to the user through LiveData observers. The view model's navigator callback moves
 * to the progress screen. The phone number must arrive through onGetUserPhoneNumber before Next is
 * tapped, because the request reads the lateinit phoneNo. Each tap also starts the SMS Retriever,
 * whose outcome is only logged.
 */
package com.alvatia.TotalRecall.RegistrationFlow.CreatePassword

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.crashlytics.android.Crashlytics
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignUpNavigators
import com.alvatia.TotalRecall.RegistrationFlow.Main.SignupViewPresenters
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText

class CreatePasswordFragment : Fragment(),
        SignUpNavigators.CreatePasswordNavigator,
        SignupViewPresenters.CreatePasswordViewPresenter,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener
{

    internal lateinit var mActivity: Activity
    private lateinit var mView: View
    // Set only by onGetUserPhoneNumber; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var phoneNo: String
    private lateinit var newPassword: String

    private var mProgressDialog: Dialog? = null
    private lateinit var mViewModel: CreatePasswordViewModel
    // Stays empty unless the navigation arguments carry a "tag", which onCreateView copies in.
    private var userTag = ""
    private lateinit var navController: NavController

    init {
        // Runs at construction, so injected members are ready before any lifecycle callback.
        App.appComponent.inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        mActivity = requireActivity()
        // ViewModelProviders keeps the same view model across configuration changes, so the
        // navigator and presenter are re-pointed at each new fragment instance.
        mViewModel = ViewModelProviders.of(this).get(CreatePasswordViewModel::class.java)
        mViewModel.setNavigator(this)
        mViewModel.setViewPresenter(this)
        mViewModel.setPMConfigurationChanges()

        // Observers use the fragment as lifecycle owner, so they stop receiving events once it is
        // destroyed.
        setUpLiveEventObservers()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_create_password, container, false)
        navController = findNavController();
        onClicks()

        // A new dialog is built each time the view is created, and the observer in
        // observerAbleProgressDialog shows or dismisses it.
        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)

        if (arguments != null)
            // fromBundle throws IllegalArgumentException if "tag" or "phone_no" is missing or
            // null; only the tag is kept, since phoneNo comes from onGetUserPhoneNumber.
            userTag = CreatePasswordFragmentArgs.fromBundle(arguments!!).tag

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
        mViewModel.isProgressLoading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(isLoading: Boolean?) {
                // True shows the loading dialog; false dismisses it only if it is showing and the
                // host activity is not finishing.
                if (isLoading!!) {
                    UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading));
                } else if (mProgressDialog != null) {
                    if (mProgressDialog!!.isShowing && !activity!!.isFinishing) {
                        mProgressDialog!!.dismiss();
                    }
                }
            }
        })
    }

    override fun onGetUserPhoneNumber(phone: String) {
        phoneNo = phone
    }

    /**
     * Checks the entered password and, if it is valid, requests creating or resetting it.
     */
    private fun createPassword() {
        val etPassword = mView.findViewById<TypefaceTextInputEditText>(R.id.trCreatePassword_password)

        newPassword = etPassword.getText().toString()
        // Drops leading and trailing characters at or below the space character, which also covers
        // tabs and line breaks.
        newPassword = newPassword.trim {it <= ' '}

        /* SmsRetriever api. */
        startSmsRetriever()

        if (newPassword != "") {
            // For example, "abc1@" passes (letter, digit, allowed symbol, length 5); "abcd1" fails
            // for lack of a symbol, and "ab 1@" fails because a space is not an allowed character.
            if (newPassword.matches(REGEX.toRegex())) {
                trCreateOrResetPassword(newPassword, userTag)
            } else {
                Utils.snackPeak(mActivity, "Need Stronger Password. Try using 1 number & 1 special character as well!")
            }
        } else {
            Utils.snackPeak(mActivity, "Please Enter Password")
        }
    }

    /**
     * Set the options to create or reset the user password for the registered number.
     */
    private fun trCreateOrResetPassword(Password: String, tag: String?) {
        // The loading flag is raised before the request, and isProgressLoading drives the dialog;
        // lowering it is left to the view model.
        mViewModel.setProgressLoading(true);
        val options = HashMap<String, Any>()
        // The request map carries the phone number and resource id; the password and tag are
        // passed separately.
        options[AGENT_MOBILE] = phoneNo
        options[RESOURCE_ID] = Utils.resourceId
        mViewModel.trCreateOrResetPassword(options, tag!!, Password)
    }

    private fun onClicks() {
        mView.findViewById<TypefaceButton>(R.id.trCreatePassword_next)
                .setOnClickListener {
                    createPassword();
                }
    }

    override fun openTRProgressActivity(password: String, tag: String) {
        // The tag, phone number and password travel to the progress screen as navigation
        // arguments.
        navController.navigate(CreatePasswordFragmentDirections.actionCreatePasswordFragmentToProgressFragment(tag, phoneNo, password))
    }

    // These GoogleApiClient callbacks only write to the debug log.
    override fun onConnected(bundle: Bundle?) {
        Log.d("APiClient", "Connected")
    }

    override fun onConnectionSuspended(i: Int) {
        Log.d("APiClient", "GoogleApiClient is suspended with cause code: " + i)
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d("APiClient", "GoogleApiClient failed to connect: " + connectionResult)
    }

    private fun startSmsRetriever() {
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(App.appContext)

        // Starts SmsRetriever, which waits for one matching SMS message.
        val task = client.startSmsRetriever()

        // The task can finish after the fragment has left the screen, so results are recorded only
        // while it is attached and visible.
        task.addOnSuccessListener {
            // Successfully started retriever
            if (activity != null && isAdded && isVisible)
                App.allAnalytics!!.logEvent(App.appContext.getString(R.string.sms_retriever_success))
        }

        task.addOnFailureListener {
            // Failed to start retriever
            if (activity != null && isAdded && isVisible)
                // Fragment.getString needs an attached host, which the guard above ensures.
                Crashlytics.logException(Exception(getString(R.string.sms_retriever_failed)))
        }
    }

    companion object {

        val PROGRESS_TAG = "tag"

        var PHONE_NO = "phone_no"
        var PASSWORD = "password"
        /**
         * Requires at least one letter, one digit and one of @$!%*#?&, with only those characters
         * allowed and at least four in total.
         */
        const val REGEX = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[@\$!%*#?&])[A-Za-z\\d@\$!%*#?&]{4,}\$"
        var TAG = "tag"
        var RESET_PASSWORD = "reset_password"
        private const val PERMISSION_REQUEST_CODE = 200
        const val AGENT_MOBILE = "agent_mobile"
        const val RESOURCE_ID = "resource_id"
        const val SUCCESS = "success"



        fun getInstance(): CreatePasswordFragment {
            // Returns a fragment with no arguments, so userTag stays empty for it.
            return CreatePasswordFragment()
        }
    }
}
