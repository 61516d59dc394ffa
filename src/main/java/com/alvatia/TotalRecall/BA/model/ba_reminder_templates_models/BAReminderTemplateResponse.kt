package com.alvatia.TotalRecall.BA.model.ba_reminder_templates_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of /get_config_data?type=ba_app_message_template: the reminder texts, one per task type,
 * in a fixed order.
 */
data class BAReminderTemplateResponse(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: List<ReminderTemplate>? = null
) {
    /**
     * One template; configValue is the message text.
     */
    data class ReminderTemplate(
        @SerializedName("config_value")
        val configValue: String? = null
    )
}
