/*
 * Builds a coupon-sharing message and sends it to the selected phone contacts, then reports the
 * outcome through analytics, the loading indicator and a snackbar. shareWithContacts turns
 * progress on and composes text from string resources plus the coupon's code and discount value.
 * It hands that text and the contact map to the injected sharing helper, whose callback records
 * success or failure, clears progress and shows the matching message.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithContacts

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.util.AllAnalytics
import com.alvatia.util.addColon
import com.alvatia.util.space
import javax.inject.Inject

class BACouponShareWithContactsViewModel : BaseViewModel<Any>() {


    @Inject
    internal lateinit var notificationSharingHelper: BANotificationSharingHelper
    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    init {
        // Injection has to run here, before shareWithContacts reads the lateinit fields; the !!
        // throws if the app component is null.
        App.appComponent!!.inject(this)
    }

    fun shareWithContacts(checkedItemMap: HashMap<String, BAPhoneContacts>, coupon: Coupon) {
        setProgressLoading(true)
        val userCouponCode = App.appContext.getString(R.string.use_coupon_code)
        val useCouponCode = userCouponCode.addColon() + coupon.couponCode

        val andAvail = App.appContext.getString(R.string.and_avail)
        var title = useCouponCode.space() + andAvail

        // The resulting order is the coupon-code phrase with its code, then the avail phrase, then
        // the discount value.
        title = title.space() + coupon.discount_value
        notificationSharingHelper.sendMessageToTheseContacts(checkedItemMap, title, object : BANotificationSharingHelper.CallBack {
            override fun onSuccess() {
                trAnalytics.eventSharing(AllAnalytics.COUPON_SHARE, AllAnalytics.COUPON_SHARED_WITH_CONTACTS, AllAnalytics.SUCCESS)
                // Both callbacks clear the loading state, so progress is turned off after either
                // outcome.
                setProgressLoading(false)
                showSnackBar(App.appContext.getString(R.string.coupon_shared_successfully))
            }

            override fun onFailure() {
                trAnalytics.eventSharing(AllAnalytics.COUPON_SHARE, AllAnalytics.COUPON_SHARED_WITH_CONTACTS, AllAnalytics.FAILURE)
                setProgressLoading(false)
                showSnackBar(App.appContext.getString(R.string.error_sharing_coupons))
            }
        })
    }
}
