/*
 * Shows a bottom sheet that collects a support ticket's subject, description and type, checks
 * them, and reports Send or Cancel to a listener supplied through connectListener. The optional
 * "type" argument is read in onCreate and picks one of four setups in onCreateView: a generic
 * ticket whose type comes from a popup list, "payment" with a numeric amount, "escalation" with a
 * length-bounded description, or any other non-empty value, set up as a refund with an amount, a
 * date picker and a screenshot attachment. For refunds, the chosen screenshot goes to an upload
 * call in onActivityResult. The upload's success event arrives over EventBus while the sheet is
 * started and writes the image url into the description.
 */
package com.alvatia.widgets

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.ApiCalls.EditTaskApiCalls
import com.alvatia.model.ChatMessage
import com.alvatia.model.event.RCImageUploadJobSuccess
import com.alvatia.util.Utils

import de.greenrobot.event.EventBus

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Each of these getters calls findViewById on every access, so nothing is cached and each call
 * works only on the inflated root.
 */
private val View.subject get() = findViewById<TypefaceTextInputEditText>(R.id.subject)
private val View.description get() = findViewById<TypefaceTextInputEditText>(R.id.description)
private val View.type get() = findViewById<TypefaceTextInputEditText>(R.id.type)
private val View.email get() = findViewById<TextView>(R.id.email)
private val View.details get() = findViewById<TextView>(R.id.details)
private val View.subject_layout get() = findViewById<TextInputLayout>(R.id.subject_layout)
private val View.description_layout get() = findViewById<TextInputLayout>(R.id.description_layout)
private val View.type_layout get() = findViewById<TextInputLayout>(R.id.type_layout)
private val View.send get() = findViewById<View>(R.id.send)
private val View.ticket_cancel get() = findViewById<View>(R.id.ticket_cancel)

class DialogTicketSheet : BottomSheetDialogFragment() {

    // connectListener must run before either button is clicked, since reading an unset lateinit
    // throws.
    private lateinit var myListener: ButtonOnClickListener
    // Assigned in onCreateView; every accessor below dereferences it with !!, so they are usable
    // only after the view exists.
    private var root: View? = null
    // Empty means a generic ticket; otherwise it holds the "type" argument, which may be null if
    // the bundle stored null.
    private var ticketType: String? = ""

    // Cached in onCreateView so the date callback and the upload event can write to the fields
    // directly.
    lateinit var _subject: TypefaceTextInputEditText
    lateinit var _description: TypefaceTextInputEditText
    lateinit var _type: TypefaceTextInputEditText



    interface ButtonOnClickListener {
        fun onNegativeClick()
        fun onPositiveClick()
    }


    // The shared checks set or clear each field's error, so all generic problems show at once; the
    // type-specific checks then return false at their first failure. For example, an escalation
    // with a subject and a 20-character description clears the subject error, skips the generic
    // block, and fails the length check.
    private fun isValid(): Boolean {
        var isValidAll = true
        if (root!!.subject.text.isNullOrEmpty()) {
            isValidAll = false
            // Typed tickets use the subject field for an amount, so the message differs.
            if (Utils.isEmpty(ticketType))
                root!!.subject_layout.error = getString(R.string.enter_subject)
            else
                root!!.subject_layout.error = getString(R.string.enter_amount_ticket_dialog)
        } else
            root!!.subject_layout.error = null

        // Description and type are required only for generic tickets; payment tickets are checked
        // on the subject alone.
        if (Utils.isEmpty(ticketType)) {
            if (root!!.description.text.isNullOrEmpty()) {
                isValidAll = false
                root!!.description_layout.error = getString(R.string.enter_des)
            } else
                root!!.description_layout.error = null

            if (root!!.type.text.isNullOrEmpty()) {
                isValidAll = false
                root!!.type_layout.error = getString(R.string.enter_valid_type)
            } else
                root!!.type_layout.error = null
        }

        // For refunds, the type field holds the transaction date chosen in showDatePicker.
        if (ticketType == "refund") {
            if (root!!.type.text!!.isEmpty()) {
                root!!.type_layout.error = getString(R.string.enter_transaction_date)
                return false
            } else
                root!!.type_layout.error = null
        } else if (ticketType == "escalation") {
            if (root!!.description.text!!.isEmpty()) {
                root!!.description_layout.error = getString(R.string.enter_des)
                return false
            } else if (root!!.description.text!!.length < 25 || root!!.description.text!!.length > 160) {
                root!!.description_layout.error = getString(R.string.enter_des_in_range)
                return false
            } else
                root!!.description_layout.error = null
        }
        return isValidAll
    }

    // Lists ticket_type in a full-width popup under the type field; a tap writes the chosen label
    // itself into the field.
    fun typeClick() {
        val listPopupWindow = ListPopupWindow(context!!)
        listPopupWindow.setAdapter(ArrayAdapter<String>(activity!!, R.layout.spinner_item, R.id.txt, ticket_type))
        listPopupWindow.anchorView = root!!.type
        listPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        listPopupWindow.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                root!!.type.setText(ticket_type[position])
                listPopupWindow.dismiss()
            }
        })

        listPopupWindow.show()
    }

    // These getters return the raw field text, untrimmed, and need the view to have been created.
    fun getSubject(): String {
        return root!!.subject.text.toString()
    }

    fun getDescription(): String {
        return root!!.description.text.toString()
    }

    fun getType(): String {
        return root!!.type.text.toString()
    }

    fun getEmail(): String {
        return root!!.email.text.toString()
    }

    fun negativeClick() {
        if (myListener != null)
            myListener.onNegativeClick()
    }

    // The listener is told only after isValid passes; this method itself does not dismiss the
    // sheet.
    fun positiveClick() {
        if (myListener != null && isValid())
            myListener.onPositiveClick()
    }


    fun connectListener(onClickListener: ButtonOnClickListener) {
        this.myListener = onClickListener
    }

    // Reading the argument here makes ticketType ready before onCreateView picks a setup.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null)
            if (arguments!!.containsKey("type")) {
                ticketType = arguments!!.getString("type")
            }
    }

    companion object {

        /**
         * The generic type popup uses these labels, and the chosen label is stored as shown.
         */
        val ticket_type = arrayOf("Question", "Problem", "Feature Request")

        fun newInstance(): DialogTicketSheet = DialogTicketSheet()

        /**
         * Stores the type under the "type" key that onCreate reads back.
         */
        fun newInstance(type: String): DialogTicketSheet {
            val sheet = DialogTicketSheet()
            val bundle = Bundle()
            bundle.putString("type", type)
            sheet.arguments = bundle
            return sheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.ticket_creation, container, false)

        _subject = root!!.subject
        _description = root!!.description
        _type = root!!.type

        root!!.send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                positiveClick()
            }
        })
        root!!.ticket_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                negativeClick()
            }
        })

        if (!Utils.isEmpty(ticketType)) {
            // The amount is digits only, capped at six characters by the LengthFilter. The
            // description is hidden, and isValid does not check it for payment.
            if (ticketType == "payment") {
                root!!.description_layout.visibility = View.GONE
                root!!.details.text = getString(R.string.send_payment_link)
                root!!.subject.hint = getString(R.string.enter_amount_ticket)
                root!!.subject.inputType = InputType.TYPE_CLASS_NUMBER
                var filterArray: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(6))
                root!!.subject.filters = filterArray
                root!!.type.hint = getString(R.string.alternate_no)
            } else if (ticketType == "escalation") {
                root!!.details.text = getString(R.string.escalation_details)
                root!!.subject.hint = getString(R.string.ticket_subject)
                root!!.description.hint = getString(R.string.ticket_description)
                root!!.type.visibility = View.GONE
            } else {
                root!!.details.text = getString(R.string.refund_details)
                root!!.subject.hint = getString(R.string.enter_amount_ticket)
                root!!.subject.inputType = InputType.TYPE_CLASS_NUMBER
                var filterArray: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(6))
                root!!.subject.filters = filterArray
                root!!.type.hint = getString(R.string.enter_transaction_date)
                root!!.type.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showDatePicker()
                    }
                })
                // The date field takes no keyboard input, and a click opens the picker. The int
                // form of setFocusable exists only from API 26, so older devices rely on the
                // touch-mode flag.
                root!!.type.isCursorVisible = false

                //  disable editing and allow onClick
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    root!!.type.setFocusable(View.NOT_FOCUSABLE)
                root!!.type.isFocusableInTouchMode = false

                root!!.description.hint = getString(R.string.attach_screenshot)
                root!!.description.isClickable = true
                root!!.description.isFocusable = false
                root!!.description.setOnClickListener {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    startActivityForResult(
                        Intent.createChooser(
                            intent,
                            getString(R.string.select_image)
                        ), 99
                    )
                }
                // The layout height is set to wrap content because this layout now holds a
                // one-line click target, not typed text.
                root!!.description_layout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                root!!.requestLayout()
            }
        } else {
            // In a generic ticket the type field opens the category popup instead of a date
            // picker.
            root!!.type.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    typeClick()
                }
            })
            root!!.type.isCursorVisible = false

            //  disable editing and allow onClick
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                root!!.type.setFocusable(View.NOT_FOCUSABLE)
            root!!.type.isFocusableInTouchMode = false

            root!!.subject.hint = getString(R.string.ticket_subject)
            root!!.description.hint = getString(R.string.ticket_description)
            root!!.type.hint = getString(R.string.ticket_type)
        }

        return root
    }

    // The picker opens at today's date. The chosen date is formatted as dd-MM-yyyy, passed through
    // Utils.dateSubstring, and written to the type field.
    private fun showDatePicker() {
        val x = Calendar.getInstance()
        val mYear = x.get(Calendar.YEAR)
        val mMonth = x.get(Calendar.MONTH)
        val mDay = x.get(Calendar.DAY_OF_MONTH)

        val datePickerListener: DatePickerDialog.OnDateSetListener =
            DatePickerDialog.OnDateSetListener { view, i, i2, i3 ->
                val calendar = Calendar.getInstance()
                // The month index is zero-based for both the picker and Calendar, so it passes
                // through unchanged, and MM prints it one higher. The time of day stays at the
                // current time.
                calendar.set(i, i2, i3)
                val formatter: SimpleDateFormat? =
                    SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val formattedDate = formatter?.format(calendar.time)
                _type.setText(Utils.dateSubstring(formattedDate!!))
            }
        val datePickerDialog =
            DatePickerDialog(activity!!, datePickerListener, mYear, mMonth, mDay)
        datePickerDialog.show()
    }

    /** The screenshot picked (request 99) goes to the upload job; its result comes back as RCImageUploadJobSuccess. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The path is resolved only for request 99 with RESULT_OK; any other result, or a path
        // that fails to resolve, returns early.
        val path = if (requestCode == 99 && resultCode == Activity.RESULT_OK) Utils.getPathFromUri(activity!!, data?.data) else null
        if (path == null) return
        // Both thumbnail paths point at the local file. image_tag carries ticketType, and
        // onEventMainThread requires it to be non-empty.
        val msg = ChatMessage.ImageMessage()
        msg.thumbnailFilePath = path
        msg.thumbnailSmallFilePath = path
        msg.image_tag = ticketType
        val pm = App.preferenceManager
        // The image message is wrapped as JSON in a ChatMessage with the stored name, phone number
        // and current time, then handed to getS3Model.
        EditTaskApiCalls().getS3Model(ChatMessage(pm.fullname, pm.phoneNumber, Gson().toJson(msg), System.currentTimeMillis(), 2, 0, 0))
    }

    /**
     * EventBus 2 calls a method with this name on the main thread. It parses the chat message's
     * JSON as an image message, and a non-empty image_tag counts as a finished upload. The description
     * then carries the image's url to the ticket.
     */
    fun onEventMainThread(success: RCImageUploadJobSuccess) {
        val chatMsg = success.chatMessage
        val gson = Gson()
        val imageMessage = gson.fromJson<ChatMessage.ImageMessage>(
            chatMsg.message,
            ChatMessage.ImageMessage::class.java
        )
        if (imageMessage.image_tag != null && !imageMessage.image_tag!!.isEmpty()) {
            // This replaces any existing description text, and getDescription then returns the url
            // line to the listener.
            _description.setText(App.appContext.getString(R.string.image_uploaded) + ": " + imageMessage.url)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits delivery to the started sheet;
        // a success posted while the sheet is stopped does not reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

}
