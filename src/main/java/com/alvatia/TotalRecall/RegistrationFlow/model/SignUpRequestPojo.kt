/*
 * Mutable holder for sign-up request values, filled field by field.
 */
package com.alvatia.TotalRecall.RegistrationFlow.model

class SignUpRequestPojo {

    /**
     * Reading any lateinit field before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var name: String
    lateinit var email: String
    lateinit var gender:String
    lateinit var segment: String
    lateinit var mobile: String
    lateinit var referralcode: String
    lateinit var resource_id: String
    var utm_source: String? =""
    var utm_medium: String? =""
    var utm_campaign: String?  =""
}
