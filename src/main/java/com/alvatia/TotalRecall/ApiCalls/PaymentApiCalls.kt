/*
 * Shows a payment sheet and, when the user confirms, asks the server to create a payment link,
 * reporting the result in a snackbar. openPaymentDialog attaches the sheet's button listener, and
 * its positive button hands the sheet's values to createPayment. createPayment first runs init to
 * inject the product client. It then shows a progress dialog, sends the request on a new thread
 * and handles the reply on the main thread. The progress dialog is hidden on both the reply and
 * the error path.
 */
package com.alvatia.TotalRecall.ApiCalls

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.alvatia.App
import com.alvatia.R
import com.alvatia.client.ProductClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogTicketSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PaymentApiCalls
{


    // Set only by init(), so reading it before init() has run throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mProductClient : ProductClient

    fun openPaymentDialog(userMobile: String, mActivity: AppCompatActivity, fragmentManager: FragmentManager,type : String)
    {
        try {
            val mySheet = DialogTicketSheet.newInstance("payment")
            mySheet.connectListener(object : DialogTicketSheet.ButtonOnClickListener {
                override fun onPositiveClick() {
                    // The order matters: the sheet's subject is sent as the amount and its type as
                    // the alternate number.
                    createPayment(userMobile, mySheet.getSubject(), mySheet.getType(),mActivity)
                    mySheet.dismiss()
                }

                override fun onNegativeClick() {
                    mySheet.dismiss()
                }
            })

            // Only "recovery" and "single" show the sheet; any other type returns without showing
            // anything.
            if (type.equals("recovery"))
            {
                mySheet.show(fragmentManager, mySheet.getTag())
            }
            else if (type.equals("single"))
            {
                mySheet.show(fragmentManager, mySheet.getTag())
            }

        } catch (e: Exception) {
            // Any exception while building or showing the sheet is printed and shown as a generic
            // message instead of crashing.
            e.printStackTrace()
            Utils.snackPeak(mActivity, mActivity.getString(R.string.something_went_wrong))
        }


    }



    //Requests a payment link for the given mobile number and amount
    fun createPayment(userMobile: String, amount: String, altnos: String,mActivity:Activity)
    {
        // Must run before mProductClient is read below; it throws before the progress dialog
        // appears if injection is unavailable.
        init()
        val mprogress = Dialog(mActivity, R.style.progress_dialog)
        UIUtils.rcProgressDialog(mprogress, mActivity.getString(R.string.creating_link))

        // The keys are the request's field names, and each value is sent exactly as given.
        val wouldMap = HashMap<String, Any>()
        wouldMap["mobile"] = userMobile
        wouldMap["amount"] = amount
        wouldMap["alternate_number"] = altnos

        val addressObservable = mProductClient
                .createPaymentLink(wouldMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        addressObservable.subscribe(object : DisposableObserver<GenericResponseModel>() {
            override fun onNext(createPaymentLinkResponse: GenericResponseModel) {

                UIUtils.hideProgressDialog(mprogress)
                // Only an exact "success" counts as sent; any other result falls through to the
                // error message.
                if (createPaymentLinkResponse.result.equals("success"))
                {
                    Utils.snackPeak(mActivity, mActivity.getString(R.string.link_sent))
                }
                else
                {
                    // The server's message is preferred, and the generic link error is used only
                    // when it is null.
                    Utils.snackPeak(mActivity, createPaymentLinkResponse.message ?: mActivity.getString(R.string.link_error))
                }
            }

            override fun onError(t: Throwable) {
                UIUtils.hideProgressDialog(mprogress)
                Utils.snackPeak(mActivity, t.message ?: mActivity.getString(R.string.link_error))
            }

            override fun onComplete() {}
        }) }

    fun init() {
        // Throws NullPointerException when the app component has not been created.
        App.appComponent?.inject(this) ?: throw NullPointerException()
    }

}
