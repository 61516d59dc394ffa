/*
 * Declares the data operations behind the BA screens, covering coupons, agent titles, pincode
 * cities, approving and terminating, agent hierarchies and roles, and users for coupon sharing.
 * Every operation hands its result to a CallBack instead of returning it, and onDestroy belongs to
 * the same contract.
 */
package com.alvatia.TotalRecall.BA

import com.alvatia.TotalRecall.BA.model.NewHierarchyResponse.NewHierarchyResponse
import com.alvatia.TotalRecall.BA.model.NewUserResponse.UsersItem
import com.alvatia.TotalRecall.BA.model.ba_approve_model.AgentTitlesData
import com.alvatia.TotalRecall.BA.model.ba_approve_model.PincodeCitiesData
import com.alvatia.TotalRecall.BA.model.ba_coupon.CouponResponse
import com.alvatia.TotalRecall.BA.model.ba_roles_model.BA_Roles_Response
import com.alvatia.TotalRecall.BA.model.ba_roles_model.RolesAgent
import com.alvatia.model.GenericResponse
import com.alvatia.util.CallBack

interface BARepositoryWrapper {
    fun getBACouponResponse(couponCallback: CallBack<CouponResponse>)
    fun onDestroy()
    fun getAgentTitles(callBack: CallBack<AgentTitlesData>)
    fun getPincodeCities(callBack: CallBack<PincodeCitiesData>)
    /**
     * baApprove and baTerminate both send the given map as the request body.
     */
    fun baApprove(map: HashMap<String, Any>, callBack: CallBack<GenericResponse>)
    fun baTerminate(map: HashMap<String, Any>, callBack: CallBack<GenericResponse>)
    fun getThisAgentUsersNew(contactNumber: String, callBack: CallBack<NewHierarchyResponse>)
    fun refreshHomeScreen(callBack: CallBack<NewHierarchyResponse>)
    fun getNewBAResponse(queryMap: Map<String, Any>, callBack: CallBack<NewHierarchyResponse>, saveToStorage: Boolean)
    fun getBAUsersForCouponSharingNew(callBack: CallBack<List<UsersItem>>)
    /**
     * All four parameters are nullable, including the callback, so a caller may pass none of them.
     */
    fun getThisAgentsAgentsForRolesFragment(agent: RolesAgent?, timeFilterForImmediateLevelAgentList: Int?, timeConstraints: HashMap<String, String>?, callBack: CallBack<BA_Roles_Response>?)
}
