/*
 * Shows a map with task pins and a swipeable pager of task cards, keeping the two in sync. Task
 * data arrives over EventBus as a CollectionTaskEvent and is handed to the view model. LiveData
 * flags from the view model then build the MapManager and the pager, using the view model's
 * allTasks and llList. Picking a pin moves the pager, and changing the page selects the matching
 * pin, so both must use the same task order. Path, marker-icon and total-distance events are
 * applied only while the fragment is started.
 */
package com.alvatia.TotalRecall.Maps.MainMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.alvatia.R
import com.alvatia.TotalRecall.Maps.model.CollectionTaskEvent
import com.alvatia.TotalRecall.Maps.model.MainMapViewModel
import com.alvatia.TotalRecall.Maps.model.MapManager
import com.alvatia.TotalRecall.Maps.model.MapTasksAdapter
import com.alvatia.TotalRecall.Maps.model.MapViewPagerAdapter
import com.alvatia.TotalRecall.Maps.model.WrapContentViewPager
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.baseParents.ParentFragment
import com.alvatia.model.event.DrawPathEvent
import com.alvatia.model.event.SetMarkerIconsEvent
import com.alvatia.model.event.ShowTotalDistanceEvent
import de.greenrobot.event.EventBus

class MainMapFragment: ParentFragment() {
    private lateinit var mActivity: AppCompatActivity
    private var adapter: MapViewPagerAdapter? = null
    /**
     * Stays null until setupMap succeeds, and the DrawPathEvent, SetMarkerIconsEvent and
     * page-selection handlers dereference it with !!, so they throw if they run before the map
     * exists.
     */
    private var mapManager: MapManager? = null
    private var tasksAdapter: MapTasksAdapter? = null
    private lateinit var viewModel: MainMapViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        // Scoped to this fragment, so the view model outlives configuration changes while views
        // and adapters are rebuilt.
        viewModel = ViewModelProviders.of(this).get(MainMapViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initObservers because a setupViewPager callback dereferences tasksAdapter
        // with !!.
        tasksAdapter = MapTasksAdapter(this)
        viewModel.initViewPager()
        initObservers()
    }

    private fun finish() {
        // Throws if the fragment is no longer attached, since fragmentManager is then null.
        fragmentManager!!.popBackStack()
    }

    private fun setupMap(allTasks: List<MainTask>, lllist: List<LatLng>) {
        try {
            mapManager = MapManager(
                this, object : MapViewPagerAdapter.ITaskSelectedListener {
                    // A pin index is used directly as a pager position, so markers must follow
                    // allTasks order.
                    override fun onTaskSelected(position: Int) {
                        val mViewPager = view!!.findViewById<WrapContentViewPager>(R.id.viewpager)
                        mViewPager.currentItem = position
                    }
                },
                allTasks,
                lllist
            )
        } catch (e: Exception) {
            // A failure while building the map logs the error and closes the screen instead of
            // showing it without a map.
            e.printStackTrace()
            finish()
        }

    }

    private fun setupViewPager(allTasks: List<MainTask>) {

        adapter = MapViewPagerAdapter(mActivity,
            object : MapViewPagerAdapter.ITaskSelectedListener {
                override fun onTaskSelected(position: Int) {
                    mapManager!!.mapPinSelected(position, mapManager!!.markerList)
                }
            }
            )

        val mViewPager = view!!.findViewById<WrapContentViewPager>(R.id.viewpager)
        // The cast throws ClassCastException unless MapViewPagerAdapter implements
        // OnPageChangeListener.
        mViewPager.addOnPageChangeListener(adapter!! as ViewPager.OnPageChangeListener)
        // Keeps two pages on each side of the current one alive.
        mViewPager!!.setOffscreenPageLimit(2)

        val dm = mActivity.getResources().getDisplayMetrics()
        val mViewPager1 = view!!.findViewById<WrapContentViewPager>(R.id.viewpager)

        // A negative margin of 30% of the screen width lets neighbouring cards overlap; on a 1080
        // px screen the margin is -324 px.
        mViewPager1!!.setPageMargin(-(dm.widthPixels * 0.3f).toInt())
        // The list is cleared first so a repeated setup does not add the same tasks twice.
        tasksAdapter!!.clearList()
        tasksAdapter!!.addAdapterData(allTasks)
        adapter!!.setAdapter(tasksAdapter!!)
        val mViewPager2 = view!!.findViewById<WrapContentViewPager>(R.id.viewpager)

        // The adapter is attached last, after it already holds the task data.
        mViewPager2!!.setAdapter(adapter as PagerAdapter?)
    }

    private fun initObservers() {

        viewModel.isLoading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (b) {
                    handleProgressBarVisibility(true, R.string.loading_map)
                } else {
                    handleProgressBarVisibility(false)
                }
            }
        })
        viewModel.distanceString.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                // A null, empty or whitespace-only string hides the label; any other string is
                // shown as the distance.
                if (s.isNullOrBlank()){
                    view!!.findViewById<TextView>(R.id.distance_text).visibility = View.GONE
                    return
                } else {
                    view!!.findViewById<TextView>(R.id.distance_text).text = s
                    view!!.findViewById<TextView>(R.id.distance_text).visibility = View.VISIBLE
                }


            }
        })

        viewModel.setupMap.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (b){
                    // The inputs are read from the view model, so allTasks and llList must be set
                    // before setupMap turns true; false values are ignored.
                    setupMap(viewModel.allTasks , viewModel.llList)
                }
            }
        })


        viewModel.setupViewPager.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (b){
                    setupViewPager(viewModel.allTasks )
                }



            }
        })




    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the time the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * EventBus picks these handlers by their onEventMainThread name and parameter type, and calls
     * them on the main thread.
     */
    fun onEventMainThread(success: CollectionTaskEvent) {
        viewModel.onGettingTasks( success.allTasks , success.allll)
    }

    fun onEventMainThread(success: DrawPathEvent) {
        mapManager!!.plotline(success.polyOptions)
    }

    fun onEventMainThread(success: SetMarkerIconsEvent) {
        mapManager!!.setMarkerIcons(success.distList)

    }

    fun onEventMainThread(success: ShowTotalDistanceEvent) {
        viewModel.onGettingTotalDistance(success.totalDistance)
    }




}
