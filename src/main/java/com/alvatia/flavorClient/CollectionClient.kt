/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for agent login and
 * sign-up, document review and e-signing, recovery and collection workflows, map lookups, payment
 * links and agent management. A Retrofit instance set up elsewhere turns each method into a
 * request. Each method returns an RxJava Observable that sends the request only when subscribed
 * and emits the reply parsed into the declared model. Most request data travels as string-keyed
 * maps, sent as query parameters or as a serialized body, so the key names the server expects are
 * chosen by the callers, not here.
 */
package com.alvatia.flavorClient

import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.Maps.Response.LocationResponse
import com.alvatia.Maps.Response.ResultResponse
import com.alvatia.TotalRecall.ApiCalls.model.AddressResponse
import com.alvatia.TotalRecall.ApiCalls.model.AltContactResponse
import com.alvatia.TotalRecall.BA.model.BaDispositionModel.BaDispositionModel
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.model.ba_approve_model.AgentTitlesData
import com.alvatia.TotalRecall.BA.model.ba_approve_model.PincodeCitiesData
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.TotalRecall.BA.model.ba_reminder_templates_models.BAReminderTemplateResponse
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.view.ba_performance_dashboard.model.DashboardResponse
import com.alvatia.TotalRecall.BA.view.documents_view.Documents
import com.alvatia.TotalRecall.Maps.LocationHistory.model.LocationHistoryResponse
import com.alvatia.TotalRecall.RegistrationFlow.model.AgentModel
import com.alvatia.TotalRecall.RegistrationFlow.model.IsLoginResponse
import com.alvatia.TotalRecall.RegistrationFlow.model.SignUpRequestPojo
import com.alvatia.TotalRecall.RegistrationFlow.model.UserCreditProfileModel
import com.alvatia.TotalRecall.TaskFlow.CollectionPayout.CollectionPayoutResponse
import com.alvatia.TotalRecall.TaskFlow.SingleTask.model.Collection_activity_model
import com.alvatia.TotalRecall.TaskFlow.SingleTask.paymentHistory.model.PaymentHistoryResponse
import com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model.UserContactListResponse
import com.alvatia.TotalRecall.TaskFlow.TaskCommon.UserDetail.CardStatement.model.NewStatement
import com.alvatia.TotalRecall.TaskFlow.model.BulkRecoveryData
import com.alvatia.TotalRecall.TaskFlow.model.CollectionTasksNew
import com.alvatia.TotalRecall.TaskFlow.model.EmiDatum
import com.alvatia.TotalRecall.clusterModel.ClusterInfoResponse
import com.alvatia.model.ApplyStatusModel
import com.alvatia.model.EsignResponse
import com.alvatia.model.GenerateAadharOTPResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from writing wildcard types such as Map<String, ? extends Object> into the Java
 * signatures, so Retrofit sees exactly the parameter types declared below when it picks
 * converters.
 */
@JvmSuppressWildcards
interface CollectionClient {

    /**
     * Each map entry becomes one query parameter, with the value rendered through toString, so
     * nested objects would reach the server as their string form.
     */
    @GET("/get_docs_with_status")
    fun getUserDocuments(@QueryMap map: Map<String, Any>): Observable<Documents>

    /**
     * The map is serialized as the request body, and tag is added to the URL as the TAG query
     * parameter.
     */
    @POST("/get_credit_score")
    fun uploadGetCreditScore(@Body map: Map<String, Any>, @Query("TAG") tag: String): Observable<ResultResponse>

    @POST("/tr_doc_review")
    fun reviewDoc(@Body map: Map<String, Any>): Observable<GenericResponseModel>

    @POST("/generate_osv_pdf")
    fun generateOsvPDF(@Body map: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * Shares its response model with esignLeegalityBA but posts to the path ending in _bio.
     * Callers pick one of the two endpoints, and neither method chooses for them.
     */
    @POST("/send_pdf_to_leegality_bio")
    fun esignLeegality(@Body map: Map<String, Any>): Observable<EsignResponse>

    @POST("/send_pdf_to_leegality")
    fun esignLeegalityBA(@Body map: Map<String, Any>): Observable<EsignResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. The two forms reach the same URL only when the base URL has no path.
     */
    @POST("leegality_download")
    fun downloadLeegality(@Body map: Map<String, Any>): Observable<EsignResponse>

    @POST("/send_user_notification")
    fun sendUserNotification(@Body map: HashMap<String, Any>): Observable<GenericResponseModel>

    @GET("/get_credit_profile")
    fun getCreditProfileCol(@QueryMap map: Map<String, Any>): Observable<UserCreditProfileModel>

    @GET("/get_user_addresses")
    fun getAddresses(@QueryMap map: Map<String, Any>): Observable<AddressResponse>

    /**
     * The body map is typed String to String, so every value must already be text before the call.
     */
    @POST("/send_user_otp")
    fun getCashOTP(@Body map: HashMap<String, String>): Observable<GenericResponseModel>

    @POST("/set_document_identification")
    fun verifyDocIdNumber(@Body map: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * Posts to the same endpoint as loginAgent and differs only in the model used to parse the
     * reply.
     */
    @POST("/agent_login")
    fun loginAgentFirst(@Body map: Map<String, Any>): Observable<GenericResponseModel>

    @POST("/agent_login")
    fun loginAgent(@Body map: Map<String, Any>): Observable<AgentModel>

    /**
     * The same endpoint is also declared as sendCreatePasswordOtp, which parses its reply as
     * IsLoginResponse instead of AgentModel.
     */
    @POST("/create_resource_password")
    fun createPassword(@Body map: Map<String, Any>): Observable<AgentModel>

    @POST("/reset_agent_password")
    fun resetPassword(@Body map: Map<String, Any>): Observable<IsLoginResponse>

    @POST("/create_resource_password")
    fun sendCreatePasswordOtp(@Body map: Map<String, Any>): Observable<IsLoginResponse>

    @GET("/discard_user_agreement")
    fun discard(): Observable<ProfileAcceptResponse>

    @GET("/get_network_details_tr")
    fun getUserContactList(@QueryMap map: Map<String, Any>): Observable<UserContactListResponse>

    @POST("/update_notification")
    fun updateNotification(@Body body: HashMap<String, Any>): Observable<GenericResponse>

    /**
     * Relative path, resolved against the base URL's path like the other paths without a leading
     * slash.
     */
    @POST("make_knowlarity_call_tr")
    fun call(@Body map: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * This directions path is relative, while the geocode path below starts with a slash. If the
     * base URL carries a path, the two can resolve under different prefixes.
     */
    @GET("maps/api/directions/json")
    fun getDirectionDetail(@QueryMap queryParams: Map<String, Any>): Observable<DirectionResponse>

    @GET("/maps/api/geocode/json")
    fun getLocationDetail(@QueryMap queryParams: Map<String, Any>): Observable<LocationResponse>

    /**
     * The four accept overloads cover GET and POST, each with or without a job_id query. The POST
     * forms go to the _bio endpoint and carry a body.
     */
    @GET("/accept_user_agreement_esign")
    fun accept(): Observable<ProfileAcceptResponse>

    @POST("/accept_user_agreement_esign_bio")
    fun accept(@Body body: Map<String, Any>): Observable<ProfileAcceptResponse>

    @GET("/accept_user_agreement_esign")
    fun accept(@Query("job_id") job_id: String): Observable<ProfileAcceptResponse>

    /**
     * The job_id goes into the query string, and the body map is serialized separately as JSON or
     * whatever format the configured converter produces.
     */
    @POST("/accept_user_agreement_esign_bio")
    fun accept(@Query("job_id") job_id: String,
               @Body body: Map<String, Any>): Observable<ProfileAcceptResponse>

    @GET("/send_agreement_to_user")
    fun offlineSign(): Observable<OfflineSignResponse>

    @POST("/reset_user_segment")
    fun resetSegment(@Body map: Map<String, String>): Observable<GenericResponse>

    /**
     * Posts to the same workflow endpoint and model as createActivity, so the two differ only in
     * what the caller puts in the map.
     */
    @POST("/workflow/action/post")
    fun collectionDispo(@Body requestPojo: Map<String, Any>): Observable<ResultResponse>

    @POST("/workflow/action/post")
    fun createActivity(@Body requestPojo: Map<String, Any>): Observable<ResultResponse>

    @GET("/get_collection_history")
    fun getCollectionActivities(@QueryMap map: Map<String, Any>): Observable<Collection_activity_model>

    @GET("/get_card_payment_requests")
    fun getPaymentHistory(@QueryMap queryParams: Map<String, Any>): Observable<PaymentHistoryResponse>

    @GET("/get_recovery_workflow")
    fun getRecoveryActivities(@QueryMap map: Map<String, Any>): Observable<CollectionTasksNew>

    @GET("/get_recovery_stats")
    fun getRecoveryActivitiesBulk(@QueryMap map: Map<String, Any>): Observable<BulkRecoveryData>

    @GET("/get_document_collection_workflow")
    fun getSalesActivities(@QueryMap map: Map<String, Any>): Observable<CollectionTasksNew>

    /**
     * Relative path, unlike the sibling workflow queries above.
     */
    @GET("get_field_investigation_workflow")
    fun getFieldInvestigationActivities(@QueryMap map: Map<String, Any>): Observable<CollectionTasksNew>

    @POST("/accept_fi")
    fun assignFiToUser(@Body map: HashMap<String, Any>): Observable<GenericResponseModel>

    @GET("/get_latitude_and_longitude")
    fun getlocationhistory(@QueryMap map: Map<String, Any>): Observable<LocationHistoryResponse>

    /**
     * The typed request object is serialized by the converter, so its field names become the body
     * keys. postNewSignUpData below sends the same type to the endpoint for new agents.
     */
    @POST("/update_agent_data")
    fun postExistingSignUpData(@Body requestPojo: SignUpRequestPojo): Observable<GenericResponse>

    @POST("/create_new_agent_user")
    fun postNewSignUpData(@Body requestPojo: SignUpRequestPojo): Observable<GenericResponse>

    /**
     * A mutable map is accepted here, but Retrofit only reads it to build the query string.
     */
    @GET("/is_signup_or_login")
    fun isAgentSignupOrLogin(@QueryMap body: MutableMap<String, Any>): Observable<IsLoginResponse>

    @GET("/get_child_agent_stats")
    fun getPerformanceStatus(
            @QueryMap requestPojo: HashMap<String, Any>): Observable<DashboardResponse>

    @GET("/get_coupons_ba")
    fun getCouponsBA(): Observable<CouponResponse>

    @GET("/get_alternate_contacts")
    fun getUserAlternateContacts(@QueryMap map: Map<String, Any>): Observable<AltContactResponse>

    @POST("/get_user_referral_stats_task")
    fun getUserNumbers(@Body map: Map<String, Any>): Observable<NewUserResponse>

    @POST("/get_user_referral_stats_counts")
    fun getHierarchyStats(@Body map: Map<String, Any>): Observable<NewHierarchyResponse>

    @GET("/get_dpd_data")
    fun getEmi(@QueryMap map: Map<String, Any>): Observable<EmiDatum>

    @GET("/get_card_statement_oms")
    fun getCard(@QueryMap map: Map<String, Any>): Observable<NewStatement>

    @GET("/get_user_cluster_info")
    fun getClusterInfo(@QueryMap map: Map<String, Any>): Observable<ClusterInfoResponse>

    @GET("/get_recovery_agent_performance")
    fun getCollectionHistory(@QueryMap map: Map<String, Any>): Observable<CollectionPayoutResponse>

    @POST("/create_activity_for_app")
    fun createActivityForApp(@Body body: HashMap<String, Any>): Observable<BaDispositionModel>

    /**
     * The fixed type=agent_title query is part of the path itself, and Retrofit keeps it in the
     * request URL.
     */
    @GET("/get_config_data?type=agent_title")
    fun baAgentTitles(): Observable<AgentTitlesData>

    /**
     * Same config endpoint as baAgentTitles, selected by a different fixed type value.
     */
    @GET("/get_config_data?type=ba_app_message_template")
    fun getBaReminderTemplates(): Observable<BAReminderTemplateResponse>

    @POST("/approve_ba")
    fun approveTheBA(@Body body: HashMap<String, Any>): Observable<GenericResponse>

    @GET("/get_pincode_cities")
    fun citiesList(): Observable<PincodeCitiesData>

    @GET("/get_onboarding_status")
    fun getApplyStatus(): Observable<ApplyStatusModel>

    @POST("/update_agent_disposition")
    fun markAgentDisposition(@Body body: HashMap<String, Any>): Observable<GenericResponse>

    /**
     * The mobile value is sent first as its own query parameter, and the filter entries follow it
     * as extra parameters.
     */
    @GET("/get_next_level_stats")
    fun getRolesResponse(@Query("mobile") mobile: String,
                         @QueryMap filterMap: HashMap<String, String>): Observable<BA_Roles_Response>

    @POST("/api/v2/tickets")
    fun createTicket(@Body body: HashMap<String, Any>): Observable<GenericResponseModel>

    @POST("/create_payment_link")
    fun createPaymentLink(@Body body: HashMap<String, Any>): Observable<GenericResponseModel>

    /**
     * The form data goes in the body, and tag is added as the TAG query parameter, as in
     * uploadGetCreditScore.
     */
    @POST("/apply_card_and_update_details")
    fun validateForm(@Body body: HashMap<String, Any>, @Query("TAG") tag: String): Observable<GenericResponse>

    @POST("/terminate_agent")
    fun baTerminate(@Body body: HashMap<String, Any>): Observable<GenericResponse>

    /**
     * Body values are Booleans, so they serialize as true or false rather than as strings.
     */
    @POST("/select_form_60")
    fun selectForm60(@Body body: HashMap<String, Boolean>): Observable<GenericResponse>

    @POST("/verify_aadhar_id")
    fun generateAadharOTP(@Body body: Map<String, Any>): Observable<GenerateAadharOTPResponse>

    @POST("/accept_user_agreement_rc_esign")
    fun rcEsing(@Body body: Map<String, String>): Observable<GenericResponse>

    /**
     * The body is a list, so the converter sends an array with one object per map, one for each
     * user to message.
     */
    @POST("/send_bulk_sms_to_users")
    fun sendBulkSms(@Body maps: List<HashMap<String, Any>>): Observable<GenericResponseModel>

}
