/*
 * Shows the contacts and coupon passed in by navigation, lets the user pick contacts, and hands
 * the picks to BACouponShareWithContactsViewModel to share the coupon. onCreateView first injects
 * analytics and builds the progress dialog. It then connects the view model's snackbar and loading
 * events to the screen, copies the navigation args into fields, and gives the contact list to the
 * adapter. The adapter calls back through BAContactsShare either to share or to report an invalid
 * choice. A search view in the options menu sends every query change to the adapter's filter.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils
import javax.inject.Inject

class BA_Coupons_Share_With_Contacts_Fragment : Fragment(), BA_Coupons_Share_With_Contacts_Adapter.BAContactsShare, SearchView.OnQueryTextListener {
    lateinit var mBACouponContactsShareViewModel: BACouponShareWithContactsViewModel
    private val args: BA_Coupons_Share_With_Contacts_FragmentArgs by navArgs()
    private var parcelableArrayList: ArrayList<BAPhoneContacts>? = null
    private var coupon: Coupon? = null
    private var adapter: BA_Coupons_Share_With_Contacts_Adapter? = null
    private var mProgressDialog: Dialog? = null
    private lateinit var root: View

    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    companion object {
        fun getInstance() = BA_Coupons_Share_With_Contacts_Fragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is never called, so the search view
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = LayoutInflater.from(inflater.context).inflate(R.layout.fragment_ba_share_with_contacts_coupon, container, false)
        setMenuVisibility(true)
        val appComponent = App.appComponent
        // Injection has to come before the next line, because reading the lateinit trAnalytics
        // before it is assigned throws UninitializedPropertyAccessException.
        appComponent!!.inject(this)
        trAnalytics.visitedScreen(AllAnalytics.COUPON_SHARE_WITH_CONTACTS_SCREEN)
        // One dialog is built per view; the loading observer shows it and dismisses it instead of
        // creating new ones.
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
        setMvvm()
        // The spread operator copies the args array into a new mutable ArrayList for the adapter.
        parcelableArrayList = arrayListOf(*args.contacts)
        coupon = args.coupon
        setupRecyclerView()
        return root
    }

    private fun setMvvm() {
        mBACouponContactsShareViewModel = ViewModelProviders.of(this)
            .get(BACouponShareWithContactsViewModel::class.java)
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {

        // Observing with viewLifecycleOwner ties these observers to the fragment's view, so
        // messages stop arriving once the view is destroyed.
        mBACouponContactsShareViewModel.snackBar.observe(viewLifecycleOwner, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(activity as Activity?, snackMessage)
            }
        })
        observerAbleProgressDialog()
    }

    private fun observerAbleProgressDialog() {
        mBACouponContactsShareViewModel.isProgressLoading.observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                // A true value shows the loading dialog; a false value dismisses it only when it
                // is currently showing.
                if (b!!)
                    UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
                else if (mProgressDialog !== null && mProgressDialog!!.isShowing) mProgressDialog!!.dismiss()
            }
        })
    }

    private fun setupRecyclerView() {
        // Passing this registers the fragment as the adapter's BAContactsShare callback for the
        // share and invalid-selection actions.
        adapter = BA_Coupons_Share_With_Contacts_Adapter(parcelableArrayList, this)
        root.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler).adapter = adapter
        root.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler).layoutManager = LinearLayoutManager(context)
    }

    override fun onActionShareWithContacts(checkedItemMap: HashMap<String, BAPhoneContacts>) {
        // The map holds the contacts that were checked, keyed by String. The coupon!! assertion
        // holds once onCreateView has run, because coupon is copied from the non-null navigation
        // argument.
        mBACouponContactsShareViewModel.shareWithContacts(checkedItemMap, coupon!!)
    }

    override fun onActionInvalidShareWithUsers(message: String) {
        mBACouponContactsShareViewModel.showSnackBar(message)
    }

    override fun onDestroyView() {
        // Hides this fragment's menu items as its view is torn down, so the search action does not
        // linger.
        setMenuVisibility(false)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater!!.inflate(R.menu.search_menu, menu)

        val searchItem: MenuItem = menu!!.findItem(R.id.action_search_user)

        val searchView: SearchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        // The click handler only records an analytics search event; the filtering itself happens
        // in onQueryTextChange.
        searchView.setOnSearchClickListener {
            trAnalytics.eventSearching(AllAnalytics.COUPON_SHARE_WITH_CONTACTS_SCREEN)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Reports the search item as handled and leaves every other item unhandled.
        return item!!.itemId==R.id.action_search_user
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Each keystroke refilters the list right away, so filtering does not wait for the query
        // to be submitted.
        adapter!!.filter.filter(query)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submitting does nothing extra, because onQueryTextChange has already filtered on the
        // full query.
        return false
    }
}
