/*
 * Shows a list of coupons and lets the user share one, either with their own users or with phone
 * contacts. A view model loads the data and reports back through the view and navigator interfaces
 * this fragment implements, while snackbar and progress-dialog events arrive through LiveData
 * observers. Tapping a coupon's share icon stores that coupon and opens a two-item popup. The
 * chosen option asks the view model for users or contacts, asking for contact-read permission
 * first when needed. The navigator callbacks then open the matching share screen with the stored
 * coupon.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import javax.inject.Inject

class BA_Coupons_Fragment : Fragment(), BA_Coupon_FragmentView, BA_Coupons_FragmentNavigator, BA_Coupons_Adapter.OnCouponShare {

    companion object {
        /**
         * Request code matched again in onRequestPermissionsResult, so both places must use this
         * same value.
         */
        private val PERMISSION_REQUEST_READ_CONTACT = 0
        /**
         * Both strings are resolved from the application context once, when the companion object
         * is first loaded.
         */
        val NO_PAYMENT_PENDING_USER_FOUND = App.appContext.getString(R.string.no_payment_pending_user_found)
        val ERROR_FETCHING_CONTACTS = App.appContext.getString(R.string.error_fetching_contacts)


        fun getInstance(): BA_Coupons_Fragment {
            return BA_Coupons_Fragment()
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        fun checkContactReadPermission(activity: Activity): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // This was granted automatically at install-time for older OS versions.
                return true
            }

            val permissionState = PermissionChecker.checkSelfPermission(activity,
                    Manifest.permission.READ_CONTACTS)

            // Comparing only against PERMISSION_GRANTED means that any of PermissionChecker's
            // denied results yields false.
            return permissionState == PermissionChecker.PERMISSION_GRANTED
        }

    }

    lateinit var root: View
    private lateinit var adapter: BA_Coupons_Adapter
    lateinit var mBACouponViewModel: BA_Coupons_FragmentViewModel
    /**
     * Stays null until the first successful load; onResume uses it to decide whether to load.
     */
    private var response: CouponResponse? = null
    /**
     * Set on each share click and read later by the launch methods, so navigation must only follow
     * a share click.
     */
    private lateinit var coupon: Coupon

    /**
     * The order matters: the popup treats item id 0 as the users option and every other id as the
     * contacts option.
     */
    private val couponShareOptions = arrayOf(
            App.appContext.getString(R.string.my_users),
            App.appContext.getString(R.string.my_contacts)
    )
    private lateinit var mProgressDialog: Dialog


    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    override fun onResume() {
        super.onResume()
        // Loads only while no response has arrived, so coming back to the fragment after a
        // successful load does not fetch again.
        if (response == null) mBACouponViewModel.onLoadInitialResults(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, ba_coupon_fragment_container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated once and reused when the fragment's view is recreated
        if (!this::root.isInitialized) {
            root = LayoutInflater.from(inflater.context).inflate(R.layout.ba_coupon_fragment, ba_coupon_fragment_container, false)
            // Injection, the analytics screen visit, the dialog and the view model wiring all run
            // once per inflated root, not on every view recreation.
            App.getAppComponent().inject(this)
            trAnalytics.visitedScreen(AllAnalytics.COUPON_SCREEN)
            mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
            setMvvm()
            setupRecyclerView()
        }
        return root
    }

    private fun setMvvm() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        mBACouponViewModel = ViewModelProviders.of(this).get(BA_Coupons_FragmentViewModel::class.java)
        mBACouponViewModel.setViewPresenter(this)
        mBACouponViewModel.setNavigator(this)
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {
        // Uses the fragment itself as lifecycle owner; this runs only once because it sits inside
        // the one-time root setup.
        mBACouponViewModel.snackBar.observe(this, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(activity, snackMessage)
            }
        })

        observerAbleProgressDialog()

    }

    private fun observerAbleProgressDialog() {
        mBACouponViewModel.isProgressLoading().observe(this, Observer {
            // A true value shows the dialog with the loading text; false dismisses it, but only if
            // it is showing.
            when (it!!) {
                true -> UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
                else -> (if (mProgressDialog != null && mProgressDialog.isShowing) mProgressDialog.dismiss())
            }
        })

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_READ_CONTACT -> {
                // An empty grantResults array, which happens when the request is interrupted, is
                // handled the same as a denial.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mBACouponViewModel.getMyContactsForCouponSharing()
                } else {
                    Toast.makeText(activity, getString(R.string.ba_coupon_contact_permission_denied), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The adapter starts with no data and is filled in onLoadingDataSuccess.
        adapter = BA_Coupons_Adapter(null, this)
        root.findViewById<RecyclerView>(R.id.ba_coupon_fragment_recycler).adapter = adapter
        root.findViewById<RecyclerView>(R.id.ba_coupon_fragment_recycler).layoutManager = LinearLayoutManager(activity)
    }

    override fun onLoadingDataSuccess(couponResponse: CouponResponse) {
        response = couponResponse
        adapter.updateItems(couponResponse)
    }

    override fun onCouponShareClick(v: ImageView, coupon: Coupon) {
        this.coupon = coupon
        showSharePopUp(v)
    }


    override fun onNoCouponsFound() {
        // Skipped when the fragment is detached, since both the activity and the context are
        // needed for the snackbar.
        if (activity != null && context != null)
            Utils.snackPeak(activity, context!!.getString(R.string.no_coupons_found))
    }

    private fun showSharePopUp(anchorShareView: ImageView) {

        val popupWindow = ListPopupWindow(context!!)
        popupWindow.setAdapter(ArrayAdapter<String>(activity!! as Context, R.layout.ba_coupon_spinner_item, R.id.ba_coupon_share_item_text, couponShareOptions))
        popupWindow.anchorView = anchorShareView
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The negative offset shifts the full-width popup left by the ba_popup_coupon_offset
        // dimension.
        popupWindow.horizontalOffset = -(activity!!.resources.getDimension(R.dimen.ba_popup_coupon_offset).toInt())
        popupWindow.setOnItemClickListener { _, _, _, id ->
            popupWindow.dismiss()


            // ArrayAdapter reports each item's position as its id, so 0 is the first entry of
            // couponShareOptions.
            if (id == 0L) {
                initiateSharing(shareType.MY_USERS)
            } else {
                initiateSharing(shareType.MY_CONTACTS)
            }

        }
        popupWindow.show()
    }

    private fun initiateSharing(myContacts: shareType) {
        when (myContacts) {
            shareType.MY_USERS -> mBACouponViewModel.getMyUsersForCouponSharing()

            // Contacts need a runtime permission, so this branch goes through the permission check
            // instead of calling the view model directly.
            shareType.MY_CONTACTS -> getContactReadingPermissions()
        }
    }

    enum class shareType {
        MY_USERS,
        MY_CONTACTS
    }

    private fun getContactReadingPermissions() {
        // When permission is missing, a snackbar is shown and the permission is asked for;
        // onRequestPermissionsResult goes on when it is granted.
        if (!checkContactReadPermission(activity!!)) {
            Utils.showSnackbarIndefinite(activity!!, getString(R.string.contact_permission_denied_allow_access))
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), PERMISSION_REQUEST_READ_CONTACT)
        } else mBACouponViewModel.getMyContactsForCouponSharing()
    }

    override fun launchReferralSharingFragment(userGroup: List<UsersItem>) {
        // The list is turned into an array for the generated navigation action, together with the
        // coupon stored by the last share click.
        findNavController().navigate(BA_Coupons_FragmentDirections.actionNavCouponsToNavShareCouponWithUser(coupon, userGroup.toTypedArray()))
    }

    override fun launchContactsSharingFragment(contacts: List<BAPhoneContacts>) {
        findNavController().navigate(BA_Coupons_FragmentDirections.actionNavCouponsToNavShareCouponWithContacts(coupon, contacts.toTypedArray()))

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the refresh and search menu groups while this screen is shown.
        menu!!.setGroupVisible(R.id.group_refresh, false)
        menu.setGroupVisible(R.id.group_search, false)
    }


}
