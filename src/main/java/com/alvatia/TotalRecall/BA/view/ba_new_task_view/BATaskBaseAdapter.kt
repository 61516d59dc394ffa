/*
 * Shows a list of users as rows in a RecyclerView, with an optional progress row at the end, and
 * lets the user record a disposition for each row through a bottom-sheet dialog. New users are
 * appended through addAdapterData, which diffs the old list against the combined one; binding then
 * calls userHolder.update, which fills the row, colours it from the reminder stored in
 * SqlLiteHelper under the phone number, and attaches the click handlers. A long click reads the
 * stored reminder, sets isAlreadySet and opens the dialog. Submit then does one of two things: it
 * escalates a ticket through FlavorsUtils, or it saves the reminder with addReminderToDatabase and
 * passes a disposition map to DispositionListener.createDisposition. Because submit reads
 * isAlreadySet and the dialog fields, a long click must open the dialog before submit runs.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_interested_model.InterestedReminderModel
import com.alvatia.TotalRecall.BA.model.ba_interested_model.ReminderDateModel
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.Utils.NotificationUtils
import com.alvatia.Utils.SqlLiteHelper
import com.alvatia.util.AllAnalytics
import com.alvatia.util.PreferencesManager
import com.alvatia.util.Utils
import com.alvatia.util.putInRoundBrackets
import com.alvatia.util.setVisibility
import com.alvatia.util.space
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceTextInputEditText
import com.alvatia.widgets.TypefaceTextView
import java.text.DecimalFormat
import java.util.Calendar
import java.util.HashMap
import javax.inject.Inject

/**
 * The code casts context to Activity and AppCompatActivity for snack messages and escalation, so
 * the context passed in must be an AppCompatActivity. type has four uses: it prefixes the
 * analytics screen name, it is passed back through onUserSelected, it is stored as the reminder
 * level, and it is compared with the stored level when rows are coloured.
 */
class BATaskBaseAdapter(
    val context: Context,
    private val listener: DispositionListener,
    val type: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * These keys build the disposition map sent to listener.createDisposition. ACTIVITY_INFO
         * holds a nested map that carries SCHEDULE_TIME and STATUS.
         */
        private const val TASK_ID = "task_id"
        private const val CURRENT_DISPOSITION_CODE = "current_disposition_code"
        /**
         * Sent as the current disposition code only when the dialog title reads not-interested;
         * otherwise the code is an empty string.
         */
        private const val DISPOSITION_CODE = "Move to reactivation"
        private const val COMMENTS = "comments"
        private const val ACTIVITY_INFO = "activity_info"
        private const val SCHEDULE_TIME = "scheduled_time"
        private const val STATUS = "status"

    }

    /**
     * While true, the adapter reports one extra item at index tasksList.size, and that item is
     * drawn as the progress row.
     */
    private var isDummyItemVisible: Boolean = false
    /**
     * Public, but changing it directly sends no change notifications; addAdapterData and clearList
     * are the methods that notify.
     */
    val tasksList: ArrayList<UsersItem> = ArrayList()
    private val inflater: LayoutInflater
    /**
     * The pattern keeps at most one fraction digit, so 12.34 formats as "12.3" and 12.0 as "12".
     */
    private val df = DecimalFormat("###.#")
    private val gson = Gson()

    /**
     * pm and analytics are filled by the inject call in init, before any holder is created or
     * bound.
     */
    @Inject
    lateinit var pm: PreferencesManager

    @Inject
    lateinit var analytics: AllAnalytics

    /**
     * Injection runs first, so the lateinit fields are set before any view holder can use them.
     */
    init {
        App.appComponent.inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    // 0 = trailing loading item, 1 = user row
    override fun getItemViewType(position: Int): Int {
        // Example: with 5 tasks and the loader visible, the count is 6, so position 5 gets type 0
        // and positions 0 to 4 get type 1.
        return if (isDummyItemVisible && position == tasksList.size) {
            0
        } else {
            1
        }
    }

    /**
     * i is the view type returned by getItemViewType, so 0 inflates the small progress layout and
     * any other value inflates a user row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (i == 0) {

            val v = inflater.inflate(R.layout.rc_progress_small, viewGroup, false)
            viewHolder = progressViewHolder(v)
        } else {

            val v = inflater.inflate(R.layout.adapter_user_status, viewGroup, false)

            viewHolder = userHolder(v, listener)

        }
        return viewHolder
    }

    /**
     * Only user rows are bound; the progress row has no data to show.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == 1) {
            val holder = viewHolder as userHolder
            holder.update(tasksList[position])
        }
    }


    /**
     * Example: 5 tasks give 5 items, or 6 while the loading item is visible.
     */
    override fun getItemCount(): Int {
        return tasksList.size + if (isDummyItemVisible) 1 else 0
    }

    /**
     * The loader takes the slot just past the last task, so the insert is reported at
     * tasksList.size.
     */
    fun addDummyLoadingItemAtEnd() {
        isDummyItemVisible = true
        notifyItemInserted(tasksList.size)
    }

    /**
     * The removal is reported at the same index, tasksList.size, where the loader was inserted.
     */
    fun removeLoadingItem() {
        isDummyItemVisible = false
        notifyItemRemoved(tasksList.size)
    }

    /**
     * The loader flag is not touched here, so a loader that was visible stays as the only row.
     */
    fun clearList() {
        tasksList.clear()
        notifyDataSetChanged()
    }

    /**
     * The parameter has the same name as the field, so this.tasksList marks the adapter's own
     * list.
     */
    fun addAdapterData(tasksList: List<UsersItem>) {
        // A separate list holding the old items plus the incoming ones, so the old list stays
        // unchanged while the diff is worked out.
        val newList: List<UsersItem> = ArrayList()
        (newList as ArrayList).addAll(this.tasksList)
        newList.addAll(tasksList)
        // calculateDiff runs synchronously, so it finishes comparing against the current tasksList
        // before the next line clears that list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(BAUtilCallback(this.tasksList, newList))
        this.tasksList.clear()
        this.tasksList.addAll(newList)
        // The diff is dispatched only after tasksList holds the new items, so rebinds at the
        // inserted positions read the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Holders are reused for different positions, and the dialog and fields below live as long as
     * the holder. update replaces every click handler on each bind so that the handlers refer to
     * the current task.
     */
    inner class userHolder(view: View, val listener: DispositionListener) :
        RecyclerView.ViewHolder(view) {

        var userName: TextView
        var collegeName: TextView
        var parent: RelativeLayout
        var phoneNumber: TextView
        var dayOldText: TextView
        var call: View
        /**
         * Decides between adding and updating the stored reminder; each long click sets it to
         * whether the number already has one.
         */
        var isAlreadySet = false
        /**
         * Choices offered by ticketTypeClick; the chosen text is written into escalateType and
         * sent as the ticket tags.
         */
        val ticket_type = arrayOf("Question", "Problem", "Feature Request")
        /**
         * Each holder owns one dialog, whose content view is set in init.
         */
        val dialog = Dialog(this@BATaskBaseAdapter.context, R.style.Theme_Design_Light_BottomSheetDialog)
        /**
         * dataModel gets the numeric picker values, with the month starting at zero, and is handed
         * to NotificationUtils. reminderModel gets the string forms that are saved through
         * SqlLiteHelper.
         */
        var dataModel = ReminderDateModel()
        var reminderModel: InterestedReminderModel? = InterestedReminderModel()
        /**
         * Looked up on first use from the row view, not from the dialog.
         */
        private val organic: TextView by lazy { view.findViewById<TypefaceTextView>(R.id.organic) }
        private var viewtoclick = view

        //Bottom SheetDialog
        lateinit var interestedTitle: TypefaceTextView
        lateinit var interestedSwitch: Switch
        lateinit var interestedMessage: TypefaceTextInputEditText
        lateinit var interestedDate: TypefaceTextView
        lateinit var interestedTime: TypefaceTextView
        var submit: TypefaceButton

        private lateinit var interestedCancel: TypefaceTextView
        lateinit var reminderLayout: LinearLayout
        lateinit var setReminderCheckbox: CheckBox
        lateinit var setMessageCheckbox: CheckBox
        lateinit var escalateLayout: LinearLayout
        lateinit var escalateCheckbox: CheckBox
        lateinit var escalateSubject: TypefaceTextInputEditText
        lateinit var escalateType: TypefaceTextInputEditText
        lateinit var escalateDescription: TypefaceTextInputEditText


        init {
            userName = view.findViewById(R.id.user_name)
            collegeName = view.findViewById(R.id.college_name)
            parent = view.findViewById(R.id.parent)
            phoneNumber = view.findViewById(R.id.phone_number)
            dayOldText = view.findViewById(R.id.dayOldText)
            call = view.findViewById(R.id.call_button)
            // The content view must be set before the lookups below, because they search inside
            // it.
            dialog.setContentView(R.layout.interested_status)
            interestedTitle = dialog.findViewById(R.id.interested_title)
            interestedSwitch = dialog.findViewById(R.id.interested_switch)
            interestedMessage = dialog.findViewById(R.id.interested_message)
            interestedDate = dialog.findViewById(R.id.interested_date)
            interestedTime = dialog.findViewById(R.id.interested_time)
            submit = dialog.findViewById(R.id.submit)
            interestedCancel = dialog.findViewById(R.id.interested_cancel)
            reminderLayout = dialog.findViewById(R.id.reminder_layout)
            setReminderCheckbox = dialog.findViewById(R.id.set_reminder_checkbox)
            setMessageCheckbox = dialog.findViewById(R.id.set_message_checkBox)
            escalateLayout = dialog.findViewById(R.id.escalateTicket_layout)
            escalateCheckbox = dialog.findViewById(R.id.escalateTicket_checkbox)
            escalateSubject = dialog.findViewById(R.id.escalateTicket_subject)
            escalateType = dialog.findViewById(R.id.escalateTicket_type)
            escalateDescription = dialog.findViewById(R.id.escalateTicket_description)

        }

        /**
         * Called on every bind. It fills the row and replaces all row and dialog listeners so they
         * act on this task.
         */
        fun update(task: UsersItem) {

            // Recolouring from stored data needs a non-blank phone number; otherwise the number and
            // colour are cleared.
            if (!task.phoneNumber.isNullOrBlank()) {
                setReminderColor(task.phoneNumber)
                phoneNumber.text = task.phoneNumber

            } else {
                phoneNumber.text = ""
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            }
            // Escalation listeners are attached again on each bind, together with the other dialog
            // handlers.
            setUpEscalateTicket()
            userName.text = toCamelCase(task.name)
            // A null createdAt counts as empty, and the date text is then left unchanged.
            val createdAt = task.createdAt ?: ""
            if (createdAt != "") {
                // If formatting fails, the stack trace is printed and dayOldText keeps its earlier
                // text.
                try {
                    dayOldText.text = Utils.getFormattedDate(createdAt, 4)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            collegeName.text = toCamelCase(task.collegeName)
            // A plain row click is wired only in doc view, and it needs a phone number before it
            // calls onUserSelected.
            if (pm.isDocView()) {
                parent.setOnClickListener {
                    if (task.phoneNumber.isNullOrBlank()) {
                        Utils.snackPeak((context as AppCompatActivity), context.getString(R.string.user_phone_number_not_found))
                        return@setOnClickListener
                    }
                    listener.onUserSelected(task, type)
                }
            }

            // The dialer opens only when the SIM is ready and the number is non-blank and matches
            // Patterns.PHONE. In any other state the click does nothing, or shows a snack for a
            // bad number.
            call.setOnClickListener {
                val telephonyManager = App.appContext.getSystemService(Context.TELEPHONY_SERVICE)
                if (telephonyManager != null) {
                    if ((telephonyManager as TelephonyManager).simState == TelephonyManager.SIM_STATE_READY) {
                        if (task.phoneNumber.isNullOrBlank() || !Patterns.PHONE.matcher(task.phoneNumber).matches()) {
                            Utils.snackPeak((context as AppCompatActivity), context.getString(R.string.user_phone_number_not_found))
                            return@setOnClickListener
                        }
                        analytics.eventContacting(
                            "${type}Screen",
                            AllAnalytics.CONTACTING_VIA_CALLING
                        )
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${task.phoneNumber}"))
                        context.startActivity(intent)
                    }
                }

            }
            // Returning true consumes the long click. A blank phone number consumes it without
            // opening the dialog.
            parent.setOnLongClickListener {
                val sqlHelper = SqlLiteHelper(context)

                if (task.phoneNumber.isNullOrBlank()) return@setOnLongClickListener true
                // The value is saved on the holder so that addReminderToDatabase can later choose
                // between adding and updating.
                isAlreadySet = sqlHelper.isAlreadySet(task.phoneNumber)
                // The date string is cleared and the date label reset, so the date check in submit
                // fails until a date is picked in this session.
                reminderModel!!.date = ""
                interestedDate.text = App.appContext.getString(R.string.choose_date)
                // The dialog is filled from the stored reminder only when one exists for the
                // number.
                if (isAlreadySet) {
                    setReminderData(sqlHelper.getReminderData(task.phoneNumber))
                }
                dialog.show()
                true
            }

            // The picker opens on today's date. The callback gives a zero-based month, so day 5 of
            // the third month arrives as i1 = 2 and is stored as "5.3.<year>".
            interestedDate.setOnClickListener {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DATE)
                val dateDialog =
                    DatePickerDialog(
                        context,
                        R.style.DialogTheme,
                        { _, i, i1, i2 ->
                            dataModel.day = i2
                            dataModel.month = i1
                            dataModel.year = i
                            reminderModel!!.date = "$i2.${i1 + 1}.$i"
                            interestedDate.text = reminderModel?.date
                        }, year, month, day
                    )

                dateDialog.show()
            }
            // The picker uses the 24-hour clock, and minutes are not zero-padded: 9:05 is stored
            // as "9:5", which setReminderData reads back as hour 9, minute 5.
            interestedTime.setOnClickListener {
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                val timeDialog = TimePickerDialog(
                    context,
                    R.style.DialogTheme,
                    { _, i, i1 ->
                        dataModel.hour = i
                        dataModel.minutes = i1
                        reminderModel!!.time = "$i:$i1"
                        interestedTime.text = reminderModel?.time


                    }, hour, minute, true
                )

                timeDialog.show()
            }

            // Ticking the reminder or the note hides the escalation section and unticks it, so
            // reminder or note and escalation are never selected together in the dialog.
            setReminderCheckbox.setOnClickListener {
                if (setReminderCheckbox.isChecked) {
                    reminderLayout.visibility = View.VISIBLE
                    escalateLayout.visibility = View.GONE
                    escalateCheckbox.isChecked = false
                } else {
                    reminderLayout.visibility = View.GONE
                    escalateLayout.visibility = View.GONE
                    escalateCheckbox.isChecked = false
                }
            }
            setMessageCheckbox.setOnClickListener {
                if (setMessageCheckbox.isChecked) {
                    interestedMessage.visibility = View.VISIBLE
                    escalateLayout.visibility = View.GONE
                    escalateCheckbox.isChecked = false
                } else {
                    interestedMessage.visibility = View.GONE
                    escalateLayout.visibility = View.GONE
                    escalateCheckbox.isChecked = false
                }
            }
            // The switch only changes the title text; submit reads that text to choose the
            // disposition code.
            interestedSwitch.setOnClickListener {
                if (interestedSwitch.isChecked) {
                    interestedTitle.text = App.appContext.getString(R.string.interested)
                } else {

                    interestedTitle.text =
                        App.appContext.getString(R.string.not_interested)
                }
            }
            interestedCancel.setOnClickListener {
                dialog.cancel()
            }
            // The scheduled time is added only when both labels have moved off their placeholder
            // text. STATUS is always "active".
            submit.setOnClickListener {
                // Each submit sends its own maps, so a scheduled time of one row does not reach the next.
                val dispositionMap = HashMap<String, Any>()
                val activityInfo = HashMap<String, Any>()

                if (interestedDate.text != context.getString(R.string.choose_date) && interestedTime.text != context.getString(
                        R.string.choose_time
                    )
                ) {
                    activityInfo[SCHEDULE_TIME] =
                        interestedDate.text.toString().space(interestedTime.text.toString())

                }
                activityInfo[STATUS] = "active"
                dispositionMap[TASK_ID] = task.taskId.toString()
                // The code is chosen from the title text, which the switch and setReminderData
                // keep in step with the switch.
                if (interestedTitle.text.toString() == context.getString(R.string.not_interested)) {
                    dispositionMap[CURRENT_DISPOSITION_CODE] =
                        DISPOSITION_CODE
                } else {
                    dispositionMap[CURRENT_DISPOSITION_CODE] = ""
                }
                dispositionMap[COMMENTS] = interestedMessage.text.toString()
                dispositionMap[ACTIVITY_INFO] = activityInfo

                // On the escalation path, a failed check leaves the dialog open. On success, the
                // phone number and name are put before the description, and no reminder is stored
                // and no disposition is sent.
                if (escalateCheckbox.isChecked) {
                    if (isTicketDetailsValid()) {
                        val description = "{User Phone Number : ${task.phoneNumber}," +
                                "User Name : ${task.name}} " + escalateDescription.editableText.toString()
                        val subject = escalateSubject.editableText.toString()
                        val tags = escalateType.editableText.toString()
                        FlavorsUtils.escalateTicket(subject, description, tags, context as Activity)
                        dialog.cancel()
                    }
                } else {
                    // Every non-escalation branch below stores the mobile number and type as the
                    // reminder level before saving.
                    reminderModel!!.mobile = task.phoneNumber!!
                    reminderModel!!.level = type

                    // A reminder needs the switch on and a date picked; the time is not checked
                    // here. If a note is also ticked, the note must be non-empty.
                    if (setReminderCheckbox.isChecked) {
                        if (interestedSwitch.isChecked) {
                            if (reminderModel!!.date != "") {
                                if (setMessageCheckbox.isChecked) {
                                    if (interestedMessage.text.toString() != "") {
                                        reminderModel!!.status = "YES"
                                        reminderModel!!.message = interestedMessage.text.toString()

                                        // The notification gets the numeric picker values from
                                        // dataModel, while the saved record keeps the string
                                        // forms.
                                        NotificationUtils().setNotification(
                                            context as Activity, reminderModel!!.message,
                                            "Contact ${task.name}",
                                            dataModel,
                                            task.phoneNumber
                                        )
                                        addReminderToDatabase(reminderModel!!)
                                        listener.createDisposition(dispositionMap)
                                        analytics.onSettingReminderWithNote(
                                            task.phoneNumber, reminderModel!!.date,
                                            reminderModel!!.time,
                                            reminderModel!!.message
                                        )

                                    } else
                                        Utils.snackPeak(
                                            context as Activity,
                                            App.appContext.getString(R.string.please_enter_your_note)
                                        )

                                } else {
                                    reminderModel!!.status = "YES"
                                    addReminderToDatabase(reminderModel!!)
                                    listener.createDisposition(dispositionMap)
                                    NotificationUtils().setNotification(
                                        context as Activity, reminderModel!!.message,
                                        "Contact ${task.name}",
                                        dataModel,
                                        task.phoneNumber
                                    )
                                    analytics.onSettingReminderWithoutNote(
                                        task.phoneNumber, reminderModel!!.date,
                                        reminderModel!!.time
                                    )

                                }
                            } else
                                Utils.snackPeak(context as Activity, context.getString(R.string.please_select_date))
                        } else
                            Utils.snackPeak(
                                context as Activity,
                                context.getString(R.string.select_interested_to_set_reminder)
                            )
                    } else if (setMessageCheckbox.isChecked) {
                        if (interestedMessage.text.toString() != "") {
                            reminderModel!!.message = interestedMessage.text.toString()
                            if (interestedSwitch.isChecked) {
                                reminderModel!!.status = "YES"
                            } else {
                                reminderModel!!.status = "NO"
                            }
                            reminderModel!!.date = ""
                            reminderModel!!.time = ""

                            analytics.onSettingOnlyNote(
                                task.phoneNumber,
                                reminderModel!!.message,
                                reminderModel!!.status
                            )
                            addReminderToDatabase(reminderModel!!)
                            listener.createDisposition(dispositionMap)
                        } else
                            Utils.snackPeak(
                                context as Activity,
                                context.getString(R.string.please_enter_your_note)
                            )
                    } else {
                        if (interestedSwitch.isChecked) {
                            reminderModel!!.status = "YES"
                        } else {
                            reminderModel!!.status = "NO"
                        }
                        reminderModel!!.date = ""
                        reminderModel!!.time = ""

                        addReminderToDatabase(reminderModel!!)
                        listener.createDisposition(dispositionMap)
                        analytics.onSubmitDispositionWithoutReminderAndNote(
                            task.phoneNumber,
                            reminderModel!!.status
                        )
                    }
                }
            }
            // The label is shown according to the organic flag, and its text is set only when the
            // flag is true.
            organic.setVisibility(task.organic!!)
            if (task.organic == true) {
                organic.text = App.appContext.getString(R.string.organic).putInRoundBrackets()
            }

        }

        /**
         * Adds or updates depending on isAlreadySet from the last long click. It then resets the
         * picker labels, colours the row again from the record just saved, and closes the dialog.
         */
        fun addReminderToDatabase(reminderData: InterestedReminderModel) {
            val sqlHelper = SqlLiteHelper(this@BATaskBaseAdapter.context)
            if (!isAlreadySet) {
                sqlHelper.addReminder(reminderData)
                Utils.snackPeak(this@BATaskBaseAdapter.context as Activity, this@BATaskBaseAdapter.context.getString(R.string.status_added))
            } else {
                sqlHelper.updateReminder(reminderData)
                Utils.snackPeak(this@BATaskBaseAdapter.context as Activity, this@BATaskBaseAdapter.context.getString(R.string.status_updated))
                analytics.onUpdatingDisposition(reminderData.mobile)
            }
            interestedDate.text = App.appContext.getString(R.string.choose_date)
            interestedTime.text = App.appContext.getString(R.string.choose_time_not_optional)
            // The colour is taken again from the database, so the row shows the saved status
            // straight away without a rebind.
            setReminderColor(reminderData.mobile)
            dialog.cancel()
        }

        /**
         * Ticking escalation hides the reminder and note inputs and unticks both; unticking it
         * only hides the escalation section.
         */
        private fun setUpEscalateTicket() {
            escalateCheckbox.setOnClickListener {
                if (escalateCheckbox.isChecked) {
                    escalateLayout.visibility = View.VISIBLE
                    reminderLayout.visibility = View.GONE
                    interestedMessage.visibility = View.GONE
                    setMessageCheckbox.isChecked = false
                    setReminderCheckbox.isChecked = false
                } else {
                    escalateLayout.visibility = View.GONE
                }
            }
            escalateType.setOnClickListener { ticketTypeClick() }
        }


        /**
         * Opens a popup list of ticket_type under the type field, at full width, and writes the
         * chosen entry into the field.
         */
        fun ticketTypeClick() {
            val listPopupWindow = ListPopupWindow(this@BATaskBaseAdapter.context)
            listPopupWindow.setAdapter(
                ArrayAdapter(
                    this@BATaskBaseAdapter.context,
                    R.layout.spinner_item, R.id.txt, ticket_type
                ) as ListAdapter
            )
            listPopupWindow.anchorView = escalateType
            listPopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
            listPopupWindow.setOnItemClickListener { _: AdapterView<*>,
                                                     _: View, position: Int,
                                                     _: Long ->
                val checkStatus = ticket_type[position]
                escalateType.setText(checkStatus)
                listPopupWindow.dismiss()

            }
            listPopupWindow.show()
        }

        /**
         * Checks subject, then description, then type. The first empty field shows its own snack
         * and returns false, so only one message appears.
         */
        fun isTicketDetailsValid(): Boolean {

            if (escalateSubject.editableText.toString() == "") {
                Utils.snackPeak(
                    context as Activity,
                    context.getString(R.string.enter_ticket_subject)
                )
                return false
            }
            if (escalateDescription.editableText.toString() == "") {
                Utils.snackPeak(
                    context as Activity,
                    context.getString(R.string.enter_ticket_description)
                )
                return false
            }
            if (escalateType.editableText.toString() == "") {
                Utils.snackPeak(context as Activity, context.getString(R.string.choose_ticket_type))

                return false
            }
            return true

        }

        /**
         * Fills the dialog from a stored record. The interested state and the title always follow
         * status "YES" or any other value.
         */
        fun setReminderData(data: InterestedReminderModel) {
            if (data.status == "YES") {
                interestedTitle.text = App.appContext.getString(R.string.interested)
                interestedSwitch.isChecked = true
                reminderModel?.status = "YES"


            } else {
                reminderModel?.status = "NO"
                interestedTitle.text = App.appContext.getString(R.string.not_interested)
                interestedSwitch.isChecked = false
            }
            // A date stored as "d.m.y" splits into [d, m, y]. An empty date splits into [""], and
            // the check below then skips the whole block, so toInt never sees an empty string.
            var dateTime = data.date.split(".").map { it.trim() }
            var time = data.time.split(":").map { it.trim() }
            if (dateTime[0] != "" && time[0] != "") {
                dataModel.day = dateTime[0].toInt()
                // The stored month starts at 1, so 1 is subtracted to match the zero-based picker
                // month: "5.3.<year>" gives month 2.
                dataModel.month = dateTime[1].toInt() - 1
                dataModel.year = dateTime[2].toInt()
                dataModel.hour = time[0].toInt()
                dataModel.minutes = time[1].toInt()
                reminderModel?.time = data.time
                reminderModel?.date = data.date
                reminderModel?.message = data.message
                reminderModel?.mobile = data.mobile
                interestedDate.text = data.date
                interestedTime.text = data.time
                reminderLayout.visibility = View.VISIBLE
                setReminderCheckbox.isChecked = true
            }
            // A stored note is shown and ticked whether or not a date and time were found.
            if (data.message != "") {
                interestedMessage.visibility = View.VISIBLE
                interestedMessage.setText(data.message)
                setMessageCheckbox.isChecked = true
            }


        }

        /**
         * A stored record whose level differs from this adapter's type is deleted, not shown.
         * Otherwise "YES" with both date and time gets the reminder colour, "YES" alone gets the
         * interested colour, another status with a note gets the message colour, and the rest get
         * the not-interested colour.
         */
        private fun setReminderColor(phoneNumber: String?) {
            if (Utils.isEmpty(phoneNumber)) return
            val sqlHelper = SqlLiteHelper(context)
            if (sqlHelper.isAlreadySet(phoneNumber!!)) {
                val reminderData = sqlHelper.getReminderData(phoneNumber)
                if (reminderData.level != type) {
                    sqlHelper.deleteReminder(reminderData.mobile)
                } else {
                    if (reminderData.status == "YES") {
                        if (reminderData.date != "" && reminderData.time != "") {
                            parent.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.reminder_interested_color
                                )
                            )
                        } else {

                            parent.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.interested_color
                                )
                            )
                        }
                    } else {
                        if (!Utils.isEmpty(reminderData.message)) {
                            parent.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.message_color
                                )
                            )
                        } else {
                            parent.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.not_interested_color
                                )
                            )
                        }
                    }
                }

            } else {
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                escalateCheckbox.isChecked = false
                setMessageCheckbox.isChecked = false
                setReminderCheckbox.isChecked = false
                interestedSwitch.isChecked = false
                interestedTitle.text = App.appContext.getString(R.string.not_interested)
                interestedMessage.setText("")

            }
        }

        /**
         * Capitalises the first letter of each word and lowercases the rest: "hELLO wORLD" becomes
         * "Hello World". A null input returns null.
         */
        private fun toCamelCase(init: String?): String? {
            if (init == null)
                return null

            val ret = StringBuilder(init.length)

            // Splitting on single spaces keeps empty pieces between repeated spaces, and only
            // trailing empty pieces are dropped.
            for (word in init.split(" ").dropLastWhile { it.isEmpty() }) {
                if (!word.isEmpty()) {
                    ret.append(word.substring(0, 1).toUpperCase())
                    ret.append(word.substring(1).toLowerCase())
                }
                // A space is added after each piece until the output is as long as the input. "a
                // b" gives "A", then " ", then "B", which is "A  B"; "ab " gives "Ab ".
                if (ret.length != init.length)
                    ret.append(" ")
            }

            return ret.toString()
        }
    }

    /**
     * Binds nothing; it only holds the inflated progress layout.
     */
    inner class progressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * createDisposition receives the map built on submit. onUserSelected is called on a plain row
     * click in doc view, with this adapter's type.
     */
    interface DispositionListener {

        fun createDisposition(map: HashMap<String, Any>)
        fun onUserSelected(task: UsersItem, type: String)

    }


}
