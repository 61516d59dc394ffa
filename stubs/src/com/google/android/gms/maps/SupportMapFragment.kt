// Stands in for SupportMapFragment of Google Maps (com.google.android.gms:play-services-maps), whose map rendering
// needs Google Play services on the device, which is not here: the served client never hands out a map. This
// fragment shows a blank view and hands its GoogleMap stand-in to every getMapAsync callback on the main thread
// once its view exists. It replaces the served class of the same name (the stubs come first on the class path).
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        map = GoogleMap(inflater.context)
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deliver()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        pending.add(callback)
        if (view != null) deliver()
    }

    private fun deliver() {
        val ready = map ?: return
        val callbacks = ArrayList(pending)
        pending.clear()
        // A view destroyed before the post runs drops its callbacks, as the served fragment does.
        Handler(Looper.getMainLooper()).post { if (map === ready) callbacks.forEach { it.onMapReady(ready) } }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SupportMapFragment = SupportMapFragment()
    }
}
