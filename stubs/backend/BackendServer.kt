// Stands in for the lender's REST backend, the one server behind the app's Retrofit clients
// (client/ProductClient, client/BaseClient, flavorClient/CollectionClient), and for the SMS gateway
// that delivers its OTPs: an OTP is written to this server's log instead of being sent by SMS.
// This file serves the endpoints of the app's start and of sign-up/login, from state kept in memory and
// seeded from seed.json beside this file, and holds what the other area files of this folder share:
// each registers its endpoints with route() and reads its own part of the seed. Replies use the JSON
// keys of the app's model classes.
package com.alvatia.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * An agent as the server keeps it. The seed file uses the same keys; "password" there is the
 * clear text, which is kept only as a hash.
 */
class Agent {
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("mobile") var mobile: String = ""
    @SerializedName("first_name") var firstName: String? = null
    @SerializedName("last_name") var lastName: String? = null
    @SerializedName("email") var email: String? = null
    @SerializedName("gender") var gender: String? = null
    @SerializedName("segment") var segment: String? = null
    @SerializedName("referral_code") var referralCode: String? = null
    @SerializedName("referred_by") var referredBy: String? = null
    @SerializedName("password") var password: String? = null
    @SerializedName("application_key") var applicationKey: String? = null
    @SerializedName("isCollectionApp") var isCollectionApp: Boolean = false
    @SerializedName("isSalesApp") var isSalesApp: Boolean = false
    @SerializedName("user_roles") var roles: List<String> = emptyList()
    @SerializedName("gcm_id") var gcmId: String? = null
    @SerializedName("selfie_url") var selfieUrl: String? = null
    /** The risk team's verdict on the agent (source_segment.current_risk_status): "APPROVED" once approved. */
    @SerializedName("risk_status") var riskStatus: String? = null
    @SerializedName("utm_source") var utmSource: String? = null
    @SerializedName("utm_medium") var utmMedium: String? = null
    @SerializedName("utm_campaign") var utmCampaign: String? = null
    @SerializedName("created_at") var createdAt: String? = null
    @SerializedName("updated_at") var updatedAt: String? = null
    @SerializedName("view_tags") var viewTags: JsonObject = JsonObject()
}

private class Seed {
    var agents: List<Agent> = emptyList()
}

/** One request: its query, form or JSON fields through [param], and the raw body for uploads. */
class Call(val exchange: HttpExchange, val raw: ByteArray, val query: Map<String, String>, val json: JsonObject, private val server: BackendServer) {
    val body: String get() = raw.toString(Charsets.UTF_8)
    fun param(key: String): String? = (query[key] ?: json.get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() })?.takeIf { it.isNotEmpty() }
    /** The agent whose key signed the request; 401 for an unsigned one. */
    val agent: Agent get() = server.signedAgent(exchange, body)
    val signer: Agent? get() = server.signer(exchange, body)
}

/**
 * Binds 127.0.0.1 on [port] (0: a free one). [seedFile] defaults to the system property
 * alvatia.backend.seed, else stubs/backend/seed.json seen from the app module (../stubs/backend)
 * or from the project root.
 */
class BackendServer(seedFile: File? = null, port: Int = 0) {

    val log: Logger = Logger.getLogger("backend-stub")
    val gson = Gson()
    private val random = SecureRandom()
    /** The agents by mobile. */
    val agents = LinkedHashMap<String, Agent>()
    /** The whole seed file: each area reads its own keys. */
    val seed: JsonObject
    private val routes = HashMap<String, (Call) -> JsonElement>()
    private val fileRoutes = HashMap<String, (Call) -> Pair<String, ByteArray>>()
    /** The outstanding OTP of each mobile; it verifies once. */
    private val otps = HashMap<String, String>()
    private val issued = HashMap<String, String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:" + server.address.port

    init {
        val file = seedFile ?: System.getProperty("alvatia.backend.seed")?.let { File(it) }
                ?: listOf(File("../stubs/backend/seed.json"), File("stubs/backend/seed.json")).firstOrNull { it.isFile }
                ?: throw IllegalStateException("seed.json not found; set -Dalvatia.backend.seed=PATH")
        seed = JsonParser().parse(file.readText()).asJsonObject
        for (agent in gson.fromJson(seed, Seed::class.java).agents) {
            agent.mobile = normalize(agent.mobile)!!
            agent.password = agent.password?.let { hash(it) }
            agents[agent.mobile] = agent
        }
        server.createContext("/") { exchange -> handle(exchange) }
        route("GET /is_signup_or_login") { signupOrLogin(it::param) }
        route("POST /create_new_agent_user") { saveDetails(it::param, null, create = true) }
        route("POST /update_agent_data") { saveDetails(it::param, it.signer, create = false) }
        route("POST /create_resource_password") { createPassword(it::param) }
        route("POST /agent_login") { login(it::param) }
        route("POST /reset_agent_password") { resetPassword(it::param) }
        route("GET /user_mobile_verify") { mobileVerify(it::param) }
        route("GET /get_new_user_profile") { profile(it.agent) }
        route("POST /set_gcmid") { setGcmId(it.agent, it::param) }
        // The areas, one file each in this folder (each an extension function of this class):
        installRecoveryTasks()
        installBankAccounts()
        installDocuments()
        installDrawer()
        installMapsApi()
        installSingleTask()
        installSalesTeam()
        installCore()
        installSalesBA()
        installESign()
    }

    /** Serves [key] ("METHOD /path") with [handler]; the area files call it. */
    fun route(key: String, handler: (Call) -> JsonElement) { routes[key] = handler }

    /** Serves [key] with a file (a key of one path segment also the paths under it): [handler] gives its content type and bytes. */
    fun fileRoute(key: String, handler: (Call) -> Pair<String, ByteArray>) { fileRoutes[key] = handler }

    fun start(): BackendServer { server.start(); log.info("backend stand-in on $url"); return this }

    fun stop() = server.stop(0)

    /** The OTP last sent to this mobile (what the SMS would have carried), or null. */
    @Synchronized fun lastOtp(mobile: String): String? = issued[normalize(mobile)]

    @Synchronized private fun handle(exchange: HttpExchange) {
        try {
            val raw = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val query = parseQuery(exchange.requestURI.rawQuery).toMutableMap()
            var json = JsonObject()
            val body = raw.toString(Charsets.UTF_8)
            if (type.startsWith("application/x-www-form-urlencoded")) query.putAll(parseQuery(body))
            else if (body.isNotBlank() && !type.startsWith("multipart/")) JsonParser().parse(body).let { if (it.isJsonObject) json = it.asJsonObject }
            val key = exchange.requestMethod + " " + exchange.requestURI.path
            (fileRoutes[key] ?: fileRoutes[key.split('/').take(2).joinToString("/")])?.let { file ->
                val (type, bytes) = file(Call(exchange, raw, query, json, this))
                exchange.responseHeaders.set("Content-Type", type)
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
                return
            }
            val handler = routes[key] ?: throw HttpError(404, "No such endpoint")
            send(exchange, 200, handler(Call(exchange, raw, query, json, this)))
        } catch (e: HttpError) {
            send(exchange, e.status, error(e.message!!))
        } catch (e: Exception) {
            log.warning("bad request ${exchange.requestURI}: $e")
            send(exchange, 400, error("Bad request"))
        }
    }

    class HttpError(val status: Int, message: String) : Exception(message)

    // ---- sign-up and login ----

    private fun signupOrLogin(p: (String) -> String?): JsonObject {
        val mobile = normalize(p("agent_mobile")) ?: return error("Please enter a valid mobile number")
        val agent = agents[mobile]
        return success("ok").apply {
            addProperty("data", if (agent == null) "new_signup" else if (agent.password == null) "signup" else "login")
        }
    }

    /**
     * Sign-up details (SignUpRequestPojo). A new number becomes an agent; a number still without a
     * password may send its details again; an agent with a password changes them only signed in.
     */
    private fun saveDetails(p: (String) -> String?, signer: Agent?, create: Boolean): JsonObject {
        val mobile = normalize(p("mobile")) ?: return error("Please enter a valid mobile number")
        var agent = agents[mobile]
        if (agent == null) {
            if (!create) return error("No agent is registered with this number")
            agent = Agent().apply {
                this.mobile = mobile
                userId = (agents.values.maxOfOrNull { it.userId } ?: 1000) + 1
                createdAt = now()
                viewTags = JsonObject().apply {
                    addProperty("is_new_user", true); addProperty("editable", true); addProperty("ba_editable", true)
                }
            }
            agents[mobile] = agent
        } else if (agent.password != null && signer !== agent) {
            return error("This number is already registered. Please log in")
        }
        val name = p("name")?.trim()
        if (name != null) {
            agent.firstName = name.substringBefore(' ')
            agent.lastName = name.substringAfter(' ', "").trim().ifEmpty { null }
        }
        p("email")?.let { agent.email = it }
        p("gender")?.let { agent.gender = it }
        p("referralcode")?.let { if (it != agent.referralCode) agent.referredBy = it }
        p("utm_source")?.let { agent.utmSource = it }
        p("utm_medium")?.let { agent.utmMedium = it }
        p("utm_campaign")?.let { agent.utmCampaign = it }
        p("segment")?.let { segment ->
            agent.segment = segment
            if (agent.roles.isEmpty()) {
                agent.roles = listOf(segment)
                agent.isCollectionApp = segment == "collection"
                agent.isSalesApp = !agent.isCollectionApp
            }
        }
        if (agent.referralCode == null)
            agent.referralCode = (agent.firstName ?: "AG").filter { it.isLetter() }.take(4).uppercase() + agent.userId
        agent.updatedAt = now()
        return success("Details saved")
    }

    /** Without an OTP: sends one. With it: sets the first password and signs the agent in. */
    private fun createPassword(p: (String) -> String?): JsonObject {
        val agent = agents[normalize(p("agent_mobile"))] ?: return error("No agent is registered with this number")
        if (agent.password != null) return error("A password is already set for this number. Use Forgot password")
        val otp = p("otp") ?: return sendOtp(agent)
        val password = p("password") ?: return error("Please enter a password")
        if (!verifyOtp(agent, otp)) return error("Invalid OTP")
        agent.password = hash(password)
        return signedIn(agent, "Password created")
    }

    /** A wrong password is refused; the right one without an OTP sends one; with it, signs in. */
    private fun login(p: (String) -> String?): JsonObject {
        val agent = agents[normalize(p("agent_mobile"))] ?: return error("No agent is registered with this number")
        val stored = agent.password ?: return error("Please create your password first")
        if (!same(hash(p("password") ?: ""), stored)) return error("Incorrect password")
        val otp = p("otp") ?: return sendOtp(agent)
        if (!verifyOtp(agent, otp)) return error("Invalid OTP")
        return signedIn(agent, "Login successful")
    }

    private fun resetPassword(p: (String) -> String?): JsonObject {
        val agent = agents[normalize(p("agent_mobile"))] ?: return error("No agent is registered with this number")
        val otp = p("otp") ?: return sendOtp(agent)
        val password = p("new_password") ?: return error("Please enter a password")
        if (!verifyOtp(agent, otp)) return error("Invalid OTP")
        agent.password = hash(password)
        agent.updatedAt = now()
        return success("Password changed. Please log in")
    }

    /** ApiKeyResponse: the OTP sent to the mobile buys the agent's access token. */
    private fun mobileVerify(p: (String) -> String?): JsonObject {
        val agent = agents[normalize(p("mobile"))] ?: return error("No agent is registered with this number")
        if (!verifyOtp(agent, p("code") ?: "")) return error("Invalid OTP")
        return success("Verified").apply {
            addProperty("access_token", applicationKey(agent))
            addProperty("new_user", agent.password == null)
            addProperty("segment", agent.segment)
        }
    }

    private fun sendOtp(agent: Agent): JsonObject {
        val otp = String.format("%06d", random.nextInt(1000000))
        otps[agent.mobile] = otp
        issued[agent.mobile] = otp
        log.info("SMS to ${agent.mobile}: $otp is your OTP to sign in. Do not share it with anyone.")
        return success("OTP sent to ******" + agent.mobile.takeLast(4)).apply { addProperty("agent_mobile", agent.mobile) }
    }

    private fun verifyOtp(agent: Agent, otp: String): Boolean {
        val expected = otps[agent.mobile] ?: return false
        if (!same(expected, otp.trim())) return false
        otps.remove(agent.mobile)
        return true
    }

    /** AgentModel with the application key that signs the agent's later requests. */
    private fun signedIn(agent: Agent, message: String): JsonObject = success(message).apply {
        addProperty("agent_mobile", agent.mobile)
        addProperty("application_key", applicationKey(agent))
        addProperty("isCollectionApp", agent.isCollectionApp)
        addProperty("isSalesApp", agent.isSalesApp)
        add("user_roles", gson.toJsonTree(agent.roles))
        add("agent_data", JsonObject().apply {
            addProperty("id", agent.userId)
            addProperty("user_id", agent.userId)
            addProperty("first_name", agent.firstName)
            addProperty("last_name", agent.lastName)
            addProperty("email", agent.email)
            addProperty("gender", agent.gender)
            addProperty("referral_code", agent.referralCode)
            addProperty("referred_by", agent.referredBy)
            addProperty("gcm_id", agent.gcmId)
            addProperty("status", "active")
            addProperty("created_at", agent.createdAt)
            addProperty("updated_at", agent.updatedAt)
            add("view_tags", agent.viewTags)
        })
    }

    private fun applicationKey(agent: Agent): String =
            agent.applicationKey ?: ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
                    .also { agent.applicationKey = it }

    // ---- signed-in agent ----

    /**
     * NewUserModel: the agent's stored details under user.user_data (the screens read each with !!,
     * so a field the agent lacks is sent empty), the risk status under user.source_segment.
     */
    private fun profile(agent: Agent): JsonObject = success("ok").apply {
        add("user", JsonObject().apply {
            add("source_segment", JsonObject().apply { addProperty("current_risk_status", agent.riskStatus) })
            add("user_data", JsonObject().apply {
                addProperty("user_id", agent.userId)
                addProperty("first_name", agent.firstName)
                addProperty("last_name", agent.lastName)
                addProperty("email", agent.email)
                addProperty("phone_number", agent.mobile)
                addProperty("gender", agent.gender)
                addProperty("referral_code", agent.referralCode)
                addProperty("user_segment", agent.segment)
                addProperty("utm_source", agent.utmSource)
                addProperty("utm_medium", agent.utmMedium)
                addProperty("utm_campaign", agent.utmCampaign)
                addProperty("gcm_id", agent.gcmId)
                addProperty("selfie_url", agent.selfieUrl ?: "")
                add("view_tags", agent.viewTags)
                addProperty("date_of_birth", "")
            })
            // The onboarding form's parts, empty (-1: no number) until the agent saves the form.
            fun empty(vararg keys: String, number: String? = null) = JsonObject().apply { keys.forEach { addProperty(it, "") }; number?.let { addProperty(it, -1) } }
            add("address_data", empty("address_type", "building", "locality", "city", number = "pincode"))
            add("institute_details", empty("college_name", "degree", "stream", "city", number = "current_year"))
            add("company_details", empty("company_name", "date_of_joining", "take_home_salary"))
            addOnboardingTo(this, agent)
        })
    }

    private fun setGcmId(agent: Agent, p: (String) -> String?): JsonObject {
        agent.gcmId = p("gcm_id") ?: return error("gcm_id is missing")
        agent.updatedAt = now()
        return success("GCM id updated")
    }

    /**
     * The agent whose application key signed the request (util/EncryptionInterceptor: X-Agent-Id,
     * X-Timestamp, X-Signature = HMAC-SHA256 hex of "METHOD\npath?query\ntimestamp\nbody"), or
     * null for an unsigned request. A signature that does not verify is answered 412.
     */
    fun signer(exchange: HttpExchange, body: String): Agent? {
        val headers = exchange.requestHeaders
        val id = headers.getFirst("X-Agent-Id") ?: return null
        val timestamp = headers.getFirst("X-Timestamp") ?: ""
        val agent = agents.values.firstOrNull { it.userId.toString() == id && it.applicationKey != null }
                ?: throw HttpError(412, "Session expired. Please log in again")
        val uri = exchange.requestURI
        val payload = exchange.requestMethod + "\n" + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "") + "\n" + timestamp + "\n" + body
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(agent.applicationKey!!.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val expected = mac.doFinal(payload.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        if (!same(expected, headers.getFirst("X-Signature") ?: ""))
            throw HttpError(412, "Session expired. Please log in again")
        return agent
    }

    fun signedAgent(exchange: HttpExchange, body: String): Agent =
            signer(exchange, body) ?: throw HttpError(401, "Please log in")

    // ---- helpers ----

    fun success(message: String) = JsonObject().apply { addProperty("result", "success"); addProperty("message", message) }

    fun error(message: String) = JsonObject().apply { addProperty("result", "error"); addProperty("message", message) }

    private fun send(exchange: HttpExchange, status: Int, reply: JsonElement) {
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun hash(password: String): String =
            MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** Compares in constant time. */
    private fun same(a: String, b: String) = MessageDigest.isEqual(a.toByteArray(), b.toByteArray())

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    companion object {
        /** Ten digits: a leading +91/91/0 and anything that is not a digit are dropped. */
        fun normalize(mobile: String?): String? = mobile?.filter { it.isDigit() }?.takeLast(10)?.takeIf { it.length == 10 }

        fun start(seedFile: File? = null, port: Int = 0): BackendServer = BackendServer(seedFile, port).start()

        /** Runs alone: `BackendServer [port]`; prints its URL and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(port = args.firstOrNull()?.toInt() ?: 0)
            println(server.url)
        }
    }
}
