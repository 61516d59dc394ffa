/*
 * Holds one user's profile, credit and campaign fields as a single immutable value, with equality,
 * hashing, copy and toString generated by the data class.
 */
package com.alvatia.Profile.ProfileModel

import com.alvatia.TotalRecall.RegistrationFlow.model.AgentData

/**
 * Each property has a default, so an instance can be built from any subset of fields, yet every
 * type stays nullable, so callers must handle an explicit null as well as the default.
 */
data class UserData(
        val available_credit_limit : Int? = 0,
        val became_ambassador_at:String? = "",
        val credit_limit : Int? = 0,
        val date_of_birth:String? = "",
        val email:String? = "",
        val first_name : String? = "",
        val gcm_id:String? = "",
        val gender : String? = "",
        val last_name : String? = "",
        val phone_number : String? = "",
        val referral_code:String? = "",
        val total_overdue_payment : Double? = 0.0,
        val user_id : Int? = 0,

        val user_created_at : String? = "",
        val user_marvin_approval_status : Boolean? = false,
        val user_profile_status : Boolean? = false,
        val user_segment : String? = "",
        val utm_campaign : String? = "",
        val utm_medium : String? = "",
        val utm_source : String? = "",
        val view_tags : ViewTags? = null,
        val agent_assigned: AgentData? = null

)
