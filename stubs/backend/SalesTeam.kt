// Stands in for the lender's sales/BA team service: the coupons a BA can share, the team
// performance dashboard with its segments, and the follow-up marks a manager puts on agents.
// Reads the seed key "coupons".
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
    val seedAgents = seed.getAsJsonArray("agents")?.map { it.asJsonObject }.orEmpty()
    fun extra(agent: Agent, key: String): String? = seedAgents.firstOrNull { BackendServer.normalize(it.get("mobile")?.asString) == agent.mobile }
            ?.get(key)?.takeIf { !it.isJsonNull }?.asString
    fun users(): List<JsonObject> = seed.getAsJsonArray("users")?.map { it.asJsonObject }.orEmpty()
    fun children(agent: Agent): List<Agent> = agents.values.filter { it !== agent && agent.referralCode != null && it.referredBy == agent.referralCode }
    fun team(agent: Agent): List<Agent> = children(agent).flatMap { listOf(it) + team(it) }
    fun usersOf(agent: Agent): List<JsonObject> = users().filter { it.get("referred_by")?.asString == agent.referralCode }
    fun inRange(date: String?, from: String?, to: String?) =
            date != null && (from == null || date.take(10) >= from) && (to == null || date.take(10) <= to)
    fun status(agent: Agent) = extra(agent, "agent_status") ?: "active"

    route("GET /get_coupons_ba") { call ->
        call.agent
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        success("ok").apply {
            add("coupons", JsonArray().apply {
                seed.getAsJsonArray("coupons")?.map { it.asJsonObject }?.filter { (it.get("valid_to")?.asString ?: "") >= today }?.forEach { add(it) }
            })
        }
    }

    // DashboardResponse: the signed-in agent's team by segment in the date range. An agent is
    // new when it joined in the range, active when it brought in users in the range, idle when
    // its users are all older, inactive with none. With a segment: its agents (all levels) and
    // the agents right below, each with its own team's counts.
    route("GET /get_child_agent_stats") { call ->
        val me = call.agent
        val from = call.param("from")
        val to = call.param("to")
        fun segmentOf(agent: Agent): String {
            val list = usersOf(agent)
            return when {
                inRange(agent.createdAt, from, to) -> "new"
                list.any { inRange(it.get("created_at")?.asString, from, to) } -> "active"
                list.isNotEmpty() -> "idle"
                else -> "inactive"
            }
        }
        val segments = listOf("new" to "Joined in this period", "active" to "Brought users in this period",
                "idle" to "No new users in this period", "inactive" to "No users yet")
        val everyone = team(me)
        val marks = marksBy[me.mobile].orEmpty()
        val segment = call.param("segment")?.lowercase()
        fun row(agent: Agent) = JsonObject().apply {
            val list = usersOf(agent)
            addProperty("agent_id", agent.userId)
            addProperty("name", listOfNotNull(agent.firstName, agent.lastName).joinToString(" "))
            addProperty("phone", agent.mobile)
            addProperty("referral_code", agent.referralCode)
            addProperty("joining_date", agent.createdAt?.take(10))
            addProperty("last_activity", list.mapNotNull { it.get("created_at")?.asString }.maxOrNull() ?: agent.createdAt)
            addProperty("status", segmentOf(agent))
            addProperty("application_status", status(agent))
            addProperty("lifetime_application", list.size)
            addProperty("lifetime_payment", list.count { it.get("user_status")?.asString == "payment_completed" })
            addProperty("applications_in_time", list.count { inRange(it.get("created_at")?.asString, from, to) })
            addProperty("payments_in_time", list.count { it.get("user_status")?.asString == "payment_completed" && inRange(it.get("created_at")?.asString, from, to) })
            addProperty("markup", marks[agent.mobile])
            val below = team(agent)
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
                    add("agents_grouped", JsonArray().apply { children(me).forEach { add(row(it)) } })
                }
            })
        }
    }

    // A manager marks an agent of its team (identity: the agent's mobile) follow_up or ignore;
    // no disposition clears the mark.
    route("POST /update_agent_disposition") { call ->
        val me = call.agent
        val agent = agents[BackendServer.normalize(call.param("identity"))]?.takeIf { it in team(me) }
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

private fun stat(title: String, value: Int) = JsonObject().apply { addProperty("title", title); addProperty("value", value) }
