/*
 * Builds a task-editing screen as a chain of question cards, each defined by a JSON map read from
 * Firebase Remote Config. getExtras picks the first card for the flow type, and returnViewOnType
 * turns a card map into a view that addView appends to edit_layout. Answering a card stores a
 * value in viewInfo under the card's fieldName, trims later cards through removeView and
 * cardCount, and parses the next card named by pCard, nCard or xCard. Image cards open the camera
 * or gallery, then compress and upload the picture; the upload result comes back through EventBus
 * to onEventMainThread. The submit icon gets a location fix and hands viewInfo, the task and the
 * coordinates to EditTaskApiCalls.
 */
package com.alvatia.TotalRecall.TaskFlow.EditTask

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.AppWiseUtis.LocationUtils.Utils.Constants
import com.alvatia.TotalRecall.ApiCalls.EditTaskApiCalls
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.baseParents.ParentFragment
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.model.ChatMessage
import com.alvatia.model.event.ImageError
import com.alvatia.model.event.RCImageUploadJobSuccess
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import com.alvatia.widgets.DialogBottomSheet
import com.alvatia.widgets.TypefaceEditText
import com.alvatia.widgets.TypefaceTextView
import de.greenrobot.event.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * One fragment instance owns the whole card stack. cardCount, cardData, viewInfo and the
 * image-card fields are shared by every listener, so each answer changes state that later answers
 * read.
 */
class EditTaskCommon : ParentFragment() {

    /**
     * mFragment and mActivity are set in onCreate, so the anonymous listeners and callbacks can
     * reach the fragment and its activity without going through the getters.
     */
    private lateinit var mFragment: Fragment
    private lateinit var mActivity: FragmentActivity
    /**
     * Created in setViews. showProgressDialog uses !! on it, so it must not be called before
     * setViews has run.
     */
    private var mProgressDialog: Dialog? = null
    /**
     * Starts true and becomes false once an option label containing "user" is confirmed. A static
     * card takes its xCard branch only while this is still true.
     */
    private var someoneElse = true
    /**
     * Holds the highest tag handed out. Each tagged card increments it and takes the new value, so
     * the tags run 1..cardCount in the order the cards were added. removeView lowers it again.
     */
    private var cardCount = 0

    /**
     * The flow type from the arguments. It selects the first card in getExtras and is also passed
     * to makeMeaningOfAllInfo on submit.
     */
    private lateinit var target: String
    /**
     * Set only when the camera option is picked. It is the file the camera writes into, and
     * onActivityResult reads it when no Intent comes back.
     */
    lateinit var imageUri: Uri
    /**
     * The ImageView of the most recently built image card. onActivityResult draws the chosen
     * picture into it.
     */
    lateinit var image: ImageView

    private lateinit var task: MainTask
    /**
     * The map of the card currently being rendered. Every transition overwrites it with the parsed
     * next card before calling returnViewOnType.
     */
    var cardData: HashMap<String, String>? = null
    /**
     * The map of the latest image card and its tag. onEventMainThread uses them to store the
     * uploaded URL and to decide where the following card goes.
     */
    private var imageCard: HashMap<String, String>? = null
    private var imageCardTag = 0

    /**
     * Collects the answers, keyed by each card's fieldName and also by payment_status and the
     * sub-field names. It is sent as a whole on submit, and "wf" starts as an empty string.
     */
    var viewInfo: HashMap<String, Any> = hashMapOf(
        "wf" to ""
    )

    @Inject
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFragment = this
        mActivity = requireActivity()
        App.appComponent.inject(this)
        val policy = StrictMode.VmPolicy.Builder().build()
        StrictMode.setVmPolicy(policy)

        Utils.fetchFirebaseRemoteConfig(firebaseRemoteConfig)
        getExtras()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_task, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    /**
     * Reads task and target from the navigation arguments, then parses the first card JSON for the
     * flow. For example, target "sales" reads the key flow_sales_en_meet. An unknown target, or an
     * exception that is only printed, leaves cardData null, and setViews then shows the failure
     * toast and leaves.
     */
    private fun getExtras() {
        if (arguments != null) {
            try {
                val bundle = EditTaskCommonArgs.fromBundle(arguments!!)
                task = bundle.task
                target = bundle.flowType
                when (target) {
                    "sales" -> {
                        cardData = Gson().fromJson(
                            firebaseRemoteConfig.getString("flow_sales_en_meet"),
                            HashMap::class.java
                        ) as HashMap<String, String>?
                    }
                    "collection" -> {
                        cardData = Gson().fromJson(
                            firebaseRemoteConfig.getString("flow_rec_en_address"),
                            HashMap::class.java
                        ) as HashMap<String, String>?
                    }
                    "payment" -> {
                        cardData = Gson().fromJson(
                            firebaseRemoteConfig.getString("flow_pay_en_start"),
                            HashMap::class.java
                        ) as HashMap<String, String>?
                    }
                    "fi" -> {
                        cardData = Gson().fromJson(
                            firebaseRemoteConfig.getString("flow_fi_en_address"),
                            HashMap::class.java
                        ) as HashMap<String, String>?
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // With no arguments at all, the fragment reports failure right away from onCreate.
            stopGoBack()
        }
    }

    /**
     * Shows a long data_failure toast, then pops this fragment off the back stack.
     */
    private fun stopGoBack() {
        Toast.makeText(activity!!, getString(R.string.data_failure), Toast.LENGTH_LONG).show()
        finish()
    }

    private fun finish() {
        // popBackStack is queued rather than run at once, so the code after a stopGoBack call in
        // setViews still runs before the fragment goes away.
        fragmentManager!!.popBackStack()
    }

    /**
     * Renders the first card, then wires the back arrow and the submit icon. It runs from
     * onViewCreated, because returnViewOnType and addView look up views through requireView.
     */
    private fun setViews() {
        val x = cardData
        if (x == null)
            stopGoBack()
        else {
            // returnViewOnType returns null for a map without a known type, and addView ignores
            // null, so such a card shows nothing.
            var myview = returnViewOnType(x)

            addView(myview)
        }
        val toolbar = requireView().findViewById<View>(R.id.main_toolbar)
        toolbar.findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener {
            finish()
        }

        mProgressDialog = Dialog(mActivity, R.style.progress_dialog)
        // Submit starts disabled. Only building a comment or comment_old card enables it, so the
        // user must reach the end of a branch before sending.
        requireView().findViewById<ImageView>(R.id.submit_icon).apply {
            isEnabled = false
        }
        requireView().findViewById<ImageView>(R.id.submit_icon).setOnClickListener {

            // The radius is re-read from the task_radius key on every tap and stored in the
            // companion object's KM_RADIUS, where any code can read it.
            KM_RADIUS = firebaseRemoteConfig.getDouble("task_radius")

            (Loc8.getInstance(
                mActivity,
                0
            ))
                .getLocation(object : LocationCallback {
                    // A fresh location is requested on each tap, and the API call happens only
                    // here. primaryaddress must be non-null, or the !! throws inside the callback.
                    override fun onSuccess(location: Location) {
                        showProgressDialog()
                        EditTaskApiCalls().makeMeaningOfAllInfo(
                            viewInfo, mFragment, target, task, location.latitude, location.longitude,
                            FlavorsUtils.getFormattedAddress(task.primaryaddress!!), mProgressDialog!!
                        )
                    }

                    // Chooses the message by the status string. A missing permission offers the
                    // app's permission settings, disabled location offers the GPS prompt, and a
                    // fix that was not found, like any other status, shows an indefinite snackbar.
                    override fun onError(status: String) {
                        requireView().findViewById<ImageView>(R.id.submit_icon).apply {
                            isEnabled = true
                        }
                        when {
                            status == Constants.NO_LOCATION_PERMISSION -> Utils.showSnackbarActionable(
                                mActivity,
                                getString(R.string.give_location_permission),
                                getString(R.string.okay)
                            ) {
                                FlavorsUtils.openAppPermission(mActivity)
                            }
                            status == Constants.LOCATION_NOT_ENABLED -> Utils.showSnackbarActionable(
                                mActivity,
                                getString(R.string.enable_gps),
                                getString(R.string.okay)
                            ) {
                                FlavorsUtils.buildAlertMessageNoGps(mActivity)
                            }
                            status == Constants.LOCATION_NOT_FOUND -> Utils.showSnackbarIndefinite(
                                mActivity,
                                getString(R.string.location_fetch_issue)
                            )
                            else -> Utils.showSnackbarIndefinite(
                                mActivity,
                                getString(R.string.something_went_wrong)
                            )
                        }
                        // hideProgressDialog dismisses only a dialog that is showing, so this does
                        // nothing when no loader was started.
                        hideProgressDialog()
                    }
                })

        }
    }

    /**
     * Turns one card map into a view, chosen by its "type" value: static, comment, comment_old,
     * image or option. It returns null when the type is missing or unknown. Every card type except
     * comment takes the next cardCount as its tag. Each answer handler follows the same order:
     * store the value, removeView with the card's own tag to drop any later cards, parse the next
     * card and add it by calling this method again.
     */
    fun returnViewOnType(x: java.util.HashMap<String, String>?): View? {
        if (x != null && x.containsKey("type")) {
            // A two-button card. Its map supplies question, pButton, nButton, fieldName, the
            // pButtonToSend and nButtonToSend values, and the pCard, nCard and optional xCard keys
            // of the next cards.
            if (x["type"] == "static") {
                val add =
                    LayoutInflater.from(mActivity).inflate(R.layout.edit_task_address_locked, null)
                cardCount++
                add.tag = cardCount
                val card_title = add.findViewById<TypefaceTextView>(R.id.card_title)
                val pButton = add.findViewById<TypefaceTextView>(R.id.card_yes)
                val nButton = add.findViewById<TypefaceTextView>(R.id.card_no)

                card_title.text = x["question"]
                pButton.text = x["pButton"]
                nButton.text = x["nButton"]

                pButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        pButton.isSelected = true
                        nButton.isSelected = false
                        // Yes leads to xCard when the map has one and someoneElse is still true,
                        // and to pCard otherwise. For example, after an option whose label
                        // contains "User" has been confirmed, yes goes to pCard.
                        cardData =
                            if (x.containsKey("xCard") && someoneElse) Gson().fromJson(
                                firebaseRemoteConfig.getString(x["xCard"]),
                                HashMap::class.java
                            ) as HashMap<String, String>?
                            else Gson().fromJson(
                                firebaseRemoteConfig.getString(x["pCard"]),
                                HashMap::class.java
                            ) as HashMap<String, String>?
                        val sendOn = (x["fieldName"])!!
                        viewInfo[sendOn] = (x["pButtonToSend"]!!)
                        // With cards tagged 1..4, tapping a button on card 2 removes cards 3 and
                        // 4, leaves cardCount at 2, and the next card then takes tag 3. Answering
                        // again therefore replaces the branch instead of stacking cards.
                        removeView((add.tag as Int))
                        addView(returnViewOnType(cardData))
                    }
                })
                nButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        nButton.isSelected = true
                        pButton.isSelected = false
                        cardData =
                            Gson().fromJson(
                                firebaseRemoteConfig.getString(x["nCard"]),
                                HashMap::class.java
                            ) as HashMap<String, String>?
                        val sendOn = (x["fieldName"])!!
                        viewInfo[sendOn] = (x["nButtonToSend"]!!)
                        removeView((add.tag as Int))
                        addView(returnViewOnType(cardData))
                    }
                })
                return add
            } else if (x["type"] == "comment") {
                val add =
                    LayoutInflater.from(mActivity).inflate(R.layout.edit_task_empty, null)
                requireView().findViewById<ImageView>(R.id.submit_icon).apply {
                    isEnabled = true
                }
                return add
            } else if (x.containsKey("type") && x["type"] == "comment_old") {
                val add =
                    LayoutInflater.from(requireActivity()).inflate(R.layout.edit_task_comments, null)
                cardCount++
                add.tag = cardCount
                requireView().findViewById<ImageView>(R.id.submit_icon).apply {
                    isEnabled = true
                }

                val comment = add.findViewById<TypefaceEditText>(R.id.comments_edit_text)
                comment.hint = x["hint"]

                comment.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        val sendOn = (x["fieldName"])!!
                        viewInfo[sendOn] = (comment.text.toString())
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int,
                        count: Int, after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int,
                        before: Int, count: Int
                    ) {

                    }
                })
                comment.setOnKeyListener(object : View.OnKeyListener {
                    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                        // Enter or Back hides the keyboard and stores the text once more.
                        // Returning true consumes the key, so Enter adds no new line.
                        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                            Utils.hideKeyboard(requireActivity())
                            val sendOn = (x["fieldName"])!!
                            viewInfo[sendOn] = (comment.text.toString())
                            return true
                        }
                        return false
                    }
                })

                return add
            } else if (x.containsKey("type") && x["type"] == "image") {
                val add =
                    LayoutInflater.from(requireContext()).inflate(R.layout.edit_task_click_image, null)
                cardCount++
                add.tag = cardCount
                imageCard = x
                imageCardTag = cardCount

                val card_title = add.findViewById<TypefaceTextView>(R.id.card_title)
                image = add.findViewById(R.id.camera)
                val skip_upload = add.findViewById<TypefaceTextView>(R.id.skip_upload)
                card_title.text = x["title"]
                image.setOnClickListener {
                    showFileChooserDialog(IMAGE_UPLOAD)
                }
                // The skip link is shown only when "optional" is exactly the string "true".
                if (x.containsKey("optional") && x["optional"] == "true") {
                    skip_upload.visibility = View.VISIBLE
                    skip_upload.setOnClickListener {
                        // Passing one less than this card's tag removes this image card as well.
                        // For example, tag 3 with cardCount 3 calls removeView(2), which removes
                        // tag 3 and leaves cardCount at 2, so pCard takes this card's place.
                        removeView(add.tag as Int - 1)
                        cardData =
                            Gson().fromJson(
                                firebaseRemoteConfig.getString(x["pCard"]),
                                HashMap::class.java
                            ) as HashMap<String, String>?

                        addView(returnViewOnType(cardData))

                    }
                }
                return add
            } else if (x["type"] == "option") {
                val add =
                    LayoutInflater.from(mActivity).inflate(R.layout.edit_task_user_status, null)
                cardCount++
                add.tag = cardCount
                val userStatus = add.findViewById<TypefaceTextView>(R.id.user_status_text)
                val userStatusButton = add.findViewById<TypefaceTextView>(R.id.user_status_button)
                val revisit = add.findViewById<TypefaceTextView>(R.id.revisit)
                val userStatusDateButton = add.findViewById<TypefaceEditText>(R.id.user_status_date_button)
                val userStatusSecond = add.findViewById<TypefaceEditText>(R.id.user_status_time_button)

                userStatus.text = x["title"]
                userStatusButton.hint = x["hint"]

                userStatusButton.setOnClickListener {

                    val items = Gson().fromJson(x["options"],Array<String>::class.java)
                    val itemsToSend = Gson().fromJson(x["optionsToSend"],Array<String>::class.java)
                    // Starts at 0, so pressing OK without touching the list picks the first
                    // option.
                    var selectedItem = 0
                    val builder = AlertDialog.Builder(mActivity)
                    builder.setTitle(x["dialogTitle"])
                    builder.setSingleChoiceItems(items,selectedItem) {
                            _: DialogInterface, which: Int -> selectedItem = which
                    }

                    builder.setPositiveButton("OK"){
                        dialog, which ->
                        removeView((add.tag as Int))
                        userStatusButton.setText(items[selectedItem])
                        val sendOn = x["fieldName"]!!
                        viewInfo[sendOn] = itemsToSend[selectedItem]
                        // None of the options that lead to the positive card was picked
                        if(!(userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("user") || userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("manager") || userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("online") || userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("refuse"))){
                            // Here the label has none of the four words. A payment_mode card then
                            // marks the payment as paid.
                            if(x["fieldName"] == "payment_mode")
                                viewInfo["payment_status"] = "paid"
                            // When the card has a subHeader, this choice reveals the revisit and
                            // date fields and stays on the same card instead of moving to nCard.
                            if(x.containsKey("subHeader")){
                                revisit.visibility = View.VISIBLE
                                userStatusDateButton.visibility = View.VISIBLE
                                if (x.containsKey("subTextTwoHint"))
                                    userStatusSecond.visibility = View.VISIBLE
                                return@setPositiveButton
                            }
                            cardData = Gson().fromJson(firebaseRemoteConfig.getString(x["nCard"]),HashMap::class.java) as HashMap<String, String>?
                            removeView((add.tag as Int))
                            addView(returnViewOnType(cardData))

                            return@setPositiveButton
                        }
                        // Here the label has at least one of the four words. Labels with "online"
                        // keep the extra fields and, for payment_mode, set the status to pending.
                        // Any other match hides the fields. For example, "Online transfer" gives
                        // pending and then pCard.
                        if(!userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("online")){
                            revisit.visibility = View.GONE
                            userStatusDateButton.visibility = View.GONE
                            userStatusSecond.visibility = View.GONE
                        }else{
                            if(x["fieldName"] == "payment_mode")
                                viewInfo["payment_status"] = "pending"
                        }

                        if(userStatusButton.text.toString().lowercase(Locale.getDefault()).contains("user"))
                            someoneElse = false

                        cardData = Gson().fromJson(firebaseRemoteConfig.getString(x["pCard"]),HashMap::class.java) as HashMap<String, String>?
                        removeView((add.tag as Int))
                        addView(returnViewOnType(cardData))
                    }

                    val dialog = builder.create()
                    dialog.show()
                }

                // Extra fields are set up when the card is built. The date field behaves as a date
                // picker only if the subHeader was non-empty and contains "schedule" in any case.
                // Otherwise both fields are free text committed with Enter.
                if (x.containsKey("subHeader")) {

                    if (!Utils.isEmpty(x["subHeader"])) {
                        revisit.visibility = View.VISIBLE
                        revisit.text = x["subHeader"]
                    }

                    userStatusDateButton.visibility = View.VISIBLE
                    userStatusDateButton.hint = x["subTextOneHint"]
                    if(revisit.text.toString().lowercase(Locale.getDefault()).contains("schedule")){

                        // TYPE_NULL keeps the soft keyboard from opening, so a tap only opens the
                        // picker.
                        userStatusDateButton.inputType = InputType.TYPE_NULL
                        userStatusDateButton.setOnClickListener{
                            val c = Calendar.getInstance()
                            val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                                c.set(Calendar.YEAR, year)
                                c.set(Calendar.MONTH, monthOfYear)
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                                // The DatePicker and Calendar.MONTH both count months from 0, so
                                // monthOfYear is set unchanged. Month index 0 with day 9 is
                                // printed as 01-09- followed by the year, always with US digits.
                                val myFormat = "MM-dd-yyyy"
                                val sdf = SimpleDateFormat(myFormat, Locale.US)
                                userStatusDateButton.setText(sdf.format(c.time))
                                val sendOn = x["subOneFieldName"]!!
                                viewInfo[sendOn] = userStatusDateButton.text.toString()
                                // Picking a date stores it under subOneFieldName and moves
                                // straight to nCard.
                                cardData = Gson().fromJson(firebaseRemoteConfig.getString(x["nCard"]),HashMap::class.java) as HashMap<String, String>?
                                removeView(add.tag as Int)
                                addView(returnViewOnType(cardData))
                            }
                            DatePickerDialog(mActivity, R.style.DialogTheme, date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(
                                Calendar.DAY_OF_MONTH))
                                .show()
                        }
                    }else{
                        userStatusDateButton.setOnKeyListener(object : View.OnKeyListener {
                            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                                    // An empty field shows a snackbar and keeps the card. The key
                                    // is consumed either way.
                                    if (userStatusDateButton.text.toString() != "") {
                                        val sendOn = x["subOneFieldName"]!!
                                        viewInfo[sendOn] = userStatusDateButton.text.toString()
                                        Utils.hideKeyboard(mActivity)
                                        cardData = Gson().fromJson(firebaseRemoteConfig.getString(x["nCard"]),HashMap::class.java) as HashMap<String, String>?
                                        removeView((add.tag as Int))
                                        addView(returnViewOnType(cardData))
                                    } else Utils.showSnackbarIndefinite(
                                        mActivity,
                                        getString(R.string.please_enter_data)
                                    )
                                    return true
                                }
                                return false
                            }
                        })
                        // In free-text mode the second field is always shown. Enter stores its
                        // text under subTwoFieldName but does not move to another card.
                        userStatusSecond.visibility = View.VISIBLE
                        userStatusSecond.hint = x["subTextTwoHint"]
                        userStatusSecond.setOnKeyListener(object : View.OnKeyListener {
                            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                                    val sendOn = x["subTwoFieldName"]!!
                                    viewInfo[sendOn] = userStatusSecond.text.toString()
                                    Utils.hideKeyboard(mActivity)
                                    return true
                                }
                                return false
                            }
                        })
                    }

                }

                return add
            }
        }
        return null
    }

    /**
     * Appends the card and scrolls to it. The scroll is posted so it runs after layout; before
     * layout, getBottom of the new view would still be 0.
     */
    fun addView(add: View?) {
        if (add != null) {
            requireView().findViewById<LinearLayout>(R.id.edit_layout).addView(add)
            requireView().findViewById<ScrollView>(R.id.main_scroll).post(object : Runnable {
                override fun run() {
                    requireView().findViewById<ScrollView>(R.id.main_scroll).scrollTo(0, add.getBottom())
                }
            })
        }
    }

    /**
     * Removes every card whose tag is above view, up to cardCount, and lowers cardCount by the
     * number of tags visited. For example, view 2 with cardCount 5 removes tags 3, 4 and 5 and
     * leaves 2. A view at or above cardCount removes nothing. Untagged comment cards are never
     * matched here.
     */
    fun removeView(view: Int) {
        var count = 0
        if (view < cardCount) {
            for (x in view + 1..cardCount) {
                requireView().findViewById<LinearLayout>(R.id.edit_layout).removeView(
                    requireView().findViewById<LinearLayout>(R.id.edit_layout).findViewWithTag(x)
                )
                count++
            }
        }
        cardCount -= count
    }

    private fun showFileChooserDialog(REQUEST_CODE: Int) {
        val mySheet = DialogBottomSheet.newInstance(
            getString(R.string.please_select),
            getString(R.string.camera),
            getString(R.string.upload_image)
        )
        mySheet.connectListener(object : DialogBottomSheet.ItemOnClickListenerLite {
            override fun onItem1Click() {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                imageUri = Uri.fromFile(File(Utils.getOtherDocNameWithExtension("jpg")))
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, REQUEST_CODE)
                mySheet.dismiss()
            }

            override fun onItem2Click() {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.select_image)),
                    REQUEST_CODE
                )
                mySheet.dismiss()
            }
        })
        mySheet.show(childFragmentManager, mySheet.tag)
    }

    private fun checkPermission(): Boolean {
        // && binds tighter than ||, so this means below M, or the camera and the storage permissions
        // granted. Below M, permissions are granted at install; from Android 13 on, the storage
        // permissions are never granted, so only the camera counts there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
            mActivity, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            mActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Asks for camera and both storage permissions together under CAMERA_PERMISSION.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            mActivity, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), CAMERA_PERMISSION
        )
    }

    /**
     * Handles any request code with RESULT_OK. It resolves the picture to a file path, compresses
     * it, shows it on the image card, and starts an upload whose outcome arrives in
     * onEventMainThread. Without the permissions it shows a snackbar, requests them and drops this
     * result, so the user must pick again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var picturePath = ""
        if (resultCode == Activity.RESULT_OK) {
            if (checkPermission()) {
                // image is set when the image card is built, and imageUri only when the camera is
                // chosen. Without them the result cannot be shown or located.
                if (!this::image.isInitialized || (data == null && !this::imageUri.isInitialized)) {
                    Utils.snackPeak(mActivity, getString(R.string.please_select_image_again))
                    return
                }
                // With no Intent back, the picture is taken to be the camera file in imageUri.
                // Otherwise the Uri comes from the gallery's data.
                if (data == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        picturePath =
                            Utils.getPathFromUri(
                                mActivity,
                                imageUri
                            )!!
                        picturePath = Utils.compressImage(File(picturePath))!!.absolutePath
                    } else Utils.snackPeak(mActivity, getString(R.string.please_select_another_option))
                } else {
                    val selectedImageUri = data.data
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && selectedImageUri != null) {
                        val str =
                            Utils.getPathFromUri(
                                mActivity,
                                selectedImageUri
                            )!!
                        picturePath = Utils.compressImage(File(str))!!.absolutePath
                    } else Utils.snackPeak(mActivity, getString(R.string.please_select_another_option))
                }

                // The path stays empty when the SDK is below KitKat or the gallery returned no
                // Uri, so the invalid_path message follows the earlier one.
                if (picturePath.isEmpty()) {
                    Utils.snackPeak(mActivity, R.string.invalid_path)
                    return
                }

                val imageBitmap = BitmapFactory.decodeFile(picturePath)
                image.setImageBitmap(imageBitmap)

                // Both thumbnail paths point to the compressed local file. image_tag is set to a
                // non-empty value, and the success handler acts only when the message it receives
                // has a non-empty image_tag.
                val msg = ChatMessage.ImageMessage()
                msg.thumbnailFilePath = picturePath
                msg.thumbnailSmallFilePath = picturePath
                msg.image_tag = "Other"
                val fullName = App.preferenceManager.fullname
                val senderId = App.preferenceManager.phoneNumber
                val message = Gson().toJson(msg)
                val time = System.currentTimeMillis()
                val chatMessage = ChatMessage(fullName, senderId, message, time, 2, 0, 0)
                chatMessage.sentStatus = 0
                // The loader stays up until either upload event hides it.
                EditTaskApiCalls().getS3Model(chatMessage)
                //loader on
                showProgressDialog()
                return
            } else {
                Utils.snackPeak(mActivity, getString(R.string.cannot_proceed_without_permission))
                requestPermission()
            }
        }
    }

    /**
     * EventBus delivers methods with this name on the main thread. The image card's fieldName and
     * pCard are used, and cards after it are trimmed before the next one is added.
     */
    fun onEventMainThread(success: RCImageUploadJobSuccess) {
        hideProgressDialog()
        val picture =
            Gson().fromJson(success.chatMessage.message, ChatMessage.ImageMessage::class.java)
        // When image_tag is null or empty, only the loader is hidden, and the flow does not move
        // on.
        if(picture.image_tag != null) {
            if (picture.image_tag!!.isNotEmpty()) {
                // Needs an image card to have been built since the fragment was created, because
                // the !! throws otherwise. The uploaded URL is stored under that card's fieldName.
                val imgCard = imageCard!!
                val sendOn = imgCard["fieldName"]!!
                viewInfo[sendOn] = picture.url
                // Without pCard the URL is stored, but no next card is shown.
                if (imgCard.containsKey("pCard")) {
                    cardData = Gson().fromJson(
                        firebaseRemoteConfig.getString(imgCard["pCard"]),
                        HashMap::class.java
                    ) as HashMap<String, String>?
                    removeView(imageCardTag)
                    // A comment card has no tag, so it is trimmed by its place after the image card.
                    val layout = requireView().findViewById<LinearLayout>(R.id.edit_layout)
                    // If no view carries that tag, indexOfChild gives -1, next becomes 0 and every
                    // child of the layout is removed.
                    val next = layout.indexOfChild(layout.findViewWithTag(imageCardTag)) + 1
                    layout.removeViews(next, layout.childCount - next)
                    addView(returnViewOnType(cardData))
                }
            }
        }
    }

    /**
     * The image card stays in place, so the user can tap it and choose a picture again.
     */
    fun onEventMainThread(imageError: ImageError) {
        hideProgressDialog()
        Utils.snackPeak(mActivity, getString(R.string.upload_failed_try_again))
    }

    /**
     * Shows the shared dialog with the loading text and makes it non-cancelable, so the user
     * cannot dismiss it while an upload or submit is running.
     */
    internal fun showProgressDialog() {
        UIUtils.rcProgressDialog(
            mProgressDialog!!,
            this.resources.getString(R.string.loading)
        )
        mProgressDialog!!.setCancelable(false)
    }

    internal fun hideProgressDialog() {
        if (mProgressDialog != null)
            if (mProgressDialog!!.isShowing)
                mProgressDialog!!.dismiss()
    }

    /**
     * Registration lasts only from onStart to onStop, so upload events posted while the fragment
     * is stopped do not reach it.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
    companion object {
        /**
         * Request codes for the permission request and the image chooser. onActivityResult does
         * not compare the request code.
         */
        private const val CAMERA_PERMISSION = 11
        private const val IMAGE_UPLOAD = 99

        /**
         * These names match the string literals used above for the payment fields, such as
         * "payment_mode" and "paid".
         */
        const val WITHIN_RADIUS = "within_radius"
        /**
         * Starts at 2.0 and is overwritten from task_radius each time submit is tapped.
         */
        var KM_RADIUS = 2.0
        const val PAYMENT_STATUS = "payment_status"
        const val PENDING = "pending"
        const val PAID = "paid"
        const val PAYMENT_MODE = "payment_mode"
    }
}
