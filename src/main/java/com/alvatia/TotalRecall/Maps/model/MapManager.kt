/*
 * Shows a set of task stops on a Google Map and requests a driving route through them. Once the
 * map is ready and location permission and GPS are on, it clears the map and adds an origin
 * marker. It then adds one numbered marker per task, selects the first stop and asks the
 * Directions service for a route from the origin to the farthest stop, with the other stops as
 * waypoints. The request runs in a DrawPath AsyncTask, whose callback posts polylines, the total
 * distance and per-stop distance labels as EventBus events. plotline and the public setMarkerIcons
 * take data of the same shape, fill routeList and relabel the markers. markerList, markerIconList
 * and routeList are parallel lists indexed by task position, and selection depends on that
 * alignment.
 */
package com.alvatia.TotalRecall.Maps.model

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.AsyncTask

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.alvatia.ApiCalls.CommonApi.CommonApiCalls
import com.alvatia.ApiCalls.CommonApi.GetDirectionListener
import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Utils.CommonUtils
import com.alvatia.R
import com.alvatia.TotalRecall.Maps.IconGenerator.IconGenerator
import com.alvatia.TotalRecall.Maps.LocationDB.LocationModel
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.CommonListView
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.util.Constants
import com.alvatia.util.Utils

import java.util.ArrayList
import java.util.Collections

import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.model.event.DrawPathEvent
import com.alvatia.model.event.SetMarkerIconsEvent
import com.alvatia.model.event.ShowTotalDistanceEvent

import de.greenrobot.event.EventBus

/**
 * lllist holds the stop coordinates in task order; getCurrentLocation reads lllist[i] for every
 * index of allTasks, so it needs at least as many entries as there are tasks.
 */
class MapManager(
    fragment: Fragment,
    private val taskSelectedListener: MapViewPagerAdapter.ITaskSelectedListener,
    private val allTasks: List<MainTask>,
    private var lllist: List<LatLng>
) :
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener
{
    // Assigned only in onMapReady after the permission and GPS checks pass; any method that
    // touches the map before then throws UninitializedPropertyAccessException.
    lateinit private var mMap: GoogleMap
    // Holds only the task markers, never the origin marker, so index i here is task i,
    // markerIconList[i] and, once routes arrive, routeList[i].
    var markerList: MutableList<Marker> = ArrayList()
    private var selectedMarker: Marker? = null
    // Per task, first is the primary-colour icon shown while selected and second is the
    // accent-colour icon shown otherwise.
    private var markerIconList: MutableList<Pair<BitmapDescriptor, BitmapDescriptor>> = ArrayList()
    // These colour lists are hex strings; DrawPath splits each route into as many segments as its
    // list has colours, while pathSelected uses only the first entry.
    private val colorSel = Constants.MAP_COLOURS_SEL
    private val colorNotSel = Constants.MAP_COLOURS_NOT_SEL
    private val agentColour = Constants.AGENT_PATH_COLOUR
    var routeList:MutableList<Polyline> = ArrayList()

    private val mActivity: Activity = fragment.requireActivity()
    private lateinit var viewModel: MainMapViewModel
    private val mapTransparent:BitmapDescriptor

    // A quarter of the screen width in pixels, used as camera bounds padding; a 1080 px wide
    // screen gives 270.
    private val boundsPadding:Int

    // mActivity is already set here because it is declared above; getMapAsync returns at once, and
    // drawing starts only when onMapReady is called back.
    init {
        viewModel = ViewModelProviders.of(fragment).get(MainMapViewModel::class.java)
        val mapFragment = fragment.childFragmentManager.findFragmentById(R.id.mainMap) as SupportMapFragment
        mapFragment.getMapAsync(this)
        mapTransparent = bitmapDescriptorFromVector(
            mActivity,
            R.drawable.pin_transparent
        )
        boundsPadding = mActivity.resources.displayMetrics.widthPixels/4
        App.getAppComponent().inject(this)
    }

    // curr picks the icon: -1 gives the transparent pin, 1 gives an orange "Current Location"
    // bubble, and any other value uses markerIconList[position].second, so the icon list must be
    // built before a task marker is added.
    private fun addMarker(latLng: LatLng,AddressName: String, curr:Int, position:Int): Marker {
        return if(curr==-1){
            mMap!!.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(mapTransparent))
        }else if(curr==1){
            val iconGen = IconGenerator(mActivity)
            iconGen.setColor(Color.parseColor("#ff3d00"))
            val bitmap = iconGen.makeIcon("Current Location")
            mMap!!.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)))
        }else{
            mMap!!.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(markerIconList.get(position).second))
        }
    }

    // If permission or GPS is missing, mMap is never assigned and no markers are drawn; the
    // snackbar action only opens settings and does not retry.
    override fun onMapReady(googleMap: GoogleMap) {
        if (CommonUtils.checkLocationPermission(mActivity)) {
            if (CommonUtils.isLocationEnabled(mActivity)) {
                mMap = googleMap

                mMap!!.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        mActivity!!,
                        R.raw.style_json
                    )
                )

                // Reserves 500 px at the bottom of the map, so camera fits and centring leave that
                // strip out.
                mMap!!.setPadding(0, 0, 0, 500)

                mMap.isMyLocationEnabled = false
                mMap.setOnMarkerClickListener(this)
                val uiSettings = mMap.uiSettings
                uiSettings.isZoomControlsEnabled = true
                mMap.isMyLocationEnabled = true

                setEventsList(allTasks)

            } else {
                Utils.showSnackbarActionable(mActivity, mActivity.getString(R.string.enable_gps),
                    mActivity.getString(R.string.okay), { FlavorsUtils.buildAlertMessageNoGps(mActivity) })
            }
        } else {
            Utils.showSnackbarActionable(mActivity, mActivity.getString(R.string.give_location_permission),
                mActivity.getString(R.string.okay), { FlavorsUtils.openAppPermission(mActivity) })
        }
    }

    // The origin marker is not in markerList, so tapping it passes -1 to the listener; returning
    // false keeps the map's default click behaviour.
    override fun onMarkerClick(marker: Marker): Boolean {
        taskSelectedListener.onTaskSelected(markerList.indexOf(marker))
        return false
    }

    private fun setEventsList(eventsList: List<MainTask>) {
        if (mMap != null) {
            clearMap()
            getCurrentLocation(eventsList)
        }
    }

    // Restores the previous marker's icon and route colour, then highlights the new one. Any
    // exception, such as a position outside mlist or a route index that fails, is caught and only
    // printed.
    fun mapPinSelected(position: Int, mlist:List<Marker>, animate: Boolean = true){
        try {
            selectedMarker?.let {
                it.hideInfoWindow()
                val curpos = mlist.indexOf(it)
                it.setIcon(markerIconList[curpos].second)
                pathSelected(curpos,false)
            }
            val selMarker = mlist[position]
            selectedMarker = selMarker
            selMarker.hideInfoWindow()
            selMarker.zIndex = 1f
            selMarker.setIcon(markerIconList[position].first)
            pathSelected(position,true)

            if(animate) {
                val booundsBuilder = LatLngBounds.Builder()
                // Frames the leg that ends at this stop: from its first point, or from the origin
                // while no route has been drawn yet.
                booundsBuilder.include(routeList.getOrNull(position)?.points?.firstOrNull() ?: CommonListView.origin)
                booundsBuilder.include(selMarker.position)
                mMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        booundsBuilder.build(),
                        boundsPadding
                    )
                )
            }

        }catch(e: Exception){
            e.printStackTrace()
        }
    }

    // Removes every marker and polyline from the map and drops the local references;
    // markerIconList is left as it is.
    private fun clearMap() {
        mMap.clear()
        markerList.clear()
        routeList.clear()
        selectedMarker = null
    }

    // The order matters: the origin marker comes first and is not tracked, the icons are built
    // before any task marker needs them, and stop 0 is selected as soon as it is added. At that
    // point no route exists yet, so the camera frames the origin and stop 0.
    private fun getCurrentLocation(eventsList: List<MainTask>) {

        addMarker(
            CommonListView.origin,
            "Current Address",1,-1)

        setMarkerIcons()

        for(i in eventsList.indices){
            val lng = lllist[i]

            // The !! throws if a task has no primary address, which stops the loop partway.
            val markerName = eventsList[i].primaryaddress!!

            markerList.add(addMarker(
                lng,
                FlavorsUtils.getFormattedAddress(markerName),0,i))
            if(i == 0){
                mapPinSelected(0, markerList)
            }
        }

        if(markerList.size>0){
            drawPath()
        }
    }

    // Each call appends, so the order in which polylines arrive decides which marker index each
    // one is tied to.
    fun plotline(lineOptions: PolylineOptions) {
        routeList.add(mMap.addPolyline(lineOptions))
    }

    // The farthest marker becomes the destination and the rest become waypoints after
    // "optimize:true|", so the service may reorder them. For markers A, B and C with C farthest,
    // this sends "optimize:true|latA,lngA|latB,lngB" and the camera first frames the origin and
    // all three markers.
    private fun drawPath(){
        val farthest = findFarthest()
        var str = StringBuilder()
        str.append("optimize:true|")
        var i = 0
        markerList.forEach {
            // Identity comparison drops only the farthest marker object itself, even if another
            // marker has the same coordinates.
            if(it!==farthest){
                if(i!=0){
                    str.append("|")
                }
                str.append(it.position.latitude)
                str.append(",")
                str.append(it.position.longitude)
                i++
            }
        }
        val booundsBuilder = LatLngBounds.Builder()
        booundsBuilder.include(CommonListView.origin)
        markerList.forEach{
            booundsBuilder.include(it.position)
        }
        mMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
            booundsBuilder.build(),
            boundsPadding))
        DrawPath(CommonListView.origin,farthest.position, str.toString(),true).execute()
    }

    // The first recorded point is the origin, and the point farthest from it is the destination.
    // Every other entry, including the first point, is sent as a waypoint. On ties, indexOf takes
    // the earliest maximum. An empty list does nothing.
    fun drawAgentPath(agentPathList: List<LocationModel>){
        if(agentPathList.isNotEmpty()) {
            val dummyList: MutableList<Double> = ArrayList()
            val origin = LatLng(agentPathList.get(0).lat, agentPathList.get(0).lng)
            agentPathList.forEach {
                dummyList.add(
                    distance(origin.latitude, origin.longitude, it.lat, it.lng)
                )
            }
            val dest = agentPathList.get(dummyList.indexOf(Collections.max(dummyList)))

            var str = StringBuilder()
            str.append("optimize:true|")
            var i = 0
            agentPathList.forEach {
                if (it !== dest) {
                    if (i != 0) {
                        str.append("|")
                    }
                    str.append(it.lat)
                    str.append(",")
                    str.append(it.lng)
                    i++
                }
            }
            DrawPath(origin, LatLng(dest.lat, dest.lng), str.toString(),false).execute()
        }
    }

    // Ties go to the lowest index because indexOf finds the first maximum. An empty markerList
    // would make Collections.max throw, so drawPath calls this only when markers exist.
    private fun findFarthest():Marker{

        var dum : MutableList<Double> = ArrayList()
        markerList.forEach{
            dum.add(
                distance(
                    CommonListView.origin.latitude,
                    CommonListView.origin.longitude,
                    it.position.latitude,
                    it.position.longitude
                )
            )
        }
        return markerList[dum.indexOf(Collections.max(dum))]
    }

    // Uses the spherical law of cosines: the arc in degrees times 60 nautical miles per degree
    // times 1.1515 gives statute miles. Two equator points 1 degree of longitude apart give
    // acos(cos 1°) = 1°, which is about 69.09. The clamp stops rounding from pushing the value
    // past ±1, where acos returns NaN.
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta))
        dist = Math.acos(dist.coerceIn(-1.0, 1.0))
        dist = rad2deg(dist)
        dist *= 60 * 1.1515
        return dist
    }

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180.0 / Math.PI
    }

    // Renders the drawable at its intrinsic size into an ARGB bitmap; a missing resource fails at
    // the !!, and a zero intrinsic size makes createBitmap throw.
    private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Polylines are replaced rather than recoloured. A new one with the same points is added, and
    // the old one is removed and swapped out at the same index, so routeList stays aligned with
    // markerList. If no route exists yet at that index, the method returns quietly, while a
    // negative position throws and is caught by mapPinSelected.
    private fun pathSelected(position: Int, selected: Boolean){
        if(position>=routeList.size) return
        val lp = routeList[position].points
        val selCol = if(selected) colorSel[0] else colorNotSel[0]
        val lineOptions2 = PolylineOptions()
        lineOptions2.addAll(lp)
        lineOptions2.width(18f)
        lineOptions2.color(Color.parseColor(selCol))
        lineOptions2.geodesic(true)

        routeList[position].remove()
        routeList[position] = mMap.addPolyline(lineOptions2)
    }

    // Builds one icon pair per task with the label number i+1 and an empty distance. The same
    // generator is recoloured between the loops, so every first uses the primary colour and every
    // second uses the accent colour.
    private fun setMarkerIcons(){
        val iconGen = IconGenerator(mActivity)
        iconGen.setColor(ContextCompat.getColor(mActivity, R.color.primary))
        val bitlist: MutableList<BitmapDescriptor> = ArrayList()
        for (i in (0 until allTasks.size).iterator()){
            val t =  mActivity.getString( R.string.map_marker_text,i+1,"")
            val bitmap = iconGen.makeIcon(t)
            bitlist.add(BitmapDescriptorFactory.fromBitmap(bitmap))
        }

        iconGen.setColor(ContextCompat.getColor(mActivity, R.color.accent))
        for (i in (0 until allTasks.size).iterator()){
            val t =  mActivity.getString( R.string.map_marker_text,i+1,"")
            val bitmap = iconGen.makeIcon(t)
            markerIconList.add(Pair(bitlist[i],BitmapDescriptorFactory.fromBitmap(bitmap)))
        }
    }

    // distList[i] must describe marker i, and it must not be longer than markerList or
    // markerIconList, which are replaced in place. Each marker is reset to its unselected icon,
    // then the current selection is applied again without moving the camera.
    fun setMarkerIcons(distList: ArrayList<String>){
        val iconGen = IconGenerator(mActivity)
        iconGen.setColor(ContextCompat.getColor(mActivity, R.color.primary))
        val bitlist: MutableList<BitmapDescriptor> = ArrayList()
        for (i in (0 until distList.size).iterator()){
            val t =  mActivity.getString( R.string.map_marker_text,i+1,distList[i])
            val bitmap = iconGen.makeIcon(t)
            bitlist.add(BitmapDescriptorFactory.fromBitmap(bitmap))
        }

        iconGen.setColor(ContextCompat.getColor(mActivity, R.color.accent))
        for (i in (0 until distList.size).iterator()){
            val t =  mActivity.getString( R.string.map_marker_text,i+1,distList[i])
            val bitmap = iconGen.makeIcon(t)
            markerIconList[i] = Pair(bitlist[i],BitmapDescriptorFactory.fromBitmap(bitmap))
            markerList[i].setIcon(markerIconList[i].second)
        }
        selectedMarker?.let {
            mapPinSelected(markerList.indexOf(it),markerList,false)
        }
    }

    // notAgent is true for the task route and false for an agent track; doInBackground only starts
    // the request, and all results leave through the callback as events.
    inner class DrawPath(private var origin: LatLng, internal var dest: LatLng, internal var str :String, internal var notAgent: Boolean) :
            AsyncTask<String, String, String>() {

        override fun doInBackground(vararg strings: String): String? {
            try {
                CommonApiCalls().getDirectionDetails(object : GetDirectionListener {
                    override fun onSuccess(directionResponse: DirectionResponse) {
                        val parser = DirectionsJSONParser()
                        val directions = parser.parse(directionResponse)
                        // Legs come in visiting order: the waypoints (the markers other than the
                        // farthest, in marker order) as waypoint_order lists them, then the farthest.
                        // On the task map legs[i] is the leg that ends at marker i; the agent path
                        // keeps the visiting order.
                        val far = markerList.indexOfFirst { it.position == dest }
                        // Example with three markers where marker 2 is farthest: markers 0 and 1
                        // go out as waypoints 0 and 1. If waypointOrder is [1,0], then legs
                        // becomes [indexOf(0)=1, indexOf(1)=0, size=2], so marker 0 gets route 1,
                        // marker 1 gets route 0 and marker 2 gets the last route.
                        val legs = if (notAgent) markerList.indices.map {
                            if (it == far) directions.waypointOrder.size else directions.waypointOrder.indexOf(if (it < far) it else it - 1)
                        } else directions.routes.indices.toList()
                        val routes = legs.map { directions.routes[it] }
                        if (routes.isNotEmpty()) {
                            for (path in routes) {
                                val points = ArrayList<LatLng>()
                                val colors = if(notAgent) colorNotSel else agentColour
                                var contextCount = 0
                                // Each route is split into equal segments, one per colour
                                val contextSize = path.size / colors.size
                                var nextContext = contextSize
                                for (p in 0 until path.size) {
                                    val point = path.get(p)
                                    val lat = java.lang.Double.parseDouble(point["lat"])
                                    val lng = java.lang.Double.parseDouble(point["lng"])
                                    points.add(LatLng(lat, lng))

                                    // With 10 points and 3 colours, contextSize is 3, and segments
                                    // close at p=2, p=5 and p=9, since 10-9 is less than 3 and the
                                    // last segment takes the rest. With fewer points than colours,
                                    // contextSize is 0, p never equals -1 and nothing is posted.
                                    if (p == nextContext - 1) {
                                        nextContext += contextSize
                                        if (path.size - nextContext == 0 || path.size - nextContext < contextSize) {
                                            nextContext = path.size
                                        }
                                        val lineOptions = PolylineOptions()
                                        lineOptions.addAll(points)
                                        lineOptions.width(18f)
                                        lineOptions.color(
                                            Color.parseColor(
                                                colors[contextCount++]
                                            )
                                        )
                                        lineOptions.geodesic(true)

                                        // Map objects are not touched here. Each coloured segment
                                        // goes out as an event, in legs order. Each colour list
                                        // holds one colour, so a leg is one segment and routeList
                                        // fills in the order pathSelected later indexes by marker.
                                        EventBus.getDefault().post(DrawPathEvent(lineOptions))

                                        // The next segment starts at the last point of this one
                                        val lastPoint = points[points.size - 1]
                                        points.clear()
                                        points.add(lastPoint)
                                    }
                                }
                            }
                            if(notAgent) {
                                // Only the task route reports a total distance and per-stop
                                // labels; agent tracks post polylines alone.
                                val disStr = parseMetresToString(directions.routeDistance)
                                EventBus.getDefault().post(ShowTotalDistanceEvent(disStr))
                                // The per-leg distances are reordered with the same legs mapping,
                                // so label i belongs to marker i, as setMarkerIcons(distList)
                                // expects.
                                EventBus.getDefault().post(SetMarkerIconsEvent(ArrayList(legs.map { directions.legDisList[it] })))
                            }
                        }
                    }

                    // A failed request posts nothing, so the markers keep their distance-free
                    // labels and no route is drawn.
                    override fun onFail(throwable: String) {

                    }
                }, origin,dest,str!!  )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Values above 1000 are truncated to one decimal place, not rounded: 12345 becomes 123,
         * which gives "12.3 km". A value of exactly 1000 gives "1000 m".
         */
        fun parseMetresToString(distance:Int): String{

            return if(distance>1000){
                val dis = distance/100
                val fstInt = dis/10
                val fstDec = dis%10
                fstInt.toString()+"."+fstDec.toString()+" km"
            }else{
                distance.toString()+" m"
            }
        }
    }
}
