// Stands in for the lender's core endpoints outside the task flows: the device-data upload
// (/get_credit_score: the support-chat restore id, kept for the profile, SMS, contacts, location, each under its
// "context"),
// the push that one agent's app sends to others (/send_user_notification: a request for an agent's
// location, and the location that agent's device answers with; to the agents or the BA team of SalesBA.kt;
// locationPushesTo gives the data a push carries), and the capture of a card payment
// (/capture_razorpay_payment: the checkout's signature checked with the merchant secret, as the payment
// gateway defines it). Seed keys: "payment_requests", "razorpay_key_secret".
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** What an agent's app uploaded: its fields (JsonObject) under the upload's context (TAG). */
class Upload(val userId: Int, val tag: String, val fields: JsonObject)

/** A push from [from] to the agents [to], with the data the app sent (type, and a location's latitude/longitude). */
class Notification(val from: Int, val to: List<Int>, val data: JsonObject, val at: String)

class CoreState {
    val uploads = ArrayList<Upload>()
    val notifications = ArrayList<Notification>()
    /** The payment requests by id: id, order_id, amount, user_id; a capture adds status "paid" and payment_id. */
    val paymentRequests = LinkedHashMap<String, JsonObject>()
}

private val coreStates = WeakHashMap<BackendServer, CoreState>()

val BackendServer.core: CoreState get() = synchronized(coreStates) { coreStates.getOrPut(this) { CoreState() } }

/** The data of the pushes sent to the agent [userId] (a location request, or the location answered), as a push carries it: strings. */
fun BackendServer.locationPushesTo(userId: Int): List<Map<String, String>> =
        core.notifications.filter { userId in it.to }.map { push -> push.data.entrySet().associate { it.key to it.value.asString } }

fun BackendServer.installCore() {
    seed.getAsJsonArray("payment_requests")?.forEach { core.paymentRequests[it.asJsonObject["id"].asString] = it.asJsonObject.deepCopy() }
    val secret = seed.get("razorpay_key_secret")?.asString ?: ""

    route("POST /get_credit_score") { call ->
        val agent = call.agent
        val tag = call.param("TAG") ?: call.param("context") ?: return@route error("context is missing")
        core.uploads.add(Upload(agent.userId, tag, call.json))
        // The support chat's restore id comes back with the profile (view_tags), so the chat user is restored.
        call.param("restore_id")?.let { agent.viewTags.addProperty("restore_id", it) }
        success("Saved")
    }

    route("POST /send_user_notification") { call ->
        val agent = call.agent
        val data = call.json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: return@route error("data is missing")
        val ids = (call.json.get("user_ids") as? JsonArray)?.map { it.asInt }.orEmpty()
        val known = ids.filter { id -> agents.values.any { it.userId == id } || sales.team.any { it.userId == id } }
        if (known.isEmpty()) return@route error("No such agent")
        core.notifications.add(Notification(agent.userId, known, data, now()))
        success("Notification sent")
    }

    route("POST /capture_razorpay_payment") { call ->
        call.agent
        val request = core.paymentRequests[call.param("payment_request_id") ?: ""]
        val paymentId = call.param("razorpay_payment_id") ?: ""
        val orderId = call.param("razorpay_order_id") ?: ""
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal("$orderId|$paymentId".toByteArray()).joinToString("") { "%02x".format(it) }
        val paid = request != null && request["order_id"]?.asString == orderId && expected == call.param("razorpay_signature")
        if (paid) {
            request!!.addProperty("status", "paid")
            request.addProperty("payment_id", paymentId)
        }
        JsonObject().apply {
            addProperty("status", if (paid) "Payment successful" else "failed")
            addProperty("amount", request?.get("amount")?.asDouble)
        }
    }
}
