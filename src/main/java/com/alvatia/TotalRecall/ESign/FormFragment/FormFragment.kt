/*
 * Collects a user's profile in one form screen and sends it to FormViewModel as a single key-value
 * map. The form holds basic personal and address details, then either a college or a company
 * section. The fragment registers itself with the view model as both FormView and FormNavigator;
 * the override methods below are its side of that contract, and none of them are called from
 * inside this class. Loading runs from onResume or pull-to-refresh into getUserProfile, and the
 * result and segment callbacks come back here. Submitting runs through continueProcess, which
 * passes the shared payloadMap to setUserProfile, and one refresh spinner shows both fetch and
 * save in progress.
 */
package com.alvatia.TotalRecall.ESign.FormFragment

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.ESign.BAESignFragment
import com.alvatia.model.event.NewUserModel
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceButton
import com.alvatia.widgets.TypefaceEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Every view lookup goes through root, so any method that touches the form throws
 * UninitializedPropertyAccessException if it runs before onCreateView has assigned root.
 */
class FormFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, FormView, FormNavigator {
    /**
     * Assigned in setViewModel, called from onCreateView; the lifecycle and click handlers below
     * read it, so it must not be used before the view is created.
     */
    private lateinit var mViewModel: FormViewModel

    /**
     * The request body, built up by the three ForPayload methods and handed whole to
     * setUserProfile. Entries are overwritten by key but never removed in this class, so a key
     * written on an earlier submit, such as current_year, stays in the map if a later pass does
     * not rewrite it.
     */
    private val payloadMap = HashMap<String, Any>()

    /**
     * One date picker serves both date fields. openCCalendar sets this flag first so the picker's
     * listener writes to the joining-date field. The flag is cleared when a joining date is written
     * and when the date-of-birth field opens the picker.
     */
    private var companyDateSelect: Boolean = false
    /**
     * Its spinner is switched on when a fetch starts (onResume, onRefresh) or when basic details
     * are copied into the payload, and switched off only by the four success and error callbacks
     * at the end of the class.
     */
    private lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * The inflated form layout; every field lookup in this class starts from it.
     */
    private lateinit var root: View

    companion object {

        /**
         * Index 0 is a prompt line; the popup lists it, but tapping it leaves the field as it was.
         */
        private val ADDRESS_OPTIONS =
            arrayOf("Select current address type", "Home with family", "Rented with family", "Rented with friends", "Hostel/PG")

        /**
         * Has no prompt entry, so every index is a real choice; "Passout" is the only entry
         * containing "P", which collegeDetailsForPayload turns into year 6.
         */
        private val COLLEGE_YEAR_OPTIONS = arrayOf("1", "2", "3", "4", "5", "Passout")

        /**
         * Index 0 is a prompt, which selectCollegeCity ignores when tapped.
         */
        private val COLLEGE_CITY = arrayOf("Select college city", "Delhi NCR", "Other")

        /**
         * Has no prompt entry; any tap, including index 0, sets the field and is passed to the
         * view model as the segment.
         */
        private val SEGMENT_OPTIONS = arrayOf("RC Field Sales Team", "Channel Partner", "Channel Partner Employee", "RC Field Collections Team", "Digital Partner")
    }

    /**
     * Runs at construction, before any lifecycle method, so injection is finished before
     * onCreateView; it throws NullPointerException if App.appComponent has not been set.
     */
    init {
        App.appComponent!!.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // root and swipeLayout are assigned before setViewModel and the two view-model calls, so
        // any callback those calls make into the visibility or clickability methods finds the
        // layout ready.
        root = inflater.inflate(R.layout.form_fragment, container, false)

        swipeLayout = root.findViewById<SwipeRefreshLayout>(R.id.form_fragment_swipe)
        swipeLayout.setOnRefreshListener(this)
        setViewModel()

        // Chooses the college or company section and then whether the form is editable, before any
        // profile is fetched; the segment callbacks at the end of the class run switchUIBySegment
        // again later.
        mViewModel.switchUIBySegment()
        mViewModel.clickabilityCheck()



        root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).setOnClickListener { selectSegmentType() }

        root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).setOnClickListener { selectAddressType() }

        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).setOnClickListener { selectCollegeYearType() }

        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).setOnClickListener { selectCollegeCity() }

        // Clears the flag before opening the picker, because a cancelled joining-date picker
        // leaves it true and the chosen birth date would otherwise land in the joining-date field.
        root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).setOnClickListener { companyDateSelect = false; showDatePicker() }

        root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).setOnClickListener { openCCalendar() }

        // activity!! throws if the fragment is detached when the tap arrives.
        root.findViewById<ImageView>(R.id.detailCreditForm_back).setOnClickListener { activity!!.onBackPressed() }

        root.findViewById<TypefaceButton>(R.id.detailCreditForm_continue).setOnClickListener { continueProcess() }

        return root
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing that field's message
     * as a snackbar and returning false. Every emptiness check comes before the email format
     * check, so a form missing a city and holding a malformed email reports the city first. The
     * segment field is read through editableText, while the others use text.
     */
    override fun validateBasicDetails(): Boolean {
        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).editableText
                .toString())) {
            Utils.snackPeak(activity, "Choose Segment")
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_fullName).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_name))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_phoneNo).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_number))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_email).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_email))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_dob))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_address_type))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_pincode).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_pincode))
            // Runs only after the pincode is known to be non-empty, so "11001" (5 characters) or
            // "1100011" (7) gets the invalid-pincode message; only the length is compared.
            return false
        } else if ((root.findViewById<TypefaceEditText>(R.id.profilePreview_pincode).text?.length ?: 0) != 6) {
            Utils.snackPeak(activity, resources.getString(R.string.please_enter_valid_pincode))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_city).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_city))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_locality).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_locality))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_houseNumber).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_house_apt_number))
            return false
        } else if (!Utils.isEmailValid(root.findViewById<TypefaceEditText>(R.id.profilePreview_email).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.email_not_valid))
            return false
        }
        return true
    }

    /**
     * Hands this fragment to the view model twice, once as view and once as navigator;
     * ViewModelProviders.of(this) returns the same FormViewModel for this fragment across
     * configuration changes.
     */
    private fun setViewModel() {
        mViewModel = ViewModelProviders.of(this).get(FormViewModel::class.java)
        mViewModel.setView(this)
        mViewModel.setNavigator(this)
    }

    /**
     * Uses the same first-failure pattern as validateBasicDetails, over college name, city,
     * degree, stream and year, in that order.
     */
    override fun validateCollegeDetails(): Boolean {
        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeName).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_college_name))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_college_city))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_degree).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_degreee))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_stream).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_stream))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_college_year))
            return false
        }
        return true
    }

    /**
     * Uses the same first-failure pattern over company name, joining date and take-home salary, in
     * that order.
     */
    override fun validateCompanyDetails(): Boolean {
        if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_companyName).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_company_name))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_joining_date))
            return false
        } else if (Utils.isEmpty(root.findViewById<TypefaceEditText>(R.id.profilePreview_takeHomeSalary).text.toString())) {
            Utils.snackPeak(activity, resources.getString(R.string.fill_your_take_home_salary))
            return false
        }
        return true
    }

    /**
     * Copies the basic fields as raw strings and adds device facts from Utils and the Android
     * build. It ends by switching the spinner on, which stays on until onSuccessSettingUserProfile
     * or onErrorSettingUserProfile turns it off.
     */
    override fun basicDetailsForPayload() {
        payloadMap["name"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_fullName).text.toString()
        payloadMap["mobile"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_phoneNo).text.toString()
        payloadMap["email"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_email).text.toString()
        payloadMap["date_of_birth"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).text.toString()
        payloadMap["address_type"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).text.toString()
        payloadMap["pincode"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_pincode).text.toString()
        payloadMap["city"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_city).text.toString()
        payloadMap["locality"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_locality).text.toString()
        payloadMap["current_address"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_houseNumber).text.toString()
        payloadMap["device_model"] = Utils.getDeviceName()
        payloadMap["os_version"] = Build.VERSION.RELEASE
        // The emulator and root results are stored as the strings "true" or "false", not as
        // Boolean values.
        payloadMap["is_emulator"] = Utils.isDeviceEmulator().toString()
        payloadMap["is_rooted"] = Utils.isDeviceRooted().toString()
        // play_service_version is written only when Play services report SUCCESS; otherwise the
        // key keeps any earlier value or stays absent. A null activity makes the ?. chain fall
        // back to an empty string, while context!! throws if the fragment is detached.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context!!) == ConnectionResult.SUCCESS) {
            payloadMap["play_service_version"] = activity?.packageManager?.getPackageInfo("com.google.android.gms", 0)?.versionName ?: ""
        }
        swipeLayout.setRefreshing(true)
    }

    /**
     * The degree text is stored under two keys, college_degree and degree_type. current_year is
     * stored as an Int, unlike the string values around it.
     */
    override fun collegeDetailsForPayload() {
        payloadMap["college_name"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeName).text.toString()
        payloadMap["college_city"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).text.toString()
        payloadMap["college_degree"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_degree).text.toString()
        payloadMap["degree_type"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_degree).text.toString()
        payloadMap["stream"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_stream).text.toString()
        // Any text containing a capital "P" maps to 6, so "Passout" becomes 6 while "3" parses to
        // 3. Other text, such as an empty field, throws NumberFormatException, which is only
        // logged; current_year then keeps what an earlier call wrote, or stays absent.
        if (root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).text.toString().contains("P")) {
            payloadMap["current_year"] = 6
        } else {
            try {
                payloadMap["current_year"] = Integer.parseInt(root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).text.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All three values are sent as raw text, so the joining date goes out in whatever form
     * showDatePicker or setCompanyDetails left in the field.
     */
    override fun companyDetailsForPayload() {
        payloadMap["company"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_companyName).text.toString()
        payloadMap["date_of_joining"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).text.toString()
        payloadMap["take_home_salary"] = root.findViewById<TypefaceEditText>(R.id.profilePreview_takeHomeSalary).text.toString()
    }

    /**
     * Does nothing when there is no parent fragment. Otherwise it casts the parent to
     * BAESignFragment, so a parent of any other type throws ClassCastException, and it marks the
     * credit tab verified before switching to tab index 1.
     */
    override fun setTabIndexToOne() {
        if (parentFragment != null) {
            (parentFragment as BAESignFragment).creditTabVerified()
            (parentFragment as BAESignFragment).goToTabLayoutIndex(1)
        }
    }

    /**
     * Each !! throws NullPointerException if user or instituteDetails is null. A currentYear of -1
     * leaves the year field as it was; any other value is shown as a number, so a stored 6 appears
     * as "6", not "Passout".
     */
    override fun setCollegeDetails(userModel: NewUserModel) {
        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeName).setText(userModel.user!!.instituteDetails!!.collegeName)
        root.findViewById<TypefaceEditText>(R.id.profilePreview_degree).setText(userModel.user!!.instituteDetails!!.degree.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_stream).setText(userModel.user!!.instituteDetails!!.stream.toString())
        if (userModel.user!!.instituteDetails!!.currentYear == -1) {
        } else {
            root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).setText(userModel.user!!.instituteDetails!!.currentYear.toString())
        }
        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).setText(userModel.user!!.instituteDetails!!.city.toString())
    }

    /**
     * Each !! throws if user or companyDetails is null. If one of these values is a nullable that
     * holds null, Kotlin's toString writes the literal text "null" into the field.
     */
    override fun setCompanyDetails(userModel: NewUserModel) {
        root.findViewById<TypefaceEditText>(R.id.profilePreview_companyName).setText(userModel.user!!.companyDetails!!.companyName.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_takeHomeSalary).setText(userModel.user!!.companyDetails!!.takeHomeSalary.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).setText(userModel.user!!.companyDetails!!.dateOfJoining.toString())
    }

    /**
     * The early return needs both conditions; if an activity is present, the fields are filled
     * even when isAdded is false.
     */
    override fun updateBasicDetails(userModel: NewUserModel) {
        if (activity == null && !isAdded) {
            return
        }
        root.findViewById<TypefaceEditText>(R.id.profilePreview_fullName).setText(userModel.user!!.userData!!.firstName.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_phoneNo).setText(userModel.user!!.userData!!.phone.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_email).setText(userModel.user!!.userData!!.email.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).setText(userModel.user!!.addressData!!.addressType.toString())
        try {
            // Passes dateOfBirth unchanged to Utils.getFormattedDate, with 0 as the second
            // argument. An IllegalArgumentException is logged and leaves the date-of-birth field
            // as it was. A null dateOfBirth throws NullPointerException from !!, which this catch
            // does not cover.
            val secondsEpoch = userModel.user!!.userData!!.dateOfBirth!!
            root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).setText(Utils.getFormattedDate(secondsEpoch, 0))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        root.findViewById<TypefaceEditText>(R.id.profilePreview_city).setText(userModel.user!!.addressData!!.city.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_locality).setText(userModel.user!!.addressData!!.locality.toString())
        root.findViewById<TypefaceEditText>(R.id.profilePreview_houseNumber).setText(userModel.user!!.addressData!!.building.toString())
        // A pincode of -1 leaves the field as it was; any other value is shown as its digits, and
        // pincode!! throws if the value is null.
        if (userModel.user!!.addressData!!.pincode == -1) {
        } else {
            root.findViewById<TypefaceEditText>(R.id.profilePreview_pincode).setText(userModel.user!!.addressData!!.pincode!!.toString())
        }

        // The match is case-sensitive, so only the exact text "dsae" gets the string resource. Any
        // other segment is shown upper-cased in the default locale, so "xyz" appears as "XYZ". A
        // null segment would appear as "NULL".
        if (userModel.user!!.userData!!.userSegment.equals("dsae", ignoreCase = false)) {
            root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).setText(resources.getString(R.string.dsa_e))
        } else {
            root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).setText(userModel.user!!.userData!!.userSegment.toString().toUpperCase())
        }
    }

    /**
     * Shows the college section and hides the company section.
     */
    override fun collegeVisibility() {
        root.findViewById<LinearLayout>(R.id.total_company_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.total_college_layout).visibility = View.VISIBLE
    }

    /**
     * Shows the company section and hides the college section.
     */
    override fun companyVisibility() {
        root.findViewById<LinearLayout>(R.id.total_college_layout).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.total_company_layout).visibility = View.VISIBLE
    }

    /**
     * Disables every form field and hides the row with the back and continue buttons. Disabled
     * views receive no clicks, so the popups and the date picker can no longer be opened, and
     * nothing in this class enables the fields again or shows the row again.
     */
    override fun setElementsUnClickable() {
        root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_city).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_email).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_fullName).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_locality).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_phoneNo).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_pincode).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_houseNumber).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeName).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_degree).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_stream).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_companyName).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).isEnabled = false
        root.findViewById<TypefaceEditText>(R.id.profilePreview_takeHomeSalary).isEnabled = false

        // Disabling a LinearLayout does not disable its children, which is why each child field is
        // disabled one by one above.
        root.findViewById<LinearLayout>(R.id.total_college_layout).isEnabled = false
        root.findViewById<LinearLayout>(R.id.total_company_layout).isEnabled = false

        root.findViewById<LinearLayout>(R.id.back_continue_layout).visibility = View.GONE

    }

    /**
     * Builds a new popup on every tap, anchored to the segment field. The chosen text is written
     * to the field first and then passed to the view model as the segment.
     */
    private fun selectSegmentType() {
        val listPopupWindow = ListPopupWindow(context!!)

        listPopupWindow.setAdapter(ArrayAdapter(activity!!, R.layout.spinner_item, R.id.txt, SEGMENT_OPTIONS))
        listPopupWindow.anchorView = root.findViewById<TypefaceEditText>(R.id.profilePreview_segment)
        listPopupWindow.width = ListPopupWindow.MATCH_PARENT
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            root.findViewById<TypefaceEditText>(R.id.profilePreview_segment).setText(SEGMENT_OPTIONS[position])
            mViewModel.setSegment(SEGMENT_OPTIONS[position])
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Index 0 is the prompt line, so tapping it only closes the popup and keeps the earlier
     * choice.
     */
    private fun selectAddressType() {
        val listPopupWindow = ListPopupWindow(context!!)

        listPopupWindow.setAdapter(ArrayAdapter(activity!!, R.layout.spinner_item, R.id.txt, ADDRESS_OPTIONS))
        listPopupWindow.anchorView = root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType)
        listPopupWindow.width = ListPopupWindow.MATCH_PARENT
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            if (position != 0) root.findViewById<TypefaceEditText>(R.id.profilePreview_addressType).setText(ADDRESS_OPTIONS[position])
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Unlike the other popups, this one takes activity as its context; all six entries, including
     * "Passout", are written to the field exactly as shown.
     */
    private fun selectCollegeYearType() {
        val listPopupWindow = ListPopupWindow(activity!!)

        listPopupWindow.setAdapter(ArrayAdapter(activity!!, R.layout.spinner_item, R.id.txt, COLLEGE_YEAR_OPTIONS))
        listPopupWindow.anchorView = root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear)
        listPopupWindow.width = ListPopupWindow.MATCH_PARENT
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeYear).setText(COLLEGE_YEAR_OPTIONS[position])
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Follows the same prompt rule as selectAddressType: a tap on index 0 closes the popup without
     * changing the field.
     */
    private fun selectCollegeCity() {
        val listPopupWindow = ListPopupWindow(context!!)

        listPopupWindow.setAdapter(ArrayAdapter(activity!!, R.layout.spinner_item, R.id.txt, COLLEGE_CITY))
        listPopupWindow.anchorView = root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity)
        listPopupWindow.width = ListPopupWindow.MATCH_PARENT
        listPopupWindow.setOnItemClickListener { _, _, position, _ ->
            if (position != 0) root.findViewById<TypefaceEditText>(R.id.profilePreview_collegeCity).setText(COLLEGE_CITY[position])
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }

    /**
     * Sets the flag before showDatePicker so the picked date goes to the joining-date field. The
     * listener clears the flag after a pick, but cancelling the dialog leaves it set.
     */
    private fun openCCalendar() {
        companyDateSelect = true
        showDatePicker()
    }

    /**
     * Submits only when the view model's validateFields returns true. startCreditUpload runs
     * before setUserProfile, which gets the shared payloadMap instance holding whatever the
     * payload methods have written by then.
     */
    private fun continueProcess() {

        if (mViewModel.validateFields()) {
            mViewModel.startCreditUpload()
            mViewModel.setUserProfile(payloadMap)
        }
    }

    /**
     * The dialog opens on today's date. Calendar.MONTH is zero-based, which is what
     * DatePickerDialog expects, so the month is passed in without adjustment.
     */
    private fun showDatePicker() {
        val selectedCalendarYear = Calendar.getInstance()
        val year = selectedCalendarYear.get(Calendar.YEAR)
        val month = selectedCalendarYear.get(Calendar.MONTH)
        val day = selectedCalendarYear.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, selectedYear, selectedMonth, selectedDay ->
            val c = Calendar.getInstance()
            // set(year, month, day) changes only the date fields, so c keeps the current time of
            // day, and the hh pattern prints it on a 12-hour clock. For example, picking 5 March
            // 2001 at 14:30:07 formats as "2001-03-05 02:30:07", which Utils.dateSubstring then
            // cuts down before display.
            c.set(selectedYear, selectedMonth, selectedDay)
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
            // The flag is read when the date is picked, not when the dialog opened, and only a
            // joining-date pick clears it.
            if (!companyDateSelect) {
                root.findViewById<TypefaceEditText>(R.id.profilePreview_dob).setText(Utils.dateSubstring(sdf.format(c.time)))
            } else {
                companyDateSelect = false
                root.findViewById<TypefaceEditText>(R.id.profilePreview_joiningDate).setText(Utils.dateSubstring(sdf.format(c.time)))
            }
        }, year, month, day)

        datePickerDialog.show()
    }

    /**
     * Each return to the foreground starts a fresh profile fetch with the spinner on, and the
     * spinner stays on until one of the profile callbacks below clears it.
     */
    override fun onResume() {
        super.onResume()
        swipeLayout.setRefreshing(true)
        mViewModel.getUserProfile()
    }

    /**
     * Pull-to-refresh runs the same fetch as onResume.
     */
    override fun onRefresh() {
        swipeLayout.setRefreshing(true)
        mViewModel.getUserProfile()
    }

    /**
     * Stops the spinner and passes the user's segment to the view model; the fetched model is not
     * written into the fields here. userSegment!! throws if the segment is null.
     */
    override fun onSuccessGettingUserProfile(t: NewUserModel) {
        swipeLayout.setRefreshing(false)
        mViewModel.setSegment(t.user!!.userData!!.userSegment!!)
    }

    override fun onErrorGettingUserProfile(message: String) {
        swipeLayout.setRefreshing(false)
        Utils.snackPeak(activity, message)
    }

    /**
     * Stops the spinner that basicDetailsForPayload started, then moves on through the view
     * model's gotoTabIndexOne.
     */
    override fun onSuccessSettingUserProfile() {
        swipeLayout.setRefreshing(false)
        mViewModel.gotoTabIndexOne()
    }

    override fun onErrorSettingUserProfile(s: String) {
        swipeLayout.setRefreshing(false)
        Utils.snackPeak(activity, s)
    }

    /**
     * Success and error both run switchUIBySegment again, so the section layout is re-checked
     * either way.
     */
    override fun onSuccessSettingSegment() {
        mViewModel.switchUIBySegment()
    }

    override fun onErrorSettingSegment() {
        mViewModel.switchUIBySegment()
    }

}
