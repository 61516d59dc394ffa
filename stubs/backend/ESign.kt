// Stands in for the lender's onboarding service (an agent's KYC and agreement), for the Aadhaar OTP
// service and for the e-sign provider behind it:
// - the onboarding form (POST /apply_card_and_update_details, /reset_user_segment): the agent's address,
//   company and college details and date of birth, which the profile reply then carries;
// - the KYC documents (GET /get_user_documents): the files that the agent's own uploads linked
//   (Documents.kt's profile documents), each with its review status; ID numbers and Form 60
//   (/set_document_identification, /select_form_60) and the Aadhaar OTP (/verify_aadhar_id);
// - the agreement: its PDF (/accept_user_agreement_esign, a job polled until the details it draws on are saved,
//   made from them and the terms and stored in Documents.kt's file store), signed with an OTP
//   (/accept_user_agreement_rc_esign) or through the e-sign provider's page (/send_pdf_to_leegality gives
//   the page, /leegality/sign, whose form signs; /leegality_download then fetches the signed copy); a paper
//   agreement instead (/send_agreement_to_user, the wet sign); the application withdrawn (/discard_user_agreement);
// - the app config (/get_app_config, seed "app_config") and the terms page it names (/user_agreement).
// OTPs are written to the log instead of being sent by SMS. Reads the seed key "esign": per agent
// mobile, "profile" (the form's parts in the keys of the profile reply) and "documents" (type, url,
// status, reason: the uploads already reviewed); and "agreement_terms", the agreement's clauses.
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.WeakHashMap

/** An agent's onboarding as the server keeps it. */
class Onboarding {
    /** date_of_birth, address_data, company_details, institute_details. */
    var profile = JsonObject()
    /** The review of each document type: the url reviewed, the status and the reason. */
    val reviews = HashMap<String, Triple<String, String, String>>()
    var idNumbers = HashMap<String, String>()
    var form60 = false
    /** The Aadhaar OTP sent, by client id. */
    val aadhaarOtps = HashMap<String, String>()
    var signOtp: String? = null
    /** The e-sign provider's signing request, while one is open. */
    var signRequest: String? = null
    /** The signing request whose page was signed. */
    var signedRequest: String? = null
    var agreementUrl: String? = null
    /** The agreement jobs started, by id. */
    val agreementJobs = HashSet<String>()
}

private val onboardings = WeakHashMap<BackendServer, HashMap<String, Onboarding>>()

/** The onboarding of each agent, by mobile. */
val BackendServer.onboarding: HashMap<String, Onboarding> get() = synchronized(onboardings) { onboardings.getOrPut(this) { HashMap() } }

private val random = SecureRandom()

private fun otp() = String.format("%06d", random.nextInt(1000000))

/** Puts the seeded agents' onboarding, their documents and their e-sign flags back as the seed has them. */
fun BackendServer.reseedESign() {
    onboarding.clear()
    seed.getAsJsonObject("esign")?.entrySet()?.forEach { (mobile, data) ->
        val state = Onboarding()
        val seeded = data.asJsonObject
        state.profile = seeded.getAsJsonObject("profile")?.deepCopy() ?: JsonObject()
        val docs = LinkedHashMap<String, String>()
        seeded.getAsJsonArray("documents")?.forEach {
            val doc = it.asJsonObject
            val type = doc["type"].asString
            docs[type] = doc["url"].asString.replace("{server}", url)
            state.reviews[type] = Triple(docs[type]!!, doc["status"].asString, doc["reason"]?.asString ?: "")
        }
        documents.profileDocs[mobile] = docs
        onboarding[mobile] = state
        agents[mobile]?.viewTags?.let { tags ->
            listOf("ba_esign", "ba_wet_sign", "ba_wet_sign_request").forEach { tags.addProperty(it, false) }
        }
    }
}

/** The form's parts in the profile reply's "user" object of [agent]. */
fun BackendServer.addOnboardingTo(user: JsonObject, agent: Agent) {
    val profile = onboarding[agent.mobile]?.profile ?: return
    profile.entrySet().forEach { (key, value) ->
        if (key == "date_of_birth") user.getAsJsonObject("user_data").add(key, value) else user.add(key, value)
    }
}

fun BackendServer.installESign() {
    reseedESign()
    fun state(agent: Agent) = onboarding.getOrPut(agent.mobile) { Onboarding() }
    fun tags(agent: Agent, vararg flags: Pair<String, Boolean>) = flags.forEach { agent.viewTags.addProperty(it.first, it.second) }
    fun uploaded(agent: Agent, type: String) = documents.profileDocs[agent.mobile]?.get(type) != null
    val terms = seed.getAsJsonArray("agreement_terms")?.map { it.asString }.orEmpty()
    fun agreementLines(agent: Agent) = state(agent).profile.let { profile ->
        listOf("Agreement between the lender and its agent " + listOfNotNull(agent.firstName, agent.lastName).joinToString(" "),
                "Agent ID: ${agent.userId}, mobile ${agent.mobile}, born ${profile["date_of_birth"]?.asString ?: ""}",
                "Address: " + listOf("building", "locality", "city", "pincode").mapNotNull { profile.getAsJsonObject("address_data")?.get(it)?.asString }.joinToString(", ")) + terms
    }
    /** Stores the agreement PDF of [agent] (with the [signature] line of a signed copy) as agreements/<user id>/[name]; its url. */
    fun storeAgreement(agent: Agent, name: String, signature: String? = null): String {
        val out = java.io.ByteArrayOutputStream()
        val pdf = com.lowagie.text.Document()
        com.lowagie.text.pdf.PdfWriter.getInstance(pdf, out)
        pdf.open()
        (agreementLines(agent) + listOfNotNull(signature)).forEach { pdf.add(com.lowagie.text.Paragraph(it)) }
        pdf.close()
        val key = "agreements/${agent.userId}/$name"
        documents.files[key] = StoredFile(name, "application/pdf", out.toByteArray())
        return "$url/s3_file/$key"
    }
    fun page(title: String, body: String) = "text/html" to "<html><body><h3>$title</h3>$body</body></html>".toByteArray()

    route("GET /get_app_config") { success("ok").apply { add("config", JsonParser().parse(seed["app_config"].toString().replace("{server}", url))) } }
    fileRoute("GET /user_agreement") { page("Terms and conditions", terms.joinToString("") { "<p>$it</p>" }) }

    // The form of step 1; a required field missing or malformed is refused with its message.
    route("POST /apply_card_and_update_details") { call ->
        val agent = call.agent
        for ((key, label) in listOf("name" to "name", "email" to "email", "date_of_birth" to "date of birth",
                "address_type" to "address type", "city" to "city", "locality" to "locality", "current_address" to "address"))
            if (call.param(key).isNullOrBlank()) return@route error("Please enter your $label")
        val pincode = call.param("pincode")?.takeIf { it.length == 6 && it.all(Char::isDigit) }
                ?: return@route error("Please enter a valid pincode")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(call.param("email")!!)) return@route error("Please enter a valid email")
        // The form sends the date as it shows it ("15 Jun 1994"); the server keeps yyyy-MM-dd.
        val born = listOf("yyyy-MM-dd", "dd MMM yyyy").firstNotNullOfOrNull { format ->
            runCatching { SimpleDateFormat(format, Locale.ENGLISH).apply { isLenient = false }.parse(call.param("date_of_birth")!!) }.getOrNull()
        } ?: return@route error("Please enter a valid date of birth")
        val name = call.param("name")!!.trim()
        agent.firstName = name.substringBefore(' ')
        agent.lastName = name.substringAfter(' ', "").trim().ifEmpty { null }
        agent.email = call.param("email")
        val profile = state(agent).profile
        profile.addProperty("date_of_birth", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(born))
        profile.add("address_data", JsonObject().apply {
            addProperty("address_type", call.param("address_type")); addProperty("building", call.param("current_address"))
            addProperty("locality", call.param("locality")); addProperty("city", call.param("city")); addProperty("pincode", pincode.toInt())
        })
        if (call.param("company") != null) profile.add("company_details", JsonObject().apply {
            addProperty("company_name", call.param("company")); addProperty("date_of_joining", call.param("date_of_joining"))
            addProperty("take_home_salary", call.param("take_home_salary"))
        })
        if (call.param("college_name") != null) profile.add("institute_details", JsonObject().apply {
            addProperty("college_name", call.param("college_name")); addProperty("city", call.param("college_city"))
            addProperty("degree", call.param("college_degree")); addProperty("stream", call.param("stream"))
            addProperty("current_year", call.param("current_year")?.toDouble()?.toInt() ?: -1)
        })
        agent.updatedAt = now()
        success("Details saved")
    }
    route("POST /reset_user_segment") { call ->
        call.agent.segment = call.param("segment") ?: return@route error("segment is missing")
        success("Segment updated")
    }

    // The agent's uploads: the type names the document and its side (" Front" 1, " Back" 2).
    route("GET /get_user_documents") { call ->
        val agent = call.agent
        val state = state(agent)
        success("ok").apply {
            add("documents", JsonArray().apply {
                documents.profileDocs[agent.mobile].orEmpty().entries.forEachIndexed { index, (type, file) ->
                    val review = state.reviews[type]?.takeIf { it.first == file }
                    val name = type.removeSuffix(" Front").removeSuffix(" Back")
                    add(JsonObject().apply {
                        addProperty("id", index + 1)
                        addProperty("user_id", agent.userId.toString())
                        addProperty("user_document_name", name)
                        addProperty("user_document_sequence", if (type.endsWith(" Back")) 2 else 1)
                        addProperty("document_type", type)
                        addProperty("user_document_image_url", file)
                        addProperty("user_document_nbr", state.idNumbers[name])
                        addProperty("user_document_verification_status", review?.second ?: "PENDING")
                        addProperty("user_document_reject_reason", review?.third ?: "")
                        addProperty("row_status", "active")
                    })
                }
            })
        }
    }
    route("POST /set_document_identification") { call ->
        val type = call.param("type") ?: return@route error("type is missing")
        val number = call.param("id_number")?.uppercase() ?: return@route error("Please enter the document number")
        val valid = when (type) {
            "PAN" -> Regex("[A-Z]{5}[0-9]{4}[A-Z]").matches(number)
            else -> number.length in 10..16 && number.all(Char::isLetterOrDigit)
        }
        if (!valid) return@route error("This $type number is not valid")
        state(call.agent).idNumbers[type] = number
        success("Document number verified")
    }
    route("POST /select_form_60") { call ->
        state(call.agent).form60 = call.param("form_60") == "true"
        success("Form 60 will be sent to your email")
    }
    // Generates an OTP for the Aadhaar number, then verifies it by the client id it gave.
    route("POST /verify_aadhar_id") { call ->
        val agent = call.agent
        val state = state(agent)
        if (call.param("type") == "verify") {
            val client = call.param("client_id") ?: return@route error("client_id is missing")
            if (state.aadhaarOtps[client] != call.param("otp")) return@route error("Invalid OTP")
            state.aadhaarOtps.remove(client)
            state.idNumbers["Aadhar"] = client.substringBefore('-')
            return@route success("Aadhaar verified")
        }
        val number = call.param("aadhar_no")?.filter { !it.isWhitespace() }
        if (number == null || number.length != 12 || !number.all(Char::isDigit)) return@route error("Please enter a valid Aadhaar number")
        val client = number + "-" + otp()
        state.aadhaarOtps[client] = otp().also { log.info("SMS to ${agent.mobile}: $it is your Aadhaar OTP") }
        success("OTP sent to the mobile linked with your Aadhaar").apply { addProperty("client_id", client) }
    }

    // The agreement PDF, drawn from the agent's saved details: a call without a job id starts a job; the
    // PDF is ready once the form's date of birth and address are saved, and a poll with the job id gets it.
    fun accept(call: Call) = call.agent.let { agent ->
        val state = state(agent)
        val job = call.param("job_id") ?: "agreement-${agent.userId}-${state.agreementJobs.size + 1}".also { state.agreementJobs.add(it) }
        if (job !in state.agreementJobs) return@let error("No agreement is being prepared for this job")
        val ready = state.profile.has("date_of_birth") && state.profile.has("address_data")
        if (ready) state.agreementUrl = storeAgreement(agent, "agreement.pdf")
        success(if (ready) "Agreement ready" else "Preparing the agreement").apply {
            add("data", JsonObject().apply { addProperty("url", if (ready) state.agreementUrl else ""); addProperty("job_id", job); addProperty("doc_id", job) })
        }
    }
    route("GET /accept_user_agreement_esign") { accept(it) }
    // Signs the agreement with the OTP that the first call sent.
    route("POST /accept_user_agreement_rc_esign") { call ->
        val agent = call.agent
        val state = state(agent)
        if (state.agreementUrl == null) return@route error("Please read the agreement first")
        when (call.param("type")) {
            "generate_otp" -> {
                state.signOtp = otp().also { log.info("SMS to ${agent.mobile}: $it is your OTP to sign the agreement") }
                success("OTP sent to ******" + agent.mobile.takeLast(4))
            }
            "generate_rc_esign" -> {
                if (state.signOtp == null || state.signOtp != call.param("otp")) return@route error("Invalid OTP")
                state.signOtp = null
                documents.profileDocs.getOrPut(agent.mobile) { LinkedHashMap() }["BA Esign PDF"] = state.agreementUrl!!
                tags(agent, "ba_esign" to true)
                success("Agreement signed")
            }
            else -> error("Unknown type")
        }
    }
    // The e-sign provider: a signing page for the Aadhaar number; its signed copy once the page's form signed.
    route("POST /send_pdf_to_leegality") { call ->
        val agent = call.agent
        val uid = call.param("uid")?.trim()
        if (uid == null || uid.length != 12 || !uid.all(Char::isDigit)) return@route error("Please enter a valid Aadhaar number")
        val request = "${agent.userId}-${otp()}"
        state(agent).signRequest = request
        success("ok").apply { addProperty("sign_url", "$url/leegality/sign?request=$request") }
    }
    fun signing(call: Call) = onboarding.entries.firstOrNull { it.value.signRequest != null && it.value.signRequest == call.param("request") }
            ?.let { agents[it.key]!! to it.value } ?: throw BackendServer.HttpError(404, "No such signing request")
    fileRoute("GET /leegality/sign") { call ->
        page("Sign the agreement", agreementLines(signing(call).first).joinToString("") { "<p>$it</p>" } +
                "<form method=\"post\"><input type=\"hidden\" name=\"request\" value=\"${call.param("request")}\"><button>Sign</button></form>")
    }
    // The page's form signs: the signed copy is stored and the page tells the app.
    fileRoute("POST /leegality/sign") { call ->
        val (agent, state) = signing(call)
        storeAgreement(agent, "esigned.pdf", "Signed with Aadhaar e-sign on ${now()}")
        state.signedRequest = state.signRequest
        page("Signed: 1 of 1", "<script>MobileSDK.response('message:Signed: 1 of 1')</script>")
    }
    route("POST /leegality_download") { call ->
        val agent = call.agent
        if (BackendServer.normalize(call.param("mobile")) != agent.mobile) return@route error("The mobile does not match the session")
        val state = state(agent)
        state.signRequest ?: return@route error("No signing request is open")
        if (state.signedRequest != state.signRequest) return@route error("The agreement is not signed yet")
        state.signRequest = null
        documents.profileDocs.getOrPut(agent.mobile) { LinkedHashMap() }["BA Esign PDF"] = "$url/s3_file/agreements/${agent.userId}/esigned.pdf"
        tags(agent, "ba_esign" to true)
        success("Signed agreement saved")
    }
    // The paper agreement: the first call sends it; once the signed agreement and documents are
    // uploaded, the call submits them.
    route("GET /send_agreement_to_user") { call ->
        val agent = call.agent
        if (uploaded(agent, "BA Loan agreement Signed") && uploaded(agent, "Signed Documents")) {
            tags(agent, "ba_wet_sign" to true)
            return@route success("Signed agreement submitted").apply { addProperty("data", "Your application is submitted") }
        }
        tags(agent, "ba_wet_sign_request" to true)
        success("Agreement sent").apply { addProperty("data", "The agreement is sent to ${agent.email}") }
    }
    // Withdraws the application: the agreement, its signatures and the wet-sign request go.
    route("GET /discard_user_agreement") { call ->
        val agent = call.agent
        val state = state(agent)
        state.agreementUrl = null; state.signOtp = null; state.signRequest = null
        documents.profileDocs[agent.mobile]?.keys?.removeAll(listOf("BA Esign PDF", "BA Loan agreement Signed", "Signed Documents"))
        tags(agent, "ba_esign" to false, "ba_wet_sign" to false, "ba_wet_sign_request" to false)
        success("Agreement discarded").apply { add("data", JsonObject()) }
    }
}
