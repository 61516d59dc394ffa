/*
 * Shows the users passed in through navigation arguments in a RecyclerView and reacts to the
 * adapter's sending callbacks with a progress bar, toast or snackbar. onCreateView reads the user
 * array and message from navArgs, and setupRecyclerView then gives both, with this fragment as
 * listener, to the adapter. The adapter calls onInitiateSending to show the progress bar, then
 * onSendSuccess, onSendFailure or onActionInvalidShareWithUser, each of which hides it again; only
 * success navigates back. The search action in the options menu feeds each query change into the
 * adapter's filter, which relies on the adapter having been set up in onCreateView.
 */
package com.alvatia.TotalRecall.BA.view.ba_new_task_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.alvatia.App
import com.alvatia.TotalRecall.BA.model.BATaskModel.UserStatus
import com.alvatia.util.AllAnalytics

class SendRemindersFragment : Fragment(), BA_Task_New_Reminder_User_Adapter.BA_Task_New_Reminder, SearchView.OnQueryTextListener {
    private val args: SendRemindersFragmentArgs by navArgs()
    /**
     * App.allAnalytics is force-unwrapped when the fragment is constructed, so construction throws
     * if it is still null.
     */
    private var trAnalytics = App.allAnalytics!!
    /**
     * Stays null when the fragment has no arguments and is then handed to the adapter as null.
     */
    private var parcelableArrayList: ArrayList<UserStatus>? = null
    private lateinit var adapter: BA_Task_New_Reminder_User_Adapter
    /**
     * Stays empty when there are no arguments; it is forwarded to the adapter together with the
     * users.
     */
    private var messageString: String = ""

    private lateinit var root: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflater = LayoutInflater.from(inflater.context)
        // Every callback below finds its views through root, so it must be assigned before the
        // adapter can call back.
        root = layoutInflater.inflate(com.alvatia.R.layout.fragment_ba_share_coupon, container, false)
        // Without this the options menu is never created and the search action never appears.
        setHasOptionsMenu(true)
        trAnalytics.visitedScreen(AllAnalytics.SEND_NOTIFICATION_SCREEN)
        if (arguments != null) {
            // Spreads the array into a new ArrayList, so a two-element array gives a two-element
            // list.
            parcelableArrayList = arrayListOf(*args.Extras)
            messageString = args.MESSAGEEXTRAS
            if (parcelableArrayList != null) showListOfShareableUsers()
        }
        // Runs even without arguments, so adapter is always initialised before onQueryTextChange
        // can use it.
        setupRecyclerView()
        return root
    }

    private fun setupRecyclerView() {
        adapter = BA_Task_New_Reminder_User_Adapter(parcelableArrayList, messageString, this)
        root.findViewById<RecyclerView>(com.alvatia.R.id.ba_coupon_share_coupon_recycler).adapter = adapter
        root.findViewById<RecyclerView>(com.alvatia.R.id.ba_coupon_share_coupon_recycler).layoutManager = LinearLayoutManager(context)
    }

    private fun showListOfShareableUsers() {

    }

    override fun onSendSuccess() {
        trAnalytics.logEvent(AllAnalytics.REMINDER_SENT)
        root.findViewById<ProgressBar>(com.alvatia.R.id.ba_coupon_share_progress_bar).visibility = View.GONE
        Toast.makeText(requireActivity(), "Notification Sent Successfully", Toast.LENGTH_SHORT).show()
        // The progress bar is hidden first, then the screen is popped once the reminder is sent.
        findNavController().navigateUp()

    }

    /**
     * The screen stays open on failure so the user can try sending again.
     */
    override fun onSendFailure() {
        trAnalytics.logEvent(AllAnalytics.REMINDER_FAILED)
        root.findViewById<ProgressBar>(com.alvatia.R.id.ba_coupon_share_progress_bar).visibility = View.GONE
        Snackbar.make(root.findViewById<FrameLayout>(com.alvatia.R.id.ba_coupon_share_coupon_container), "Notification Sending Failed. Please Try Again.", Snackbar.LENGTH_LONG).show()
    }

    override fun onInitiateSending() {
        root.findViewById<ProgressBar>(com.alvatia.R.id.ba_coupon_share_progress_bar).visibility = View.VISIBLE
    }

    /**
     * The message text comes from the adapter and is shown as given.
     */
    override fun onActionInvalidShareWithUser(message: String) {
        Snackbar.make(root.findViewById<FrameLayout>(com.alvatia.R.id.ba_coupon_share_coupon_container), message, Snackbar.LENGTH_LONG).show()
        root.findViewById<ProgressBar>(com.alvatia.R.id.ba_coupon_share_progress_bar).visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(com.alvatia.R.menu.search_menu, menu)
        val item = menu!!.findItem(com.alvatia.R.id.action_search_user)
        // The cast throws if the menu item's actionView is not an AppCompat SearchView.
        val searchView = item.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.setOnSearchClickListener {
            trAnalytics.eventSearching(AllAnalytics.SEND_NOTIFICATION_SCREEN)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        // Reports the search item as handled and all other items as unhandled, whatever super
        // returned.
        return item!!.itemId == com.alvatia.R.id.action_search_user
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to SearchView, since filtering already happens on
        // every change.
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Every keystroke, including clearing to empty text, is passed straight to the adapter's
        // filter.
        adapter.filter.filter(newText)
        return false
    }

    companion object {
        /**
         * An instance made here has no arguments, so onCreateView skips args and the adapter gets
         * a null list and an empty message.
         */
        fun getInstance(): SendRemindersFragment {
            return SendRemindersFragment()
        }
    }
}
