// Stands in for the parts of the lender's server that the recovery drawer's screens use, and for the
// push service that offers FI tasks to agents:
// - FI offers: the server offers an unassigned FI task to an agent by a push (pushesTo gives the data
//   that the push carries); the agent accepts it (POST /accept_fi: the task becomes the agent's) or
//   the app reports it seen or removed (POST /update_notification). Seeded from "fi_offers", each with
//   its task (in the keys of the "tasks" of RecoveryTasks.kt) unless the task is already there.
// - Payouts: the money each agent collected from borrowers, by payment date
//   (GET /get_recovery_agent_performance), seeded from "collections" ("months_ago" and "day" give a
//   date in a month before this one, so that the seed stays current).
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.WeakHashMap

/** An FI task offered to an agent; [status]: "sent", "seen", "removed" or "accepted". */
class FiOffer(val key: String, val agentMobile: String, val taskId: Int, var status: String = "sent")

private val fiOffers = WeakHashMap<BackendServer, MutableList<FiOffer>>()

/** The FI offers of this server. */
val BackendServer.offers: MutableList<FiOffer> get() = fiOffers.getOrPut(this) { mutableListOf() }

/** The data of the pushes that offer FI tasks to the agent [mobile], in the keys of the app's AcceptTaskNotifModel.Data. */
fun BackendServer.pushesTo(mobile: String): List<Map<String, String>> = offers.filter { it.agentMobile == mobile && it.status == "sent" }.map { offer ->
    val task = recovery.task(offer.taskId)!!
    val borrower = recovery.borrowers[task.userId]!!
    val address = borrower.address
    mapOf("user_workflow_id" to task.id.toString(), "user_workflow_action_id" to task.pendingAction?.id.toString(),
            "notification_key_id" to offer.key, "name" to borrower.name,
            // The app words an offer with a workflow name as a collection task, one without as an FI task.
            "workflow_name" to (if (task.type == "fi") "" else task.workflowName),
            "address" to listOf("building", "locality", "city").mapNotNull { address[it]?.asString }.joinToString(", "),
            "latitude" to address["lat"].asString, "longitude" to address["lng"].asString)
}

/** Puts the FI offers, and who has their tasks, back as the seed has them. */
fun BackendServer.reseedOffers() {
    offers.clear()
    seed.getAsJsonArray("fi_offers")?.forEach {
        val offer = it.asJsonObject
        val task = gson.fromJson(offer["task"], Task::class.java)
        recovery.task(task.id)?.let { known -> known.agentMobile = task.agentMobile } ?: run {
            task.actions.forEach { action -> action.scheduleInDays?.let { days -> action.scheduleDate = RecoveryState.day(days) } }
            task.createdAt = RecoveryState.day(-1) + " 10:00:00"
            recovery.tasks.add(task)
        }
        offers.add(FiOffer(offer["notification_key_id"].asString, offer["agent_mobile"].asString, task.id))
    }
}

fun BackendServer.installDrawer() {
    reseedOffers()

    route("POST /accept_fi") { call ->
        val agent = call.agent
        if (call.param("agent_id") != agent.userId.toString()) return@route error("The agent does not match the session")
        val offer = offers.firstOrNull { it.key == call.param("notification_key_id") && it.agentMobile == agent.mobile }
                ?: return@route error("No such notification")
        val task = recovery.task(offer.taskId)!!
        if (call.param("workflow_id") != task.id.toString()) return@route error("The notification is for another task")
        if (offer.status == "removed" || offer.status == "accepted") return@route error("This task is no longer offered to you")
        if (task.agentMobile.isNotEmpty() && task.agentMobile != agent.mobile) return@route error("This task has been taken by another agent")
        task.agentMobile = agent.mobile
        offer.status = "accepted"
        success("The task is yours")
    }

    route("POST /update_notification") { call ->
        val agent = call.agent
        val offer = offers.firstOrNull { it.key == call.param("notification_key_id") && it.agentMobile == agent.mobile }
                ?: return@route error("No such notification")
        val status = call.param("status") ?: return@route error("status is missing")
        if (offer.status != "accepted") offer.status = status
        success("Notification updated")
    }

    val collections = seed.getAsJsonArray("collections") ?: JsonArray()
    val format = SimpleDateFormat("yyyy-MM-dd")
    fun paymentDate(payment: JsonObject): String = format.format(Calendar.getInstance().apply {
        add(Calendar.MONTH, -payment["months_ago"].asInt)
        set(Calendar.DAY_OF_MONTH, payment["day"].asInt)
    }.time)

    route("GET /get_recovery_agent_performance") { call ->
        val agent = call.agent
        val from = call.param("start_date") ?: ""
        val to = call.param("end_date") ?: "9999"
        val rows = collections.map { it.asJsonObject }.filter { it["agent_mobile"].asString == agent.mobile }
                .map { it to paymentDate(it) }.filter { (_, date) -> date in from..to }.sortedByDescending { it.second }
        success("ok").apply {
            add("data", JsonArray().apply {
                rows.forEach { (payment, date) ->
                    val borrower = recovery.borrowers[payment["user_id"].asInt]!!
                    add(JsonObject().apply {
                        addProperty("agent_id", agent.userId)
                        addProperty("user_id", borrower.userId)
                        addProperty("user_name", borrower.name)
                        addProperty("dpd", borrower.dpd)
                        addProperty("bucket", when { borrower.dpd <= 30 -> "B1"; borrower.dpd <= 60 -> "B2"; borrower.dpd <= 90 -> "B3"; else -> "NPA" })
                        addProperty("payment_amount", payment["amount"].asDouble)
                        addProperty("payment_date", date)
                    })
                }
            })
        }
    }
}
