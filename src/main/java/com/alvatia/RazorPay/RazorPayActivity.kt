/*
 * Runs a Razorpay checkout for a payment described by intent extras, then confirms the result with
 * the backend and shows a success or failure panel. onCreate reads the extras, injects
 * dependencies and opens the checkout at once, and the SDK reports back through onPaymentSuccess
 * or onPaymentError on this activity. A success passes the payment id, order id and signature to
 * captureRazorpayPayment, which posts them through ProductClient on an io thread and updates the
 * views on the main thread. The payment type in PreferencesManager steers the success branch; an
 * SDK error swaps it to "FAIL", and startPayment restores it before a retry.
 */
package com.alvatia.RazorPay

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.client.ProductClient
import com.alvatia.ui.activities.BaseActivity
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.addColonCompactPlus
import com.alvatia.util.toRupee
import com.alvatia.util.UIUtils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

class RazorPayActivity : BaseActivity(), PaymentResultWithDataListener {
    val TAG = javaClass.name
    /**
     * Set from the NEFT extra. After a confirmed payment it relabels the home button and makes
     * that button open pending orders before finishing.
     */
    var isNeft: Boolean = false
    lateinit var failedView: LinearLayout
    lateinit var succesView: LinearLayout
    lateinit var processing: LinearLayout
    lateinit var mMerchantName: String

    lateinit var paymentId: String
    lateinit var mActivity: Activity

    lateinit var dialog: Dialog
    lateinit var refId: String
    /**
     * Read from the "amount" extra with a 0.0 default. It is shown on the failure panel and sent
     * to analytics, while the success panel shows the amount returned by the server.
     */
    internal var amount: Double = 0.toDouble()
    lateinit var key: String
    var orderId: String = ""
    /**
     * JSON options string for checkout.open. It is parsed again on every startPayment call,
     * including retries.
     */
    lateinit var data: String
    internal var isCardFee: Boolean = false
    /**
     * Stays null until the first onPaymentError, so startPayment leaves the stored type untouched
     * on the first attempt.
     */
    private var savedPaymentType: String? = null
    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var mProductClient: ProductClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razor_pay)
        mActivity = this
        // Injection must come before startPayment below, which reads pm. Touching a lateinit field
        // before it is set throws.
        App.appComponent!!.inject(this)
        // Must run before startPayment, because key and data are lateinit and only set here.
        getIntents()
        failedView = findViewById(R.id.razoppay_fail)
        succesView = findViewById(R.id.razoppay_success)
        processing = findViewById(R.id.razoppay_processing)

        val mName = findViewById<TypefaceTextView>(R.id.item_name)
        mName.text = getString(R.string.payment)
        App.allAnalytics!!.visitedScreen(AllAnalytics.RAZOR_PAY_SCREEN)
        dialog = Dialog(this, R.style.progress_dialog)
        // Called after the three panels are looked up, since startPayment hides failedView and
        // succesView.
        startPayment()
        // A retry reuses the extras already loaded in getIntents and opens a fresh checkout.
        findViewById<TypefaceButton>(R.id.razorPayFailed_retry).setOnClickListener { view ->
            startPayment()
        }

        findViewById<TypefaceButton>(R.id.razorPaySuccess_close).setOnClickListener { view ->
            finish()
        }

        findViewById<TypefaceButton>(R.id.razorPaySuccess_gotopayment).setOnClickListener { view ->
            finish()
        }
        findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener { view ->
            finish()
        }
    }

    fun startPayment() {
        // Undoes the "FAIL" value written by onPaymentError, so the MICRO_PAYMENT and CARD_FEE
        // checks see the original type again.
        savedPaymentType?.let { pm.setPaymentType(it) }

        if (pm.getPaymentType() == "CARD_FEE") {
            isCardFee = true
        }
        failedView.visibility = View.GONE
        succesView.visibility = View.GONE
        val checkout = com.razorpay.Checkout()
        checkout.setKeyID(key)
        try {
            // Malformed data throws here, and the catch only shows a toast. Both result panels
            // then stay hidden.
            val options = JSONObject(data)
            checkout.open(this, options)
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_SHORT)
                    .show()
            e.printStackTrace()
        }


    }

    fun getIntents() {
        val intent = intent
        // Kotlin null-checks a platform-typed value assigned to a non-null property. The apiKey,
        // paymentRequestId, payment_data and "orderId" extras therefore must be present, or
        // onCreate throws.
        key = intent.getStringExtra(apiKey)
        paymentId = intent.getStringExtra(paymentRequestId)
        data = intent.getStringExtra(payment_data)
        isNeft = intent.getBooleanExtra(NEFT, false)
        orderId = intent.getStringExtra("orderId")
        amount = intent.getDoubleExtra("amount", 0.0)
    }

    private fun captureRazorpayPayment(razorPayPaymentID: String, orderId: String, signature: String) {
        // The dialog is made non-cancelable, so it stays up until onNext or onError dismisses it.
        UIUtils.rcProgressDialog(dialog, "Processing...")
        dialog.setCancelable(false)
        val params = HashMap<String, Any>()
        params[RazorPayConstants.RAZOR_PAYMENT_ID] = razorPayPaymentID
        // The reference id is the paymentRequestId extra, not the Razorpay payment id passed in as
        // razorPayPaymentID.
        params[RazorPayConstants.RAZOR_REF_ID] = paymentId
        params[RazorPayConstants.RAZOR_ORDER_ID] = orderId
        params[RazorPayConstants.RAZOR_SIGNATURE] = signature

        mProductClient.captureRazorpayPayment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<RazorPayResponse>() {
                    override fun onNext(response: RazorPayResponse) {
                        dialog.dismiss()
                        Timber.d(TAG, "set user address onNext")
                        // Any status containing "successful" counts as success, for example
                        // "payment successful". Only an exact "failed" takes the failure branch.
                        // Any other status, such as "FAILED", leaves the views as they were after
                        // the dialog closes.
                        if ((response.status as String).contains("successful")) {
                            // A micro payment skips the success panel. It opens the verification
                            // screen, records the payment as done and closes this activity.
                            if (pm.getPaymentType() == "MICRO_PAYMENT") {
                                FlavorsUtils.openVerificationActivity(this@RazorPayActivity)
                                val txt = findViewById<TypefaceButton>(R.id.razorPaySuccess_goToHome)
                                txt.text = getString(R.string.continue_)
                                pm.setMicroPaymentDone(true)
                                finish()

                            } else {

                                if (isNeft) {
                                    val txt = findViewById<TypefaceButton>(R.id.razorPaySuccess_goToHome)
                                    txt.text = getString(R.string.view_loans)
                                }
                                App.allAnalytics!!.paymentSuccess(amount.toString(), pm.getPaymentType())
                                val txtGohome = findViewById<TypefaceButton>(R.id.razorPaySuccess_goToHome)
                                // For NEFT, the click opens pending orders and then finishes. In
                                // every case the click closes this screen.
                                txtGohome.setOnClickListener {
                                    if (isNeft) {
                                        goToPendingOrders()
                                    }
                                    if (pm.getPaymentType() == "MICRO_PAYMENT") {
                                        mActivity.finish()
                                    }
                                    finish()
                                }
                                succesView.visibility = View.VISIBLE

                                val mName = findViewById<TypefaceTextView>(R.id.item_name)
                                mName.text = getString(R.string.confirmation)

                                val mSuccessMsg = findViewById<TypefaceTextView>(R.id.razorPaySuccess_amount)
                                // Formats the amount from the server response, not the intent's
                                // amount.
                                mSuccessMsg.text = (getString(R.string.payment_succesful,
                                        response.amount.toString().toRupee()))

                                failedView.visibility = View.GONE
                                processing.visibility = View.GONE
                                val mRefId = findViewById<TypefaceTextView>(R.id.razorPaySuccess_paymentRequestId)
                                mRefId.text = getString(R.string.confirmation_number).addColonCompactPlus(
                                        paymentId)

                                // Marks the card fee paid only after the backend confirms success.
                                if (pm.getPaymentType() == "CARD_FEE") {
                                    pm.setCardFeePaid(true)
                                }
                            }
                        } else if (response.status == "failed") {
                            App.allAnalytics!!.logEvent(AllAnalytics.RAZOR_PAY_FAILED)
                            failedView.visibility = View.VISIBLE
                            succesView.visibility = View.GONE
                            processing.visibility = View.GONE
                            findViewById<TypefaceTextView>(R.id.item_name).text = getString(R.string.confirmation)
                            findViewById<TypefaceTextView>(R.id.razorPayFailed_amount).text = amount.toString().toRupee()

                            // Reports the failure with the request id and the intent amount.
                            App.allAnalytics!!.paymentStatus(paymentId, amount.toString(), "Failure")
                        }
                    }

                    // A network or server error shows the same failure panel as a declined
                    // payment. Its retry button reopens the checkout.
                    override fun onError(e: Throwable) {
                        App.allAnalytics!!.logEvent(AllAnalytics.RAZOR_PAY_FAILED)
                        dialog.dismiss()
                        failedView.visibility = View.VISIBLE
                        val mName = findViewById<TypefaceTextView>(R.id.item_name)
                        mName.text = getString(R.string.confirmation)
                        val mSuccessMsg = findViewById<TypefaceTextView>(R.id.razorPayFailed_amount)
                        mSuccessMsg.text = amount.toString().toRupee()
                        succesView.visibility = View.GONE
                        Timber.e(TAG, "Error: " + e.message)
                    }

                    override fun onComplete() {

                    }
                })
    }

    fun goToPendingOrders() {
        FlavorsUtils.openOrderTabActivity(this)
    }

    /**
     * The razorpayPaymentId argument is not used. All three values come from paymentData, and the
     * local orderId shadows the field of the same name.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String, paymentData: PaymentData) {

        val signature = paymentData.signature
        val orderId = paymentData.orderId
        val paymentId = paymentData.paymentId
        captureRazorpayPayment(paymentId, orderId, signature)
    }

    /**
     * An SDK-side failure never reaches the backend. It shows the failure panel with the intent
     * amount.
     */
    override fun onPaymentError(code: Int, description: String, paymentData: PaymentData) {
        Timber.e(TAG, "Payment Error" + description)
        failedView.visibility = View.VISIBLE
        val mName = findViewById<TypefaceTextView>(R.id.item_name)
        mName.text = getString(R.string.confirmation)
        val mSuccessMsg = findViewById<TypefaceTextView>(R.id.razorPayFailed_amount)
        mSuccessMsg.text = amount.toString().toRupee()
        succesView.visibility = View.GONE
        // The original type is kept so startPayment can restore it before a retry, letting the
        // MICRO_PAYMENT and CARD_FEE checks in onNext still match.
        savedPaymentType = pm.getPaymentType()
        pm.setPaymentType("FAIL")
    }

    /**
     * Extra key names that callers must use when starting this activity. The "orderId" and
     * "amount" keys are plain literals in getIntents instead.
     */
    companion object {
        var paymentRequestId = "paymentRequestId"

        var apiKey = "apiKey"

        var payment_data = "payment_data"

        var merchantName = "merchantName"

        var NEFT = "Neft"

        var payment_ref_Id = "payment_ref_Id"
    }
}
