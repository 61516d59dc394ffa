package com.alvatia.TotalRecall.BA.model.BaDispositionModel

import com.google.gson.annotations.SerializedName

/**
 * Reply of /create_activity_for_app; result is shown to the agent as it is.
 */
data class BaDispositionModel(
    @SerializedName("result")
    val result: String = ""
)
