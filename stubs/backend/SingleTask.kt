// Stands in for the lender's server behind the single task screen of the recovery side: a borrower's
// credit profile and documents, collection history, risk cluster, alternate contacts, contact network,
// paid payment requests and location history, the masked call through the telephony provider (recorded
// here instead of dialled), and the workflow action post that records a visit or a disposition and closes
// the task. Seeded from the "borrower_files" key of seed.json (by borrower user_id); the borrowers and
// their tasks are those of RecoveryTasks.kt (BackendServer.recovery).
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** A call that an agent asked the telephony provider to connect. */
class MaskedCall(val agentMobile: String, val mobile: String, val at: String)

class SingleTaskState {
    val calls = mutableListOf<MaskedCall>()
}

private val singleTaskStates = WeakHashMap<BackendServer, SingleTaskState>()

/** The calls recorded by this server. */
val BackendServer.singleTask: SingleTaskState
    get() = synchronized(singleTaskStates) { singleTaskStates.getOrPut(this) { SingleTaskState() } }

fun BackendServer.installSingleTask() {
    route("GET /get_credit_profile") { call -> call.agent; creditProfile(borrowerByMobile(call.param("user_mobile"))) }
    route("GET /get_collection_history") { call -> call.agent; collectionHistory(borrowerById(call.param("user_id"))) }
    route("GET /get_user_cluster_info") { call -> call.agent; cluster(borrowerByMobile(call.param("mobile"))) }
    route("GET /get_alternate_contacts") { call -> call.agent; fileList(borrowerById(call.param("user_id")), "alternate_contacts") }
    route("GET /get_network_details_tr") { call -> call.agent; fileList(borrowerById(call.param("user_id")), "contact_network") }
    route("GET /get_card_payment_requests") { call -> call.agent; payments(borrowerByMobile(call.param("mobile")), call.param("cr_payment_status")) }
    route("GET /get_latitude_and_longitude") { call -> call.agent; locations(borrowerByMobile(call.param("user_mobile"))) }
    route("POST /make_knowlarity_call_tr") { call -> maskedCall(call.agent, call.param("mobile")) }
    route("POST /workflow/action/post") { call -> postAction(call.agent, call) }
}

private fun BackendServer.borrowerById(id: String?): Borrower? = id?.toIntOrNull()?.let { recovery.borrowers[it] }

private fun BackendServer.borrowerByMobile(mobile: String?): Borrower? =
        BackendServer.normalize(mobile)?.let { m -> recovery.borrowers.values.firstOrNull { it.mobile == m } }

/** The borrower's part of "borrower_files". */
private fun BackendServer.file(borrower: Borrower): JsonObject =
        seed.getAsJsonObject("borrower_files")?.getAsJsonObject(borrower.userId.toString()) ?: JsonObject()

private fun BackendServer.noSuchUser() = error("No such user")

/** UserCreditProfileModel: the borrower and the documents that were submitted. */
private fun BackendServer.creditProfile(borrower: Borrower?): JsonObject {
    borrower ?: return noSuchUser()
    return success("ok").apply {
        add("user", JsonObject().apply {
            addProperty("user_id", borrower.userId)
            addProperty("name", borrower.name)
            addProperty("mobile_number", borrower.mobile)
            add("documents", JsonArray().apply {
                file(borrower).getAsJsonArray("documents")?.forEach { doc ->
                    add(doc.asJsonObject.deepCopy().apply {
                        addProperty("user_id", borrower.userId)
                        // The files are kept by this server: their URLs are under its address.
                        get("user_document_image_url")?.asString?.let { addProperty("user_document_image_url", url + it) }
                    })
                }
            })
        })
    }
}

/** Collection_activity_model: the done actions of the borrower's collection tasks, newest first. */
private fun BackendServer.collectionHistory(borrower: Borrower?): JsonObject {
    borrower ?: return noSuchUser()
    val done = recovery.tasks.filter { it.userId == borrower.userId && it.type == "collection" }.flatMap { task -> task.actions.filter { it.status == "done" } }
    return success("ok").apply {
        add("data", JsonArray().apply {
            done.sortedByDescending { it.createdAt.orEmpty() }.forEach { action ->
                add(JsonObject().apply {
                    addProperty("action_name", action.actionName)
                    addProperty("current_disposition_code", action.dispositionCode)
                    addProperty("comments", action.comment)
                    addProperty("activity_date", action.createdAt)
                    addProperty("mobile_number", borrower.mobile)
                    addProperty("contact_name", borrower.name)
                })
            }
        })
    }
}

/** ClusterInfoResponse: the borrower's risk cluster, at the borrower's days past due. */
private fun BackendServer.cluster(borrower: Borrower?): JsonObject {
    borrower ?: return noSuchUser()
    return success("ok").apply {
        add("data", JsonArray().apply {
            file(borrower).getAsJsonObject("cluster")?.let {
                add(it.deepCopy().apply { addProperty("user_id", borrower.userId); addProperty("curr_dpd", borrower.dpd.toString()) })
            }
        })
    }
}

/** A list of the borrower's file under "data" (alternate contacts, contact network). */
private fun BackendServer.fileList(borrower: Borrower?, key: String): JsonObject {
    borrower ?: return noSuchUser()
    return success("ok").apply {
        add("data", JsonArray().apply { file(borrower).getAsJsonArray(key)?.forEach { add(it.asJsonObject.deepCopy().apply { addProperty("user_id", borrower.userId) }) } })
    }
}

/** PaymentHistoryResponse: the borrower's payment requests of the given status, newest first. */
private fun BackendServer.payments(borrower: Borrower?, status: String?): JsonObject {
    borrower ?: return noSuchUser()
    val requests = file(borrower).getAsJsonArray("payment_requests")?.map { it.asJsonObject }.orEmpty()
            .filter { status == null || it.get("payment_request_status")?.asString.equals(status, ignoreCase = true) }
    return success("ok").apply {
        add("payment_requests", JsonArray().apply {
            requests.sortedByDescending { it.get("created_at")?.asString.orEmpty() }.forEach {
                add(it.deepCopy().apply { addProperty("user_id", borrower.userId); addProperty("phone", borrower.mobile) })
            }
        })
    }
}

/** LocationHistoryResponse: the places the borrower's phone reported, to about 11 m, the most frequent first. */
private fun BackendServer.locations(borrower: Borrower?): JsonObject {
    borrower ?: return noSuchUser()
    val places = file(borrower).getAsJsonArray("locations")?.map { p -> p.asJsonArray.let { Math.round(it[0].asDouble * 1e4) to Math.round(it[1].asDouble * 1e4) } }.orEmpty()
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
    return success("ok").apply {
        add("data", JsonArray().apply {
            places.forEach { (place, count) ->
                add(JsonObject().apply {
                    add("lat_long", JsonArray().apply { add(place.first / 1e4); add(place.second / 1e4) })
                    addProperty("lat_long_count", count)
                })
            }
        })
    }
}

/** Asks for a masked call between the agent and [number]: recorded, the way the provider would dial it. */
private fun BackendServer.maskedCall(agent: Agent, number: String?): JsonObject {
    val mobile = BackendServer.normalize(number) ?: return error("Please give a valid number")
    singleTask.calls.add(MaskedCall(agent.mobile, mobile, now()))
    return success("Connecting call")
}

/**
 * ResultResponse: does the pending action ("workflow.action") of the agent's task user_workflow_id with
 * the output that the app recorded (a visit's cards, or a disposition), which closes the task.
 */
private fun BackendServer.postAction(agent: Agent, call: Call): JsonObject {
    val task = call.param("user_workflow_id")?.toIntOrNull()?.let { recovery.task(it) } ?: return error("No such task")
    if (task.agentMobile != agent.mobile) return error("This task is not assigned to you")
    val action = task.pendingAction
    if (task.status != "pending" || action == null) return error("This task is already closed")
    if (call.param("action_name") != task.workflowName + "." + action.actionName) return error("No such action on this task")
    val output: JsonObject = call.json.getAsJsonObject("output") ?: JsonObject()
    fun text(key: String): String? = output.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
    action.status = "done"
    action.performedBy = agent.userId.toString()
    action.createdAt = now()
    action.dispositionCode = text("current_disposition_code") ?: text("disposition_code")?.removePrefix("- ")
    action.comment = text("comments")
    action.information = output as JsonElement
    task.status = "closed"
    return success("Activity recorded")
}
