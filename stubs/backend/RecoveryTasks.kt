// Stands in for the lender's task server of the recovery side: the borrowers, and the tasks
// (workflows) that the field agents work through, each a list of actions (visits, payment requests)
// of which the last pending one is the next thing to do. Serves the task lists of the three task
// types (collection, FI, sales) by agent and date, page by page, a borrower's EMIs and card
// statement, and the payment links that agents send to borrowers (their SMS go to this server's log).
// Seeded from the "borrowers", "tasks", "emis" and "card_statements" keys of seed.json, whose dates
// are days from today ("schedule_in_days", "days_ago", "due_in_days"), so that the seed stays
// current. Other areas read and change the same state through BackendServer.recovery (e.g. a
// recorded visit closes the task).
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.WeakHashMap

/** A borrower: the user that tasks are about. "address" holds the keys of the app's Address. */
class Borrower {
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("name") var name: String = ""
    @SerializedName("mobile") var mobile: String = ""
    @SerializedName("address") var address: JsonObject = JsonObject()
    @SerializedName("outstanding_amount") var outstandingAmount: Double = 0.0
    @SerializedName("min_amount") var minAmount: Double = 0.0
    @SerializedName("dpd") var dpd: Int = 0
}

/** One step of a task: "pending" until an agent does it, then "done" with what was recorded. */
class TaskAction {
    @SerializedName("id") var id: Int = 0
    @SerializedName("action_name") var actionName: String = ""
    @SerializedName("status") var status: String = "pending"
    @SerializedName("schedule_in_days") var scheduleInDays: Int? = null
    @SerializedName("days_ago") var daysAgo: Int? = null
    @SerializedName("schedule_date") var scheduleDate: String? = null
    @SerializedName("created_at") var createdAt: String? = null
    @SerializedName("performed_by") var performedBy: String? = null
    @SerializedName("disposition_code") var dispositionCode: String? = null
    @SerializedName("comment") var comment: String? = null
    @SerializedName("information") var information: JsonElement? = null
}

/** A task (workflow) of [type] "collection", "fi" or "sales" for a borrower, given to an agent. */
class Task {
    @SerializedName("id") var id: Int = 0
    @SerializedName("workflow_id") var workflowId: Int = 0
    @SerializedName("workflow_name") var workflowName: String = ""
    @SerializedName("type") var type: String = "collection"
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("agent_mobile") var agentMobile: String = ""
    @SerializedName("status") var status: String = "pending"
    @SerializedName("created_at") var createdAt: String? = null
    /** Oldest first; the app gets them newest first, the pending one at the top. */
    @SerializedName("actions") var actions: MutableList<TaskAction> = mutableListOf()

    val pendingAction: TaskAction? get() = actions.lastOrNull { it.status == "pending" }
    /** The done action that closed the task. */
    val closingAction: TaskAction? get() = if (status == "closed") actions.lastOrNull { it.status == "done" } else null
}

/** The borrowers and tasks, seeded once per server. */
class RecoveryState(server: BackendServer) {
    val borrowers = LinkedHashMap<Int, Borrower>()
    val tasks = mutableListOf<Task>()

    init {
        val gson = server.gson
        server.seed.getAsJsonArray("borrowers")?.forEach { gson.fromJson(it, Borrower::class.java).let { b -> borrowers[b.userId] = b } }
        server.seed.getAsJsonArray("tasks")?.forEach {
            val task = gson.fromJson(it, Task::class.java)
            task.agentMobile = BackendServer.normalize(task.agentMobile) ?: task.agentMobile
            for (action in task.actions) {
                action.scheduleInDays?.let { days -> action.scheduleDate = day(days) }
                action.daysAgo?.let { days -> action.createdAt = day(-days) + " 11:00:00" }
            }
            task.createdAt = task.createdAt ?: task.actions.mapNotNull { a -> a.createdAt }.minOrNull() ?: day(-7) + " 10:00:00"
            tasks.add(task)
        }
    }

    fun task(id: Int): Task? = tasks.firstOrNull { it.id == id }

    companion object {
        /** yyyy-MM-dd of today plus [days]. */
        fun day(days: Int): String = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, days) }.time)
    }
}

private val recoveryStates = WeakHashMap<BackendServer, RecoveryState>()

/** The borrowers and tasks of this server. */
val BackendServer.recovery: RecoveryState
    get() = synchronized(recoveryStates) { recoveryStates.getOrPut(this) { RecoveryState(this) } }

const val TASK_PAGE_SIZE = 10

fun BackendServer.installRecoveryTasks() {
    route("GET /get_recovery_workflow") { taskList(it, "collection") }
    route("GET /get_field_investigation_workflow") { taskList(it, "fi") }
    route("GET /get_document_collection_workflow") { taskList(it, "sales") }
    route("GET /get_dpd_data") { emis(it) }
    route("GET /get_card_statement_oms") { cardStatement(it) }
    route("POST /create_payment_link") { createPaymentLink(it) }
}

/**
 * CollectionTasksNew: pending tasks by agent_mobile (and schedule_date of their next action), or
 * closed ones by performed_by (and activity_date of the action that closed them); page of [TASK_PAGE_SIZE].
 */
private fun BackendServer.taskList(call: Call, type: String): JsonObject {
    call.agent
    val mobile = BackendServer.normalize(call.param("agent_mobile"))
    val performedBy = call.param("performed_by")
    val matches = recovery.tasks.filter { it.type == type }.filter { task ->
        if (performedBy != null) {
            val closing = task.closingAction
            closing != null && closing.performedBy == performedBy &&
                    call.param("activity_date").let { it == null || closing.createdAt.orEmpty().startsWith(it) }
        } else {
            task.status == "pending" && task.agentMobile == mobile &&
                    call.param("schedule_date").let { it == null || task.pendingAction?.scheduleDate == it }
        }
    }.sortedWith(compareBy({ it.pendingAction?.scheduleDate ?: "" }, { it.id }))
    if (performedBy == null && mobile == null) return error("agent_mobile or performed_by is missing")
    val page = call.param("page")?.toIntOrNull() ?: 1
    val rows = matches.drop((page - 1) * TASK_PAGE_SIZE).take(TASK_PAGE_SIZE)
    return success("ok").apply {
        add("data", JsonObject().apply {
            addProperty("total_pages", (matches.size + TASK_PAGE_SIZE - 1) / TASK_PAGE_SIZE)
            add("workflow", JsonArray().apply { rows.forEach { add(mainTask(it)) } })
        })
    }
}

/** A task in the keys of the app's MainTask, with its borrower's details and address. */
fun BackendServer.mainTask(task: Task): JsonObject = JsonObject().apply {
    val borrower = recovery.borrowers[task.userId]
    addProperty("id", task.id)
    addProperty("workflow_id", task.workflowId)
    addProperty("workflow_name", task.workflowName)
    addProperty("user_id", task.userId)
    addProperty("row_status", "active")
    addProperty("status", task.status)
    addProperty("created_at", task.createdAt)
    addProperty("updated_at", task.actions.mapNotNull { it.createdAt }.maxOrNull() ?: task.createdAt)
    addProperty("table_identifier", task.type)
    addProperty("performed_by", task.closingAction?.performedBy)
    add("details", JsonObject().apply { addProperty("type", task.type) })
    if (borrower != null) {
        addProperty("name", borrower.name)
        addProperty("mobile", borrower.mobile)
        addProperty("outstanding_amount", borrower.outstandingAmount)
        addProperty("min_amount", borrower.minAmount)
        addProperty("dpd", borrower.dpd)
        add("primary_address", borrower.address.deepCopy().apply { addProperty("user_id", borrower.userId) })
    }
    val agentId = agents[task.agentMobile]?.userId
    add("actions", JsonArray().apply {
        (task.actions.filter { it.status == "pending" }.reversed() + task.actions.filter { it.status != "pending" }.reversed()).forEach { action ->
            add(JsonObject().apply {
                addProperty("id", action.id)
                addProperty("action_name", action.actionName)
                addProperty("status", action.status)
                addProperty("row_status", "active")
                addProperty("created_at", action.createdAt ?: task.createdAt)
                addProperty("updated_at", action.createdAt ?: task.createdAt)
                addProperty("performed_by", action.performedBy)
                addProperty("user_workflow_id", task.id)
                addProperty("workflow_id", task.workflowId)
                add("action_input", JsonObject().apply {
                    addProperty("skip_input_columns", false)
                    addProperty("comment", action.comment)
                    addProperty("disposition_code", action.dispositionCode)
                    add("information", action.information)
                })
                add("extra_details", JsonObject().apply {
                    addProperty("schedule_date", action.scheduleDate)
                    addProperty("assigned_to", agentId)
                })
            })
        }
    })
}

/**
 * EmiDatum of a borrower's loans (seed "emis", due dates in days from today), keyed by loan. With
 * type "min_amount" the EMIs due by today, from the oldest unpaid one's amount left (min) to all that
 * is due (max); with "exposure_amount" every EMI, from what is due (min) to all that is left (max).
 * A loan with nothing to list is left out.
 */
private fun BackendServer.emis(call: Call): JsonObject {
    call.agent
    val userId = call.param("user_id")?.toDoubleOrNull()?.toInt() ?: return error("user_id is missing")
    val type = call.param("type") ?: "exposure_amount"
    if (type != "min_amount" && type != "exposure_amount") return error("Unknown type $type")
    val today = RecoveryState.day(0)
    val data = JsonObject()
    seed.getAsJsonArray("emis")?.map { it.asJsonObject }?.filter { it.get("user_id").asInt == userId }?.forEach { loan ->
        val all = loan.getAsJsonArray("emis").map { it.asJsonObject }.map { emi ->
            val left = emi.get("amount").asInt - (emi.get("paid")?.asInt ?: 0)
            Triple(emi, RecoveryState.day(emi.get("due_in_days").asInt), left)
        }
        val due = all.filter { it.second <= today && it.third > 0 }
        val listed = if (type == "min_amount") all.filter { it.second <= today } else all
        if (listed.isEmpty()) return@forEach
        data.add("loan_" + loan.get("loan_id").asInt, JsonObject().apply {
            addProperty("loan_type", loan.get("loan_type").asString)
            addProperty("min_amount", if (type == "min_amount") due.firstOrNull()?.third ?: 0 else due.sumOf { it.third })
            addProperty("max_amount", if (type == "min_amount") due.sumOf { it.third } else all.sumOf { it.third })
            add("emis", JsonArray().apply {
                listed.forEach { (emi, date, left) ->
                    add(JsonObject().apply {
                        addProperty("loan_id", loan.get("loan_id").asInt)
                        addProperty("emi_number", emi.get("emi_number").asInt)
                        addProperty("due_date", date)
                        addProperty("payment_amount_left", left.toString())
                        addProperty("payment_status", when { left == 0 -> "Paid"; left < emi.get("amount").asInt -> "Partly paid"; else -> "Unpaid" })
                    })
                }
            })
        })
    }
    return success("ok").apply { add("data", data) }
}

/**
 * NewStatement of the card of the borrower with this mobile (seed "card_statements", dates in days
 * ago): its entries oldest first, each with the balance after it (a bill adds, a payment takes off),
 * and what is to pay: the borrower's minimum amount, capped by the balance, up to the balance.
 */
private fun BackendServer.cardStatement(call: Call): JsonObject {
    call.agent
    val mobile = BackendServer.normalize(call.param("mobile")) ?: return error("mobile is missing")
    val borrower = recovery.borrowers.values.firstOrNull { it.mobile == mobile } ?: return error("No card is issued to this number")
    val card = seed.getAsJsonArray("card_statements")?.map { it.asJsonObject }?.firstOrNull { it.get("user_id").asInt == borrower.userId }
            ?: return error("No statement is available for this card")
    var balance = 0.0
    val statement = JsonArray()
    card.getAsJsonArray("entries").map { it.asJsonObject }.forEachIndexed { index, entry ->
        val amount = entry.get("amount").asDouble
        balance += if (entry.get("description").asString == "Bill") amount else -amount
        statement.add(JsonObject().apply {
            addProperty("id", index + 1)
            addProperty("date", RecoveryState.day(-entry.get("days_ago").asInt))
            addProperty("description", entry.get("description").asString)
            addProperty("amount", amount)
            addProperty("balance", balance)
            add("transactions", JsonArray().apply {
                entry.getAsJsonArray("transactions")?.forEach { t ->
                    add(t.asJsonObject.deepCopy().apply {
                        addProperty("agreement_date", RecoveryState.day(-remove("days_ago").asInt))
                    })
                }
            })
        })
    }
    return success("ok").apply {
        add("min_max_values", JsonObject().apply {
            addProperty("min_amount_to_pay", minOf(borrower.minAmount, balance))
            addProperty("max_amount_to_pay", balance)
            addProperty("due_date", RecoveryState.day(card.get("due_in_days").asInt))
        })
        add("statement", statement)
    }
}

/** A payment link sent to a borrower, as the server keeps it. */
class PaymentLink(val id: Int, val userId: Int, val mobile: String, val amount: Int, val alternateNumber: String?, val createdAt: String, val createdBy: Int)

private val paymentLinks = WeakHashMap<BackendServer, MutableList<PaymentLink>>()

/** The payment links that agents sent through this server, oldest first. */
val BackendServer.sentPaymentLinks: MutableList<PaymentLink>
    get() = synchronized(paymentLinks) { paymentLinks.getOrPut(this) { mutableListOf() } }

/**
 * Sends the borrower with this mobile a link to pay the amount (whole rupees, at most what the
 * borrower owes); the SMS that carries it goes to this server's log, also to the alternate number.
 */
private fun BackendServer.createPaymentLink(call: Call): JsonObject {
    val agent = call.agent
    val mobile = BackendServer.normalize(call.param("mobile")) ?: return error("Please enter a valid mobile number")
    val borrower = recovery.borrowers.values.firstOrNull { it.mobile == mobile } ?: return error("No borrower is registered with this number")
    val amount = call.param("amount")?.toIntOrNull()?.takeIf { it > 0 } ?: return error("Please enter a valid amount")
    if (amount > borrower.outstandingAmount) return error("The amount is more than the outstanding amount")
    val alternate = call.param("alternate_number")?.let { BackendServer.normalize(it) ?: return error("Please enter a valid alternate number") }
    val link = PaymentLink(sentPaymentLinks.size + 1, borrower.userId, mobile, amount, alternate, now(), agent.userId)
    sentPaymentLinks.add(link)
    listOfNotNull(mobile, alternate).forEach { log.info("SMS to $it: pay Rs $amount at ${url}/pay/${link.id}") }
    return success("Payment link sent")
}
