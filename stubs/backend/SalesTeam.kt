// Stands in for the lender's sales/BA team service: the coupons a BA can share, the team
// performance dashboard with its segments, and the follow-up marks a manager puts on agents. The
// team and its users are those of the BA home's stand-in (SalesBA.kt). Reads the seed key "coupons".
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

private val markStores = WeakHashMap<BackendServer, HashMap<String, HashMap<String, String>>>()

/** The marks that each manager (by mobile) put on agents (by mobile): follow_up or ignore. */
val BackendServer.agentMarks: HashMap<String, HashMap<String, String>>
    get() = synchronized(markStores) { markStores.getOrPut(this) { HashMap() } }

fun BackendServer.installSalesTeam() {
    val marksBy = agentMarks
    route("GET /get_coupons_ba") { call ->
        call.agent
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        success("ok").apply {
            add("coupons", JsonArray().apply {
                seed.getAsJsonArray("coupons")?.map { it.asJsonObject }?.filter { (it.get("valid_to")?.asString ?: "") >= today }?.forEach { add(it) }
            })
        }
    }

    // DashboardResponse: the signed-in agent's team (the BA home's team) by segment in the date
    // range. An agent waiting for approval is new; one that brought in users in the range is
    // active; one whose users all came earlier is idle; one with none is inactive. With a segment:
    // its agents (all levels) and the agents right below, each with its own team's counts.
    route("GET /get_child_agent_stats") { call ->
        val me = call.agent
        val from = call.param("from") ?: ""
        val to = call.param("to")?.takeIf { it.isNotEmpty() } ?: "9999"
        fun usersOf(agent: TeamAgent) = sales.users.filter { it.referredBy == agent.referralCode }
        fun segmentOf(agent: TeamAgent): String {
            val list = usersOf(agent)
            return when {
                agent.status == "PENDING" -> "new"
                list.any { SalesState.signupDate(it) in from..to } -> "active"
                list.isNotEmpty() -> "idle"
                else -> "inactive"
            }
        }
        val segments = listOf("new" to "Waiting for approval", "active" to "Brought users in this period",
                "idle" to "No new users in this period", "inactive" to "No users yet")
        val everyone = sales.below(me.mobile).filter { it.status != "TERMINATED" }
        val marks = marksBy[me.mobile].orEmpty()
        val segment = call.param("segment")?.lowercase()
        fun row(agent: TeamAgent) = JsonObject().apply {
            val list = usersOf(agent)
            val inRange = list.filter { SalesState.signupDate(it) in from..to }
            addProperty("agent_id", agent.userId)
            addProperty("name", agent.name)
            addProperty("phone", agent.mobile)
            addProperty("referral_code", agent.referralCode)
            addProperty("joining_date", agent.fromDate)
            addProperty("last_activity", list.map { SalesState.signupDate(it) }.maxOrNull() ?: "")
            addProperty("status", segmentOf(agent))
            addProperty("application_status", agent.status)
            addProperty("lifetime_application", list.size)
            addProperty("lifetime_payment", list.count { it.status == "Payment Complete" })
            addProperty("applications_in_time", inRange.size)
            addProperty("payments_in_time", inRange.count { it.status == "Payment Complete" })
            addProperty("markup", marks[agent.mobile])
            val below = sales.below(agent.mobile)
            addProperty("total_child", below.size)
            segments.forEach { (name, _) -> addProperty("total_$name", below.count { segmentOf(it) == name }) }
        }
        success("ok").apply {
            add("data", JsonObject().apply {
                add("counts", JsonArray().apply {
                    add(JsonObject().apply { addProperty("title", "total"); addProperty("value", everyone.size); addProperty("desc", "Agents in your team") })
                    segments.forEach { (name, desc) ->
                        add(JsonObject().apply { addProperty("title", name); addProperty("value", everyone.count { segmentOf(it) == name }); addProperty("desc", desc) })
                    }
                })
                if (segment != null) {
                    add("agents", JsonArray().apply { everyone.filter { segmentOf(it) == segment }.forEach { add(row(it)) } })
                    add("agents_grouped", JsonArray().apply { everyone.filter { it.parent == me.mobile }.forEach { add(row(it)) } })
                }
            })
        }
    }

    // A manager marks an agent of its team (identity: the agent's mobile) follow_up or ignore;
    // no disposition clears the mark.
    route("POST /update_agent_disposition") { call ->
        val me = call.agent
        val agent = sales.below(me.mobile).firstOrNull { it.mobile == BackendServer.normalize(call.param("identity")) }
                ?: return@route error("This agent is not in your team")
        val disposition = call.param("disposition")
        val marks = marksBy.getOrPut(me.mobile) { HashMap() }
        when (disposition) {
            null -> marks.remove(agent.mobile)
            "follow_up", "ignore" -> marks[agent.mobile] = disposition
            else -> return@route error("Unknown disposition $disposition")
        }
        success(if (disposition == null) "Mark cleared" else "Agent marked")
    }
}
