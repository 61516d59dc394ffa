/*
 * Lists the users passed in through navigation arguments, filters them with a toolbar search and
 * sends the coupon to the selected ones. onAttach injects analytics, and onCreateView then builds
 * the progress dialog, binds the view model's snackbar and progress streams, reads the arguments
 * and builds the adapter last. The adapter calls back onActionShareWithUsers or
 * onActionInvalidShareWithUsers, and both forward to the view model, whose LiveData then drives
 * the snackbar and the progress dialog.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvatia.App
import com.alvatia.R
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.AllAnalytics
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import javax.inject.Inject

class BA_Coupon_Share_With_User_Fragment : Fragment(), BA_Coupons_Share_With_User_Adapter.BA_Coupon_Share_With_User, SearchView.OnQueryTextListener {

    val args by navArgs<BA_Coupon_Share_With_User_FragmentArgs>()
    private lateinit var root: View
    private lateinit var coupon: Coupon
    private var parcelableArrayList: ArrayList<UsersItem>? = null
    private var adapter: BA_Coupons_Share_With_User_Adapter? = null


    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    lateinit var mBACouponShareWithUsersViewModel: BACouponShareWithUsersViewModel

    internal var mProgressDialog: Dialog? = null


    companion object {
        fun getInstance(): BA_Coupon_Share_With_User_Fragment {

            return BA_Coupon_Share_With_User_Fragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before onCreateView, which logs the screen visit through trAnalytics
        // straight away.
        App.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = LayoutInflater.from(inflater.context).inflate(R.layout.fragment_ba_share_coupon, container, false)
        trAnalytics.visitedScreen(AllAnalytics.COUPON_SHARE_WITH_USER_SCREEN)

        // The dialog must exist before setMvvm, because the progress observer shows and dismisses
        // this instance; activity!! requires the fragment to be attached.
        mProgressDialog = Dialog(activity!!, R.style.progress_dialog)
        setMvvm()
        // Copies the users array from the arguments into a mutable list; an empty array gives an
        // empty list and an empty recycler.
        parcelableArrayList = arrayListOf(*args.users)
        coupon = args.coupon




        // Runs after parcelableArrayList and coupon are assigned, since the adapter is constructed
        // with both.
        setupRecyclerView()

        return root
    }

    private fun setMvvm() {
        mBACouponShareWithUsersViewModel = ViewModelProviders.of(this).get(BACouponShareWithUsersViewModel::class.java)
        setUpLiveEventObservers()
    }

    private fun setUpLiveEventObservers() {
        // Observers use viewLifecycleOwner, so they are removed with the view and added again each
        // time onCreateView runs.
        mBACouponShareWithUsersViewModel.snackBar.observe(viewLifecycleOwner, object : SnackBarLiveEvent.SnackbarObserver {
            override fun onNewMessage(snackMessage: String) {
                Utils.snackPeak(activity as Activity?, snackMessage)
            }
        })
        observerAbleProgressDialog()
    }


    private fun observerAbleProgressDialog() {
        mBACouponShareWithUsersViewModel.isProgressLoading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isProgressLoading: Boolean) {
                // true shows the dialog with the loading text; false dismisses it only when it is
                // currently showing.
                if (isProgressLoading!!) {
                    UIUtils.rcProgressDialog(mProgressDialog, getString(R.string.loading))
                } else {
                    if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                        mProgressDialog!!.dismiss()
                    }
                }
            }
        })
    }


    private fun setupRecyclerView() {
        // The fragment passes itself as the adapter's callback, which is how selection results
        // reach onActionShareWithUsers.
        adapter = BA_Coupons_Share_With_User_Adapter(parcelableArrayList, this, coupon)
        root.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler)
                .adapter = adapter
        root.findViewById<RecyclerView>(R.id.ba_coupon_share_coupon_recycler).layoutManager = LinearLayoutManager(context)
    }






   /*share coupon*/
    override fun onActionShareWithUsers(selectedItemArray: HashMap<String, UsersItem>) {
        // The coupon from the navigation arguments is sent to the view model together with the
        // selected map, which is keyed by String.
        mBACouponShareWithUsersViewModel.shareCouponsWithUsers(selectedItemArray, coupon)
    }


    override fun onActionInvalidShareWithUsers(message: String) {
        // Routed through the view model's snackbar event so invalid-selection messages reach the
        // same observer as share results.
        mBACouponShareWithUsersViewModel.showSnackBar(message)
    }

    //Search Menu Option

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.search_menu, menu);
        // getting search view of our item.
        val searchItem = menu!!.findItem(R.id.action_search_user);
        // setHasOptionsMenu(true) in onCreate makes this menu appear; the fragment handles the
        // SearchView's text changes, and opening it logs a search event.
        val searchView = searchItem.actionView as SearchView
        // below line is to set the query text listener on our search view.
        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                trAnalytics.eventSearching(AllAnalytics.COUPON_SHARE_WITH_USER_SCREEN)

            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Reports the search item as handled and leaves every other item unhandled.
        return item!!.itemId == R.id.action_search_user
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Each keystroke passes the whole query to the adapter's filter; adapter is non-null only
        // after setupRecyclerView has run.
        adapter!!.filter.filter(query)
        return false
    }

}
