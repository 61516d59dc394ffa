/*
 * Sends a coupon to a chosen set of users as a notification message and reports the outcome to the
 * screen. shareCouponsWithUsers turns on the inherited progress flag and hands the message to
 * BANotificationSharingHelper. From the helper's callback, the view model logs a success or
 * failure sharing event, clears the progress flag and posts a snackbar string.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACouponShareWithUser

import com.alvatia.App
import com.alvatia.BaseClasses.BaseViewModel
import com.alvatia.R
import com.alvatia.TotalRecall.BA.BANotificationSharingHelper
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_coupon.Coupon
import com.alvatia.util.AllAnalytics
import com.alvatia.util.addColon
import com.alvatia.util.space

import javax.inject.Inject

class BACouponShareWithUsersViewModel : BaseViewModel<Any>() {

    @Inject
    internal lateinit var notificationSharingHelper: BANotificationSharingHelper

    @Inject
    internal lateinit var trAnalytics: AllAnalytics

    init {
        // Field injection runs here so both lateinit fields are set before any share call.
        App.appComponent.inject(this)
    }

    /*share coupon*/
    fun shareCouponsWithUsers(selectedItemArray: HashMap<String, UsersItem>, coupon: Coupon?) {
        setProgressLoading(true)
        val userCouponCode = App.appContext.getString(R.string.use_coupon_code)
        val andAvail = App.appContext.getString(R.string.and_avail)
        // The message is the use-coupon text passed through addColon plus the coupon code, then
        // the and-avail text, then the discount value, joined with the space helper; coupon must
        // be non-null because the !! throws otherwise.
        notificationSharingHelper.sendMessageToTheseUsers(selectedItemArray, ((userCouponCode.addColon() + coupon!!.couponCode).space() + andAvail).space() + coupon.discount_value, object : BANotificationSharingHelper.CallBack {
            override fun onSuccess() {
                trAnalytics.eventSharing(AllAnalytics.COUPON_SHARE, AllAnalytics.COUPON_SHARED_WITH_USERS, AllAnalytics.SUCCESS)
                setProgressLoading(false)
                showSnackBar(App.appContext.getString(R.string.coupon_shared_successfully))
            }

            override fun onFailure() {
                trAnalytics.eventSharing(AllAnalytics.COUPON_SHARE, AllAnalytics.COUPON_SHARED_WITH_USERS, AllAnalytics.FAILURE)
                setProgressLoading(false)
                showSnackBar(App.appContext.getString(R.string.error_sharing_coupons))
            }

        })

    }
}
