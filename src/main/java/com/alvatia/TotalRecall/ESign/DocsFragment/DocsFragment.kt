/*
 * Shows the user's identity and work documents with their review status, opens the upload screen
 * for each one, checks ID and PAN numbers and an Aadhaar OTP, and moves the parent screen to its
 * next tab once the required documents are present. onCreateView registers this fragment with the
 * view model as both view and navigator, then wires every click and key listener. onResume and
 * pull-to-refresh clear the rejection flag and reload the documents. Results come back through the
 * overridden callbacks: updateDocsView fills one status label and thumbnail per document, and
 * setBA and setDSAorDSAE later read those labels as their gate. Besides the labels, the shared
 * state is evenOneRejected, agreementUrl, client_id and the stored preferences in pm.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alvatia.App
import com.alvatia.DocUpload.DocPojo
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.ESign.BAESignFragment
import com.alvatia.TotalRecall.ESign.BAESignFragmentDirections
import com.alvatia.baseParents.ParentFragment
import com.alvatia.model.GenerateAadharOTPResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.event.UserDocumentsModel
import com.alvatia.util.Constants
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.util.addColon
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.DialogButtonBottomSheet
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceEditText
import com.alvatia.widgets.TypefaceTextView

class DocsFragment : ParentFragment(), SwipeRefreshLayout.OnRefreshListener, DocsView, DocsNavigator {

    /**
     * Assigned in setupViewModel at the start of onCreateView. Any path that reaches it earlier
     * throws UninitializedPropertyAccessException, which is why setUserVisibleHint checks view
     * first.
     */
    lateinit var viewModel: DocsViewModel
    /**
     * Every widget lookup in this class goes through root. Callbacks that run before onCreateView
     * would therefore throw instead of doing nothing.
     */
    lateinit var root: View
    /**
     * Replaced each time the government ID sheet opens, so it always belongs to the sheet
     * currently shown.
     */
    lateinit var myListener : DialogBottomSheet.ItemOnClickListener
    /**
     * Built in onCreateView from the host activity and reused for every show and hide in
     * progressDialogVisibility.
     */
    lateinit var mProgressDialog : Dialog
    /**
     * Replaced on each confirmation sheet opened by openModifyDialog.
     */
    private lateinit var myButtonListener : DialogButtonBottomSheet.ButtonOnClickListener
    /**
     * Stays empty until updateDocsView handles an agreement or e-sign PDF document that has a URL.
     * openAgreementForm refuses to navigate while it is empty.
     */
    private var agreementUrl: String = ""
    /**
     * Read once when the fragment is constructed. If App.pm is null at that moment, construction
     * throws NullPointerException.
     */
    private val pm: PreferencesManager = App.pm!!
    /**
     * Set by aadhaarOtpSent. The OTP key listener will not send a verify request while it is
     * empty.
     */
    var client_id : String = ""

    /**
     * Gates setBA and setDSAorDSAE. Each reload sets it back to false, and only
     * updateEvenOneRejcted can set it to true again.
     */
    private var evenOneRejected : Boolean = false
    /**
     * Holds the value last passed to updateWetSignApprovalStatus.
     */
    private var isWetSignApproved : Boolean = false


    /**
     * These are the verification status strings that updateDocumentCardView and updateDocsView
     * compare against. APPROVED is shown to the user as ACCEPTED.
     */
    companion object {
        const val TAG = "DocsFragment"
        const val PENDING = "PENDING"
        const val EXPIRED = "EXPIRED"
        const val ACCEPTED = "ACCEPTED"
        const val APPROVED = "APPROVED"
        const val REJECTED = "REJECTED"
    }

    /**
     * Dependency injection runs during construction, before any lifecycle method.
     */
    init {
        App.getAppComponent().inject(this)
    }

    /**
     * The view model must exist before setSegmentStuff and before any listener can fire, so
     * setupViewModel runs right after inflation. The dialog needs an attached activity; activity!!
     * throws if there is none.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.docs_fragment, container, false)
        setupViewModel()
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).setOnRefreshListener(this)
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)

        // This call is repeated from setUserVisibleHint whenever the view already exists.
        viewModel.setSegmentStuff()


        root.findViewById<ImageButton>(R.id.upload_agreement_form).setOnClickListener {
            viewModel.uploadAgreementForm()
        }


        root.findViewById<ImageButton>(R.id.upload_bank_statement).setOnClickListener {
            viewModel.uploadBankStatement()
        }

        root.findViewById<ImageButton>(R.id.upload_salary_slip).setOnClickListener {
            viewModel.uploadSalarySlip()
        }

        root.findViewById<ImageButton>(R.id.upload_other_docs).setOnClickListener {
            viewModel.uploadOtherDocs()
        }

        // The link text picks the path: discardAgreement discards at once or asks for confirmation
        // first.
        root.findViewById<TypefaceTextView>(R.id.modify_application).setOnClickListener {
            discardAgreement()
        }

        root.findViewById<ImageButton>(R.id.upload_employee_id).setOnClickListener {
            viewModel.uploadEmployeeId()
        }

        root.findViewById<ImageButton>(R.id.upload_pan).setOnClickListener {
            viewModel.uploadPan()
        }

        // If the preferences already record a Form 60, the handler shows a message and re-ticks
        // the box. It does not start a new selection.
        root.findViewById<LinearLayout>(R.id.form_60_layout).setOnClickListener {
            if (pm.agentForm60) {
                showSnackBar(R.string.form_60_already_uploaded)
                root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isChecked = true
            } else {
                viewModel.selectForm60()
            }
        }

        root.findViewById<LinearLayout>(R.id.government_type_layout).setOnClickListener {
            showGovIdSelectionDialog()
        }

        root.findViewById<TypefaceEditText>(R.id.government_id_type).setOnClickListener {
            showGovIdSelectionDialog()
        }

        // The tick is restored from preferences every time the view is created, because the
        // CheckBox state is not kept anywhere else.
        if (pm.agentForm60) root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isChecked = true

        // Ticking the box is forwarded to the row, so both controls go through the same Form 60
        // rule.
        root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).setOnClickListener {
            root.findViewById<LinearLayout>(R.id.form_60_layout).performClick()
        }


        root.findViewById<ImageButton>(R.id.upload_government_id_back).setOnClickListener {
            // The back side can be chosen only after a front image path is stored. Branches are
            // tried in order and the first contains match wins, so the order matters if one type
            // name contains another.
            if (pm.governmentFrontImage.equals("")) {
                Utils.snackPeak(
                    activity,
                    "Please upload Government front first"
                )
            } else if (pm.frontGovernmentUploadType.contains(Constants.AADHAAR)) {
                // Each branch passes the back-side label exactly as shown, and
                // goToDocUploadActivity removes the status prefix. If the stored front type
                // contains none of the five names, the click does nothing.
                goToDocUploadActivity(
                    Constants.AADHAAR_CARD_BACK,
                    root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText()
                        .toString(),
                    pm.governmentBackImage,
                    pm.govIdInstruction
                )
            } else if (pm.frontGovernmentUploadType.contains(Constants.VOTER)) {
                goToDocUploadActivity(
                    Constants.VOTER_ID_BACK,
                    root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText()
                        .toString(),
                    pm.governmentBackImage,
                    pm.govIdInstruction
                )
            } else if (pm.frontGovernmentUploadType.contains(Constants.PASSPORT)) {
                goToDocUploadActivity(
                    Constants.PASSPORT_BACK,
                    root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText()
                        .toString(),
                    pm.governmentBackImage,
                    pm.govIdInstruction
                )
            } else if (pm.frontGovernmentUploadType.contains(Constants.DRIVING)) {
                goToDocUploadActivity(
                    Constants.DRIVING_LICENSE_BACK,
                    root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText()
                        .toString(),
                    pm.governmentBackImage,
                    pm.govIdInstruction
                )
            } else if (pm.frontGovernmentUploadType.contains(Constants.GOVERNMENT)) {
                goToDocUploadActivity(
                    Constants.GOVERNMENT_BACK,
                    root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText()
                        .toString(),
                    pm.governmentBackImage,
                    pm.govIdInstruction
                )
            }
        }

        // Unlike the back-side handler, this matches the typed field by exact equality and handles
        // only Aadhaar, driving licence and voter ID. Any other type left in the field makes the
        // click do nothing.
        root.findViewById<ImageButton>(R.id.upload_government_id_front).setOnClickListener {
            if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.government_id_type).getText().toString())) {
                Utils.snackPeak(
                    activity,
                    "Please select Government ID type first"
                )
            } else {
                if (root.findViewById<TypefaceEditText>(R.id.government_id_type)!!.getText()
                        .toString() == Constants.AADHAAR
                ) {
                    goToDocUploadActivity(
                        Constants.AADHAAR_CARD_FRONT,
                        root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText()
                            .toString(),
                        pm.governmentFrontImage,
                        pm.govIdInstruction
                    )
                } else if (root.findViewById<TypefaceEditText>(R.id.government_id_type)!!.getText()
                        .toString() == Constants.DRIVING
                ) {
                    goToDocUploadActivity(
                        Constants.DRIVING_LICENSE_FRONT,
                        root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText()
                            .toString(),
                        pm.governmentFrontImage,
                        pm.govIdInstruction
                    )
                } else if (root.findViewById<TypefaceEditText>(R.id.government_id_type)!!.getText()
                        .toString() == Constants.VOTER
                ) {
                    goToDocUploadActivity(
                        Constants.VOTER_ID_FRONT,
                        root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText()
                            .toString(),
                        pm.governmentFrontImage,
                        pm.govIdInstruction
                    )
                }
            }
        }


        root.findViewById<ImageButton>(R.id.upload_student_id_back).setOnClickListener {
            viewModel.uploadStudentBack()
        }

        root.findViewById<ImageButton>(R.id.upload_student_id_front).setOnClickListener {
            viewModel.uploadStudentFront()
        }

        root.findViewById<ImageButton>(R.id.upload_selfie).setOnClickListener {
            viewModel.uploadSelfie()
        }

        root.findViewById<TypefaceButton>(R.id.docs_continue).setOnClickListener {
            viewModel.docsContinue()
        }

        root.findViewById<ImageView>(R.id.detailCreditForm_back).setOnClickListener {
            activity!!.onBackPressed()
        }

        // The signature opens with its stored image path and no instruction text. The
        // upload_signature button forwards its clicks here.
        root.findViewById<LinearLayout>(R.id.signature_layout).setOnClickListener {
            openDocUploadActivity(
                Constants.SIGNATURE,
                pm.signatureImage, ""
            )
        }

        root.findViewById<ImageButton>(R.id.upload_signature).setOnClickListener {
            root.findViewById<LinearLayout>(R.id.signature_layout).performClick()
        }

        // Only BACK and ENTER are handled. Returning true consumes the key, so neither key reaches
        // other handlers while this field has focus. The ACTION_UP half does nothing; validation
        // runs on the other action.
        root.findViewById<TypefaceEditText>(R.id.government_id_no).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return@setOnKeyListener true
                    } else {
                        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.government_id_type).getText().toString())) {
                            Utils.snackPeak(activity, "Please select Government ID type first")
                        } else {
                            // Aadhaar is detected with contains, while voter and driving use
                            // equality. Every type requires at least 10 characters; for example, a
                            // 9-character entry only shows the invalid-number message. The
                            // "generate" request is the step after which aadhaarOtpSent supplies
                            // client_id.
                            if (root.findViewById<TypefaceEditText>(R.id.government_id_type).getText().toString().contains(Constants.AADHAAR)) {
                                if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString()) || root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString().length < 10) {
                                    Utils.snackPeak(activity, getString(R.string.valid_doc_no))
                                } else {
                                    viewModel.verifyAadhaarNumber("generate", root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString())
                                }

                            } else if (root.findViewById<TypefaceEditText>(R.id.government_id_type).getText().toString() == Constants.VOTER) {
                                if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString()) || root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString().length < 10) {
                                    Utils.snackPeak(activity, getString(R.string.valid_doc_no))
                                } else {
                                    viewModel.verifyGovernmentNumber(Constants.VOTER, root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString())
                                }
                            } else if (root.findViewById<TypefaceEditText>(R.id.government_id_type).getText().toString() == Constants.DRIVING) {
                                if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString()) || root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString().length < 10) {
                                    Utils.snackPeak(activity, getString(R.string.valid_doc_no))
                                } else {
                                    viewModel.verifyGovernmentNumber(Constants.DRIVING, root.findViewById<TypefaceEditText>(R.id.government_id_no).getText().toString())
                                }
                            }
                        }
                        // The keyboard is hidden whether or not validation passed.
                        Utils.hideKeyboard(activity!!)
                        return@setOnKeyListener true
                    }
                }
                else -> {
                    return@setOnKeyListener false
                }
            }
        }

        // The PAN field follows the same key rule as the government number: at least 10
        // characters, then a check sent with the type "PAN".
        root.findViewById<TypefaceEditText>(R.id.pan_no).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return@setOnKeyListener true
                    } else {
                        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.pan_no).getText().toString()) || root.findViewById<TypefaceEditText>(R.id.pan_no).getText().toString().length < 10) {
                            Utils.snackPeak(activity, getString(R.string.valid_doc_no))
                        } else {
                            viewModel.verifyGovernmentNumber("PAN", root.findViewById<TypefaceEditText>(R.id.pan_no).getText().toString())
                        }
                        Utils.hideKeyboard(activity!!)
                        return@setOnKeyListener true
                    }
                }
                else -> {
                    return@setOnKeyListener false
                }
            }
        }

        // The OTP must have at least 6 characters and needs client_id from an earlier successful
        // generate step. With a 6-character OTP but an empty client_id, the user is asked for the
        // Aadhaar number instead.
        root.findViewById<TypefaceEditText>(R.id.aadhar_otp).setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        return@setOnKeyListener true
                    } else {
                        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.aadhar_otp).getText().toString()) || root.findViewById<TypefaceEditText>(R.id.aadhar_otp).getText().toString().length < 6) {
                            Utils.snackPeak(activity, getString(R.string.enter_valid_otp_rc))
                        } else {
                            if (Utils.isEmpty(client_id)) {
                                Utils.snackPeak(activity, getString(R.string.please_enter_aadhar_number))
                            } else {
                                viewModel.verifyAadhaarNumber("verify", client_id, root.findViewById<TypefaceEditText>(R.id.aadhar_otp).getText().toString())
                            }
                        }
                        Utils.hideKeyboard(activity!!)
                        return@setOnKeyListener true
                    }
                }
                else -> {
                    return@setOnKeyListener false
                }
            }
        }

        return root
    }

    /**
     * This is true only while the fragment is attached, added, resumed and visible, and the swipe
     * layout can be found. It guards snackbars and the status rendering in updateDocumentCardView.
     */
    override fun getIfCanContinue(): Boolean {
        return !(activity == null || !isVisible || !isResumed || !isAdded || root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe) == null)
    }

    /**
     * Confirms the verification to the user, then hides the OTP row together with its divider
     * line.
     */
    override fun hideAadhaarOtpLayout() {
        Utils.snackPeak(activity, getString(R.string.document_no_verified))
        root.findViewById<LinearLayout>(R.id.aadhar_otp_layout).setVisibility(View.GONE)
        root.findViewById<View>(R.id.aadhar_otp_line).setVisibility(View.GONE)
    }

    /**
     * client_id!! throws if the response carries no client id. Otherwise the id is kept for the
     * later verify request and the OTP row is shown.
     */
    override fun aadhaarOtpSent(t: GenerateAadharOTPResponse) {
        client_id = t.client_id!!
        root.findViewById<LinearLayout>(R.id.aadhar_otp_layout).setVisibility(View.VISIBLE)
        root.findViewById<View>(R.id.aadhar_otp_line).setVisibility(View.VISIBLE)
    }

    /**
     * The spinner is cleared and the rejection flag is reset before reloading. A rejection
     * therefore has to be reported again on every reload to keep the continue gate closed.
     */
    override fun onResume() {
        super.onResume()
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing = false
        evenOneRejected = false
        viewModel.getUserDocs()
    }

    /**
     * Same reload as onResume, but the spinner stays on. It is turned off by updateDocsView,
     * updateUserDocs or errorMessage.
     */
    override fun onRefresh() {
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing = true
        evenOneRejected = false
        viewModel.getUserDocs()
    }

    /**
     * This is a plain assignment, not an accumulation. A later false overwrites an earlier true
     * and reopens the gate.
     */
    override fun updateEvenOneRejcted(b: Boolean) {
        evenOneRejected = b
    }

    override fun setBA() {
        // A document counts as present once its status label is longer than 8 characters, meaning
        // text follows the "Status : " prefix that goToDocUploadActivity strips. PENDING
        // and EXPIRED labels pass this test too; only rejections are held back, and that is done
        // through evenOneRejected. A form 60 already on file stands in for the PAN.
        if (root.findViewById<TypefaceTextView>(R.id.selfie_approval_status).getText().toString().length > 8 && (root.findViewById<TypefaceTextView>(R.id.pan_approval_status).getText().toString().length > 8 || pm.agentForm60) && root.findViewById<TypefaceTextView>(R.id.student_back_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.student_front_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText().toString().length > 8 && evenOneRejected == false) {
            // When every check passes, the status is recorded through the view model and the
            // parent is told the docs tab is verified and moved to tab index 2. The cast throws
            // ClassCastException if the parent is not a BAESignFragment.
            viewModel.setPMandPhotoIDStatus()
            (parentFragment as BAESignFragment).docsTabVerified()
            (parentFragment as BAESignFragment).goToTabLayoutIndex(2)
        } else {
            Utils.snackPeak(activity, getString(R.string.upload_all_docs))
        }
    }

    override fun onSuccessForm60Response(t: GenericResponse) {
        pm.agentForm60 = true
        root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isChecked = true
    }

    /**
     * Same gate as setBA, with a different set of labels: selfie, PAN or a stored Form 60, both
     * government sides, bank statement and signature. Student ID labels are not checked here. On
     * success it takes the same steps as setBA.
     */
    override fun setDSAorDSAE() {
        if (root.findViewById<TypefaceTextView>(R.id.selfie_approval_status).getText().toString().length > 8 && (root.findViewById<TypefaceTextView>(R.id.pan_approval_status).getText().toString().length > 8 || pm.agentForm60) && root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.bank_statement_approval_status).getText().toString().length > 8 && root.findViewById<TypefaceTextView>(R.id.signature_approval_status).getText().toString().length > 8 && evenOneRejected == false) {
            viewModel.setPMandPhotoIDStatus()
            (parentFragment as BAESignFragment).docsTabVerified()
            (parentFragment as BAESignFragment).goToTabLayoutIndex(2)
        } else {
            Utils.snackPeak(activity, getString(R.string.upload_all_docs))
        }
    }

    /**
     * Picks the status label that belongs to the given id, for eight ids. Any other id, such as a
     * voter or driving licence side, is ignored and nothing opens.
     */
    override fun openDocUploadActivity(id: String, image: String, instruction: String) {
        if (id == Constants.EMPLOYEE_ID)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.employee_id_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.PAN)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.pan_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.AADHAAR_CARD_BACK)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.government_back_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.AADHAAR_CARD_FRONT)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.government_front_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.STUDENT_ID_BACK)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.student_back_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.STUDENT_ID_FRONT)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.student_front_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.SELFIE)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.selfie_approval_status).getText().toString(), image, instruction)
        else if (id == Constants.SIGNATURE)
            goToDocUploadActivity(id, root.findViewById<TypefaceTextView>(R.id.signature_approval_status).getText().toString(), image, instruction)

    }

    /**
     * setBAStuff and setOtherStuff swap two sections, so exactly one of the two is visible after
     * either call.
     */
    override fun setBAStuff() {
        root.findViewById<LinearLayout>(R.id.employed_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.ba_layout).visibility = View.VISIBLE
    }

    override fun setOtherStuff() {
        root.findViewById<LinearLayout>(R.id.ba_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.employed_layout).visibility = View.VISIBLE
    }

    /**
     * Shows the modify link and the agreement section. Hides the back/continue row and the
     * ID-number, OTP and PAN-number rows.
     */
    override fun setWidgets() {
        root.findViewById<TypefaceTextView>(R.id.modify_application).visibility = View.VISIBLE
        root.findViewById<LinearLayout>(R.id.back_continue_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.agreement_form_layout).visibility = View.VISIBLE
        root.findViewById<LinearLayout>(R.id.government_no_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.aadhar_otp_layout).visibility = View.GONE
        root.findViewById<View>(R.id.aadhar_otp_line).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.pan_no_layout).visibility = View.GONE
    }

    override fun setBackContinueLayout() {
        root.findViewById<LinearLayout>(R.id.back_continue_layout).visibility = View.GONE
    }

    /**
     * Ignored while the refresh spinner shows. The upload screen receives "type" plus a nested
     * "data" bundle with the list under "arraylist"; openSalarySlip, openAgreementForm and
     * openOtherDocs use the same keys.
     */
    override fun openBankStatementFile(bankStatementFile: ArrayList<DocPojo>) {
        if (!root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing) {
            val bundle = Bundle()
            bundle.putString("type", Constants.BANK_STATEMENT)
            val data = Bundle()
            data.putSerializable("arraylist", bankStatementFile)
            bundle.putBundle("data", data)

            findNavController().navigate(R.id.nav_DocUpload, bundle)
        }
    }

    override fun openSalarySlip(salarySlipFile: ArrayList<DocPojo>) {
        if (!root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing) {
            val bundle = Bundle()
            bundle.putString("type", Constants.SALARY_SLIP)
            val data = Bundle()
            data.putSerializable("arraylist", salarySlipFile)
            bundle.putBundle("data", data)

            findNavController().navigate(R.id.nav_DocUpload, bundle)
        }
    }

    override fun openAgreementForm(agreementFile: ArrayList<DocPojo>) {
        // Also waits for agreementUrl, which updateDocsView fills only from an agreement or e-sign
        // document that has a URL.
        if (!root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing && agreementUrl != "") {
            val bundle = Bundle()
            bundle.putString("type", Constants.BA_AGREEMENT_FORM)
            val data = Bundle()
            data.putSerializable("arraylist", agreementFile)
            bundle.putBundle("data", data)

            findNavController().navigate(R.id.nav_DocUpload, bundle)
        }
    }

    override fun openOtherDocs(docPojoArrayList: ArrayList<DocPojo>) {
        if (!root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing) {
            val bundle = Bundle()
            bundle.putString("type", Constants.OTHER)
            val data = Bundle()
            data.putSerializable("arraylist", docPojoArrayList)
            bundle.putBundle("data", data)

            findNavController().navigate(R.id.nav_DocUpload, bundle)
        }
    }

    override fun updateWetSignApprovalStatus(isWetSignApproved: Boolean) {
        this.isWetSignApproved = isWetSignApproved

    }

    /**
     * Changes only whether the button accepts clicks; the button stays visible either way.
     */
    override fun uploadAgreementFormVisibility(visibility: Boolean) {
        root.findViewById<ImageButton>(R.id.upload_agreement_form).isEnabled = visibility
    }


    /**
     * Writes the same fixed text whatever the argument is.
     */
    override fun agreementDescription(visibility: Boolean) {
        root.findViewById<TypefaceTextView>(R.id.agreement_desc).text =
            "Your ESigned AgreementForm"
    }

    /**
     * Each call handles one document. It matches the document by name and, for two-sided IDs, by
     * sequence: 1 is the front and 2 is the back, and any other sequence is ignored. The PAN
     * number row is hidden first, so it stays visible only if this call runs the PAN branch with a
     * PENDING or APPROVED status. Branches that use !! on the image URL throw on a null URL, while
     * the ?: "" branches pass an empty path.
     */
    override fun updateDocsView(document: UserDocumentsModel.Document) {

        root.findViewById<LinearLayout>(R.id.pan_no_layout).visibility = View.GONE

        when {
            document.userDocumentName == Constants.SELFIE -> {
                updateDocumentCardView(
                    document, root.findViewById<TypefaceTextView>(R.id.selfie_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.selfie_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_selfie),
                    document.userDocumentImageUrl ?: ""
                )
            }
            document.userDocumentName == Constants.STUDENT_ID -> {
                when (document.userDocumentSequence) {
                    1 -> {
                        updateDocumentCardView(
                            document,
                            root.findViewById<TypefaceTextView>(R.id.student_front_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.student_front_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_student_id_front),
                            document.userDocumentImageUrl!!
                        )
                    }
                    2 -> {
                        updateDocumentCardView(
                            document,
                            root.findViewById<TypefaceTextView>(R.id.student_back_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.student_back_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_student_id_back),
                            document.userDocumentImageUrl!!
                        )
                    }
                }
            }
            // Setting the type field here also steers the front/back click handlers and the
            // ID-number key listener to Aadhaar. The driving and voter branches do the same for
            // their types.
            document.userDocumentName == Constants.AADHAAR -> {
                aadhaarSelection()
                when (document.userDocumentSequence) {
                    1 -> {
                        updateDocumentCardView(
                            document,
                            root.findViewById<TypefaceTextView>(R.id.government_front_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_front_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_front),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                    2 -> {
                        updateDocumentCardView(
                            document,
                            root.findViewById<TypefaceTextView>(R.id.government_back_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_back_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_back),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                }
            }
            // Documents named OTHER change nothing on this screen.
            document.userDocumentName == Constants.OTHER -> {
            }
            document.userDocumentName == Constants.BANK_STATEMENT -> {
                updateDocumentCardView(
                    document,
                    root.findViewById<TypefaceTextView>(R.id.bank_statement_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.bank_statement_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_bank_statement),
                    document.userDocumentImageUrl!!
                )
            }
            document.userDocumentName == Constants.EMPLOYEE_ID -> {
                updateDocumentCardView(
                    document, root.findViewById<TypefaceTextView>(R.id.employee_id_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.employee_id_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_employee_id),
                    document.userDocumentImageUrl!!
                )
            }
            document.userDocumentName == Constants.SALARY_SLIP -> {
                updateDocumentCardView(
                    document,
                    root.findViewById<TypefaceTextView>(R.id.salary_slip_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.salary_slip_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_salary_slip),
                    document.userDocumentImageUrl!!
                )
            }
            document.userDocumentName == Constants.PAN -> {
                updateDocumentCardView(
                    document,
                    root.findViewById<TypefaceTextView>(R.id.pan_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.pan_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_pan),
                    document.userDocumentImageUrl!!
                )
                // A PENDING or APPROVED PAN locks the Form 60 choice and reveals the PAN number
                // row. Any other status, including REJECTED, EXPIRED or null, re-enables both Form
                // 60 controls.
                when (document.userDocumentVerificationStatus) {
                    PENDING, APPROVED -> {
                        hideForm60()
                    }
                    else -> {
                        root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isEnabled = true
                        root.findViewById<LinearLayout>(R.id.form_60_layout).isEnabled = true
                    }
                }
            }
            document.userDocumentName == Constants.DRIVING -> {
                drivingSelection()
                when (document.userDocumentSequence) {
                    1 -> {
                        updateDocumentCardView(
                            document, root.findViewById<TypefaceTextView>(R.id.government_front_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_front_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_front),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                    2 -> {
                        updateDocumentCardView(
                            document, root.findViewById<TypefaceTextView>(R.id.government_back_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_back_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_back),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                }
            }
            document.userDocumentName == Constants.VOTER -> {
                voterSelection()
                when (document.userDocumentSequence) {
                    1 -> {
                        updateDocumentCardView(
                            document, root.findViewById<TypefaceTextView>(R.id.government_front_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_front_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_front),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                    2 -> {
                        updateDocumentCardView(
                            document, root.findViewById<TypefaceTextView>(R.id.government_back_approval_status),
                            root.findViewById<TypefaceTextView>(R.id.government_back_reject_reason)
                        )
                        setDocumentImage(
                            root.findViewById<ImageButton>(R.id.upload_government_id_back),
                            document.userDocumentImageUrl ?: ""
                        )
                    }
                }
            }
            document.userDocumentName == Constants.BA_AGREEMENT_FORM -> {
                // A rejected agreement changes the link to the resubmit text. That text makes
                // discardAgreement skip its confirmation. The upload button is also disabled.
                if (document.userDocumentVerificationStatus.equals("REJECTED")) {
                    root.findViewById<TypefaceTextView>(R.id.modify_application).text =
                        getString(R.string.resubmit_your_application)
                    root.findViewById<ImageButton>(R.id.upload_agreement_form).isEnabled = false
                }
                agreementUrl = document.userDocumentImageUrl ?: ""
                updateDocumentCardView(
                    document, root.findViewById<TypefaceTextView>(R.id.agreement_form_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.agreement_form_reject_reason)
                )
            }
            // The e-sign PDF writes the same card and the same agreementUrl as the agreement form,
            // so whichever of the two is handled last wins.
            document.userDocumentName == Constants.BA_ESIGN_PDF -> {
                if (document.userDocumentVerificationStatus.equals("REJECTED")) {
                    root.findViewById<TypefaceTextView>(R.id.modify_application).text =
                        getString(R.string.resubmit_your_application)
                    root.findViewById<ImageButton>(R.id.upload_agreement_form).isEnabled = false
                }
                agreementUrl = document.userDocumentImageUrl ?: ""
                updateDocumentCardView(
                    document, root.findViewById<TypefaceTextView>(R.id.agreement_form_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.agreement_form_reject_reason)
                )
            }
            document.userDocumentName == Constants.SIGNATURE -> {
                updateDocumentCardView(
                    document, root.findViewById<TypefaceTextView>(R.id.signature_approval_status),
                    root.findViewById<TypefaceTextView>(R.id.signature_reject_reason)
                )
                setDocumentImage(
                    root.findViewById<ImageButton>(R.id.upload_signature),
                    document.userDocumentImageUrl!!
                )
            }
        }
        // Ends any refresh spinner after each document, even when no branch matched.
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing = false
    }

    override fun showSnackBar(message: String) {
        Utils.snackPeak(activity, message)
    }

    /**
     * Unticks and disables both Form 60 controls and shows the PAN number row. It does not change
     * pm.agentForm60, so onCreateView can tick the box again later.
     */
    override fun hideForm60() {
        root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isChecked = false
        root.findViewById<CheckBox>(R.id.upload_form_60_checkbox).isEnabled = false
        root.findViewById<LinearLayout>(R.id.form_60_layout).isEnabled = false
        root.findViewById<LinearLayout>(R.id.pan_no_layout).visibility = View.VISIBLE
    }

    override fun progressDialogVisibility(visibility: Boolean) {
        // Returns without action while the host is missing or finishing. A hide request dismisses
        // the dialog only if it is showing.
        if (activity == null || activity!!.isFinishing || !isAdded) return
        if (visibility) {
            UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
        } else if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    override fun openBAActivity() {
        // Does nothing while detached; otherwise starts the BA home screen on top of the current
        // activity.
        if (activity == null) return
        val intent = Intent(activity, BA_Home_Activity::class.java)
        startActivity(intent)
    }

    override fun openCollectionTaskActivity() {
        val intent = Intent(activity, SplashActivity::class.java)
        // The splash screen receives a "task_type" extra set to "collection".
        intent.putExtra("task_type", "collection")
        startActivity(intent)
    }

    override fun discardUserAgreement(t: ProfileAcceptResponse) {
        // Anything other than the exact "success" result is ignored. On success the screen
        // navigates to its own e-sign destination. The snackbar is skipped while the fragment
        // cannot continue, but the navigation still happens.
        if (t.result == "success"){
            if (getIfCanContinue()) Utils.snackPeak(activity, getString(R.string.agreement_dicarded_successfully))
            findNavController().navigate(
                BAESignFragmentDirections.actionNavBaEsignSelf())
        }

    }

    override fun updateUserDocs(userDocs: UserDocumentsModel) {
        // This stops the spinner. The empty-list check returns at the end of the method, so both
        // paths end the same way.
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing = false
        if (userDocs.documents.isEmpty()) return
    }

    override fun errorMessage(message: String) {
        root.findViewById<SwipeRefreshLayout>(R.id.docs_fragment_swipe).isRefreshing = false

        // The spinner is always stopped, but the message shows only while getIfCanContinue holds.
        if (getIfCanContinue()) Utils.snackPeak(activity!! as Activity, message)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before onCreateView. The view check keeps setSegmentStuff from
        // running before viewModel is assigned.
        if (view != null) {
            viewModel.setSegmentStuff()
        }
    }


    private fun discardAgreement() {
        // The link text is the only flag used here. It equals the resubmit string only after
        // updateDocsView has seen a rejected agreement or e-sign PDF, and then discarding skips
        // the confirmation sheet.
        if (root.findViewById<TypefaceTextView>(R.id.modify_application).text == getString(R.string.resubmit_your_application)) viewModel.discardUserAgreement()
        else openModifyDialog()
    }


    private fun setupViewModel() {
        // The view model is scoped to this fragment. This fragment is registered as both its view
        // and its navigator, so results and navigation requests come back through the overrides
        // above.
        viewModel = ViewModelProviders.of(this).get(DocsViewModel::class.java)
        viewModel.setView(this)
        viewModel.setNavigator(this)
    }

    private fun goToDocUploadActivity(type: String, status: String, imagePath: String, instructionText: String) {

        val bundle = Bundle()
        bundle.putString("type", type)
        // Removes every copy of the prefix that updateDocumentCardView puts before a status. A
        // label of that prefix followed by PENDING arrives as PENDING, and an empty label arrives
        // as an empty string.
        bundle.putString("status", status.replace(getString(R.string.status).addColon(), ""))
        bundle.putString("image_path", imagePath)
        bundle.putString("instruction_text", instructionText)

        findNavController().navigate(R.id.nav_DocUpload, bundle)
    }

    /**
     * Unlike the voter and driving selections, this leaves the OTP row's visibility as it is.
     */
    private fun aadhaarSelection() {
        root.findViewById<TypefaceEditText>(R.id.government_id_type).setText(Constants.AADHAAR)
        root.findViewById<TypefaceTextView>(R.id.government_id_no_header).text =
            Constants.AADHAAR + Constants.NUMBER
        root.findViewById<TypefaceTextView>(R.id.government_front_header).text =
            "Signed " + Constants.AADHAAR_CARD_FRONT
        root.findViewById<TypefaceTextView>(R.id.government_back_header).text =
            "Signed " + Constants.AADHAAR_CARD_BACK
    }

    private fun voterSelection() {
        root.findViewById<TypefaceEditText>(R.id.government_id_type).setText(Constants.VOTER)
        root.findViewById<TypefaceTextView>(R.id.government_id_no_header).text =
            Constants.VOTER + Constants.NUMBER
        root.findViewById<TypefaceTextView>(R.id.government_front_header).text =
            "Signed " + Constants.VOTER_ID_FRONT
        root.findViewById<TypefaceTextView>(R.id.government_back_header).text =
            "Signed " + Constants.VOTER_ID_BACK
        root.findViewById<LinearLayout>(R.id.aadhar_otp_layout).setVisibility(View.GONE)
        root.findViewById<View>(R.id.aadhar_otp_line).visibility = View.GONE
    }

    private fun drivingSelection() {
        root.findViewById<TypefaceEditText>(R.id.government_id_type).setText(Constants.DRIVING)
        root.findViewById<TypefaceTextView>(R.id.government_id_no_header).text =
            Constants.DRIVING_ID + Constants.NUMBER
        root.findViewById<TypefaceTextView>(R.id.government_front_header).text =
            "Signed " + Constants.DRIVING_LICENSE_FRONT
        root.findViewById<TypefaceTextView>(R.id.government_back_header).text =
            "Signed " + Constants.DRIVING_LICENSE_BACK
        root.findViewById<LinearLayout>(R.id.aadhar_otp_layout).setVisibility(View.GONE)
        root.findViewById<View>(R.id.aadhar_otp_line).visibility = View.GONE
    }

    /**
     * The headers get no "Signed " prefix, and the OTP row is left as it is.
     */
    private fun passportSelection() {
        root.findViewById<TypefaceEditText>(R.id.government_id_type).setText(Constants.PASSPORT)
        root.findViewById<TypefaceTextView>(R.id.government_id_no_header).text =
            Constants.PASSPORT + Constants.NUMBER
        root.findViewById<TypefaceTextView>(R.id.government_front_header).text =
            Constants.PASSPORT_FRONT
        root.findViewById<TypefaceTextView>(R.id.government_back_header).text =
            Constants.PASSPORT_BACK
    }

    /**
     * Only three labels are passed to the sheet. The listener maps items 1 to 3 to Aadhaar, voter
     * and driving, item 4 to passport, and item 5 to nothing. Each handled item dismisses the
     * sheet after updating the fields.
     */
    private fun showGovIdSelectionDialog() {
        val title = getString(R.string.government_type)
        val option1 = getString(R.string.aadhar_card)
        val option2 = getString(R.string.voter_id_card)
        val option3 = getString(R.string.driving_licence)

        val finalMySheet = DialogBottomSheet.newInstance(title, option1, option2, option3)
        myListener = object : DialogBottomSheet.ItemOnClickListener {
            override fun onItem1Click() {
                aadhaarSelection()
                finalMySheet.dismiss()
            }

            override fun onItem5Click() {}

            override fun onItem2Click() {
                voterSelection()
                finalMySheet.dismiss()
            }

            override fun onItem3Click() {
                drivingSelection()
                finalMySheet.dismiss()
            }

            override fun onItem4Click() {
                passportSelection()
                finalMySheet.dismiss()
            }
        }
        finalMySheet.connectListener(myListener)
        // fragmentManager!! throws when the fragment is not attached. The modify sheet uses
        // childFragmentManager instead.
        finalMySheet.show(fragmentManager!!, finalMySheet.tag)
    }

    /**
     * The reject reason text is cleared on every call, but its visibility is never reset here.
     * Nothing else changes unless getIfCanContinue holds; a null or unlisted status also leaves
     * the label untouched. An untouched label keeps setBA and setDSAorDSAE from passing.
     */
    private fun updateDocumentCardView(
        document: UserDocumentsModel.Document,
        approvalStatusTextView: TypefaceTextView,
        rejectReasonTextView: TypefaceTextView
    ) {
        val status = document.userDocumentVerificationStatus
        rejectReasonTextView.text = ""
        if (getIfCanContinue()) {
            val formattedStatus = getString(R.string.status).addColon()
            if (status != null) {
                when (status) {
                    PENDING -> {
                        approvalStatusTextView.text = formattedStatus + status
                        approvalStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.yellow_accent_700
                            )
                        )
                    }
                    REJECTED -> {
                        // The view model is told about each rejected document.
                        // userDocumentRejectReason!! throws if a rejected document has no reason.
                        viewModel.isEvenOneRejected(document)
                        approvalStatusTextView.text = formattedStatus + status
                        approvalStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.material_red_400
                            )
                        )
                        // A reason containing "Fraud" is not shown; it stays cleared from the line
                        // above.
                        if (!document.userDocumentRejectReason!!.contains("Fraud")) {
                            rejectReasonTextView.text = document.userDocumentRejectReason
                            rejectReasonTextView.visibility = View.VISIBLE
                        }
                    }
                    APPROVED -> {
                        // An APPROVED document is displayed with the ACCEPTED wording.
                        approvalStatusTextView.text = formattedStatus + ACCEPTED
                        approvalStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.material_green_500
                            )
                        )
                    }
                    EXPIRED -> {
                        approvalStatusTextView.text = formattedStatus + status
                        approvalStatusTextView.setTextColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.blue_accent_700
                            )
                        )
                        rejectReasonTextView.text = activity!!.getString(R.string.your_document_has_expired)
                        rejectReasonTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setDocumentImage(imageButton: ImageButton, path: String) {
        if (activity != null) {
            // Glide ties the load to this fragment's lifecycle and crops the image to a circle.
            // The placeholder appears while loading and again if the load fails.
            Glide.with(this)
                .load(path)
                .apply(
                    RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.new_placeholder)
                        .error(R.drawable.new_placeholder)
                )
                .into(imageButton)
        }
    }


    private fun openModifyDialog() {
        // Any exception while building or showing the sheet is caught and replaced with a short
        // toast.
        try {
            val mySheet = DialogButtonBottomSheet.newInstance(
                "Confirm",
                "Are you sure you want to modify your application?",
                "Yes",
                "No"
            )
            myButtonListener = object : DialogButtonBottomSheet.ButtonOnClickListener {
                // Only the positive choice discards the agreement; both choices dismiss the sheet.
                override fun onPositiveClick() {
                    mySheet.dismiss()
                    viewModel.discardUserAgreement()
                }

                override fun onNegativeClick() {
                    mySheet.dismiss()
                }
            }
            mySheet.connectListener(myButtonListener)
            mySheet.show(childFragmentManager, mySheet.tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show()
        }
    }

}
