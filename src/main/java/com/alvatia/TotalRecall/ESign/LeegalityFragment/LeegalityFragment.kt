/*
 * Runs the Aadhaar e-sign screen: the button opens a bottom sheet for the Aadhaar number, and the
 * entered text goes to LeegalityViewModel.esign. The fragment registers itself as the view model's
 * view and navigator, then observes doEsign. Each non-null URL it emits launches the Leegality
 * activity for a result, which is passed back to handleLeegality. The outcome callbacks finish the
 * host activity, pop the nav stack, or restart SplashActivity. onCreateView must run before any
 * view-model callback, because it creates the dialog and the view model.
 */
package com.alvatia.TotalRecall.ESign.LeegalityFragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.alvatia.App
import com.alvatia.Leegality.Leegality
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogButtonBottomSheet

class LeegalityFragment constructor() : Fragment(), LeegalityEsignView, LeegalityNavigator {

    companion object{
        /**
         * Tags the Leegality activity launch so onActivityResult can pick out its result.
         */
        private const val REQUEST_CODE = 1999
    }

    private lateinit var mViewModel: LeegalityViewModel
    private lateinit var mProgressDialog: Dialog
    private lateinit var myButtonListener: DialogButtonBottomSheet.ButtonOnClickListener


    init {
        // Runs at construction, so App.appComponent must already exist when the fragment is
        // instantiated.
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.enter_adhar_layout, container, false)
        // Must be created before setViewModel, since callbacks reaching progressDialogVisibility
        // use this lateinit field.
        mProgressDialog = Dialog(requireContext(), R.style.progress_dialog)
        setViewModel()
        view.findViewById<View>(R.id.rcEsign_esingButton).setOnClickListener { askAadhaarNumber() }
        return view
    }



    private fun setViewModel() {
        mViewModel = ViewModelProviders.of(this).get(LeegalityViewModel::class.java)
        mViewModel.setView(this)
        mViewModel.setNavigator(this)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; null
        // emissions are ignored.
        mViewModel.doEsign.observe(viewLifecycleOwner, Observer<String> {
            it?.let {
                this.startEsign(it)
            }
        })
    }

    override fun openCollectionTaskNewRecovery() {
        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("task_type", "collection")
        startActivity(intent)
        // Throws if the fragment is already detached from its activity.
        activity!!.finish()
    }

    override fun openBAHomeActivity() {
        findNavController().popBackStack()
    }

    override fun openLeegalityEsignPdf(url: String) {
        // Opens the PDF through the Google Docs viewer
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // This replaces the URI passed to the constructor, so the viewer address is what opens.
        intent.data = Uri.parse("http://docs.google.com/viewer?url=$url")
        startActivity(intent)
    }

    override fun showSnackBar(message: String) {
        activity?.let { Utils.snackPeak(it, message) }
    }

    override fun progressDialogVisibility(visibility: Boolean) {
        if (visibility) {
            UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
        } else {
            // Hiding is skipped when the dialog is not showing.
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        }
    }

    override fun startEsign(signURL: String) {
        // Does nothing while detached. Launching from the fragment routes the result to its own
        // onActivityResult.
        activity?.let {
            val intent = Intent(it, Leegality::class.java)
            intent.putExtra("url", signURL)
            startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so a cancelled return also reaches handleLeegality, and
        // data may be null.
        if(requestCode == REQUEST_CODE){
            mViewModel.handleLeegality(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The Aadhaar number that the provider's page signs with.
    private fun askAadhaarNumber() {
        val sheet = DialogButtonBottomSheet.newInstance(getString(R.string.aadhar_card), getString(R.string.please_enter_aadhar_number), "E-sign", "Cancel", true)
        sheet.connectListener(object : DialogButtonBottomSheet.ButtonOnClickListener {
            override fun onPositiveClick() {
                sheet.dismiss()
                mViewModel.esign(sheet.getEditText())
            }

            override fun onNegativeClick() {
                sheet.dismiss()
            }
        })
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun openModifyDialog() {
        try {
            // Confirming calls discardUserAgreement. onSuccessDiscardingUserAgreement then
            // finishes the host activity.
            val mySheet = DialogButtonBottomSheet.newInstance("Confirm","Are you sure you want to modify your application?","Yes","No")
            myButtonListener = object : DialogButtonBottomSheet.ButtonOnClickListener{
                override fun onPositiveClick() {
                    mySheet.dismiss()
                    mViewModel.discardUserAgreement()
                }

                override fun onNegativeClick() {
                    mySheet.dismiss()
                }
            }
            mySheet.connectListener(myButtonListener)
            mySheet.show(childFragmentManager, mySheet.tag)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccessDiscardingUserAgreement() {
        gotoHomeScreen()
    }

    private fun gotoHomeScreen() {
        // This ends the host activity outright, unlike openBAHomeActivity, which only pops the nav
        // stack.
        activity!!.finish()
    }

    override fun onSuccessDownloadLeggality() {
        // Does nothing if the fragment is detached.
        activity?.let {
            it.finish()
        }
    }
}
