/*
 * Defines the contract for opening a sharing screen, fed either by a list of phone contacts or by
 * a list of users.
 */
package com.alvatia.TotalRecall.BA.view.ba_coupons_view.BACoupon

import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts

interface BA_Coupons_FragmentNavigator {

    fun launchContactsSharingFragment(contacts: List<BAPhoneContacts>)

    fun launchReferralSharingFragment(userGroup: List<UsersItem>)
}
