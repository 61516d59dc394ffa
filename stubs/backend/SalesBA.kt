// Stands in for the parts of the lender's server that the sales/BA home uses (TotalRecall/BA):
// - the BA's team: the agents under a sales/BA agent, each with its parent, status, city and title
//   (GET /get_next_level_stats), approving a pending agent (POST /approve_ba) and terminating one
//   (POST /terminate_agent); seeded from "team";
// - the users that the team's agents referred (by referral code), each in one task group of the
//   funnel: the group counts (POST /get_user_referral_stats_counts) and a group's users
//   (POST /get_user_referral_stats_task), filtered by agents, dates, own users, organic users and
//   segment; seeded from "ba_users" ("days_ago" gives the sign-up date, so that the seed stays current);
// - dispositions and notes recorded on a user's task (POST /create_activity_for_app), the SMS sent
//   to users (POST /send_bulk_sms_to_users) and the support desk's tickets (POST /api/v2/tickets);
// - the config lists (GET /get_config_data: agent titles, reminder templates) and the cities
//   served by pin code (GET /get_pincode_cities), seeded from "ba_config".
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.WeakHashMap

/** An agent of a BA's team; [parent] is the mobile of the agent above it. */
class TeamAgent {
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("name") var name: String = ""
    @SerializedName("mobile") var mobile: String = ""
    @SerializedName("referral_code") var referralCode: String = ""
    /** PENDING, ACTIVE or TERMINATED. */
    @SerializedName("agent_status") var status: String = "PENDING"
    @SerializedName("city") var city: String? = null
    @SerializedName("designation") var designation: String? = null
    @SerializedName("parent") var parent: String = ""
    @SerializedName("targets") var targets: Int? = null
    @SerializedName("from_date") var fromDate: String? = null
    @SerializedName("to_date") var toDate: String? = null
    @SerializedName("termination_date") var terminationDate: String? = null
}

/** A user referred by an agent; [status] is the type of its task group. */
class BaUser {
    @SerializedName("name") var name: String = ""
    @SerializedName("phone_number") var phone: String = ""
    @SerializedName("email") var email: String? = null
    @SerializedName("referred_by") var referredBy: String = ""
    @SerializedName("status") var status: String = ""
    @SerializedName("days_ago") var daysAgo: Int = 0
    @SerializedName("segment") var segment: String? = null
    @SerializedName("organic") var organic: Boolean = false
    @SerializedName("college_name") var collegeName: String? = null
    @SerializedName("reason") var reason: String? = null
    @SerializedName("task_id") var taskId: String? = null
}

class SalesState(private val server: BackendServer) {
    val team = mutableListOf<TeamAgent>()
    val users = mutableListOf<BaUser>()
    /** What the agents recorded for users (create_activity_for_app), as sent. */
    val activities = mutableListOf<JsonObject>()
    /** The SMS sent to users: each has "phone_number" and "message". */
    val sms = mutableListOf<JsonObject>()
    /** The support tickets that agents raised. */
    val tickets = mutableListOf<JsonObject>()

    init { reset() }

    /** Puts the team and the users back as the seed has them. */
    fun reset() {
        team.clear(); users.clear(); activities.clear(); sms.clear(); tickets.clear()
        server.seed.getAsJsonArray("team")?.forEach { team.add(server.gson.fromJson(it, TeamAgent::class.java)) }
        server.seed.getAsJsonArray("ba_users")?.forEach {
            // Each user has one open task with the BA's team; the server numbers them.
            users.add(server.gson.fromJson(it, BaUser::class.java).apply { taskId = taskId ?: "ba-$phone" })
        }
    }

    fun member(mobile: String?) = team.firstOrNull { it.mobile == mobile }

    /** The agents below [mobile], at every level. */
    fun below(mobile: String): List<TeamAgent> = team.filter { it.parent == mobile }.flatMap { listOf(it) + below(it.mobile) }

    /** The referral codes of the agents [ids] (user ids) and of those below them. */
    fun codesOf(ids: List<String>): Set<String> =
            team.filter { it.userId.toString() in ids }.flatMap { listOf(it) + below(it.mobile) }.map { it.referralCode }.toSet()

    companion object {
        fun signupDate(user: BaUser): String = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { add(Calendar.DATE, -user.daysAgo) }.time)
    }
}

private val salesStates = WeakHashMap<BackendServer, SalesState>()

/** The BA teams and their users of this server. */
val BackendServer.sales: SalesState
    get() = synchronized(salesStates) { salesStates.getOrPut(this) { SalesState(this) } }

/** Whether the user is in one of [segments] (comma-separated; "uncategorised": those without a segment). */
private fun inSegments(user: BaUser, segments: String) =
        segments.split(',').any { it.trim().equals(user.segment ?: "uncategorised", ignoreCase = true) }

/**
 * The users that a query of the BA home selects for the signed-in [agent]: those referred by the
 * agents of "user_ids" (and below them), else by the whole team of the agent and the agent itself;
 * "my_users" keeps the agent's own, "organic", the organic ones; "segment", those of the segments;
 * "from_date"/"to_date" bound the sign-up date. Null when an agent of "user_ids" is not in the team.
 */
private fun BackendServer.selectUsers(agent: Agent, call: Call): List<BaUser>? {
    val ids = call.param("user_ids")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
    if (ids.any { id -> sales.below(agent.mobile).none { it.userId.toString() == id } }) return null
    val codes = when {
        call.param("my_users") == "true" -> setOf(agent.referralCode)
        ids.isNotEmpty() -> sales.codesOf(ids)
        else -> sales.below(agent.mobile).map { it.referralCode }.toSet() + agent.referralCode
    }
    val from = call.param("from_date") ?: ""
    val to = call.param("to_date") ?: "9999"
    return sales.users.filter { user ->
        user.referredBy in codes && SalesState.signupDate(user) in from..to &&
                (call.param("organic") != "true" || user.organic) &&
                (call.param("segment")?.let { inSegments(user, it) } ?: true)
    }
}

fun BackendServer.installSalesBA() {
    sales
    val config = seed.getAsJsonObject("ba_config") ?: JsonObject()
    val groups = config.getAsJsonArray("groups") ?: JsonArray()

    route("GET /get_config_data") { call ->
        call.agent
        val type = call.param("type") ?: return@route error("type is missing")
        val list = config.getAsJsonArray(type) ?: return@route error("No config of type $type")
        success("ok").apply {
            add("data", JsonArray().apply {
                list.forEachIndexed { i, it ->
                    add(JsonObject().apply {
                        addProperty("id", i + 1); addProperty("type", type)
                        addProperty("config_name", it.asJsonObject["name"].asString)
                        addProperty("config_value", it.asJsonObject["value"].asString)
                    })
                }
            })
        }
    }

    route("GET /get_pincode_cities") { call ->
        call.agent
        success("ok").apply { add("data", config.getAsJsonArray("cities") ?: JsonArray()) }
    }

    route("POST /get_user_referral_stats_counts") { call ->
        val agent = call.agent
        val users = selectUsers(agent, call) ?: return@route error("This agent is not in your team")
        success("ok").apply {
            add("group_cumulative", JsonArray().apply {
                fun stat(title: String, value: Int) = add(JsonObject().apply { addProperty("title", title); addProperty("value", value) })
                stat("Users", users.size)
                stat("My users", users.count { it.referredBy == agent.referralCode })
                stat("Organic", users.count { it.organic })
            })
            add("user_data", JsonArray().apply {
                groups.map { it.asJsonObject }.forEach { group ->
                    add(JsonObject().apply {
                        addProperty("type", group["type"].asString)
                        addProperty("title", group["title"].asString)
                        addProperty("summary", group["summary"].asString)
                        addProperty("value", users.count { it.status == group["type"].asString })
                        group["doc_view"]?.let { addProperty("isDocViewed", it.asBoolean) }
                    })
                }
            })
        }
    }

    route("POST /get_user_referral_stats_task") { call ->
        val agent = call.agent
        val status = call.param("user_status")
        val reason = call.param("reason")
        val inGroup = (selectUsers(agent, call) ?: return@route error("This agent is not in your team")).filter { status == null || it.status.replace('_', ' ').equals(status.replace('_', ' '), ignoreCase = true) }
        val size = call.param("number_of_results")?.toInt() ?: 10
        val page = call.param("page")?.toInt() ?: 1
        val rows = inGroup.filter { reason == null || it.reason == reason }.drop((page - 1) * size).take(size)
        success("ok").apply {
            val reasons = inGroup.mapNotNull { it.reason }.distinct()
            addProperty("showReason", reasons.isNotEmpty())
            add("list_of_reasons", gson.toJsonTree(reasons))
            add("users", JsonArray().apply {
                rows.forEach { user ->
                    add(JsonObject().apply {
                        addProperty("name", user.name); addProperty("phone_number", user.phone)
                        addProperty("email", user.email); addProperty("referred_by", user.referredBy)
                        addProperty("segment", user.segment); addProperty("organic", user.organic)
                        addProperty("college_name", user.collegeName); addProperty("reason", user.reason)
                        addProperty("task_id", user.taskId); addProperty("created_at", SalesState.signupDate(user))
                        addProperty("days_since_signup", user.daysAgo)
                    })
                }
            })
        }
    }

    route("GET /get_next_level_stats") { call ->
        val agent = call.agent
        val mobile = BackendServer.normalize(call.param("mobile")) ?: agent.mobile
        if (mobile != agent.mobile && sales.below(agent.mobile).none { it.mobile == mobile }) return@route error("This agent is not in your team")
        val from = call.param("from_date") ?: ""
        val to = call.param("to_date") ?: "9999"
        val segment = call.param("segment")
        fun usersOf(codes: Set<String>) = sales.users.filter {
            it.referredBy in codes && SalesState.signupDate(it) in from..to && (segment == null || inSegments(it, segment))
        }
        val children = sales.team.filter { it.parent == mobile }
        val all = usersOf(sales.below(mobile).map { it.referralCode }.toSet() + (sales.member(mobile)?.referralCode ?: agent.referralCode!!))
        success("ok").apply {
            add("roles", JsonObject().apply {
                add("parent", JsonObject().apply {
                    add("group_cumulative", JsonArray().apply {
                        fun stat(title: String, value: Int) = add(JsonObject().apply { addProperty("title", title); addProperty("value", value) })
                        stat("Agents", sales.below(mobile).count { it.status == "ACTIVE" })
                        stat("Users", all.size)
                        stat("Payment Complete", all.count { it.status == "Payment Complete" })
                    })
                })
                add("children", JsonArray().apply {
                    children.forEach { child ->
                        val users = usersOf(sales.below(child.mobile).map { it.referralCode }.toSet() + child.referralCode)
                        add(JsonObject().apply {
                            addProperty("user_id", child.userId.toString()); addProperty("name", child.name)
                            addProperty("mobile", child.mobile); addProperty("referral_code", child.referralCode)
                            addProperty("agent_status", child.status); addProperty("city", child.city)
                            addProperty("designation", child.designation)
                            addProperty("has_agents", sales.team.any { it.parent == child.mobile })
                            addProperty("credit_approved", users.count { it.status == "Payment Pending" || it.status == "Payment Complete" })
                            addProperty("payment_completed", users.count { it.status == "Payment Complete" }.toString())
                            addProperty("total_users", users.size.toString())
                        })
                    }
                })
            })
        }
    }

    route("POST /approve_ba") { call ->
        val agent = call.agent
        val member = sales.below(agent.mobile).firstOrNull { it.userId.toString() == call.param("user_id") }
                ?: return@route error("This agent is not in your team")
        if (member.status != "PENDING") return@route error("${member.name} is not pending approval")
        val title = call.param("title") ?: return@route error("Please choose a title")
        member.designation = config.getAsJsonArray("agent_title")?.map { it.asJsonObject }?.firstOrNull { it["name"].asString == title }?.get("value")?.asString
                ?: return@route error("Unknown title $title")
        member.city = call.param("city") ?: return@route error("Please choose a city")
        member.targets = call.param("targets")?.toIntOrNull()
        member.fromDate = call.param("from_date")
        member.toDate = call.param("to_date")
        member.status = "ACTIVE"
        success("${member.name} is approved")
    }

    route("POST /terminate_agent") { call ->
        val agent = call.agent
        val member = sales.below(agent.mobile).firstOrNull { it.mobile == call.param("mobile") }
                ?: return@route error("This agent is not in your team")
        if (member.status == "TERMINATED") return@route error("${member.name} is already terminated")
        member.terminationDate = call.param("termination_date") ?: return@route error("Please choose the termination date")
        member.status = "TERMINATED"
        success("${member.name} is terminated")
    }

    // A disposition on a user's task (task_id): interested or not ("Move to reactivation"), a
    // note (comments) and the time of the next contact (activity_info.scheduled_time).
    route("POST /create_activity_for_app") { call ->
        val agent = call.agent
        val user = sales.users.firstOrNull { it.taskId == call.param("task_id") } ?: return@route error("No such task")
        if (user.referredBy != agent.referralCode && sales.below(agent.mobile).none { it.referralCode == user.referredBy })
            return@route error("This user is not in your team")
        sales.activities.add(JsonObject().apply {
            call.json.entrySet().forEach { (k, v) -> add(k, v) }
            addProperty("user_mobile", user.phone); addProperty("agent_mobile", agent.mobile); addProperty("created_at", now())
        })
        JsonObject().apply { addProperty("result", "Disposition saved for ${user.name}") }
    }

    // The support desk's tickets (FlavorsUtils.createTicket): from the drawer or about a user.
    route("POST /api/v2/tickets") { call ->
        val agent = call.agent
        val subject = call.param("subject") ?: return@route error("Please enter the subject")
        call.param("description") ?: return@route error("Please enter the description")
        sales.tickets.add(JsonObject().apply {
            call.json.entrySet().forEach { (k, v) -> add(k, v) }
            addProperty("agent_mobile", agent.mobile); addProperty("id", sales.tickets.size + 1)
        })
        success("Ticket created: $subject")
    }

    route("POST /send_bulk_sms_to_users") { call ->
        call.agent
        val list = JsonParser().parse(call.body).takeIf { it.isJsonArray }?.asJsonArray ?: return@route error("No users to send to")
        list.forEach { sms ->
            val message = sms.asJsonObject
            if (message["phone_number"] == null || message["message"] == null) return@route error("Each SMS needs a phone_number and a message")
        }
        list.forEach { sms -> sales.sms.add(sms.asJsonObject); log.info("SMS to ${sms.asJsonObject["phone_number"].asString}: ${sms.asJsonObject["message"].asString}") }
        success("Sent to ${list.size()} users")
    }
}
