/*
 * Callbacks that FormViewModel drives on its screen. They report profile and segment request
 * results, show the college or company section by segment, collect section values for the upload
 * payload, and run per-section validation whose Boolean results FormViewModel combines into one
 * verdict.
 */
package com.alvatia.TotalRecall.ESign.FormFragment

import com.alvatia.model.event.NewUserModel

interface FormView {
    fun onSuccessGettingUserProfile(userModel: NewUserModel)
    fun onErrorGettingUserProfile(message: String)
    fun onSuccessSettingUserProfile()
    fun onErrorSettingUserProfile(message: String)
    fun updateBasicDetails(userModel: NewUserModel)
    fun setCompanyDetails(userModel: NewUserModel)
    fun setCollegeDetails(userModel: NewUserModel)
    fun onSuccessSettingSegment()
    fun onErrorSettingSegment()
    fun setElementsUnClickable()
    fun companyVisibility()
    fun collegeVisibility()
    fun setTabIndexToOne()
    fun companyDetailsForPayload()
    fun collegeDetailsForPayload()
    fun basicDetailsForPayload()
    fun validateBasicDetails(): Boolean
    fun validateCompanyDetails(): Boolean
    fun validateCollegeDetails(): Boolean
}
