/*
 * Loads coupons and builds the lists a coupon can be shared with, then hands them to the view or
 * the navigator. Coupon and user lists come from the injected repository through callbacks. Phone
 * contacts come from the holder's cache if it has any; otherwise they are read from the Contacts
 * provider on a computation thread and delivered on the main thread. Each operation turns the
 * progress indicator on first and off when its result arrives. The view must be set with
 * setViewPresenter before any coupon result comes back.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.TotalRecall.BA.BARepository
import com.alvatia.TotalRecall.BA.BA_Data_Holder
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.util.CallBack

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class BA_Coupons_FragmentViewModel : BaseViewModel<BA_Coupons_FragmentNavigator>() {

    /**
     * Repository that does the coupon and sharing-user requests and reports each result through a
     * CallBack.
     */
    @Inject
    lateinit var loader: BARepository

    /**
     * Shared contact cache: once a non-empty list is stored in baPhoneContacts, later shares reuse
     * it instead of querying the provider again.
     */
    @Inject
    lateinit var holder: BA_Data_Holder
    /**
     * Cleared by the first load, so later calls with forceLoad false do nothing.
     */
    private var firstLoad = true
    /**
     * Reading this before setViewPresenter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: BA_Coupon_FragmentView

    init {
        App.appComponent.inject(this)
        // Runs during construction, so the coupon list is loaded once per ViewModel.
        // setViewPresenter must be called before that result reaches the main thread, because
        // the callback reads the lateinit mView.
        onLoadInitialResults(false)
    }

    fun setViewPresenter(mView: BA_Coupon_FragmentView) {
        this.mView = mView
    }

    /**
     * Example: the init call with false loads and clears firstLoad, a second call with false is
     * skipped, and a call with true reloads.
     */
    fun onLoadInitialResults(forceLoad: Boolean) {

        if (forceLoad || firstLoad) {
            firstLoad = false
            getCouponsList()
        }
    }

    private fun getCouponsList() {
        // Both callbacks below turn progress off again, so the indicator does not stay on after a
        // failure.
        setProgressLoading(true)
        loader.getBACouponResponse(object : CallBack<CouponResponse> {
            override fun onSuccess(t: CouponResponse) {

                mView.onLoadingDataSuccess(t)
                setProgressLoading(false)
            }

            override fun onFailure(message: String) {

                showSnackBar(message)
                setProgressLoading(false)
            }
        })
    }

    /**
     * On success the navigator opens the referral sharing screen with the user list; navigator!!
     * throws if no navigator is attached.
     */
    fun getMyUsersForCouponSharing() {
        setProgressLoading(true)
        loader.getBAUsersForCouponSharingNew(object : CallBack<List<UsersItem>> {
            override fun onSuccess(t: List<UsersItem>) {

                setProgressLoading(false)
                navigator!!.launchReferralSharingFragment(t)
            }

            override fun onFailure(message: String) {

                setProgressLoading(false)
                showSnackBar(message)
            }
        })
    }

    fun getMyContactsForCouponSharing() {
        setProgressLoading(true)
        // An empty cached list counts as not cached and triggers a fresh read from the phone.
        val baPhoneContactsList: List<BAPhoneContacts>? = checkContactsInMemory()
        if (baPhoneContactsList != null && baPhoneContactsList.isNotEmpty()) {
            // The cast holds because onContactsResult is what stores the list in the holder, and
            // it always stores an ArrayList.
            onContactsResult(baPhoneContactsList as ArrayList<BAPhoneContacts>)
        } else {
            fetchContactListFromPhone()
        }
    }

    private fun checkContactsInMemory(): List<BAPhoneContacts>? {
        return holder.baPhoneContacts
    }

    /**
     * The provider query runs on the computation scheduler and the result is handled on the main
     * thread; on error, progress is hidden and the contacts error message is shown.
     */
    private fun fetchContactListFromPhone(): Disposable {
        return Single.fromCallable {
            continueFetchingContactList()
        }
                .subscribeOn(Schedulers.computation())
                .doOnError {
                    it.printStackTrace()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contacts ->

                    onContactsResult(contacts)
                }, {
                    setProgressLoading(false)
                    showSnackBar(BA_Coupons_Fragment.ERROR_FETCHING_CONTACTS)
                })
    }

    /**
     * Reads contacts sorted by display name and looks up a number only when HAS_PHONE_NUMBER is 1.
     * For example, "98 765 43210" becomes "9876543210", because \p{Z} matches every Unicode
     * separator, including no-break spaces.
     */
    private fun continueFetchingContactList(): ArrayList<BAPhoneContacts> {
        val list = ArrayList<BAPhoneContacts>()
        val contactsUri: Uri = ContactsContract.Contacts.CONTENT_URI
        val projection: Array<String> = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER)
        val cursor: Cursor? = App.appContext.contentResolver.query(contactsUri, projection, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC")
        // On a fresh cursor, moveToNext moves to the first row; a cursor with no rows skips the
        // loop and an empty list is returned.
        if (cursor != null && cursor.moveToNext()) {
            do {
                var number = ""
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val _ID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                val hasNumber: Int = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                if (hasNumber == 1) {
                    number = getContactNumber(_ID)

                }

                // Only contacts with a phone number are kept; whitespace is stripped from the number
                BAPhoneContacts().apply {
                    this.contactId = _ID
                    this.contactName = name
                    // A contact object is built for every row, but without a number it is never
                    // added to the list.
                    if (number.isNotEmpty()) {
                        this.contactPhone = number.replace("\\p{Z}".toRegex(), "")
                        list.add(this)
                    }
                }

            } while (cursor.moveToNext())
        }

        // A null cursor leaves the list empty, and that empty list is passed on as a success.
        cursor?.close()
        return list
    }

    /**
     * Takes only the first phone row for the contact; if there is none it returns an empty string,
     * so the caller drops that contact.
     */
    private fun getContactNumber(_ID: String): String {
        val phoneRaw = StringBuilder("")
        val numberCursor: Cursor? = App.appContext.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(_ID), null)
        if (numberCursor != null && numberCursor.moveToNext()) {
            phoneRaw.append(numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))
        }
        numberCursor?.close()
        return phoneRaw.toString()
    }

    /**
     * The list is cached in the holder before navigating, so the next share can skip the provider
     * query.
     */
    private fun onContactsResult(contactsList: ArrayList<BAPhoneContacts>?) {
        if (contactsList != null) {
            holder.baPhoneContacts = contactsList
            navigator!!.launchContactsSharingFragment(contactsList)
            setProgressLoading(false)
        } else {
            showSnackBar(BA_Coupons_Fragment.ERROR_FETCHING_CONTACTS)
        }
    }

    /**
     * Parses the bundled JSON off the main thread and passes the resulting CouponResponse to the
     * view on the main thread.
     */
    fun getData(): Disposable {
        return Single.fromCallable {
            loadData()
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                }
                .subscribe { couponResponse ->
                    onResult(couponResponse)
                }
    }

    /**
     * A null response is ignored and the view is not updated.
     */
    private fun onResult(couponResponse: CouponResponse?) {
        if (couponResponse != null) {
            this@BA_Coupons_FragmentViewModel.mView.onLoadingDataSuccess(couponResponse)
        }
    }

    private fun loadData(): CouponResponse {
        // Gson maps the JSON keys onto CouponResponse by field name.
        val couponResponse = Gson().fromJson(getSimpleJson(), CouponResponse::class.java)
        return couponResponse
    }

    /**
     * JSON text with a coupons array of seven identical entries and a result of "success".
     */
    private fun getSimpleJson(): String =
            "{\n" +
                    "    \"coupons\": [\n" +
                    "        {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }, {\n" +
                    "            \"coupon_code\": \"0A6W5V\",\n" +
                    "            \"discount_value\": \"Rs.600 flat discount!\",\n" +
                    "            \"valid_from\": \"2018-06-01\",\n" +
                    "            \"valid_to\": \"2018-06-30\"\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"result\": \"success\"\n" +
                    "}"


}
