/*
 * Shows a Google map of either a user's stored location history or one agent's live location, with
 * the mode chosen from navigation arguments and the hosting activity. onCreateView reads the
 * arguments, wires the view model and toolbar, and requests the map; onMapReady then either asks
 * the view model for history or starts a 10-second countdown. History results return through the
 * presenter callbacks, while the live position arrives as an EventBus event that cancels the
 * countdown. EventBus registration follows onStart/onStop, and the countdown is paused in onPause
 * and restarted in onResume from the milliseconds kept in sec.
 */
package com.alvatia.TotalRecall.Maps.LocationHistory

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls
import com.alvatia.ApiCalls.CommonApi.GetLocationListener
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Maps.Response.LocationResponse
import com.alvatia.Splash.SplashActivity
import com.alvatia.TotalRecall.BA.BAHomeActivity.BA_Home_Activity
import com.alvatia.TotalRecall.BA.view.ba_roles_view.BARoles.BA_Roles_Fragment
import com.alvatia.TotalRecall.Maps.LocationHistory.model.LocationHistoryResponse
import com.alvatia.baseParents.ParentFragment
import com.alvatia.model.event.AgentLocation
import com.alvatia.model.event.LocationError
import com.alvatia.mvvm.CustomLiveEvents.SnackBarLiveEvent
import com.alvatia.util.Utils
import com.alvatia.widgets.TypefaceTextView
import de.greenrobot.event.EventBus
import org.json.JSONException

class LocationHistory : ParentFragment(), OnMapReadyCallback, LocationHistoryViewPresenter{

    private lateinit var rootView: View
    private val mArgs: LocationHistoryArgs by navArgs()
    private lateinit var mLocationHistoryViewModel : LocationHistoryViewModel
    /**
     * Countdown that waits for an AgentLocation or LocationError event; it is cancelled by either
     * event and by onPause.
     */
    private var timer: CountDownTimer? = null
    private var mMap: GoogleMap? = null
    /**
     * Holds remaining milliseconds from the last tick, not seconds; e.g. pausing with 6000 left
     * makes onResume start a new 6000 ms timer. Reset to 0 once a location arrives so onResume
     * does not restart the wait.
     */
    private var sec: Long = 0
    private var mobile: String? = null
    internal var lllist: MutableList<LatLng> = ArrayList()

    private var agentName : String? = null

    /**
     * Stays empty unless setExtras recognises the activity; any value other than TYPE_HISTORY
     * takes the live-location path in onMapReady and setUpToolbar.
     */
    var locationType : String = ""

    companion object {
        const val TYPE_TAG = "type"

        const val AGENT_LOCATION_NAME_TAG = "agent_name"

        const val TYPE_HISTORY = "history"
        const val TYPE_AGENT_LOCATION = "agent_location"
    }

    /**
     * Collects markers from both the history callback and the live-location reverse lookup.
     */
    var markerList:MutableList<Marker> = ArrayList()

    internal lateinit var mActivity : AppCompatActivity


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides the activity action bar only when nested in BA_Roles_Fragment; onDetach applies
        // the same test to show it again.
        if (parentFragment is BA_Roles_Fragment) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (parentFragment is BA_Roles_Fragment) {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_location_history, container, false)
        // Must be set before setExtras, because stopGoBack uses mActivity for its Toast.
        mActivity = requireActivity() as AppCompatActivity
        // Runs before setUpToolbar, which reads locationType and agentName to pick the title.
        setExtras()
        setMvvm()
        setUpLiveEventObservers()
        setUpToolbar()
        // The layout must hold a SupportMapFragment under map_view or this cast throws; onMapReady
        // is called back later.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
        mapFragment.getMapAsync(this)
        return rootView
    }
    
    private fun setUpToolbar(){
        val actionBar = rootView.findViewById<View>(R.id.action_bar)
        val title = actionBar.findViewById<TypefaceTextView>(R.id.actionbar_title)
        // History gets a fixed title; otherwise agent name "Sam" gives "Sam's Location", and a
        // null or blank name falls back to the generic string.
        if(locationType == TYPE_HISTORY) {
            title.setText(R.string.location_history)
        }else {
            if(agentName.isNullOrBlank()) {
                title.text = getString(R.string.agent_location)
            }else {
                val text = "$agentName's Location"
                title.text = text
            }
        }

        val toolbar = rootView.findViewById<View>(R.id.action_bar)
        val backArrow = toolbar.findViewById<TypefaceTextView>(R.id.back_arrow)
        backArrow.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * From SplashActivity the mode is forced to history and mobile is required (mobile!! throws if
     * it is null). From BA_Home_Activity the mode comes from typeTag. For any other activity
     * locationType stays empty. onCreateView continues after stopGoBack either way.
     */
    private fun setExtras(){
        if(arguments != null) {
            if(activity is SplashActivity){
                locationType = TYPE_HISTORY
                mobile = mArgs.mobile
                if(mobile!!.isEmpty()){
                    stopGoBack()
                }
            }else if(activity is BA_Home_Activity){
                if(mArgs.typeTag.isBlank()) {
                    stopGoBack()
                }else{
                    locationType = mArgs.typeTag
                }
                agentName = mArgs.agentName
            }
        }else{
            stopGoBack()
        }
    }

    private fun stopGoBack(){
        Toast.makeText(mActivity, "Error getting info", Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    private fun setMvvm(){
        // The view model is scoped to this fragment, and setViewPresenter hands it this fragment
        // so it can call onFetchLocationHistory and the error callbacks.
        mLocationHistoryViewModel = ViewModelProviders.of(this).get(LocationHistoryViewModel::class.java)
        mLocationHistoryViewModel.setViewPresenter(this)
    }

    private fun setUpLiveEventObservers(){
        mLocationHistoryViewModel.getSnackBar().observe(this, object : SnackBarLiveEvent.SnackbarObserver{
            override fun onNewMessage(snackMessage: String) {
                showSnackBar(0, snackMessage)
            }
        })

        // Progress overlay follows the view model's loading flag while history is fetched.
        mLocationHistoryViewModel.isProgressLoading().observe(this, Observer {
            if (it) {
                handleProgressBarVisibility(true, R.string.loading_map)
            }else
                handleProgressBarVisibility(false)
        })
    }

    private fun addMarker(latLong: LatLng, count: Int, address: String): Marker {

        var snippet : String
        // A positive count adds a snippet, e.g. 3 gives "Count: 3 times"; 0 leaves only the title.
        // mMap must already be set by onMapReady.
        return if(count > 0) {
            snippet = "Count: $count times"

            mMap!!.addMarker(MarkerOptions().position(latLong).icon(bitmapDescriptorFromVector(mActivity, R.drawable.ic_marker_24dp))
                .title(address).snippet(snippet))
        }else {
            mMap!!.addMarker(MarkerOptions().position(latLong).icon(bitmapDescriptorFromVector(mActivity, R.drawable.ic_marker_24dp))
                .title(address))
        }


    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap
        // Bottom padding of 500 px moves the camera centre and map controls up.
        mMap!!.setPadding(0,0,0, 500)
        mMap!!.isMyLocationEnabled = false
        val settings = mMap!!.uiSettings
        settings.isZoomControlsEnabled = true

        // Overrides the false set above, so the my-location layer ends up enabled; the lint check
        // is suppressed because no permission check is done here.
        mMap!!.isMyLocationEnabled = true

        // Stays visible until the history observer, a location event or the timer's finish hides
        // it.
        handleProgressBarVisibility(true, R.string.loading_map)

        if(locationType == TYPE_HISTORY)
            fetchLocationHistory()
        else
            timerStart(10000L)
    }

    private fun fetchLocationHistory() {
        val map = HashMap<String, String>()
        // mobile is only set on the SplashActivity path; this assumes history mode came from
        // there.
        map["user_mobile"] = mobile!!
        mLocationHistoryViewModel.fetchLocationHistory(map)
    }

    /**
     * EventBus calls this by its method name on the main thread. Stopping the timer and zeroing
     * sec ends the wait. Latitude and longitude must be Double values in locationMessage or the
     * casts throw.
     */
    fun onEventMainThread(locationData: AgentLocation) {

        timer?.cancel()
        sec = 0
        handleProgressBarVisibility(false)

        // Zoom 15 for the live position, closer framing than street level but wider than the
        // history view.
        mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(locationData.locationMessage["latitude"] as Double, locationData.locationMessage["longitude"] as Double), 15.0f))

        val calls = CommonApiCalls()
        val listener = object : GetLocationListener {
            override fun onSuccess(locationResponse: LocationResponse) {
                // The marker is added only if the first geocode result has a non-empty formatted
                // address; onFail ignores failures, so no marker appears then.
                if (!Utils.isEmpty(locationResponse.results!![0]!!.formatted_address)!!) {
                    markerList.add(addMarker(LatLng(locationData.locationMessage["latitude"] as Double, locationData.locationMessage["longitude"] as Double), 0, locationResponse.results!![0]!!.formatted_address!!))
                }
            }

            override fun onFail(throwable: String) {}

        }

        calls.getLocationDetails(listener, "", LatLng(locationData.locationMessage["latitude"] as Double, locationData.locationMessage["longitude"] as Double))
    }

    private fun timerStart(timeLengthMilli: Long) {
        // Ticks every 1000 ms; a 10000 ms start records about 10000, 9000, … in sec before
        // onFinish.
        timer = object : CountDownTimer(timeLengthMilli, 1000) {
            override fun onTick(milliTillFinish: Long) {
                try {
                    sec = milliTillFinish
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onFinish() {

                // Timeout path: reports failure and leaves the screen.
                handleProgressBarVisibility(false)
                Toast.makeText(mActivity, "Couldn't Fetch Location", Toast.LENGTH_LONG).show()
                onBackPressed()

            }
        }.start()
    }

    /**
     * A location error ends the wait the same way as a timeout.
     */
    fun onEventMainThread(error: LocationError) {

        handleProgressBarVisibility(false)
        timer?.cancel()
        Toast.makeText(mActivity, "Couldn't Fetch Location", Toast.LENGTH_LONG).show()
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()

        // sec is 0 on the first resume, so the initial timer comes only from onMapReady.
        if (sec > 0) {
            timerStart(sec)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only cancels; sec keeps the remaining time for onResume.
        timer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Registering between onStart and onStop limits event delivery to while the fragment is
        // started.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onErrorGetLocation() {
        // Only reports to analytics; the screen is unchanged.
        App.getAllAnalytics()!!.locationNotFound()
    }

    override fun onFetchLocationHistory(historyResponse: LocationHistoryResponse) {

        // Each entry's latLong is [latitude, longitude] and latLongCount sets the marker snippet;
        // all are titled "User Location".
        try {
            val array = historyResponse!!.data
            for (i in array!!.indices) {
                markerList.add(addMarker(LatLng(historyResponse.data!![i]!!.latLong!![0]!!, historyResponse.data!![i]!!.latLong!![1]!!), historyResponse.data!![i]!!.latLongCount!!, "User Location"))
            }
            // The camera moves to the first entry at zoom 17; an empty list places no markers and
            // leaves the camera where it was.
            if (array!!.isNotEmpty())
                mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(array!![0]!!.latLong!![0]!!,array!![0]!!.latLong!![1]!!), 17.0f))
        } catch (e: JSONException) {
            e.printStackTrace()
            showSnackBarActionable("", R.string.oops_something_went_wrong, R.string.retry) { fetchLocationHistory() }
        }
    }

    override fun onErrorFetchLocationHistory() {
        // Retry reissues the same request with the stored mobile.
        showSnackBarActionable("", R.string.network_error, R.string.retry) { fetchLocationHistory()}
    }

    //Map related functions
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        // Draws the vector drawable into an ARGB_8888 bitmap at its intrinsic size, because
        // BitmapDescriptorFactory.fromBitmap needs a bitmap and not a drawable.
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable!!.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
