// Stands in for the lender's task server of the recovery side: the borrowers, and the tasks
// (workflows) that the field agents work through, each a list of actions (visits, payment requests)
// of which the last pending one is the next thing to do. Serves the task lists of the three task
// types (collection, FI, sales) by agent and date, page by page. Seeded from the "borrowers" and
// "tasks" keys of seed.json; a task's dates there are days from today ("schedule_in_days",
// "days_ago"), so that the seed stays current. Other areas read and change the same state through
// BackendServer.recovery (e.g. a recorded visit closes the task).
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
