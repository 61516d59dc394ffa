/*
 * Holds profile flags and funnel fields for a user, with every property nullable and defaulted, so
 * omitted constructor arguments become false or an empty string.
 */
package com.alvatia.Profile.ProfileModel

data class ViewTags(
   val editable:Boolean?=false,
   val esign:Boolean?=false,
    val funnel_status:String?="",
    val funnel_task_reopen_date:String?="",
    val is_new_user:Boolean?=false,
    val restore_id:String?="",
   val wet_sign:Boolean?=false,
    val wet_sign_request:Boolean?=false,
    val form_60_selected:Boolean?=false,
    val esign_available:Boolean?=false,
    val tracking_available:Boolean?=false,
    val agent_assigned:Boolean?=false
)
