/*
 * Shows a bottom sheet that either collects approval details for an agent (city, title, numeric
 * target and a from/to date range) or a single termination date, chosen by the status string given
 * to connectListener. The caller must call connectListener before the sheet's view is created,
 * because onCreateView reads that status to pick the visible form. City and title are picked from
 * popup lists filled from the injected BA_Data_Holder, and dates come from DatePickerDialog as
 * yyyy-MM-dd text. The action button validates the visible form and then notifies the listener.
 * The caller then runs approveBa or terminateBA, which read the same fields from root, send them
 * through BARepository and relabel the selected tree node on success.
 */
package com.alvatia.TotalRecall.Views

import android.app.DatePickerDialog
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import androidx.appcompat.widget.ListPopupWindow

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.TotalRecall.BA.view.ba_task_view.FilterScreen.Model.TreeNode
import com.alvatia.model.GenericResponse
import com.alvatia.util.CallBack
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView

import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import javax.inject.Inject

/**
 * Each accessor runs findViewById again on every access, so nothing is cached; they are always
 * read through root.
 */
private val View.city_name get() = findViewById<TypefaceTextInputEditText>(R.id.city_name)
private val View.ba_title get() = findViewById<TypefaceTextInputEditText>(R.id.ba_title)
private val View.ba_target get() = findViewById<TypefaceTextInputEditText>(R.id.ba_target)
private val View.ba_from_date get() = findViewById<TypefaceTextInputEditText>(R.id.ba_from_date)
private val View.ba_to_date get() = findViewById<TypefaceTextInputEditText>(R.id.ba_to_date)
private val View.ba_termination_date get() = findViewById<TypefaceTextInputEditText>(R.id.ba_termination_date)
private val View.city_name_layout get() = findViewById<TextInputLayout>(R.id.city_name_layout)
private val View.ba_title_layout get() = findViewById<TextInputLayout>(R.id.ba_title_layout)
private val View.ba_target_layout get() = findViewById<TextInputLayout>(R.id.ba_target_layout)
private val View.from_date_layout get() = findViewById<TextInputLayout>(R.id.from_date_layout)
private val View.to_date_layout get() = findViewById<TextInputLayout>(R.id.to_date_layout)
private val View.ba_termination_date_layout get() = findViewById<TextInputLayout>(R.id.ba_termination_date_layout)
private val View.approve_ba_layout get() = findViewById<View>(R.id.approve_ba_layout)
private val View.terminate_ba_layout get() = findViewById<View>(R.id.terminate_ba_layout)
private val View.approve_ambassador get() = findViewById<TypefaceButton>(R.id.approve_ambassador)

/**
 * Holds no form data of its own apart from selectedTitle; every submitted value is read straight
 * from the inflated views when approveBa or terminateBA runs.
 */
class DialogBAApprovalSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments, so the status and listener must be supplied afterwards through
         * connectListener.
         */
        fun newInstance(): DialogBAApprovalSheet = DialogBAApprovalSheet()
    }

    // Assigned in onCreateView, so approveBa, terminateBA and both validators may only run after
    // the view exists.
    private lateinit var root: View
    // Filled by App.appComponent in onCreateView; supplies pinCodeList and agentTitlesList for the
    // two popups.
    @Inject
    lateinit var holder: BA_Data_Holder

    @Inject
    lateinit var loader: BARepository

    // Both popups are created once in onCreateView and reused on each tap, with a fresh adapter
    // set every time.
    private var pincodelistPopupWindow: ListPopupWindow? = null
    private var agentTitleslistPopupWindow: ListPopupWindow? = null
    private lateinit var myListener: ButtonOnClickListener
    private lateinit var dateFormat: DateFormat
    var userId = 0
    // Holds the configName of the chosen title, while the text field shows its configValue; it is
    // sent as "title" and stays empty until a title is picked.
    private var selectedTitle = ""

    // "PENDING" selects the approval form; any other value selects the termination form.
    private var actionName = ""

    // Every field is checked rather than stopping at the first failure, so all missing fields show
    // errors together, and a filled field has its old error cleared. Example: empty city with a
    // filled title sets the city error, clears the title error and returns false.
    private fun isValidApproveLayout(): Boolean {
        var verify = true
        if (root.city_name.text == null || root.city_name.text!!.isEmpty()) {
            root.city_name_layout.error = context!!.getString(R.string.please_select_a_city)
            verify = false
        } else {
            root.city_name_layout.error = null
        }

        if (root.ba_title.text == null || root.ba_title.text!!.isEmpty()) {
            root.ba_title_layout.error = context!!.getString(R.string.please_select_a_valid_title)
            verify = false
        } else {
            root.ba_title_layout.error = null
        }

        if (root.ba_target.text == null || root.ba_target.text!!.isEmpty()) {
            root.ba_target_layout.error = context!!.getString(R.string.please_select_a_valid_target)
            verify = false
        } else {
            root.ba_target_layout.error = null
        }

        if (root.ba_to_date.text == null || root.ba_to_date.text!!.isEmpty()) {
            root.to_date_layout.error = context!!.getString(R.string.please_enter_end_date)
            verify = false
        } else {
            root.to_date_layout.error = null
        }

        if (root.ba_from_date.text == null || root.ba_from_date.text!!.isEmpty()) {
            root.from_date_layout.error = context!!.getString(R.string.please_enter_start_date)
            verify = false
        } else {
            root.from_date_layout.error = null
        }
        return verify
    }

    // Same pattern as the approval check, applied to the termination date alone.
    private fun isValidTerminateLayout(): Boolean {
        var verify = true
        if (root.ba_termination_date.text == null || root.ba_termination_date.text!!.isEmpty()) {
            root.ba_termination_date_layout.error = context!!.getString(R.string.please_enter_termination_date)
            verify = false
        } else {
            root.ba_termination_date_layout.error = null
        }
        return verify
    }

    interface ButtonOnClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    // Only notifies the listener when the form for the current status is valid
    fun positiveClick() {
        // The validation call comes before the status comparison, so the approval fields are
        // checked and their errors set on every tap, whatever the status. A status other than
        // PENDING or ACTIVE notifies nothing.
        if(myListener != null && isValidApproveLayout() && actionName == "PENDING"){
            myListener.onPositiveClick()
        }else if(myListener != null && isValidTerminateLayout() && actionName == "ACTIVE")
        myListener.onPositiveClick()


    }

    fun negativeClick() {
        if (myListener != null)
            myListener.onNegativeClick()
    }

    // Must run before onCreateView, since actionName is read there to choose the layout and later
    // in positiveClick.
    fun connectListener(onClickListener: ButtonOnClickListener, status: String) {
        myListener = onClickListener
        actionName = status
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation comes first because injection is the only step before changeLayoutByStatus
        // that does not touch root.
        root = inflater.inflate(R.layout.approve_ba_layout, container, false)
        // Injection must precede any popup tap, since the popups read holder lists.
        App.appComponent!!.inject(this)
        // Calendar months are zero-based but "MM" prints them one-based, so a picked monthOfYear
        // of 0 is written as 01.
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        pincodelistPopupWindow = ListPopupWindow(context!!)
        agentTitleslistPopupWindow = ListPopupWindow(context!!)
        changeLayoutByStatus(actionName)
        root.approve_ambassador.setOnClickListener {
            positiveClick()
        }
        onClicks()
        return root
    }

    private fun onClicks() {
        root.ba_from_date.setOnClickListener { startDateClick() }
        root.ba_to_date.setOnClickListener { endDateClick() }
        root.city_name.setOnClickListener { setPincodeList() }
        root.ba_title.setOnClickListener { setAgentTitles() }
        root.ba_termination_date.setOnClickListener { terminationDate() }
    }

    // The adapter is rebuilt from holder.pinCodeList on each tap, and the tapped string is copied
    // into the city field before the popup closes.
    private fun setPincodeList() {

        pincodelistPopupWindow!!.apply {
            setAdapter(ArrayAdapter(context!!, R.layout.spinner_item, R.id.txt, holder.pinCodeList))
            anchorView = root.city_name
            width = FrameLayout.LayoutParams.MATCH_PARENT
            setOnItemClickListener { _, _, position, _ ->
                root.city_name.setText(holder.pinCodeList!![position])
                dismiss()
            }
            show()
        }
    }

    // Builds a display list of configValue strings in the same order as holder.agentTitlesList, so
    // one position indexes both lists.
    private fun setAgentTitles() {
        var titlesList = ArrayList<String>()
        for (titles in holder.agentTitlesList!!) {
            titlesList.add(titles.configValue!!)
        }
        agentTitleslistPopupWindow!!.apply {
            setAdapter(ArrayAdapter(context!!, R.layout.spinner_item, R.id.txt, titlesList))
            anchorView = root.ba_title
            width = FrameLayout.LayoutParams.MATCH_PARENT
            setOnItemClickListener { _, _, position, _ ->
                root.ba_title.setText(titlesList[position])
                // Uses the same position to take the matching configName, which is what approveBa
                // submits.
                selectedTitle = holder.agentTitlesList!![position].configName!!
                dismiss()
            }
            show()
        }
    }

    // The picker opens on today's date; cal.set keeps the current time of day, but the format
    // drops it.
    private fun startDateClick() {
        val cal = Calendar.getInstance()
        DatePickerDialog(activity!!, R.style.DialogTheme, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(year, monthOfYear, dayOfMonth)
            root.ba_from_date.setText(dateFormat.format(cal.time))
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()

    }

    // Works like startDateClick but fills the end-date field; the two dates are not compared with
    // each other.
    private fun endDateClick() {
        val cal = Calendar.getInstance()
        DatePickerDialog(activity!!, R.style.DialogTheme, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(year, monthOfYear, dayOfMonth)
            root.ba_to_date.setText(dateFormat.format(cal.time))
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()

    }

    // Fills the termination field, which only the non-PENDING layout shows.
    private fun terminationDate() {
        val cal = Calendar.getInstance()
        DatePickerDialog(activity!!, R.style.DialogTheme, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(year, monthOfYear, dayOfMonth)
            root.ba_termination_date.setText(dateFormat.format(cal.time))
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    fun getName(): String {
        return ""
    }

    // Reads the form from root, so the sheet's view must still exist. The target text is parsed
    // with toInt, so non-numeric text throws before any request is sent. context must be an
    // Activity, because both callbacks cast it for the snackbar.
    fun approveBa(agentData: RolesAgent, context: Context, selectedNode: TreeNode) {
        val mProgressDialog = Dialog(context, R.style.progress_dialog)
        UIUtils.rcProgressDialog(mProgressDialog, "Approving...")
        val approveParams = HashMap<String, Any>()
        approveParams["user_id"] = agentData.userId.toString().toInt()
        approveParams["city"] = root.city_name.text.toString()
        approveParams["targets"] = root.ba_target.text.toString().toInt()
        approveParams["from_date"] = root.ba_from_date.text.toString()
        approveParams["to_date"] = root.ba_to_date.text.toString()
        approveParams["title"] = selectedTitle

        loader.baApprove(approveParams, object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {
                Utils.snackPeak(context as Activity, t.message!!)
                // Relabels the agent's row in the tree as the city followed by the approved string
                // in upper case, in parentheses.
                selectedNode.viewHolder.view.findViewById<TypefaceTextView>(com.alvatia.R.id.info_agent).text = agentData.city + " ( ${context.getString(R.string.approved).toUpperCase()} )"
                mProgressDialog.hide()

            }

            // Only shows the message and hides the progress dialog; the node's label is left as it
            // was.
            override fun onFailure(message: String) {
                Utils.snackPeak(context as Activity, message)
                mProgressDialog.hide()
            }


        })

    }

    // Sends the agent's mobile number as its key, plus the termination date text exactly as typed
    // by the picker.
    fun terminateBA(agentData: RolesAgent, context: Context, selectedNode: TreeNode) {
        val mProgressDialog = Dialog(context, R.style.progress_dialog)
        UIUtils.rcProgressDialog(mProgressDialog, "Terminating...")
        val terminateParams = HashMap<String, Any>()
        terminateParams["mobile"] = agentData.mobile.toString()
        terminateParams["termination_date"] = root.ba_termination_date.text.toString()

        loader.baTerminate(terminateParams, object : CallBack<GenericResponse> {
            override fun onSuccess(t: GenericResponse) {
                Utils.snackPeak(context as Activity, t.message!!)
                // Unlike the approval label, the terminated string is not upper-cased.
                selectedNode.viewHolder.view.findViewById<TypefaceTextView>(com.alvatia.R.id.info_agent).text = agentData.city + " ( ${context.getString(R.string.terminated)} )"
                mProgressDialog.hide()
            }

            override fun onFailure(message: String) {
                Utils.snackPeak(context as Activity, message)
                mProgressDialog.hide()
            }


        })

    }

    // A null or unknown status falls to the else branch, showing the termination form and
    // labelling the button as terminate.
    private fun changeLayoutByStatus(status: String?) {
        if (status == "PENDING") {
            root.approve_ba_layout.visibility = View.VISIBLE
            root.terminate_ba_layout.visibility = View.GONE
            root.approve_ambassador.text = context!!.getString(R.string.approve)
        } else {
            root.approve_ba_layout.visibility = View.GONE
            root.terminate_ba_layout.visibility = View.VISIBLE
            root.approve_ambassador.text = context!!.getString(R.string.terminate)
        }
    }
}
