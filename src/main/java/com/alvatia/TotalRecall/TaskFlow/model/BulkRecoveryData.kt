/*
 * Holds one page of bulk recovery tasks; Gson matches JSON keys to the property names.
 */
package com.alvatia.TotalRecall.TaskFlow.model

data class BulkRecoveryData
(
        var total_pages: Int? = null,

        var total_records: Int? = null,

        var data: ArrayList<BulkRecoveryTasks>? = null,

        var result: String? = null

)
