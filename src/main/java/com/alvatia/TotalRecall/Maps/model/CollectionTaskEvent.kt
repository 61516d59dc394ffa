/*
 * Holds a task list together with a matching list of map coordinates, so both can be passed as one
 * object.
 */
package com.alvatia.TotalRecall.Maps.model

import com.google.android.gms.maps.model.LatLng
import com.alvatia.TotalRecall.TaskFlow.model.MainTask

class CollectionTaskEvent(val allTasks: MutableList<MainTask>, llList : MutableList<LatLng>) {
    var allll : MutableList<LatLng>
        internal set

    init {
        allll = llList
    }
}
