/*
 * Holds the map screen's state between the data source and the UI. onGettingTasks stores the tasks
 * and coordinates, ends loading and fires the one-shot signals that set up the map and the pager.
 */
package com.alvatia.TotalRecall.Maps.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.alvatia.TotalRecall.TaskFlow.model.MainTask
import com.alvatia.baseParents.SingleLiveEvent

class MainMapViewModel : ViewModel() {
  private val _isLoading = MutableLiveData<Boolean>()
  val isLoading: LiveData<Boolean> = _isLoading
  var allTasks: List<MainTask> = listOf()
    private set
  /**
   * Backed by SingleLiveEvent, which the name suggests delivers each set value once as a one-shot
   * signal.
   */
  private val _setupMap = SingleLiveEvent<Boolean>()
  val setupMap: LiveData<Boolean> = _setupMap
  private val _setupViewPager = SingleLiveEvent<Boolean>()
  val setupViewPager: LiveData<Boolean> = _setupViewPager
  var llList: List<LatLng> = listOf()
    private set
  private val _distanceString = MutableLiveData<String>()
  val distanceString: LiveData<String> = _distanceString

  fun onGettingTotalDistance(distance: String) {
    _distanceString.value = distance
  }

  fun onGettingTasks(allTasks: List<MainTask>, allll: List<LatLng>) {
    this.allTasks = allTasks
    llList = allll
    _isLoading.value = false
    _setupMap.value = true
    _setupViewPager.value = true
  }

  /**
   * Only signals a pager rebuild after tasks have been stored, so an empty list does not trigger a
   * rebuild.
   */
  fun initViewPager() {
    if (allTasks.isNotEmpty()) {
      _setupViewPager.value = true
    }
  }

}
