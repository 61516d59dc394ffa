package com.alvatia.Services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.Location

import com.alvatia.App
import com.alvatia.AppWiseUtis.LocationUtils.Loc8
import com.alvatia.AppWiseUtis.LocationUtils.ProviderUtils.LocationCallback
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.event.LocationError
import com.alvatia.util.PreferencesManager

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import javax.inject.Inject

/**
 * Handles one intent at a time on a worker thread. "location" sends a request to the agent in
 * parentId; "viewLocation" sends this device's position.
 */
class CurrentLocationServices : IntentService("CurrentLocationServices") {
    @Inject
    internal lateinit var pm: PreferencesManager
    @Inject
    internal lateinit var mCollectionClient: CollectionClient

    private lateinit var context: Context
    private var type = ""

    override fun onHandleIntent(intent: Intent?) {
        // Injection runs per intent, before pm or mCollectionClient is used.
        App.appComponent?.inject(this)
        context = this


        // The intent and its "type" extra are required here.
        type = intent!!.getStringExtra("type")
        val data = HashMap<String, Any>()
        if (type == "location") {
            val map = HashMap<String, Any>()
            map["type"] = type
            val task_id = intent.getStringExtra("parentId")
            map["parentId"] = task_id
            // A missing agentId falls back to 0, and 0 is still sent as the recipient.
            val agentId = intent.getIntExtra("agentId", 0)
            val list = ArrayList<Int>()
            list.add(agentId)
            data["data"] = map
            data["user_ids"] = list
            sendLocationNotification(data)
        } else if (type == "viewLocation") {
            // The fix arrives by callback, possibly after onHandleIntent has returned and the
            // service has stopped itself.
            Loc8.getInstance(context, 0).getLocation(object : LocationCallback {
                override fun onSuccess(location: Location) {
                    val lati = location.latitude
                    val longi = location.longitude
                    val map = HashMap<String, Any>()
                    map["latitude"] = lati
                    map["longitude"] = longi
                    map["type"] = type
                    val agentId = intent.getIntExtra("agentId", 0)
                    val list = ArrayList<Int>()
                    list.add(agentId)
                    data["data"] = map
                    data["user_ids"] = list
                    sendLocationNotification(data)
                }

                override fun onError(error: String) {
                    // On failure nothing is sent and no LocationError is posted; the error is only
                    // logged.
                    Timber.d(TAG, error)
                }
            })

        }
    }

    fun sendLocationNotification(payload_map: HashMap<String, Any>) {

        // The request runs on the io scheduler; results arrive on the main thread, where the
        // EventBus posts happen.
        mCollectionClient.sendUserNotification(payload_map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<GenericResponseModel>() {
                    override fun onNext(genericResponse: GenericResponseModel) {
                        Timber.d(TAG, "Finish")
                        // A response whose result is "error" is treated like a network failure. A
                        // null result does not match.
                        if (genericResponse.result.equals("error")) {
                            EventBus.getDefault().post(LocationError())
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(TAG, "ERROR: " + e.message)
                        EventBus.getDefault().post(LocationError())
                    }

                    override fun onComplete() {
                        Timber.d(TAG, "Notification success")
                    }
                })
    }

    companion object {
        var TAG = "CurrentLocationServices"
    }

}
