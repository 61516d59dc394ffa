/*
 * Gathers the app's fixed values into one Kotlin object: integer codes, notification IDs, labels
 * that double as document and upload tags, key names, map colours and bounds, a degree list and a
 * sample JSON response. The object is initialized once, on the first access to any non-const
 * member, and its properties are set top to bottom, which is what lets DIFF_SCALE read BIG_SCALE
 * and SMALL_SCALE. Most members are val, but several are var, so they act as process-wide mutable
 * state that any caller can change and every later reader sees. The nested enums pair each entry
 * with a display string, and many of those strings repeat standalone constants here, so code
 * comparing the two stays consistent only while both copies hold identical text.
 */
package com.alvatia.util

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Constants for all the things like PICK_PHOTO_CODE, REQUEST_IMAGE_CAPTURE etc
 */
object Constants {

    /**
     * Holds the same text as STUDENT_SIGNATURE and ImageUploadTag.STUDENT_SIGNATURE, so a label
     * taken from any one of the three compares equal to the others with ==.
     */
    val SIGNATURE = "Student Signature"
    /**
     * The support chat values come as a display name, a lowercase identifier and a queue group
     * name, and the queue group text uses the same uppercase underscore form as the other queue
     * group values further down.
     */
    val SUPPORT_CHAT_ROOM_OPP_NAME = "RC-Support"
    val SUPPORT_CHAT_ROOM_OPP_NUMBER = "rcsupport"
    val SUPPORT_CHAT_ROOM_QUEUE_GROUP = "PUSHER_CHAT"

    val CAMPAIGN_TERM_USER_INVITE = "user_invite"

    /**
     * Android notification channel IDs are strings, and a channel registered under one ID keeps
     * its own user settings on the device, so changing this text means a different channel with
     * fresh settings rather than an edit of the existing one.
     */
    val ACCEPT_TASK_NOTIFICATION_CHANNEL_ID = "38612"

    /**
     * SELFIE, OTHER and SELFIE_WITH_AGENT hold the same text as the ImageUploadTag entries of the
     * same name, so equality checks between a constant and a tag's imageUploadTag succeed only
     * while both copies match.
     */
    val SELFIE = "Selfie"
    val STUDENT_ID = "Student ID"

    val OTHER = "Other"

    /**
     * AADHAAR's text uses the same spelling as AADHAAR_CARD_FRONT, AADHAAR_CARD_BACK and the
     * matching ImageUploadTag labels rather than the spelling of the constant name, so matching
     * must go through these constants, not retyped text.
     */
    val PAN = "PAN"
    val AADHAAR = "Aadhar"

    val SELFIE_WITH_AGENT = "Selfie With Agent"
    val BANK_STATEMENT = "Bank Statement"

    val EMPLOYEE_ID = "Employee ID"
    val SALARY_SLIP = "Salary Slip"

    /**
     * The leading space is part of the value so it can be appended straight onto a document label:
     * PAN + NUMBER gives "PAN Number".
     */
    val NUMBER = " Number"

    /**
     * The integer codes held by this object, 33, 44, 45, 49, 51, 52, 53, 195, 196, 198, 202, 203,
     * 205 and 301, are pairwise distinct, so a handler that switches on them can tell each one
     * apart; a new code has to avoid every one of these values.
     */
    val REQUEST_IMAGE_CAPTURE = 33
    val PICK_PHOTO_CODE = 44

    /**
     * The notification IDs 999, 998 and REMINDER_NOTIFICATION_ID's 997 all differ; Android's
     * NotificationManager replaces a shown notification when another is posted with the same ID
     * and tag, so reusing one of these numbers would overwrite the other kind of notification.
     */
    val CHAT_NOTIFICATION_ID = 999
    val BIG_CHAT_NOTIFICATION_ID = 998


    val SIGNATURE_ACTIVITY = 51
    val LIST_ACTIVITY = 49
    val WEBVIEW_ACTIVITY = 52


    val PICK_CONTACT = 301



    /**
     * ONLINE_SHOPPING, MOVIE_TICKETS, CREDIT_LIMIT_INITIAL, CUSTOMER_CARE_NUMBER, ANALYTICS and
     * USER_DATA are var, so these are only their starting values: any code may reassign them, the
     * change lives only in memory, and after a process restart each is back to what is written
     * here.
     */
    var ONLINE_SHOPPING = true

    var MOVIE_TICKETS = true

    var CREDIT_LIMIT_INITIAL = 60000

    var CUSTOMER_CARE_NUMBER = "01100000000"

    var ANALYTICS = "analytics"

    var USER_DATA = "user_data"

    /**
     * The only const val in the object: the compiler inlines its text at each use, so it can
     * appear in annotations, and reading it does not trigger initialization of the object, unlike
     * every other member here.
     */
    const val MICRO_PAYMENT_TYPE = "MICRO_PAYMENT"

    /**
     * BIG_SCALE and SMALL_SCALE are Float literals because of the f suffix, and DIFF_SCALE further
     * down is computed from the pair.
     */
    val BIG_SCALE: Float = 0.7f

    val SMALL_SCALE: Float = 0.6f

    val REDCARPET_SMS_DOMAIN = "REDCPT"
    val REDCARPET_SMS = "@ Redcarpet"

    /**
     * OTP_AUTO and OTP_MANUAL are two alternative display labels and OTP_RECIVED is a third,
     * separate label; each is compared by its exact text, including case and spaces.
     */
    val OTP_AUTO = "Automatic"
    val OTP_MANUAL = "Manual"
    val OTP_RECIVED = "Received OTP"

    /**
     * The front and back labels here repeat, character for character, the strings of the
     * same-named ImageUploadTag entries, so a tag's imageUploadTag compares equal to the matching
     * constant.
     */
    val STUDENT_ID_FRONT="Student ID Front"
    val STUDENT_ID_BACK="Student ID Back"

    val AADHAAR_CARD_FRONT="Aadhar Front"
    val AADHAAR_CARD_BACK="Aadhar Back"

    val VOTER_ID_FRONT="Voter Front"
    val VOTER_ID_BACK="Voter Back"

    val DRIVING_LICENSE_FRONT="Driving Front"
    val DRIVING_LICENSE_BACK="Driving Back"

    val PASSPORT_FRONT="Passport Front"
    val PASSPORT_BACK="Passport Back"

    /**
     * The agreement labels come in pairs: BA_AGREEMENT_FORM and BA_ESIGN_PDF are the texts of
     * AGREEMENT_FORM and ESIGN_PDF with "BA " in front, so a startsWith("BA ") check separates the
     * two sets.
     */
    val AGREEMENT_FORM = "Loan agreement Signed"
    val SIGNED_DOCUMENTS="Signed Documents"

    val BA_AGREEMENT_FORM = "BA Loan agreement Signed"

    val ESIGN_PDF ="Esign PDF"
    val BA_ESIGN_PDF ="BA Esign PDF"

    /**
     * Each map colour is a one-element array holding a #RRGGBB hex string, the format
     * android.graphics.Color.parseColor accepts; being var arrays, both the array reference and
     * its single element can be replaced at runtime, and every later reader sees the change.
     */
    var MAP_COLOURS_SEL = arrayOf("#26c68c")
    var MAP_COLOURS_NOT_SEL = arrayOf("#707070")
    var AGENT_PATH_COLOUR = arrayOf("#2196f3")

    /**
     * Each CT_ label ends in ": " so a value can be appended directly, for example CT_STATUS + "X"
     * gives "Status: X".
     */
    val CT_STATUS = "Status: "
    val CT_AWB_NUMBER = "AWB Number: "
    val CT_PICKUPDATE = "Pickup date: "
    val CT_RECEIVER = "Receiver: "
    val CT_ADDRESS = "Address: "
    val CT_SHIPPER = "Shipper: "

    /**
     * These queue group texts, SUPPORT_CHAT_ROOM_QUEUE_GROUP and SEND_SMS_QUEUE_GROUP all hold
     * different values, so each names a separate group.
     */
    val SUPPORT_DIRECT_CHAT_ROOM_QUEUE_GROUP = "PUSHER_DIRECT_CHAT"
    val INCOMING_CHAT_QUEUE_GROUP = "INCOMING_CHAT"
    val INCOMING_PRESENCE_CHAT_QUEUE_GROUP = "INCOMING_PRESENCE_CHAT"

    val SEND_SMS_QUEUE_GROUP = "SEND_SMS_QUEUE_GROUP"
    var RAZOR_PAY_TEST_KEY = "RAZORPAY_TEST_KEY_PLACEHOLDER"

    val ONE_SIGNAL = "onesignal"

    /**
     * Both tags end in a hyphen so they work as prefixes: COLLEGE_TAG + "12" gives "COLLEGE-12",
     * and removePrefix(COLLEGE_TAG) on that result gives back "12".
     */
    val COLLEGE_TAG = "COLLEGE-"
    val CURRENT_ADDRESS_TAG = "CURRENT_ADDRESS-"

    /**
     * A latitude key and a longitude key that are written and read as a pair; code storing one
     * value under EXTRA_LAT has to use EXTRA_LNG for the other.
     */
    val EXTRA_LAT = "lat"
    val EXTRA_LNG = "lng"

    val AMOUNT = "Amount"
    val TRANSACTION_ID = "Transaction ID"

    val EXTRA_TYPE_PAYMENT_REMINDER = "payment_reminder"
    val MAKE_PAYMENT = "MAKE PAYMENT"

    /**
     * EXTRA_TYPE_AMBASSADOR_INVITE and CAMPAIGN_TERM_AMBASSADOR_INVITE hold the same text, so one
     * compares equal to the other even though they are separate constants.
     */
    val EXTRA_TYPE_AMBASSADOR_INVITE = "ambassador_invite"
    val EXTRA_TYPE_USER_AGREEMENT = "user_agreement"

    val CAMPAIGN_TERM_AMBASSADOR_INVITE = "ambassador_invite"

    val CAMPAIGN_MEDIUM_USER = "user"
    val CAMPAIGN_MEDIUM_AMBASSADOR = "ambassador"

    val ACCEPT_INVITATION = "ACCEPT INVITATION"
    val CLICK_HERE = "CLICK HERE"

    val USER_STATS_LIST_TYPE = "user_stats_list_type"

    /**
     * The four user list labels are distinct, but NO_TRANSACTIONS_USER_LIST contains
     * WITH_TRANSACTIONS_USER_LIST's text "Transactions", so contains("Transactions") matches both
     * while an equality check tells them apart.
     */
    val USER_STATS_FILTER_TYPE = "user_stats_filter_type"
    val NO_REGISTRATION_USER_LIST = "No Registration"
    val NO_DOCUMENTS_USER_LIST = "No Documents"
    val NO_TRANSACTIONS_USER_LIST = "No Transactions"
    val WITH_TRANSACTIONS_USER_LIST = "Transactions"

    val ALL_TIME = "All Time"

    /**
     * Each entry carries its label in imageUploadTag; Kotlin's valueOf finds entries by constant
     * name such as "SELFIE", not by this label, so turning a label back into an entry means
     * searching values() for a matching imageUploadTag. Ordinals follow this declaration order, in
     * which GOVERNMENT_BACK comes after OTHER and PRODUCT_IMAGE, so reordering entries changes any
     * value built from ordinal.
     */
    enum class ImageUploadTag(val imageUploadTag: String) {
        SELFIE("Selfie"),

        STUDENT_SIGNATURE("Student Signature"),
        STUDENT_ID_FRONT("Student ID Front"),
        STUDENT_ID_BACK("Student ID Back"),

        AADHAAR_CARD_FRONT("Aadhar Front"),
        AADHAAR_CARD_BACK("Aadhar Back"),

        VOTER_ID_FRONT("Voter Front"),
        VOTER_ID_BACK("Voter Back"),

        DRIVING_LICENSE_FRONT("Driving Front"),
        DRIVING_LICENSE_BACK("Driving Back"),

        PASSPORT_FRONT("Passport Front"),
        PASSPORT_BACK("Passport Back"),

        GOVERNMENT_FRONT("Government Front"),

        PRODUCT_IMAGE("Product Image"),

        OTHER("Other"),

        GOVERNMENT_BACK("Government Back"),

        SELFIE_WITH_AGENT("Selfie With Agent");
    }

    /**
     * Each state carries display text in imageUploadStatus; the enum value itself is what an
     * exhaustive when or == checks, while the text is for showing, and only UPLOADING's text ends
     * in "...".
     */
    enum class ImageUploadStatus(val imageUploadStatus: String) {
        UPLOAD("Upload"),
        UPLOADING("Uploading..."),
        UPLOADED("Uploaded"),
        ERROR("Error"),
    }

    /**
     * IN_PROGRESS's text has a space where its constant name has an underscore, so converting
     * between the name and the text needs the value itself rather than a string rule.
     */
    val VERIFIED = "VERIFIED"
    val IN_PROGRESS = "IN PROGRESS"
    val ALL_ORDERS = "ALL ORDERS"

    val CHROME_PACKAGE = "com.android.chrome"


    /**
     * toLong() applies only to the second 60, and Int times Long promotes to Long, so the result
     * is 3600L.
     */
    val REMOTE_CONFIG_CACHE = 60 * 60.toLong()


    /**
     * STUDENT_SIGNATURE duplicates SIGNATURE's text, and PRODUCT_IMAGE, GOVERNMENT_FRONT and
     * GOVERNMENT_BACK below repeat ImageUploadTag labels, so the same equal-text rule applies to
     * them.
     */
    val STUDENT_SIGNATURE = "Student Signature"
    /**
     * DRIVING, PASSPORT, GOVERNMENT and VOTER are the first words of the front and back labels:
     * "Driving" + " Front" gives DRIVING_LICENSE_FRONT's text, and the same holds for the other
     * three.
     */
    val DRIVING = "Driving"

    val PRODUCT_IMAGE = "Product Image"

    val PASS_BOOK = "Pass Book"
    val RENT = "Rent"

    val PASSPORT = "Passport"
    val GOVERNMENT = "Government"

    /**
     * GOVERNMENT_ID, VOTER_ID and DRIVING_ID hold longer names that differ from the short first
     * words above, so the two groups cannot be swapped in comparisons.
     */
    val GOVERNMENT_ID = "Government ID"

    val GOVERNMENT_FRONT = "Government Front"
    val GOVERNMENT_BACK = "Government Back"

    val VOTER = "Voter"
    val VOTER_ID = "Voter ID"
    val DRIVING_ID = "Driving License"

    val BILL = "Bill"


    /**
     * LatLngBounds takes the southwest corner first and the northeast second, and it rejects a
     * southwest latitude above the northeast one, so swapping the corners would throw during
     * object initialization and fail the first access to Constants. The box spans 3 degrees of
     * latitude, 27 to 30, and 3 of longitude, 76 to 79; contains(LatLng(28.5, 77.5)) is true,
     * while a latitude of 31 falls outside.
     */
    val BOUNDS_DELHI_NCR = LatLngBounds(LatLng(27.0, 76.0), LatLng(30.0, 79.0)) // SW bounds  and NE bounds

    val NEW_ADDRESS_ACTIVITY = 195
    val SCHEDULE_CASH_COLLECTION_ACTIVITY = 196
    val REQUEST_LOCATION = 198


    val SCAN_IMAGE = 45
    val REMINDER_NOTIFICATION_ID = 997

    val MAP_ACTIVITY = 53
    val ORDER_ACTIVITY = 203
    val USER_CREDIT_ACTIVITY = 202
    val AMBASSADOR_ACTIVITY = 205

    //utc offset
    val UTC_OFFSET = 19800000

    /**
     * A var shared in memory: whatever one caller stores is what every later reader gets, and
     * nothing here keeps it across a process restart.
     */
    var AADHAR_NUMBER = ""

    // EMI SUMMARY

    var EMI_NOT_STARTED = "EMI Not Started"
    /**
     * The three EMI labels are var, so their text can change at runtime, and code comparing
     * against them sees only the current value.
     */
    var EMI_IN_PROGRESS = "EMI In Progress"
    var EMI_COMPLETED = "EMI Completed"

    /**
     * Two words joined by a comma, so split(",") gives the list ["order", "request"].
     */
    var ORDER_REQUEST = "order,request"

    var AGENT_AOP = "agent_aop"

    /**
     * Each payment type carries display text in type; NEFT's text equals the standalone NEFT
     * constant further down, and BROWSER is set apart from the others by its comment.
     */
    enum class PaymentType(val type: String) {
        NETBANKING("Net Banking"),
        CREDIT_DEBIT_CARD("Credit / Debit Card"),
        PAYUMONEY("PayUMoney"),
        NEFT("NEFT"),

        // Browser Payment Type

        BROWSER("BROWSER")
    }

    /**
     * Computed once from the two scales above, which are already set because object properties
     * initialize in declaration order. In Float arithmetic 0.7f - 0.6f gives about 0.09999996
     * rather than exactly 0.1, so an exact equality test against 0.1f fails.
     */
    val DIFF_SCALE: Float = BIG_SCALE - SMALL_SCALE

    val DYNAMIC_USER_DETAIL_KEY = "user_detail_screen"

    val DYNAMIC_STUDENT_DETAIL_KEY = "college_detail_screen"
    val DYNAMIC_COMPANY_DETAIL_KEY = "salaried_detail_screen"
    val DYNAMIC_ADDRESS_DETAIL_KEY = "address_detail_screen"
    val DYNAMIC_SEGMENT_SELECTION_KEY = "segment_selection_screen"
    val DYNAMIC_SALARY_OPTION_KEY = "salary_option_screen"

    /**
     * The onboarding keys are numbered onb_1 to onb_3 in order, while the screen keys above use
     * lowercase snake case ending in _screen.
     */
    val DYNAMIC_ONBOARDING_1_KEY = "onb_1"

    val DYNAMIC_ONBOARDING_2_KEY = "onb_2"

    val DYNAMIC_ONBOARDING_3_KEY = "onb_3"

    /**
     * Each entry has the form "abbreviation - full name", so splitting on the first " - "
     * separates the two, but abbreviations repeat (MA, MPM, MSc and BSc each begin several
     * entries), so only the full string identifies an entry. The order is the listing order, not
     * alphabetical, and as an Array its elements can be overwritten by any caller.
     */
    val DEGREES = arrayOf(
            "BHMCT - Bachelor Hotel Management and Catering Technology",
            "BLSc - Bachelor Library Science",
            "BAS - Bachelor of Applied Sciences",
            "BArch - Bachelor of Architecture",
            "BA BEd - Bachelor of Arts Bachelor of Education",
            "BA LLB - Bachelor of Arts Bachelor of Law",
            "BA - Bachelor of Arts",
            "BA SLP - Bachelor of Audiology and Speech Language Pathology",
            "BAMS - Bachelor of Ayurvedic Medicine and Surgery",
            "BBA LLB - Bachelor of Business Administration Bachelor of Law",
            "BBA - Bachelor of Business Administration",
            "BBM - Bachelor of Business Management",
            "BBS - Bachelor of Business Studies",
            "BCom - Bachelor of Commerce",
            "BCJ - Bachelor of Communication Journalism",
            "BCA - Bachelor of Computer Applications",
            "BCS - Bachelor of Computer Science",
            "BDS - Bachelor of Dental Surgery",
            "BDes - Bachelor of Design",
            "BEd AI - Bachelor of Education in Artificial Intelligence",
            "BEd - Bachelor of Education",
            "BES - Bachelor of Electronic Science",
            "BEL Ed - Bachelor of Elementary Education",
            "BE - Bachelor of Engineering",
            "BFTech - Bachelor of Fashion Technology",
            "BFIA - Bachelor of Financial Investment and Analysis",
            "BFA - Bachelor of Fine Arts",
            "BFS - Bachelor of Fishery Sciences",
            "BGL - Bachelor of General Law",
            "BHMS - Bachelor of Homeopathic Medicine & Surgery",
            "BHTM - Bachelor of Hospitality and Tourism Management",
            "BHM - Bachelor of Hotel Management",
            "BISM - Bachelor of Information Systems Management",
            "BLM - Bachelor of Labour Management",
            "LLB - Bachelor of Law",
            "BL - Bachelor of Laws",
            "BLIS - Bachelor of Library and Information Science",
            "BLit - Bachelor of Literature",
            "BMLT - Bachelor of Medical Laboratory Technology",
            "BMRSc - Bachelor of Medical Record Science",
            "BMT - Bachelor of Medical Technology",
            "MBBS - Bachelor of Medicine Bachelor of Surgery",
            "BMR - Bachelor of Mental Retardation",
            "BNYSc - Bachelor of Naturopathy and Yogic Sciences",
            "BOTh - Bachelor of Occupational Therapy",
            "BOptom - Bachelor of Optometry and Vision Science",
            "BPharma - Bachelor of Pharmacy",
            "BPE - Bachelor of Physical Education",
            "BPT - Bachelor of Physiotherapy",
            "BPR - Bachelor of Public Relations",
            "BSc BEd - Bachelor of Science Bachelor of Education",
            "BSE - Bachelor of Science Education",
            "BSc Ed - Bachelor of Science in Education",
            "BSc - Bachelor of Science",
            "BSMS - Bachelor of Siddha Medical Sciences",
            "BSW - Bachelor Of Social Work",
            "BSL LLB - Bachelor of Socio Legal Sciences Bachelor of Laws",
            "BSLA - Bachelor of Speech Language & Audiology",
            "BTA - Bachelor of Tourism Administration",
            "BUMS - Bachelor of Unani Medicine & Surgery",
            "BVSc - Bachelor of Veterinary Science",
            "BTech - Bachelor of Technology",
            "BTC - Basic Training Certificate",
            "BHEd - Behavioral Healthcare Education",
            "UGBT - Under Graduate Basic Training",
            "UGTT - Under Graduate Teacher Training",
            "UGT - Under Graduate Training",
            "MD - Doctor of Medicine",
            "EFPM - Executive Fellow Program In Management",
            "EMP - Executive Management Programme",
            "FPM - Fellow Programme in Management",
            "MA - Mathematics",
            "MA - Adult & Continuing Education",
            "MA - Ancient History & Archeology",
            "MA - Anthropology",
            "MA - Applied Economics",
            "MA - Dance",
            "MA - Economics",
            "MA - English",
            "MA - Hindi",
            "MA - History",
            "MA - Human Rights & Duties",
            "MA - Music",
            "MA - Philosophy",
            "MA - Political Science",
            "MA - Psychology",
            "MA - Public Administration",
            "MA - Sanskrit",
            "MA - Social Work",
            "MA - Sociology",
            "MDP - Management Development Programme",
            "MArch - Master of Architecture",
            "MAM - Master of Arts in Management",
            "MAPM - Master of Arts in Personal Management",
            "MATT - Master of Arts in Theatre & Television",
            "MA - Master of Arts",
            "MA SLP - Master of Audiology & Speech Language Pathology",
            "MBA - Master of Business Administration",
            "MBE - Master of Business Economics",
            "MBL - Master of Business Laws",
            "MBM - Master of Business Management",
            "MBS - Master of Business Studies",
            "MCh - Master of Chirurgical",
            "MCom - Master of Commerce",
            "MCJ - Master of Communication & Journalism",
            "MCL - Master of Comparative Laws",
            "MCA - Master of Computer Applications",
            "MCM - Master of Computer Management",
            "MCS - Master of Corporate Secretaryship",
            "MDS - Master of Dental Surgery",
            "MEd AI - Master of education in Artificial Intelligence",
            "MEd - Master of Education",
            "ME - Master of Engineering",
            "MFM - Master of Film Management",
            "MFC - Master of Finance & Control",
            "MFS - Master of Financial Services",
            "MFA - Master of Fine Arts",
            "MFSc - Master of Fishery Sciences",
            "MFT - Master of Foreign Trade",
            "MHSc - Master Of Health Science",
            "MHA - Master of Hospital Administration",
            "MHHM - Master of Hospitality & Hotel Management",
            "MHM - Master of Hospitality Management",
            "MHRM - Master of Human Resource Management",
            "MIR and PM - Master of Industrial Relation and Personal Management",
            "MIM - Master of Information Management",
            "MIB - Master of International Business",
            "MJ - Master of Journalism",
            "MLM - Master of Labour Management",
            "LLM - Master of Law",
            "ML - Master of Laws",
            "MLISc - Master of Library and Information Science",
            "MLSc - Master of Library Science",
            "MMP - Master of Management Program",
            "MMS - Master of Management Studies",
            "MMM - Master of Marketing Management",
            "MOT - Master of Occupational Theraphy",
            "MPM - Master of Performance Management",
            "MPA - Master of Performing Arts",
            "MPM and IR - Master of Personal Management and Industrial Relation",
            "MPM - Master of Personnel Management",
            "MPharma - Master of Pharmacy",
            "MPhil - Master of Philosophy",
            "MPEd - Master Of Physical Education",
            "MPT - Master of Physiotheraphy",
            "MPE - Master of Psychiatric Epidemiology",
            "MPH - Master of Public Health",
            "MSc - Master of Science",
            "MSD - Master of Social Dynamics",
            "MSW - Master of Social Work",
            "MTech - Master of Technology",
            "MTA - Master of Tourism Administrations",
            "MTM - Master of Tourism Management",
            "MVSc - Master of Veterinary Science",
            "MHTM - Masters of Hospitality and Tourism Management",
            "MPSM - Masters of Public Systems Management",
            "MPIB - Masters Programme in International Business",
            "MSPT - Masters Programme In Sports Physiotheraphy",
            "MSc - Agricultural Biotechnology",
            "MSc - Analysis of Foods, Drugs and Water",
            "MSc - Analytical Chemistry",
            "MSc - Anthropology",
            "MSc - Applied Chemistry",
            "MSc - Applied Mathematics",
            "MSc - Bio-Inorganic Chemistry",
            "MSc - Biochemistry",
            "MSc - Biotechnology",
            "MSc - Botany",
            "MSc - Coastal Aquaculture & Marine Biotechnology",
            "MSc - Computer Science",
            "MSc - Computer Science and Statistics",
            "MSc - Electronics & Instrumentation,",
            "MSc - Environmental Chemistry",
            "MSc - Environmental Sciences",
            "MSc - Fishery Science",
            "MSc - Food, Nutrition Drugs and Water",
            "MSc - Foods, Nutrition & Dietetics",
            "MSc - Geography",
            "MSc - Mathematics",
            "MSc - Geology",
            "MSc - Geophysics",
            "MSc - Horticulture & Landscape Management",
            "MSc - Human Genetics",
            "MSc - Hydrology",
            "MSc - Inorganic Chemistry",
            "MSc - Marine Biology and Fisheries",
            "MSc - Marine Biotechnology",
            "MSc - Marine Chemistry",
            "MSc - Marine Geology",
            "MSc - Marine Geophysics",
            "MSc - Meteorology",
            "MSc - Microbiology",
            "MSc - Nuclear Chemistry",
            "MSc - Nuclear Physics",
            "MSc - Organic Chemistry",
            "MSc - Physical Chemistry",
            "MSc - Physical Oceanography",
            "MSc - Physics",
            "MSc - Space Physics",
            "MSc - Statistics",
            "MSc - VLSI Design, DSP & ESD",
            "MSc - Zoology",
            "BMS - Bachelor of Management Studies",
            "BMS (H) - Bachelor of Management Studies",
            "PGP - Post Gradiate Program In Management",
            "PGP FABM - Post Graduate Programme in Food and Agribusiness Management",
            "PGPX - Post-Graduate Programme in Management for Executives",
            "BSc (H) - Botany",
            "BSc - Botany",
            "BSc (H) - Life Science",
            "BSc - Life Science",
            "BSc (H) - Statistics",
            "BSc - Statistics",
            "BSc (H) - Home Science",
            "BSc - Home Science",
            "BSc (H) - Physics",
            "BSc - Physics",
            "BSc (H) - Mathematics",
            "BSc - Mathematics",
            "BSc (H) - Chemistry",
            "BSc - Chemistry",
            "BSc (H) - Biochemistry",
            "BSc - Biochemistry",
            "BA (H) - Economics",
            "BA - Economics",
            "BA (H) - English",
            "BA - English",
            "BCom (H) - Bachelor of Commerce",
            "BA (H) - Hindi",
            "BA - Hindi",
            "BA (H) - History",
            "BA - History",
            "BA - Political Science",
            "BA (H) - Political Science",
            "BBE - Bachelor of Business Economics",
            "BBE (H) - Bachelor of Business Economics",
            "BA HRM - Human Resource Management",
            "BSc IT (H) - Information Technology",
            "BSc IT - Information Technology",
            "BSc (H) - Physical Science",
            "BSc - Physical Science",
            "BA (H) - Office Management",
            "BA - Office Management",
            "BA (H) - Philosophy",
            "BA - Philosophy",
            "BA (H) - Sociology",
            "BA - Sociology",
            "BA (H) - Psychology",
            "BA - Psychology",
            "BA (H) - Punjabi",
            "BA - Punjabi",
            "BA (H) - Sanskrit",
            "BA - Sanskrit",
            "BA (H) - French",
            "BA - French",
            "BA (H) - Geography",
            "BA - Geography",
            "BLiSc - Bachelor of Library and Information Science",
            "BA (H) - Public Administration",
            "BA - Public Administration",
            "BSc HHA - Hospitality and Hotel Administration",
            "BJMC - Jounralism and Mass Communication",
            "BSc (H) - Anthropology",
            "BSc - Anthropology",
            "BSc - Interior Designing",
            "BSc (H) - Mathematical Science",
            "BSc - Mathematical Science",
            "BSc - Nurshing",
            "BSc (H) - Food Technology",
            "BSc - Food Technology",
            "BSc MCAJ - Mass Communication, Advertisement & Journalism",
            "BA (VS) TM - Tourism Management",
            "BA (VS) OMSP - Office Management and Secretarial Practice",
            "BA (VS) MMI - Management and Marketing of Insurance",
            "BA (VS) SME - Small and Medium Enterprises",
            "BA (VS) MM - Materials Management",
            "BA (VS) HRM - Human Resourse Management",
            "BA (VS) MMRB - Marketing Management and Retail Business",
            "BSc RFM - Retail & Fashion Merchandise",
            "MSc RFM - Retail & Fashion Merchandise",
            "MSc FDP - Footwear Design & Production",
            "MSc CDC - Creative Design & CAD/CAM",
            "BSc FDP - Footwear Design & Production",
            "BSc FLAD - Fashion Leather Accessory Design",
            "BS CS (H) - Computer Science",
            "PGDM - Post Graduate Diploma in Management",
            "DCE - Diploma in Civil Engineering",
            "DCS - Diploma in Computer Engineering",
            "DEE - Diploma in Electrical Engineering",
            "DECE - Diploma in Electronics Engineering",
            "DME - Diploma in Mechanical Engineering")

    /**
     * typeCode holds an Android application package name, which PackageManager can use to check
     * whether that app is installed, or which an intent can target through setPackage.
     */
    enum class AppPackageName(val typeCode: String) {
        WHATSAPP("com.whatsapp"),
        FACEBOOK("com.facebook.katana"),
        HIKE("com.bsb.hike"),
        GMAIL("com.google.android.gm"),
        HANGOUT("com.google.android.talk"),
        MESSENGER("com.google.android.apps.messaging")
    }

    val ESIGN_DMI_PACKAGE = "com.dmi.finasign_enterprise"
    /**
     * ESIGN_STATUS, ESIGN_TASK, ESIGN_ERROR and ESIGN_SUCCESS are fixed values, while the
     * ESIGN_REQUEST_ constants below are parameter names.
     */
    val ESIGN_STATUS = "APPROVED"
    val ESIGN_TASK = "add"
    val ESIGN_ERROR = "error"
    val ESIGN_SUCCESS = "success"

    // ESign Request Params
    val ESIGN_REQUEST_DOC_ID = "docId"
    /**
     * The parameter names mix camelCase such as docId, pageNo and signerName with snake case such
     * as document_url and user_mobile, so each has to be used exactly as written here.
     */
    val ESIGN_REQUEST_PAGE_NO = "pageNo"
    val ESIGN_REQUEST_POSITION = "position"
    val ESIGN_REQUEST_UID = "uid"
    val ESIGN_REQUEST_PACKAGE = "package"
    val ESIGN_REQUEST_SIGNER_NAME = "signerName"
    val ESIGN_REQUEST_KYC_TYPE = "kycType"
    val ESIGN_REQUEST_DOC_URL = "document_url"
    val ESIGN_REQUEST_TASK = "task"
    val ESIGN_REQUEST_USER_MOBILE = "user_mobile"
    val ESIGN_REQUEST_DOCUMENT_NAME = "document_name"
    val ESIGN_REQUEST_DOCUMENT_STATUS = "document_status"

    // e-Sign RD Service
    val ESIGN_RDS_PACKAGE_NAME = "com.mantra.rdservice"
    val ESIGN_RDS_DOWNLOAD_URL = "https://files.example/MantraRDService_Prod_1.0.0.apk?dl=1"

    /**
     * NEFT repeats PaymentType.NEFT's text, while GIFT_CARD's text has no space or underscore
     * between its two words.
     */
    val NEFT = "NEFT"
    val GIFT_CARD = "GIFTCARD"

    val BANGALORE = ""

    /**
     * A raw string holding a JSON object with a "result" field and a "data" array of ten records,
     * each with the same seven fields. No trimIndent() is applied, so the leading newline and
     * indentation are part of the value; JSON parsing skips that whitespace. In every record the
     * dpd value falls inside its bucket range, for example dpd 69 with bucket "60-75" and dpd 84
     * with "75-90", and amounts are decimals such as 1000.0 and 990.0.
     */
    val COLLECTION_HISTORY_RESPONSE ="""
{
    "data": [
        {
            "agent_id": 1017738,
            "bucket": "60-75",
            "dpd": 69,
            "payment_amount": 1000.0,
            "payment_date": "2019-11-09",
            "user_id": 116697,
            "user_name": "User 1"
        },
        {
            "agent_id": 1017738,
            "bucket": "45-60",
            "dpd": 58,
            "payment_amount": 1000.0,
            "payment_date": "2019-11-04",
            "user_id": 137338,
            "user_name": "User 2"
        },
        {
            "agent_id": 1017738,
            "bucket": "75-90",
            "dpd": 84,
            "payment_amount": 1400.0,
            "payment_date": "2019-11-07",
            "user_id": 162556,
            "user_name": "User 3"
        },
        {
            "agent_id": 1017738,
            "bucket": "45-60",
            "dpd": 55,
            "payment_amount": 990.0,
            "payment_date": "2019-11-09",
            "user_id": 182004,
            "user_name": "User 4"
        },
        {
            "agent_id": 1017738,
            "bucket": "60-75",
            "dpd": 73,
            "payment_amount": 1000.0,
            "payment_date": "2019-11-13",
            "user_id": 188809,
            "user_name": "User 5"
        },
        {
            "agent_id": 1017738,
            "bucket": "75-90",
            "dpd": 86,
            "payment_amount": 1730.0,
            "payment_date": "2019-11-09",
            "user_id": 211147,
            "user_name": "User 6"
        },
        {
            "agent_id": 1017738,
            "bucket": "45-60",
            "dpd": 50,
            "payment_amount": 1300.0,
            "payment_date": "2019-11-03",
            "user_id": 270959,
            "user_name": "User 7"
        },
        {
            "agent_id": 1017738,
            "bucket": "75-90",
            "dpd": 83,
            "payment_amount": 2000.0,
            "payment_date": "2019-11-06",
            "user_id": 282303,
            "user_name": "User 8"
        },
        {
            "agent_id": 1017738,
            "bucket": "45-60",
            "dpd": 50,
            "payment_amount": 500.0,
            "payment_date": "2019-11-04",
            "user_id": 290545,
            "user_name": "User 9"
        },
        {
            "agent_id": 1017738,
            "bucket": "45-60",
            "dpd": 49,
            "payment_amount": 1500.0,
            "payment_date": "2019-11-03",
            "user_id": 696366,
            "user_name": "User 10"
        }
    ],
    "result": "success"
}"""
}
