/*
 * Groups a user's flow settings as read-only values: signing flags, funnel status and reopen date,
 * flow choice and referral need.
 */
package com.alvatia.TotalRecall.RegistrationFlow.signUpModel

data class ViewTags(

    val app_dl: String,


    val editable: Boolean,

    val esign: Boolean,


    val flow_selection_by: String,

    val funnel_status: String,

    val funnel_task_reopen_date: String,

    val is_new_user: Boolean,


    val new_flow_user: Boolean,


    val referral_needed: Boolean,


    val user_flow: String,


    val wet_sign: Boolean,

    val wet_sign_request: Boolean
)
