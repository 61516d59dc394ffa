/*
 * Gathers one profile's parts into a single object: address, approved limits and card data from
 * the event model, plus CompanyDetails, InstituteDetails, UserData and several Boolean flags.
 */
package com.alvatia.Profile.ProfileModel

import com.alvatia.model.event.AddressData
import com.alvatia.model.event.ApprovedLimits
import com.alvatia.model.event.CardData

/**
 * Every property defaults to null, so a User built without arguments has every part unset.
 */
data class User (
    val address_data: AddressData? = null,
    val approved_limits: ApprovedLimits? = null,
    val card_data: CardData? = null,
    val company_details: CompanyDetails? = null,
    val institute_details: InstituteDetails? = null,
    val is_ambassador: Boolean? = null,
    val user_data: UserData? = null,
    val drawdown_available: Boolean? = null,
    val order_exist: Boolean? = null,
    val have_giftcards: Boolean? = null,
    val payment_exists: Boolean? = null,
    val is_contact_ref_complete: Boolean? = null
)
