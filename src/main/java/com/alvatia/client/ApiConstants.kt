/*
 * Holds the server base address and the relative request paths as compile-time string constants,
 * grouped loosely by feature under the section comments. Each value is a const val inside an
 * object, so it is inlined at every use site, and callers must be recompiled to see a change.
 * Whatever builds a request joins a path to a base address. Most paths begin with a slash, a few
 * do not, and some carry a fixed query string. Several names hold identical paths; they are
 * separate constants that happen to match, not aliases.
 */
package com.alvatia.client

object ApiConstants {

    /**
     * Scheme and host only, with no path and no trailing slash, so joining "/get_cart" to it gives
     * the host followed by /get_cart.
     */
    const val BASE_URL = "https://api.lending-app.example"
    /**
     * Holds no host, so whatever sends it must supply the geocoding service's own base address
     * rather than BASE_URL.
     */
    const val GOOGLE_MAP_API = "/maps/api/geocode/json"
    /**
     * Has no leading slash, unlike the geocode path above. Resolved against a base that has path
     * segments, it is appended to that path instead of replacing it.
     */
    const val GOOGLE_DIRECTION_API = "maps/api/directions/json"
    /**
     * Fixed literal identifiers. No other constant here is derived from them, so a new value only
     * means replacing the string.
     */
    const val COLLECTION_RESOURCE_ID = "016c9478a45211e796d448d705b8ab67"
    const val CLIENT_RESOURCE_ID = "bfd21f64a1cd11e7bd6648d705b8ab67"

    const val DISCARD_APPLICATION = "/discard_user_agreement"

    const val GET_USER_DOCUMENTS = "/get_user_documents"
    const val GET_USER_DOCS = "/get_docs_with_status"
    const val GET_BANK_ACCOUNTS = "/get_bank_accounts"

    //Post registration api's
    const val POST_SIGNUP_DATA = "/add_new_user_data"
    const val GET_EMI = "/get_pending_emis_app"
    const val CREATE_PAYMENT = "/app_create_collection_request"
    /**
     * Differs from POST_GENERATE_CARD_RELOAD_URL only by the _app suffix, and the two resolve to
     * different endpoints, so pick by exact path.
     */
    const val PAY_CARD_FEES = "/create_payment_requests_without_collection_app"
    /**
     * Holds the same path as CREATE_PAYMENT. Editing one of the two leaves the other pointing at
     * the old path.
     */
    const val PAY_ORDER_ONLINE = "/app_create_collection_request"
    const val UPLOAD_EXTENDED_PROFILE_URL = "/set_user_profile_ids"
    const val GET_USER_PROFILE_URL = "/get_new_user_profile"
    const val UPLOAD_PHOTO = "/photoupload"
    const val SET_USER_SEGMENT = "/set_user_segment"
    const val SET_USER_DETAILS = "/set_user_details"
    const val RE_SET_SEGMENT = "/reset_user_segment"
    const val SKIP_FUNNEL = "/skip_screen"

    const val NEW_HIERARCHY_USERS = "/get_user_referral_stats_task"
    const val NEW_HIERARCHY_STATS = "/get_user_referral_stats_counts"
    const val APPLY_AMBASSADOR_WITH_REFERRAL = "/apply_for_ba"
    const val VALIDATE_REFERRAL = "/validate_referral_code"
    const val APPLY_STATUS = "/get_onboarding_status"
    const val GET_ROLES_RESPONSE = "/get_next_level_stats"
    const val GET_AGENTS_BY_LEVEL = "/get_agents_by_level"
    const val GET_AMBASSADOR_USER_DETAILS = "/ambassador_user_details"
    const val UPDATE_AGENT_DATA = "/update_agent_data"
    const val CREATE_NEW_USER_DATA = "/create_new_agent_user"
    /**
     * The query string is part of the constant, so more parameters must follow with & rather than
     * ?. For example, adding id=5 gives /get_config_data?type=agent_title&id=5.
     */
    const val GET_AGENT_TITLE = "/get_config_data?type=agent_title"
    const val GET_AGENT_DETAIL = "/get_agent_info"
    const val ADD_BANK_DETAIL = "/post_bank_details"
    const val GET_AGENT_PERFORMANCE = "/get_child_agent_stats"
    const val RESET_PASSWORD = "/reset_agent_password"
    const val GET_USERS_BY_REFERRAL_CODE = "/get_users_by_referral_code"
    const val IS_AGENT_SIGNUP_OR_LOGIN = "/is_signup_or_login"
    const val AMBASSADOR_REFERRAL_REQUESTS = "/get_ambassador_referral_requests"
    const val ACCEPT_AMBASSADOR_INVITATION = "/accept_ambassador_invitation"
    const val BA_APPROVE = "/approve_ba"
    /**
     * Has no leading slash. Against a host-only base it still reaches /get_ba_status, but against
     * a base with a path it is appended to that path.
     */
    const val BA_APPLICATION_STATUS = "get_ba_status"
    const val BA_TERMINATE = "/terminate_agent"
    const val GET_BA_COUPONS = "/get_coupons_ba"
    const val GET_MISSING_CHATS = "/get_missing_chats"
    /**
     * Uses the same config path as GET_AGENT_TITLE with a different type value fixed inside the
     * string.
     */
    const val GET_NOTIFICATION_TEMPLATES = "/get_config_data?type=ba_app_message_template"
    const val SEND_BULK_SMS = "/send_bulk_sms_to_users"
    /**
     * Also has no leading slash, so it resolves relative to the base path.
     */
    const val CALL = "make_knowlarity_call_tr"
    const val GET_CALL_STATUS = "/get_call_reference_number_status"

    const val GET_CARD_DETAIL = "/get_user_card_details"
    const val CARD_RELOAD_REQUEST = "/create_reload_request"
    const val GET_CARD_STATEMENT_NEW = "/get_statement"
    const val GET_CARD_STATEMENT_OMS = "/get_card_statement_oms"
    const val ACTIVATE_CARD = "/create_activity_for_app"
    const val GET_TRACKING_DETAILS = "/get_card_tracking_status"
    const val GET_CVV = "/get_card_cvv"
    const val GET_STORE_CARD_TO_PAYU_URL = "/payu_api"
    const val SET_BRANCH_VALUES = "/set_branch_values"
    const val RELOAD_STATUS = "/get_reload_card_status"
    const val CARD_STATUS = "/get_card_status"
    const val POST_GENERATE_CARD_RELOAD_URL = "/create_payment_requests_without_collection"
    const val RETRY_PAYMENT_URL = "/retry_txn"
    const val CHECK_COUPON_STATUS_URL = "/apply_payu_coupon"
    const val GET_PAYU_TXNS = "/get_payu_txns"
    const val CANCEL_RELOAD_REQUEST = "/cancel_card_reload_request"
    const val SET_USER_ADDRESS = "/set_user_address"
    const val GET_USER_ADDRESS = "/get_user_address"
    const val GET_TRACKING_DETAILSs = "/get_tracking_details"
    const val GIFT_CARD_INFO = "/get_qwikcilver_product_info"

    //Credit Profile apis
    const val GET_ORDERS = "/get_credit_orders"
    const val GET_ORDERS_NEW = "/get_orders"
    const val ADD_ADDRESS = "/add_update_address"
    const val GET_ADDRESSES = "/get_user_addresses"
    const val CREDIT_SCORE = "/request_user_credit_score"
    const val GENERATE_ADDRESS = "/generate_address"
    const val VERIFY_AADHAR = "/verify_aadhar_id"
    const val CONFIRM_ADDRESS = "/confirm_credit_form_address"
    const val GET_PRODUCT_EMI_DETAILS = "/send_emi_cal"
    const val GET_PAYMENT_HISTORY = "/payment_history_app"
    const val UPDATE_PAYMENT_REQUEST = "/update_payment_request"
    const val CREATE_PAYMENT_LINK = "/create_payment_link"
    /**
     * Carries two fixed query parameters, type and name, joined by &. Any further parameter must
     * be appended after them.
     */
    const val ORDER_CANCELLING_REASONS = "/get_config_data?type=loan&name=cancel_reason"
    const val GET_REVIEW_T_N_C = "/get_review_t_and_c"
    const val GET_CREDIT_SCORE = "/get_credit_score"
    const val GET_COUPON_USER = "/get_loan_coupons"
    const val COUPON_DETAILS = "/get_user_coupons"
    const val GET_AGREEMENT = "/order_agreement"

    //Instaloan apis
    const val USER_LOAN_TYPE = "/get_available_loans_types"

    //Pincode verification
    const val PINCODE_VERIFY = "/pincode_verify"

    //phone no verification
    const val PHONE_NO_VERIFY = "/user_mobile_signup"
    const val SEND_USER_OTP = "/send_user_otp"
    const val VERIFICATION_URL = "/app_number"

    //get API key
    const val GET_API_KEY = "/user_mobile_verify"

    //set pin
    const val SET_PIN = "/set_card_pin"

    const val FACEBOOK_VERIFY = "/facebook_login_data"
    const val TRUECALLER_VERIFY = "/verify_truecaller_details"
    const val GOOGLE_VERIFY = "/save_email_attachment"

    const val VERIFY_EMAIL = "/verify_mail_otp"
    const val SEND_EMAIL = "/send_verification_mail_otp_app"

    const val GET_CREDIT_PROFILE = "/get_credit_profile"

    const val CAPTURE_ESIGN = "/leegality_download"

    const val VERIFY_ESIGN_OTP = "/verify_esign_otp"

    const val RESEND_ESIGN_OTP = "/resend_esign_otp"
    const val ACCEPT_AGREEMENT = "/accept_agreement_from_user"
    const val ACCEPT_ORDER_AGREEMENT = "/accept_agreement"

    const val BIO_ACCEPT_ESIGN = "/accept_user_agreement_esign_bio"
    const val ACCEPT_ESIGN = "/accept_user_agreement_esign"
    const val RC_ESIGN = "/accept_user_agreement_rc_esign"

    const val VALIDATE_COUPON = "/get_coupon_discount_amount"
    const val CART_STATE_RESPONSE = "/get_cart_stats"
    const val VERIFY_DOC_ID_NUMBER = "/set_document_identification"

    const val LEEGALITY_ESIGN_BIO = "/send_pdf_to_leegality_bio"
    const val LEEGALITY_ESIGN = "/send_pdf_to_leegality"
    /**
     * Same text as CAPTURE_ESIGN minus the leading slash. Against a host-only base both reach one
     * endpoint, but against a base with its own path they differ.
     */
    const val LEEGALITY_DOWNLOAD = "leegality_download"

    const val VALIDATE_FORM = "/apply_card_and_update_details"

    /**
     * Holds the same path as GET_USER_PROFILE_URL, as an independent constant.
     */
    const val GET_NEW_USER_PROFILE_URL = "/get_new_user_profile"
    const val GET_ORDER_DETAIL = "/get_credit_order_detail"
    const val GET_ORDER_EMIS = "/get_order_emis"
    const val GET_PAYMENT_HISTORY_APP = "/get_card_payment_requests"

    //CRM and MM API's
    const val VERIFIED_UPDATE_GCM_API_URL = "/set_gcmid"
    const val GET_USER_PAYMENTS = "/get_payments_app"
    const val CONFIRM_PAYMENT_REQUEST = "/confirm_payment_request"
    const val SET_PAYMENT_REQUEST_COMPLETE = "/set_payment_request_complete"
    const val GET_USER_STATUS = "/get_user_status"
    /**
     * Has several path segments. With a host-only base it resolves to /workflow/action/post on
     * that host.
     */
    const val CREATE_ACTIVITY = "/workflow/action/post"
    /**
     * Holds the same path as ACTIVATE_CARD; changing either leaves the other as it was.
     */
    const val CREATE_ACTIVITY_FOR_APP = "/create_activity_for_app"
    const val TR_DOC_REVIEW = "/tr_doc_review"
    const val UPDATE_USER_DOC = "/update_user_doc"
    const val ESIGN_PDF = "/get_agreement_pdf"
    const val ESIGN_GET_OTP = "/send_otp_for_esign"

    const val MARK_UP_AGENT = "/update_agent_disposition"
    const val SEND_RESOURCE_OTP = "/send_resource_otp"
    const val CREATE_PASSWORD = "/create_resource_password"
    const val SELECT_FORM_60 = "/select_form_60"

    //App Config for saving APP LEVEL CONFIG
    const val APP_CONFIG = "/get_app_config"
    const val CITIES_LIST = "/get_pincode_cities"
    const val GET_CITIES = "/get_all_city"
    const val OFFLINE_SIGN = "/send_agreement_to_user"

    const val AGENT_LOGIN = "/agent_login"

    const val GENERATE_OSV_PDF = "/generate_osv_pdf"

    const val GET_CART = "/get_cart"
    const val ADD_TO_CART = "/add_to_cart"
    /**
     * Holds the same path as GET_ADDRESSES.
     */
    const val GET_ALL_ADDRESS = "/get_user_addresses"
    const val PLACE_CASH_LOAN = "/app_place_cash_loan"
    const val ACCEPT_GIFT_CARD_AGREEMENT = "/accept_giftcard_agreement"

    const val GET_PAYMENT_REQUEST = "/automate_payment_request"
    const val PAY_PAYMENT_REQUEST = "/pay_payment_request"
    const val CREATE_PAYMENT_REQUEST = "/create_payment_request_app"

    const val CAPTURE_RAZORPAY_PAYMENT = "/capture_razorpay_payment"
    const val GET_RECOVERY_TASKS = "/get_recovery_workflow"
    /**
     * Has no leading slash, so it joins the base path instead of replacing it.
     */
    const val GET_FIELD_INVESTIGATION_TASKS = "get_field_investigation_workflow"
    const val ADD_NEW_ADDRESS = "/add_new_address"
    const val ASSIGN_FI_TO_USER = "/accept_fi"
    const val UPDATE_NOTIFICATION = "/update_notification"
    const val SEARCH_RESPONSE = "/search_product"
    const val PRODUCT_DETAILS_RESPONSE = "/merchant_product"
    const val PLACE_GIFT_CARD_ORDER = "/app_place_giftcard"
    const val GET_CLUSTER_INFO = "/get_user_cluster_info"
    const val MOVE_TO_PAYMENT = "/move_recovery_to_action"
    const val CANCEL_ORDER = "/cancel_order"
    const val REFUND_LIST = "/get_refund_requests_app"
    const val GET_DEALS = "/get_deals"
    const val CREATE_COLLECTION_REQUEST = "/create_collection_request"
    const val DELETE_COLLECTION_REQUEST = "/delete_collection_request"
    const val GET_USER_CONTACT_LIST = "/get_network_details_tr"
    const val MAKE_PHONE_CALL = "/make_call_to_user_contact"
    const val GET_USER_ALTERNATE_CONTACTS = "/get_alternate_contacts"
    /**
     * Holds the same path as SEND_BULK_SMS.
     */
    const val NOTIFY_USER = "/send_bulk_sms_to_users"
    const val GET_FI_TASKS = "/get_fi_tasks"
    const val SCHEDULE_PAYMENT_REQUEST = "/schedule_payment_request"
    const val DELETE_PAYMENT_REQUEST = "/delete_payment_request"
    const val SEND_CHAT_MESSAGE = "/send_chat_message"
    const val GET_RECOVERY_TASKS_BULK = "/get_recovery_stats"
    const val GET_SALES_TASKS = "/get_document_collection_workflow"
    const val GET_OFFERS_URL = "/bill_offers"

    const val PRODUCT_CATEGORIES = "/product_categories"
    const val GET_PRODUCTS = "/get_products"
    const val GET_MARVIN_WAITLIST_STATUS = "/get_waitlist_status"
    const val GET_PRODUCT_INFO = "/get_product_info"
    const val GET_DEALS_DATA = "/get_deals_data"
    const val CATEGORY_PRODUCTS = "/category_products"
    const val GET_GIFTCARDS_ORDERS = "/get_giftcards_for_app"

    const val GET_LOANS_FOR_ESCALATIONS = "/get_loans_for_escalations"
    const val GET_ESCALATIONS = "/get_escalation_for_app"
    const val RAISE_ESCALATION = "/app_escalation"
    const val GET_COLLECTION_ACTIVITIES = "/get_collection_history"

    const val GET_MERCHANT_SURVEY = "/get_merchant_survey"

    const val GET_INSTITUTES = "/search_institute"
    const val GET_ALL_COMPANY = "/get_all_companies"
    const val GET_ALL_COLLEGE = "/get_all_institutes"
    const val GET_COLLEGE_COURSE = "/get_institute_course"


    /**
     * The leading slash and several segments mean that, against a base with its own path, this
     * replaces that path entirely rather than adding to it.
     */
    const val TICKETS = "/api/v2/tickets"

    const val REFUND_REQUEST = "/create_refund_request_app"
    const val GET_COLLECTION_REQUESTS = "/get_collection_requests"

    //OMS Api
    const val GET_OMS_COLLECTION_REQUEST = "/get_collection_requests_oms"
    const val SEND_USER_NOTIFICATION = "/send_user_notification"
    const val OMS_TO_GCM = "/oms_to_gcm"
    /**
     * Holds the same path as REFUND_LIST.
     */
    const val GET_REFUND_LIST = "/get_refund_requests_app"
    const val OMS_CREATE_COLLECTION_REQUEST = "/oms_create_collection_request"
    const val UPDATE_EMI_OMS= "/update_emis_oms"

    //Ambassador API
    const val GET_COLLECTION_HISTORY = "/get_recovery_agent_performance"
    const val MAKE_ORDER_POST_EMI = "/create_loan_request"

    /**
     * Holds the same path as SEND_USER_OTP, so both names reach one endpoint until one of them is
     * edited.
     */
    const val SEND_RESET_PIN_OTP = "/send_user_otp"
}
