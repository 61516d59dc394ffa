/*
 * Shows an agreement page in a WebView and lets the user accept it only after ticking a checkbox,
 * passing every click to AgreementViewModel while acting as both its view and its navigator.
 * onCreateView inflates the layout, builds the progress dialog and wires the view model, then asks
 * it to initiate views, which calls back into initiateViews and loadURL. Accepting shows the
 * document progress and starts the URL request. On success the view model calls
 * makeLeegalityAgreementVerified and gotoTabIndex, which both cast parentFragment to
 * BAESignFragment, so this fragment has to be nested inside one.
 */
package com.alvatia.TotalRecall.ESign.AgreementFragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.ESign.BAESignFragment
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import android.webkit.WebView
import android.widget.CheckBox

/**
 * Each of these extension properties calls findViewById on every access, so nothing is cached; all
 * are read from root.
 */
private val View.agreement_back get() = findViewById<View>(R.id.agreement_back)
private val View.tandc_webview get() = findViewById<WebView>(R.id.tandc_webview)
private val View.checkBox_accpet get() = findViewById<CheckBox>(R.id.checkBox_accpet)
private val View.accept_agreement get() = findViewById<View>(R.id.accept_agreement)
private val View.progress_layout get() = findViewById<View>(R.id.progress_layout)

class AgreementFragment: Fragment(), AgreementView, AgreementNavigator {

    private lateinit var mViewModel: AgreementViewModel
    private lateinit var root: View
    // Created in onCreateView; any call to progressDialogVisibility before that throws because the
    // field is lateinit.
    private lateinit var mProgressDialog: Dialog

    init {
        App.appComponent!!.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.agreement_fragment, container, false)
        mProgressDialog = Dialog(context!!, R.style.progress_dialog)
        // Must run before initiatedViews, because the view model reaches this fragment only
        // through the view set here.
        setViewModel()
        mViewModel.initiatedViews()
        root.accept_agreement.setOnClickListener {
            mViewModel.showDocProgress()
            // The first request sends an empty jobId; later polls use the jobId returned by the
            // server.
            mViewModel.getAgreementDocUrl("")
        }
        root.checkBox_accpet.setOnClickListener {
            mViewModel.checkBoxCheck()
        }
        root.agreement_back.setOnClickListener {
            // Back asks the parent BAESignFragment to switch to tab index 1.
            mViewModel.jumpToTabIndex(1)
        }
        return root
    }

    private fun setViewModel() {
        // The instance is scoped to this fragment. setView is called again on each onCreateView,
        // so callbacks reach the current root.
        mViewModel = ViewModelProviders.of(this).get(AgreementViewModel::class.java)
        mViewModel.setView(this)
        mViewModel.setNavigator(this)
    }

    override fun initiateViews() {
        // The accept button starts grey and disabled; checkBox() is the only method here that
        // enables it.
        root.accept_agreement.background = ContextCompat.getDrawable(context!!, R.drawable.circle_button_grey)
        root.accept_agreement.isEnabled = false
        root.checkBox_accpet.isChecked = false
        // JavaScript and DOM storage are on for the loaded page. A plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to another app.
        root.tandc_webview.settings.javaScriptEnabled = true
        root.tandc_webview.settings.builtInZoomControls = true
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        root.tandc_webview.settings.displayZoomControls = false
        root.tandc_webview.settings.domStorageEnabled = true
        root.tandc_webview.webViewClient = WebViewClient()
    }

    override fun loadURL(url: String) {
        root.tandc_webview.loadUrl(url)
    }

    override fun makeLeegalityAgreementVerified() {
        (this.parentFragment as BAESignFragment).makeLegalAgreementVerified()
    }

    // Showing is delegated to UIUtils.rcProgressDialog with the loading text. Hiding dismisses
    // only a dialog that is showing.
    override fun progressDialogVisibility(visibility: Boolean) {
        if (visibility) {
            val msg = getString(R.string.loading)
            UIUtils.rcProgressDialog(mProgressDialog, msg)
        } else {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    override fun showSnackBar(message: String) {
        Utils.snackPeak(activity, message)
    }

    override fun gotoTabIndex(index: Int) {
        (this.parentFragment as BAESignFragment).goToTabLayoutIndex(index)
    }

    // GONE rather than INVISIBLE, so the layout gives back the space when the indicator is hidden.
    override fun docProgressVisibility(visible: Boolean) {
        if (visible) {
            root.progress_layout.visibility = View.VISIBLE
        } else {
            root.progress_layout.visibility = View.GONE
        }
    }

    // Runs after the click has toggled the box. Checked gives a coloured, enabled button;
    // unchecked puts it back to grey and disabled.
    override fun checkBox() {
        if (root.checkBox_accpet.isChecked) {
            root.accept_agreement.background = ContextCompat.getDrawable(context!!, R.drawable.circle_button)
            root.accept_agreement.isEnabled = true
        } else {
            root.accept_agreement.background = ContextCompat.getDrawable(context!!, R.drawable.circle_button_grey)
            root.accept_agreement.isEnabled = false
        }
    }
}
