/*
 * Shows one document in a WebView, either straight from its URL or after a background unzip step,
 * and blocks back navigation while that step runs. onViewCreated reads the navigation arguments
 * and picks the path. showDocs then either loads the URL at once or starts PDFUnzippingEtc with
 * the shared progress dialog. The outcome comes back as a PDFUnzipResult through EventBus and is
 * received only between onStart and onStop. It either loads the saved docUrl or leaves the screen,
 * and canGoBack and docUrl are the state carried from the start of the unzip to its result.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.alvatia.ApiCalls.PdfWebViewClient
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.PDFUnzipResult
import com.alvatia.TotalRecall.PDFUnzippingEtc
import com.alvatia.baseParents.ParentFragment
import com.alvatia.util.AllAnalytics
import com.alvatia.util.Constants
import com.alvatia.util.UIUtils
import de.greenrobot.event.EventBus
import javax.inject.Inject

class DocumentViewerFragment : ParentFragment() {
    companion object {
        private const val DOCS_DISPLAYED = "DOCS DISPLAYED"
    }

    /**
     * Saved and restored with the instance state; when it comes back as true, onResume treats it
     * as a request to go back.
     */
    private var docsDisplayed: Boolean = false
    /**
     * Created in onViewCreated; the non-null assertions in showDocs, setProgressBarStatus and the
     * cancel dialog assume that has already run.
     */
    private var mProgressDialog: Dialog? = null

    @Inject
    lateinit var trAnalytics: AllAnalytics
    private var docUrl: String = ""
    /**
     * False only while an unzip is pending: cleared in showDocs before the unzip starts and set
     * again when a false result arrives.
     */
    private var canGoBack = true
    private val args: DocumentViewerFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before trAnalytics is used on the next line, or the lateinit
        // property throws.
        App.appComponent.inject(this)

        trAnalytics.visitedScreen(AllAnalytics.DOCUMENT_VIEW_SCREEN)
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)

        if (savedInstanceState != null) {
            docsDisplayed = savedInstanceState.getBoolean(DOCS_DISPLAYED)
        }
        // Both arguments may be non-empty; then showDocs runs first and init afterwards loads
        // args.url into the same WebView.
        if (args.URLEXTRA.isNotEmpty()) {
            showDocs(args.URLEXTRA, args.MESSAGEDOCTYPE)
        }
        if (args.url.isNotEmpty()) {
            init(args.url)
        }
        setActionBarTitle(title = if (args.MESSAGEDOCTYPE.isEmpty()) "Document" else args.MESSAGEDOCTYPE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(inflater.context).inflate(R.layout.activity_agreement, container, false)
    }

    private fun init(url: String) {
        requireView().findViewById<WebView>(R.id.esign_webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.esign_webView).scrollBarStyle =
            View.SCROLLBARS_OUTSIDE_OVERLAY
        // The query string is cut off before the URL goes to the viewer: "doc.pdf?sig=1" becomes
        // "doc.pdf", and a URL without "?" passes through whole.
        PdfWebViewClient(
            activity!!, requireView().findViewById(R.id.esign_webView)
        ).loadPdfUrl("https://drive.google.com/viewerng/viewer?url=" + url.split("?")[0])
    }

    override fun onResume() {
        super.onResume()
        if (docsDisplayed) {
            onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(DOCS_DISPLAYED, docsDisplayed)
    }

    private fun showDocs(url: String, docType: String) {
        docUrl = url
        // Only these two types load directly; every other type takes the unzip path and waits for
        // a PDFUnzipResult.
        if (docType == DocumentAdapter.PDF_VIEW || docType == Constants.SIGNED_DOCUMENTS) {
            init(url)
        } else {
            setProgressBarStatus(true)
            // Set before the unzip starts, so a back press during it shows the cancel dialog
            // instead of leaving.
            canGoBack = false
            PDFUnzippingEtc().UnzippingFile(url, activity!!, Gson(), mProgressDialog!!)
        }
    }


    private fun setProgressBarStatus(status: Boolean) {
        if (status) {
            UIUtils.rcProgressDialog(mProgressDialog!!, getString(R.string.progress_wait_message))
        } else {
            mProgressDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        }
    }

    /**
     * Returns false to let the caller handle back as usual, and true when the press was consumed
     * by showing the cancel dialog.
     */
    override fun onBackPressed(): Boolean {
        return if (canGoBack) {
            false
        } else {
            displayCancelDocumentDownloadDialog()
            return true
        }
    }

    private fun displayCancelDocumentDownloadDialog() {
        AlertDialog.Builder(activity!!)
            .setMessage(R.string.cancel_downloading_file)
            .setPositiveButton(getString(R.string.continue_)
            ) { dialog, _ ->
                dialog.cancel()
                // Confirming pops the fragment; a result posted after onStop has unregistered does
                // not reach onEventMainThread.
                activity?.supportFragmentManager?.popBackStack()
            }
            .setNegativeButton(getString(R.string.cancel)
            ) { dialog, _ ->
                dialog.cancel()
                // Declining shows the progress dialog again, because the unzip is still pending
                // and back stays blocked.
                UIUtils.rcProgressDialog(
                    mProgressDialog!!,
                    getString(R.string.progress_wait_message)
                )
            }
            .create()
            .show()
    }

    /**
     * EventBus calls this on the main thread by its name. On a false result, back is enabled
     * again, the docUrl stored by showDocs is loaded in the WebView and the progress dialog is
     * dismissed; a true result navigates up.
     */
    fun onEventMainThread(pdfUnzipResult: PDFUnzipResult) {
        if (pdfUnzipResult.result.not()) {
            canGoBack = true
            init(docUrl)
            setProgressBarStatus(false)
        } else {
            findNavController().navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means results are received only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
