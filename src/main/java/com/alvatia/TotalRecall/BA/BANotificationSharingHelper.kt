/*
 * Sends one text message to a set of app users or phone contacts in a single bulk SMS request.
 * Each public entry point stores the recipients and message in fields, then on an io thread turns
 * every map entry into a request item carrying phone number, message and send flag. The list is
 * posted through the collection client, and the outcome reaches the caller's CallBack on the main
 * thread. The fields are read when the io work runs, not when the send is started.
 */
package com.alvatia.TotalRecall.BA

import com.alvatia.App
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.flavorClient.CollectionClient
import com.alvatia.model.GenericResponseModel
import com.alvatia.util.AllAnalytics

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BANotificationSharingHelper {

    private var userList = HashMap<String, UsersItem>()
    private var contactList = HashMap<String, BAPhoneContacts>()
    /**
     * Set by each send method before the list is built, so it is never read unset along those
     * paths.
     */
    private lateinit var message: String

    @Inject
    internal lateinit var trAnalytics: AllAnalytics
    @Inject
    internal lateinit var collectionClient: CollectionClient

    /**
     * Fills the injected fields from the app component, so trAnalytics and collectionClient are
     * ready before any send.
     */
    init {
        App.appComponent.inject(this)
    }

    fun sendMessageToTheseUsers(userList: HashMap<String, UsersItem>, message: String, callBack: CallBack) {
        this.userList = userList
        this.message = message
        shareCouponWithUsers(callBack)
    }

    fun sendMessageToTheseContacts(contactList: HashMap<String, BAPhoneContacts>, message: String, callBack: CallBack) {
        this.contactList = contactList
        this.message = message
        shareCouponWithContacts(callBack)
    }

    /**
     * Builds the list off the main thread, and a throw while building goes straight to onFailure,
     * in which case no request is sent.
     */
    private fun shareCouponWithUsers(callBack: CallBack) = Single.fromCallable {
        prepareUserListForSharing()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list -> onListPreparedForSharing(list, callBack) }, { callBack.onFailure() })

    private fun shareCouponWithContacts(callBack: CallBack) = Single.fromCallable {
        prepareContactsListForSharing()
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ list -> onListPreparedForSharing(list, callBack) }, { callBack.onFailure() })


    /**
     * Yields one request item per map entry, ignoring the map keys, and an empty map gives an
     * empty list that is still posted.
     */
    private fun prepareContactsListForSharing(): List<HashMap<String, Any>> {
        val contactMap = ArrayList<HashMap<String, Any>>()
        for (entry in contactList.entries) {
            val contact = HashMap<String, Any>()
            // The !! makes a single contact without a phone number fail the whole batch through
            // onFailure.
            contact.put(PHONE_NUMBER, entry.value.contactPhone!!)
            contact.put(MESSAGE, message)
            contact.put(SEND_SMS, 1)
            contactMap.add(contact)
        }
        return contactMap
    }

    private fun prepareUserListForSharing(): List<HashMap<String, Any>> {
        val contactMap = ArrayList<HashMap<String, Any>>()
        for (entry in userList.entries) {
            val contact = HashMap<String, Any>()
            contact.put(PHONE_NUMBER, entry.value.phoneNumber!!)
            contact.put(MESSAGE, message)
            contact.put(SEND_SMS, 1)
            contactMap.add(contact)
        }
        return contactMap
    }

    private fun onListPreparedForSharing(contactMap: List<HashMap<String, Any>>, callBack: CallBack) {
        collectionClient.sendBulkSms(contactMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : DisposableObserver<GenericResponseModel>() {
            override fun onNext(response: GenericResponseModel) {
                // Only the exact strings success and error reach the callback, and any other
                // result calls neither method.
                when (response.result) {
                    "success" -> callBack.onSuccess()
                    "error" -> {
                        callBack.onFailure()
                        // The same path label is logged for both user and contact sends, with a
                        // fallback text when the server gives no message.
                        trAnalytics.apiAccessError("/send_bulk_sms_to_users", response.message ?: "Something Went Wrong")
                    }

                }
            }

            override fun onError(e: Throwable) {
                callBack.onFailure()
                trAnalytics.apiAccessError("/send_bulk_sms_to_users", e.message ?: "Something Went Wrong")
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * Receives the outcome on the main thread, where onFailure can come from list building, an
     * error result or a failed request.
     */
    interface CallBack {
        fun onSuccess()
        fun onFailure()
    }

    companion object {
        private const val MESSAGE = "message"
        private const val PHONE_NUMBER = "phone_number"
        private const val SEND_SMS = "send_sms"
    }
}
