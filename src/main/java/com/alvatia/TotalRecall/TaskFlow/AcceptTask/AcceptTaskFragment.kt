/*
 * Shows the stored accept-task notifications in a swipe-to-refresh list backed by AcceptTaskDB.
 * When the view is created, the fragment opens the database, saves the notification count to
 * preferences and builds the adapter from all rows. A manual refresh or an UpdateTasks event on
 * the EventBus rebuilds the list from the database. Clearing deletes every row, updates the saved
 * counts and leaves the screen. The top toolbar is used under most hosts, but under SplashActivity
 * it is hidden and the options menu provides the clear action.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.baseParents.ParentFragment
import com.alvatia.model.event.UpdateTasks
import com.alvatia.util.PreferencesManager
import com.alvatia.widgets.TypefaceTextView
import de.greenrobot.event.EventBus

class AcceptTaskFragment : ParentFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var db: AcceptTaskDB
    private lateinit var notificationAdapter: AcceptTaskAdapter
    private lateinit var rootView: View
    private lateinit var mActivity: AppCompatActivity
    private var pm: PreferencesManager = App.preferenceManager

    /**
     * Only acts when rows exist, so tapping clear on an empty list neither changes the saved
     * counts nor navigates back.
     */
    private fun clearNotifications() {
        if (db.notificationsCount > 0) {
            db.deleteAllNotifications()
            setCounts()
            backPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This host's action bar is hidden while the fragment is attached and shown again in
        // onDetach.
        if (activity is BA_Home_Activity) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (activity is BA_Home_Activity) {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_accept_task,
                container, false)
        // With the toolbar hidden, the clear action comes only from clear_notif_menu through
        // onOptionsItemSelected.
        if (activity is SplashActivity) {
            setHasOptionsMenu(true)
            val toolbar = rootView!!.findViewById<LinearLayout>(R.id.top_toolbar)
            toolbar.visibility = View.GONE
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        val textTitle = rootView!!.findViewById<View>(R.id.included_toolbar).findViewById<TypefaceTextView>(R.id.item_name)
        textTitle.text = getString(R.string.notification_center)
        // db is lateinit and must be set before setCounts and init, both of which query it.
        db = AcceptTaskDB(mActivity)
        setCounts()
        rootView!!.findViewById<RecyclerView>(R.id.notificationList).visibility = View.VISIBLE
        val swipeRefreshLayout = rootView!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
        init()
        val clearNotifications = rootView!!.findViewById<TypefaceTextView>(R.id.clearNotifications)
        clearNotifications.setOnClickListener { view: View? -> clearNotifications() }
        val backPressed = rootView!!.findViewById<View>(R.id.included_toolbar)
        backPressed.findViewById<TypefaceTextView>(R.id.action_image).setOnClickListener { view: View? -> backPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.clear_notif_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item != null && item.itemId == com.alvatia.R.id.clearNotifications) {
            clearNotifications()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun init() {
        // The cast works because allNotifications builds an ArrayList.
        val notificationModelList: MutableList<AcceptTaskModel> = db.allNotifications as MutableList<AcceptTaskModel>
        // A new adapter is created on each call, so a refresh replaces the old adapter instead of
        // changing it.
        notificationAdapter = AcceptTaskAdapter(
                mActivity, this@AcceptTaskFragment, notificationModelList)
        rootView!!.findViewById<RecyclerView>(R.id.notificationList).layoutManager = LinearLayoutManager(mActivity)
        rootView!!.findViewById<RecyclerView>(R.id.notificationList).adapter = notificationAdapter
        if (db.notificationsCount > 0) {
            rootView!!.findViewById<TypefaceTextView>(R.id.noNotifications).visibility = View.GONE
        } else {
            rootView!!.findViewById<TypefaceTextView>(R.id.noNotifications).visibility = View.VISIBLE
        }
    }

    fun backPressed() {
        activity?.onBackPressed()
    }

    /**
     * Registration is tied to onStart and onStop, after the view and adapter exist, so onRefresh
     * is called only while the fragment is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread for each UpdateTasks
     * posted while the fragment is registered.
     */
    fun onEventMainThread(success: UpdateTasks) {
        onRefresh()
    }

    /**
     * The spinner is stopped and the pull gesture disabled while the list is rebuilt, so no second
     * refresh can start until init has run.
     */
    override fun onRefresh() {
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false
        notificationAdapter.clearAdapter()
        init()
        notificationAdapter.notifyDataSetChanged()
        rootView!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = true
    }

    /**
     * Saves the current row count and resets notificationShowCount to 0. This runs when the screen
     * opens and after clearing, but not on refresh.
     */
    private fun setCounts() {
        pm!!.notificationCount = db.notificationsCount.toLong()
        pm!!.notificationShowCount = 0
    }
}
