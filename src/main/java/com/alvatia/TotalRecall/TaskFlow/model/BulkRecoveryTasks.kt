/*
 * Holds one bulk recovery task as an immutable data class; only primary_address and workflow_id
 * must be given, all other fields default to null.
 */
package com.alvatia.TotalRecall.TaskFlow.model

data class BulkRecoveryTasks(
    val name: String? = null,
    val mobile: String? = null,
    val dpd: Int? = null,
    val outstanding_amount: Double? = null,
    val primary_address: Address,
    val workflow_id: Int,
    val workflow_status: String? = null,
)
