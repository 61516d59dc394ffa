package com.alvatia.AppWiseUtis.AppConfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of /get_app_config: the app-level settings in config.
 */
data class AppConfigResponse(
    @field:Expose
    @field:SerializedName("config")
    var config: Config? = null
)
