/*
 * Describes the app's HTTP API as a Retrofit service interface. Each annotated member maps to one
 * endpoint, with the verb and path in its annotation. Request data goes out as a JSON body map, a
 * query map, or single query and path values, and the reply is converted into the named response
 * model. Almost every member returns an RxJava Observable, so no request is sent until a caller
 * subscribes. One member returns a Retrofit Call instead. Building this interface needs a Retrofit
 * instance with an Rx call adapter and a JSON converter.
 */
package com.alvatia.client

import com.alvatia.ApiCalls.CollegeApi.CollegeModel
import com.alvatia.ApiCalls.CollegeApi.CompanyResponse.CompanyResponse
import com.alvatia.ApiCalls.CommonApi.ApiKeyResponse
import com.alvatia.ApiCalls.CourseApi.CourseModel
import com.alvatia.AppWiseUtis.AppConfig.AppConfigResponse
import com.alvatia.CollectionRequest.PaymentRequestResponseApp
import com.alvatia.Maps.Response.DirectionResponse
import com.alvatia.Maps.Response.GenerateAddressResponse
import com.alvatia.Maps.Response.LocationResponse
import com.alvatia.Profile.Model.GetAddressResponse
import com.alvatia.Profile.ProfileModel.ProfileResponse
import com.alvatia.RazorPay.RazorPayResponse
import com.alvatia.Refund.BankResponse
import com.alvatia.model.AgreementResponse
import com.alvatia.model.AppVerificationResponse
import com.alvatia.model.GenericResponse
import com.alvatia.model.GenericResponseModel
import com.alvatia.model.OfflineSignResponse
import com.alvatia.model.ProfileAcceptResponse
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.model.branch.BranchResponse
import com.alvatia.model.event.CollectionRequestModel
import com.alvatia.model.event.CollectionRequestResponse
import com.alvatia.model.event.NewUserModel
import com.alvatia.model.event.OrderDetailModel
import com.alvatia.model.event.OrderModel
import com.alvatia.model.event.UserDocumentsModel

import io.reactivex.Observable

import java.util.HashMap

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation at runtime, so every member needs an HTTP annotation, and
 * each parameter needs a parameter annotation such as Body, Query, QueryMap or Path.
 */
interface ProductClient {

    @POST("/create_refund_request_app")
    @JvmSuppressWildcards
    fun refundRequest(@Body queryMap: Map<String, Any>): Observable<GenericResponse>

    @GET("/get_refund_requests_app")
    fun getRefundRequest(): Observable<GenericResponse>

    @POST("/update_user_doc")
    @JvmSuppressWildcards
    fun updateUserDoc(@Body body: HashMap<String, Any>): Observable<GenericResponse>

    @POST("/capture_razorpay_payment")
    @JvmSuppressWildcards
    fun captureRazorpayPayment(@Body body: Map<String, Any>): Observable<RazorPayResponse>

    @POST("/add_update_address")
    @JvmSuppressWildcards
    fun addAddress(@Body queryMap: Map<String, Any>): Observable<GenericResponse>

    @GET("/get_user_addresses")
    fun getAllAddress(): Observable<GetAddressResponse>

    @POST("/post_bank_details")
    @JvmSuppressWildcards
    fun addBankAccount(@Body queryMap: Map<String, Any>): Observable<GenericResponse>

    @GET("/get_bank_accounts")
    fun getBankDetails(): Observable<BankResponse>

    //confirm address
    @POST("/add_new_address")
    @JvmSuppressWildcards
    fun confirmAddress(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    //generate address
    @POST("/generate_address")
    @JvmSuppressWildcards
    fun generateAddress(@Body body: Map<String, Any>): Observable<GenerateAddressResponse>

    @GET("/user")
    fun getUserData(): Observable<ProfileResponse>

    @POST("/create_loan_request")
    @JvmSuppressWildcards
    fun makeProductOrder(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path segment the base URL has.
     */
    @GET("/maps/api/geocode/json")
    @JvmSuppressWildcards
    fun getLocationDetail(@QueryMap map: Map<String, Any>): Observable<LocationResponse>

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's own path. It
     * resolves like the geocode path only when the base URL has no path segment.
     */
    @GET("maps/api/directions/json")
    @JvmSuppressWildcards
    fun getDirectionDetail(@QueryMap map: Map<String, Any>): Observable<DirectionResponse>

    @POST("/app_place_cash_loan")
    @JvmSuppressWildcards
    fun makeOrderPostEmi(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    @POST("/create_payment_link")
    @JvmSuppressWildcards
    fun createPaymentLink(@Body map: HashMap<String, Any>): Observable<GenericResponseModel>

    @POST("/create_payment_request_app")
    @JvmSuppressWildcards
    fun createPaymentRequestApp(@Body map: Map<String, Any>): Observable<PaymentRequestResponseApp>

    /**
     * The value is sent as ?status=..., URL-encoded by Retrofit.
     */
    @GET("/get_collection_requests")
    fun getCollectionRequests(@Query("status") status: String): Observable<CollectionRequestModel>

    @POST("/create_collection_request")
    @JvmSuppressWildcards
    fun createCollectionRequest(@Body map: Map<String, Any>): Observable<CollectionRequestResponse>

    @get:GET("/get_new_user_profile")
    val userProfile: Observable<ProfileResponse>

    /**
     * This hits the same endpoint as userProfile, but the reply is read through NewUserModel
     * instead of ProfileResponse.
     */
    @get:GET("/get_new_user_profile")
    val newUserProfile: Observable<NewUserModel>

    @GET("/get_user_documents")
    fun getUserDocumentsStatus(): Observable<UserDocumentsModel>

    /**
     * Each map entry becomes one query parameter, with the key used as the parameter name.
     */
    @GET("/user_mobile_verify")
    fun getApiKey(@QueryMap queryMap: Map<String, String>): Observable<ApiKeyResponse>

    /**
     * Only the annotation name matters on the wire: the value goes out as institute_id, whatever
     * the Kotlin parameter is called.
     */
    @GET("/get_institute_course")
    fun getCollegeCourse(@Query("institute_id") order_id: String): Observable<CourseModel>

    @get:GET("/get_all_institutes")
    @JvmSuppressWildcards
    val allCollege: Observable<CollegeModel>

    @get:GET("/get_all_companies")
    @JvmSuppressWildcards
    val allCompany: Observable<CompanyResponse>

    @GET("/get_credit_orders")
    @JvmSuppressWildcards
    fun getOrders(@QueryMap queries: Map<String, Any>): Observable<OrderModel>

    @GET("/app_number")
    @JvmSuppressWildcards
    fun getVerificationCode(@QueryMap queryMap: Map<String, Any>): Observable<AppVerificationResponse>

    @GET("/get_app_config")
    fun getAppConfig(): Observable<AppConfigResponse>

    @POST("/set_gcmid")
    fun updateVerifiedGCMID(@Body body: Map<String, String>): Observable<GenericResponse>

    /**
     * This posts to the same get_credit_score endpoint as uploadGetCreditScore, but with a
     * String-only body and no TAG query.
     */
    @POST("/get_credit_score")
    fun uploadLastOnline(@Body body: Map<String, String>): Observable<GenericResponse>

    /**
     * The tag is sent as a TAG query parameter alongside the JSON body.
     */
    @POST("/get_credit_score")
    @JvmSuppressWildcards
    fun uploadGetCreditScore(@Body body: Map<String, Any>, @Query("TAG") tag: String): Observable<GenericResponse>

    @POST("/save_email_attachment")
    @JvmSuppressWildcards
    fun googleVerify(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    @GET("/get_pending_emis_app")
    @JvmSuppressWildcards
    fun getEmis(@QueryMap queries: Map<String, Any>): Observable<OrderModel>

    @GET("/discard_user_agreement")
    fun discard(): Observable<ProfileAcceptResponse>

    @POST("/create_reload_request")
    @JvmSuppressWildcards
    fun cardReloadRequest(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * This property form calls photoupload with no type query. The function below calls the same
     * path with ?type=....
     */
    @get:GET("/photoupload")
    @JvmSuppressWildcards
    val imageParams: Observable<S3ImageParamsResponseModel>

    @GET("/photoupload")
    @JvmSuppressWildcards
    fun imageParams(@Query("type") status: String): Observable<S3ImageParamsResponseModel>

    @POST("/send_user_otp")
    @JvmSuppressWildcards
    fun setResetPinOtp(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    @POST("/set_card_pin")
    @JvmSuppressWildcards
    fun setPin(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    /**
     * Sends a POST with no body at all.
     */
    @POST("/cancel_card_reload_request")
    fun cancelReloadRequest(): Observable<GenericResponseModel>

    /**
     * The orderId value is URL-encoded and substituted into the {order_id} segment.
     */
    @GET("/order_agreement/{order_id}")
    fun getOrderAgreement(@Path("order_id") orderId: String): Observable<AgreementResponse>

    @POST("/accept_agreement")
    @JvmSuppressWildcards
    fun acceptOrderAgreement(@Body body: Map<String, Any>): Observable<GenericResponseModel>

    @POST("/accept_agreement_from_user")
    @JvmSuppressWildcards
    fun acceptAgreement(@Body queryMap: Map<String, Any>): Observable<GenericResponse>

    /**
     * This shares its path with getBranchValues. POST sends new values, while GET only reads them
     * back, and both are parsed as BranchResponse.
     */
    @POST("/set_branch_values")
    @JvmSuppressWildcards
    fun setBranchValues(@Body body: Map<String, Any>): Observable<BranchResponse>

    @GET("/set_branch_values")
    @JvmSuppressWildcards
    fun getBranchValues(): Observable<BranchResponse>

    @GET("/get_credit_order_detail")
    fun getOrderDetails(@Query("order_id") order_id: String): Observable<OrderDetailModel>

    @GET("/send_agreement_to_user")
    fun offlineSign(): Observable<OfflineSignResponse>

    /**
     * The body serialises to a JSON array, with one object per map in the list.
     */
    @POST("/set_user_profile_ids")
    @JvmSuppressWildcards
    fun uploadImageUrlWithType(@Body body: List<HashMap<String, Any>>): Observable<GenericResponse>

    /**
     * This returns a Call instead of an Observable, so the caller must run execute(), which blocks
     * and cannot run on Android's main thread, or enqueue() itself. A Call runs only once, so a
     * retry needs clone().
     */
    @POST("/set_user_profile_ids")
    @JvmSuppressWildcards
    fun uploadImageUrlWithTypeN(@Body body: List<HashMap<String, Any>>): Call<GenericResponse>

}
