/*
 * Gson fills currentRiskStatus from current_risk_status. A missing segment or status is null, so
 * it can never match "APPROVED".
 */
package com.alvatia.model.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's risk segment in the new-style profile; the screens treat the user as approved only
 * when currentRiskStatus is exactly "APPROVED".
 */
class SourceSegment {
    @SerializedName("current_risk_status")
    @Expose
    var currentRiskStatus: String? = null
}
