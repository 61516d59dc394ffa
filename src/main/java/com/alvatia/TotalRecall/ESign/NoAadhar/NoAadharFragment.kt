/*
 * Screen that records AADHAR_FAILED_SCREEN and offers offline document collection or declining the
 * application. It binds a NoAadharViewModel and passes itself as both the view and the navigator,
 * so the view model calls back for snackbars, the progress dialog, button text and opening the
 * wet-sign screen. In onViewCreated, setViewModel must run before any viewModel call, because the
 * field is lateinit. The offline button forwards to docCollect. The decline link asks for
 * confirmation in a bottom sheet before calling discardUserAgreement.
 */
package com.alvatia.TotalRecall.ESign.NoAadhar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.view.documents_view.WetSignFragment
import com.alvatia.TotalRecall.BA.view.documents_view.WetSignFragmentArgs
import com.alvatia.baseParents.ParentFragment
import com.alvatia.baseParents.addIn
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogButtonBottomSheet
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

class NoAadharFragment  : ParentFragment(), NoAadharView, NoAAdharNavigator {

    /**
     * Created in onViewCreated; a call to progressDialogVisibility before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mProgressDialog: Dialog
    private lateinit var  myButtonListener: DialogButtonBottomSheet.ButtonOnClickListener
    private lateinit var viewModel : NoAadharViewModel


    companion object{
        /**
         * The request code checked in onActivityResult; RESULT_SUCCESS and RESULT_FAILURE are the
         * values read from the "UPLOAD_SUCCESS" extra.
         */
        private const val ON_AGREEMENT_UPLOAD_SUCCESS = 102
        const val RESULT_SUCCESS = 1
        private const val RESULT_FAILURE = 0
    }

    init {
        // Injection happens at construction, before any lifecycle callback runs.
        App.appComponent.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = LayoutInflater.from(inflater.context)
            .inflate(R.layout.activity_no_aadhar, container, false)
        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if App.allAnalytics has not been set.
        App.allAnalytics!!.visitedScreen(AllAnalytics.AADHAR_FAILED_SCREEN)
        setViewModel()
        viewModel.updateWetSign(true)


        // This local shadows the view parameter and holds the title text view.
        val view = requireView().findViewById<TypefaceTextView>(R.id.item_name)
        view.setText(getString(R.string.offline_document_collection))

        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)

        viewModel.updateDocCollectText()
        onClicks()
    }

    private fun setViewModel() {
        // The view model is scoped to this fragment, so it outlives configuration changes for as
        // long as the fragment does.
        viewModel = ViewModelProviders.of(this).get(NoAadharViewModel::class.java)
        viewModel.setView(this)
        viewModel.navigator = this
    }

    private fun onClicks(){
        requireView().findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener {

        }
        requireView().findViewById<TypefaceButton>(R.id.offline_docCollect).setOnClickListener {
            viewModel.docCollect()
        }
        requireView().findViewById<TypefaceTextView>(R.id.noAadhar_declineApplication).setOnClickListener {
            openModifyDialog()
        }
    }


    override fun showSnackBar(message: String) {
        Utils.snackPeak(this@NoAadharFragment.activity!!, message)
    }

    /**
     * Despite its name, it adds a WetSignFragment into R.id.container instead of starting an
     * activity.
     */
    override fun startActivityForResult() {
        // The agent's own agreement: the screen's arguments keep their defaults.
        WetSignFragment().apply { arguments = WetSignFragmentArgs().toBundle() }.addIn(this, R.id.container)
    }
    override fun onSuccessDiscardingUserAgreement() {

    }

    override fun onSuccessOfflineEsign() {

    }


    override fun progressDialogVisibility(visibility: Boolean) {
        if (visibility) {
            val string = getString(R.string.loading)
            UIUtils.rcProgressDialog(mProgressDialog, string)

        } else {
            // dismiss runs only when the dialog is showing, so repeated hide requests are
            // harmless.
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    override fun setDocCollectText(message: String) {
        requireView().findViewById<TypefaceButton>(R.id.offline_docCollect).text = message
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled, and it needs RESULT_OK and non-null data; a missing
        // extra reads as RESULT_FAILURE.
        if (requestCode == ON_AGREEMENT_UPLOAD_SUCCESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getIntExtra("UPLOAD_SUCCESS", RESULT_FAILURE)
            }
        }
    }

    private fun openModifyDialog() {
        // Any exception from building or showing the sheet is caught and shown as a toast,
        // including the NullPointerException from fragmentManager!! when the fragment is detached.
        try {
            val mySheet: DialogButtonBottomSheet = DialogButtonBottomSheet.newInstance("Confirm", "Are you sure you want to modify your application?", "Yes", "No")
            myButtonListener = object : DialogButtonBottomSheet.ButtonOnClickListener {
                // Both buttons dismiss the sheet, but only this one discards the user agreement.
                override fun onPositiveClick() {
                    mySheet.dismiss()
                    viewModel.discardUserAgreement()
                }
                override fun onNegativeClick() {
                    mySheet.dismiss()
                }
            }
            mySheet.connectListener(myButtonListener)
            mySheet.show(fragmentManager!!, mySheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Something went wrong!", Toast.LENGTH_SHORT).show()
        }

    }


}
