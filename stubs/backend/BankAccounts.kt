// Stands in for the lender's bank-account service: each agent's payout accounts (BankResponse,
// GET /get_bank_accounts) and the one endpoint that adds, edits, removes and makes primary
// (POST /post_bank_details, its "type" picking the action; NewLook/bankAccount/BankAccountRepo).
// A new or edited account is unverified until the bank's check, which is not rebuilt here; only a
// verified account can be primary. Seeded from the "bank_accounts" key of seed.json (by the
// agent's mobile) and "ifsc_banks" (the bank of each IFSC prefix).
package com.alvatia.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** Each server's accounts, every one with the "mobile" of its agent. */
private val bankAccounts = WeakHashMap<BackendServer, MutableList<JsonObject>>()

/** The accounts of the agent [mobile], as the server keeps them. */
fun BackendServer.bankAccountsOf(mobile: String): List<JsonObject> = bankAccounts[this]!!.filter { it["mobile"].asString == mobile }

/** Puts the accounts back as the seed has them. */
fun BackendServer.reseedBankAccounts() = bankAccounts.getOrPut(this) { ArrayList() }.run {
    clear()
    seed.getAsJsonArray("bank_accounts")?.forEach { add(it.asJsonObject.deepCopy()) }
}

fun BackendServer.installBankAccounts() {
    reseedBankAccounts()
    val accounts = bankAccounts[this]!!
    val banks = seed.getAsJsonObject("ifsc_banks") ?: JsonObject()

    fun mine(agent: Agent) = bankAccountsOf(agent.mobile)

    route("GET /get_bank_accounts") { call ->
        success("ok").apply {
            add("accounts", JsonArray().apply {
                mine(call.agent).forEach { add(it.deepCopy().apply { remove("mobile"); addProperty("user_id", call.agent.userId) }) }
            })
        }
    }

    route("POST /post_bank_details") { call ->
        val agent = call.agent
        val account = call.param("account_id")?.let { id -> mine(agent).firstOrNull { it["id"].asString == id.substringBefore('.') } }
        val type = call.param("type")
        if (type != "add" && account == null) return@route error("No such bank account")
        /** Checks and stores the number, IFSC and holder that the form sent; null when all is well. */
        fun fill(target: JsonObject): String? {
            val number = call.param("acc_no")?.trim() ?: return "Please enter the account number"
            val ifsc = call.param("ifsc")?.trim()?.uppercase() ?: return "Please enter the IFSC code"
            if (!number.all { it.isDigit() } || number.length !in 9..18) return "Please enter a valid account number"
            if (!Regex("[A-Z]{4}0[A-Z0-9]{6}").matches(ifsc)) return "Please enter a valid IFSC code"
            val holder = call.param("username")?.trim() ?: return "Please enter the account holder's name"
            if (mine(agent).any { it !== target && it["account_no"].asString == number }) return "This account is already added"
            target.addProperty("account_no", number)
            target.addProperty("bank_ifsc", ifsc)
            target.addProperty("bank_name", call.param("bank_name") ?: banks[ifsc.take(4)]?.asString ?: ifsc.take(4))
            target.addProperty("account_holder_name", holder)
            target.addProperty("verified", false)
            target.addProperty("updated_at", now())
            return null
        }
        when {
            type == "add" -> {
                val created = JsonObject().apply {
                    addProperty("id", (accounts.maxOfOrNull { it["id"].asInt } ?: 0) + 1); addProperty("mobile", agent.mobile); addProperty("primary", false)
                    addProperty("row_status", "active"); addProperty("created_at", now())
                }
                fill(created)?.let { return@route error(it) }
                accounts.add(created)
                success("Bank account added")
            }
            type == "remove" -> {
                if (account!!["primary"].asBoolean) return@route error("The primary account cannot be removed")
                accounts.remove(account)
                success("Bank account removed")
            }
            type == "update" && call.param("primary") == "true" -> {
                if (!account!!["verified"].asBoolean) return@route error("Only a verified account can be primary")
                mine(agent).forEach { it.addProperty("primary", it === account) }
                success("Primary account set")
            }
            type == "update" -> {
                if (account!!["verified"].asBoolean) return@route error("A verified account cannot be edited")
                fill(account)?.let { return@route error(it) }
                success("Bank account updated")
            }
            else -> error("Unknown action")
        }
    }
}
