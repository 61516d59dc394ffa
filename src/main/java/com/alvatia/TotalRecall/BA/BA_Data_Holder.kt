/*
 * Keeps BA screen data in memory in one process-wide instance obtained through getHolder. Callers
 * store server responses here, some as plain fields and some in maps keyed by user or agent id,
 * and read them back later. clearDataBank resets the id-keyed caches, the request map, the coupon
 * response and the reminder templates. The pin codes, titles, contacts, signed document data and
 * other fields keep their values.
 */
package com.alvatia.TotalRecall.BA

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.UserDataItem
import com.alvatia.TotalRecall.BA.model.NewUserResponse.NewUserResponse
import com.alvatia.TotalRecall.BA.model.ba_approve_model.AgentTitles
import com.alvatia.TotalRecall.BA.model.ba_contacts_model.BAPhoneContacts
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.TotalRecall.BA.model.ba_reminder_templates_models.BAReminderTemplateResponse
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response

import org.json.JSONObject

class BA_Data_Holder private constructor() {
    /**
     * A val, so every caller shares one map; setLastQueriedHomeApi rewrites its contents rather
     * than swapping in a new map.
     */
    val lastQueriedHomeApi: MutableMap<String, Any> = HashMap()
    private val agentUserResponseMap = HashMap<String, NewHierarchyResponse>()
    private val agentsLevelsMap = HashMap<String, BA_Roles_Response>()
    private var baAPIRequestMap: MutableMap<String, Any> = HashMap()

    var pinCodeList: List<String>? = null
    var agentTitlesList: List<AgentTitles>? = null

    var signedDocListData: JSONObject = JSONObject()
    var signedDocListDataSet = false
    /**
     * Starts at NOT_SET (-1); SET (1) is the only other value the companion defines for it.
     */
    var editTaskWillingToPayVariable = NOT_SET
    var baUserResponseForSearchNew: NewHierarchyResponse? = null
    var baPhoneContacts: MutableList<BAPhoneContacts>? = null
    var baCouponResponse: CouponResponse? = null
    var groupResponseForBATaskNewActivityNew: UserDataItem? = null
    var baReminderTemplates: BAReminderTemplateResponse? = null
    private var usersForCouponSharingNew: NewUserResponse? = null

    fun setBaReminderTemplateResponse(baReminderTemplateResponse: BAReminderTemplateResponse) {
        this.baReminderTemplates = baReminderTemplateResponse
    }

    fun getBAReminderTemplates(): BAReminderTemplateResponse? {
        return this.baReminderTemplates
    }

    fun getThisAgentUserResponse(userId: String): NewHierarchyResponse? {
        return this.agentUserResponseMap[userId]
    }

    /**
     * Takes the response first and the id second, the reverse order of setThisAgentsLevelResponse;
     * a repeated userId overwrites the earlier response.
     */
    fun setThisAgentUserResponse(agentUserResponse: NewHierarchyResponse, userId: String) {
        this.agentUserResponseMap.put(userId, agentUserResponse)
    }

    fun setUsersForCouponSharing(response: NewUserResponse) {
        this.usersForCouponSharingNew = response
    }

    fun getThisAgentsLevelResponse(agentId: String): BA_Roles_Response? {
        return this.agentsLevelsMap[agentId]
    }

    fun setThisAgentsLevelResponse(agentId: String, agentRolesResponse: BA_Roles_Response) {
        this.agentsLevelsMap.put(agentId, agentRolesResponse)
    }


    /**
     * pinCodeList, agentTitlesList, lastQueriedHomeApi, the signed document fields and the
     * remaining plain fields are not reset here.
     */
    fun clearDataBank() {
        this.baAPIRequestMap.clear()
        this.agentsLevelsMap.clear()
        this.agentUserResponseMap.clear()
        this.baCouponResponse = null
        this.baReminderTemplates = null
    }

    fun setLastQueriedHomeApi(lastQueriedHomeApi: Map<String, Any>) {
        this.lastQueriedHomeApi.clear()
        // Existing entries are dropped first; for example, contents {a=1} followed by a call with
        // {b=2} leave only {b=2}.
        this.lastQueriedHomeApi.putAll(lastQueriedHomeApi)
    }

    companion object {
        const val NOT_SET = -1
        const val SET = 1
        internal var holder: BA_Data_Holder? = null

        /**
         * Creates the instance on the first call and returns that same one while holder stays
         * non-null; the private constructor makes this the way to obtain one.
         */
        fun getHolder(): BA_Data_Holder {
            if (holder == null) {
                holder = BA_Data_Holder()
            }
            return holder as BA_Data_Holder
        }
    }

}
