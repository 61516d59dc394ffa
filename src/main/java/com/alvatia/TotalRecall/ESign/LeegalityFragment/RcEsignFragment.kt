/*
 * Runs an OTP-confirmed e-sign screen: it asks the view model for an agreement and shows it in a
 * WebView, then sends an OTP once the terms box is ticked, and submits the entered OTP. On success
 * it sets completion flags in preferences and pops the navigation back stack. LiveData observers
 * turn view-model results into overlay visibility. The flags isOTP, isAgreement and
 * isEsignProgress record which overlay is up and decide what back does and whether the agreement
 * is requested again. Injection and view-model setup in onViewCreated must finish before any
 * listener or observer fires.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Webview.AdvancedWebView
import com.alvatia.baseParents.ParentFragment
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceEditText
import com.alvatia.widgets.TypefaceTextView
import javax.inject.Inject

class RcEsignFragment : ParentFragment() {

    lateinit var root: View
    lateinit var mProgressDialog: Dialog

    lateinit var viewModel: RcLeegalityViewModel

    /**
     * True while the OTP overlay is shown, so a back press closes only that overlay.
     */
    private var isOTP = false

    /**
     * Set only after the agreement is generated, which stops acceptAgreement from asking again,
     * and cleared when the user leaves with back.
     */
    private var isAgreement = false

    /**
     * True from OTP submission until verification fails, and while it is true back presses are
     * ignored.
     */
    private var isEsignProgress = false

    private var isViewShown = false

    @Inject
    lateinit var mProductClient: CollectionClient

    @Inject
    lateinit var pm: PreferencesManager

    companion object {
        const val TAG = "Wet sign fragment"
        const val FILE_URL = "Wet sign fragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.enter_adhar_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs first because pm is read later by setWebView and gotoNext.
        App.appComponent.inject(this)
        App.allAnalytics!!.visitedScreen(AllAnalytics.ESIGN_SCREEN)
        mProgressDialog = Dialog(requireActivity(), R.style.progress_dialog)
        // The view model must exist before the listeners and observers below refer to it.
        setupViewModel()
        addClickListeners()
        observe()
    }


    /**
     * Runs only when generateAgreement reports true, and loads the PDF location stored in
     * preferences, encoded so that it stays a single query-parameter value.
     */
    fun setWebView() {
        val webView = requireView().findViewById<AdvancedWebView>(R.id.reEsing_webView)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setBuiltInZoomControls(true)
        // Pinch zoom works but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false)
        // A plain WebViewClient keeps page navigation inside this WebView rather than passing it
        // to an external browser.
        webView.setWebViewClient(WebViewClient())
        // Shows the agreement document through the embedded Google Drive viewer
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(pm!!.docPdf))
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment, so it outlives configuration changes.
        viewModel = ViewModelProviders.of(this as Fragment).get(RcLeegalityViewModel::class.java)
        super.setupViewModel(viewModel)
    }

    private fun observe() {
        // Each observer reacts only to true, except generateAgreement, whose false (the agreement
        // was not made) hides the progress layout. Other false and null values are ignored.
        viewModel.optSendSuccess.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t == true) {
                    showOtpLayout()
                    // The flag is set so that the next back press hides this overlay first.
                    isOTP = true
                }
            }

        })
        viewModel.optVerified.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t == true) {
                    gotoNext()
                }
            }

        })

        viewModel.generateAgreement.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t == true) {
                    isAgreement = true
                    hideProgressLayout()
                    setWebView()
                } else {
                    hideProgressLayout()
                }
            }

        })

        viewModel.otpVerificationFailed.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t == true) {
                    // Clearing the progress overlay also resets isEsignProgress, which lets back
                    // work again.
                    hideEsingProgressLayout()
                }
            }

        })
    }

    /**
     * Three cases: with the OTP overlay up, only that overlay closes. During e-sign progress
     * nothing happens. Otherwise isAgreement is cleared so the next visit regenerates the
     * agreement, and back goes to the activity.
     */
    fun onBackButtonPressed() {
        if (isOTP) {
            isOTP = false
            hideOtpLayout()
        } else {
            if (!isEsignProgress) {
                isAgreement = false
                activity?.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before the view exists, and acceptAgreement would then fail inside
        // requireView, so nothing runs until the view is there.
        if (view != null && isVisibleToUser) {
            acceptAgreement()
        }
    }

    private fun addClickListeners() {
        requireView().findViewById<TypefaceButton>(R.id.rcEsign_esingButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val checkBox = requireView().findViewById<CheckBox>(R.id.rcEsing_accept)
                if (checkBox.isChecked()) {
                    // A successful send reaches the optSendSuccess observer, which opens the OTP
                    // overlay.
                    viewModel.sendRCOtp()
                } else {
                    Utils.snackPeak(activity, "Please accept T and C")
                }
            }
        })

        requireView().findViewById<TypefaceTextView>(R.id.rcEsign_resendOtp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resend skips the terms check, since the overlay only opens after a send that
                // passed it.
                viewModel.sendRCOtp()
            }
        })

        requireView().findViewById<ImageView>(R.id.rcEsign_optBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // hideOtpLayout also clears isOTP.
                hideOtpLayout()
            }
        })
        requireView().findViewById<ImageView>(R.id.rcEsign_agreementBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackButtonPressed()
            }
        })

        requireView().findViewById<TypefaceButton>(R.id.rcEsign_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val otp = requireView().findViewById<TypefaceEditText>(R.id.rcEsign_optText)
                val optStr = otp.getText().toString().trim()
                // The length is checked after trimming, so "12345" is rejected and "123456"
                // passes. Longer input also passes, and the characters are not checked.
                if (optStr.length < 6) {
                    showSnackBar(R.string.valid_otp_rc)
                } else {
                    // The overlay is shown before the request, so back is blocked while it runs.
                    showEsingProgressLayout()
                    viewModel.generateRcEsign(optStr)
                }
            }
        })
    }


    fun gotoNext() {
        pm.setAadhaarOtpStatus(true)
        pm.setVerifyStepComplete(true)
        pm.isBAEsignEnable = true
        // The flags are written before the pop so the earlier screen can read them.
        findNavController().popBackStack()
    }


    fun showOtpLayout() {
        val progressLayout = requireView().findViewById<View>(R.id.rcEsign__otpLayout)
        progressLayout.visibility = View.VISIBLE
    }

    fun hideOtpLayout() {
        isOTP = false
        val progressLayout = requireView().findViewById<View>(R.id.rcEsign__otpLayout)
        progressLayout.visibility = View.GONE
    }


    fun acceptAgreement() {
        // A failed generation leaves isAgreement false, so the next visible hint tries again.
        if (!isAgreement) {
            showProgressLayout()
            viewModel.generateAgreement()
        }
    }

    fun showProgressLayout() {
        requireView().findViewById<LinearLayout>(R.id.rcEsing_progressLayout).visibility = View.VISIBLE
    }

    fun hideProgressLayout() {
        requireView().findViewById<LinearLayout>(R.id.rcEsing_progressLayout).visibility = View.GONE
    }

    fun showEsingProgressLayout() {
        isEsignProgress = true
        val progressLayout = requireView().findViewById<View>(R.id.rcEsign__esignProgress)
        progressLayout.visibility = View.VISIBLE
    }

    fun hideEsingProgressLayout() {
        isEsignProgress = false
        val progressLayout = requireView().findViewById<View>(R.id.rcEsign__esignProgress)
        progressLayout.visibility = View.GONE
    }

}
