// Stands in for the lender's sales/BA team service and for the SMS gateway of its bulk messages:
// the coupons a BA can share, the bulk SMS that shares them (logged here instead of being sent),
// the team hierarchy (an agent's team are the agents whose referred_by is its referral code, and
// their users are the "users" of the seed whose referred_by is the agent's referral code), the
// team performance dashboard with its segments, and the follow-up marks a manager puts on agents.
// Reads the seed keys "coupons" and "users", and the extra keys agent_status, city and designation
// of the seed's agents.
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

class SalesStore {
    /** What the SMS gateway was asked to send: phone number and message. */
    val sms = ArrayList<Pair<String, String>>()
    /** The marks that each manager (by mobile) put on agents (by mobile): follow_up or ignore. */
    val marks = HashMap<String, HashMap<String, String>>()
}

private val salesStores = WeakHashMap<BackendServer, SalesStore>()

val BackendServer.sales: SalesStore get() = synchronized(salesStores) { salesStores.getOrPut(this) { SalesStore() } }

fun BackendServer.installSalesTeam() {
    val store = sales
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

    route("POST /send_bulk_sms_to_users") { call ->
        call.agent
        val list = JsonParser().parse(call.body).takeIf { it.isJsonArray }?.asJsonArray ?: return@route error("No recipients")
        val messages = list.map { it.asJsonObject }.map { (BackendServer.normalize(it.get("phone_number")?.asString) ?: "") to (it.get("message")?.asString ?: "") }
        if (messages.isEmpty()) return@route error("No recipients")
        if (messages.any { it.first.isEmpty() || it.second.isBlank() }) return@route error("Every message needs a valid phone number and a text")
        messages.forEach { log.info("SMS to ${it.first}: ${it.second}") }
        store.sms += messages
        success("Sent to ${messages.size} numbers")
    }

    // BA_Roles_Response: the agents right below `mobile` (the signed-in agent or one of its team)
    // with the users they brought in the date range, optionally of one segment.
    route("GET /get_next_level_stats") { call ->
        val me = call.agent
        val agent = agents[BackendServer.normalize(call.param("mobile")) ?: me.mobile]
                ?.takeIf { it === me || it in team(me) } ?: return@route error("This agent is not in your team")
        val from = call.param("from_date")
        val to = call.param("to_date")
        val segment = call.param("segment")?.split(',')
        fun counted(of: Agent) = (listOf(of) + team(of)).flatMap { usersOf(it) }.filter {
            (from == null && to == null || inRange(it.get("created_at")?.asString, from, to)) &&
                    (segment == null || it.get("segment")?.asString?.lowercase() in segment)
        }
        fun approved(list: List<JsonObject>) = list.count { it.get("user_status")?.asString in listOf("credit_approved", "payment_pending", "payment_completed") }
        fun paid(list: List<JsonObject>) = list.count { it.get("user_status")?.asString == "payment_completed" }
        val kids = children(agent)
        val all = counted(agent)
        success("ok").apply {
            add("roles", JsonObject().apply {
                add("children", JsonArray().apply {
                    kids.forEach { child ->
                        val list = counted(child)
                        add(JsonObject().apply {
                            addProperty("user_id", child.userId.toString())
                            addProperty("name", listOfNotNull(child.firstName, child.lastName).joinToString(" "))
                            addProperty("mobile", child.mobile)
                            addProperty("referral_code", child.referralCode)
                            addProperty("agent_status", status(child))
                            addProperty("city", extra(child, "city"))
                            addProperty("designation", extra(child, "designation"))
                            addProperty("has_agents", children(child).isNotEmpty())
                            addProperty("credit_approved", approved(list))
                            addProperty("payment_completed", paid(list).toString())
                            addProperty("total_users", list.size.toString())
                        })
                    }
                })
                add("parent", JsonObject().apply {
                    add("group_cumulative", JsonArray().apply {
                        add(stat("Agents", kids.size))
                        add(stat("Users", all.size))
                        add(stat("Credit approved", approved(all)))
                        add(stat("Payments", paid(all)))
                    })
                })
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
        val marks = store.marks[me.mobile].orEmpty()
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
        val marks = store.marks.getOrPut(me.mobile) { HashMap() }
        when (disposition) {
            null -> marks.remove(agent.mobile)
            "follow_up", "ignore" -> marks[agent.mobile] = disposition
            else -> return@route error("Unknown disposition $disposition")
        }
        success(if (disposition == null) "Mark cleared" else "Agent marked")
    }
}

private fun stat(title: String, value: Int) = JsonObject().apply { addProperty("title", title); addProperty("value", value) }
