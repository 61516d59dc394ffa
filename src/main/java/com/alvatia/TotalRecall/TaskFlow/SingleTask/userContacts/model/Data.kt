/*
 * One element of the response's data list, made up of four Int fields and five String fields.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model

data class Data(
        val call_not_picked: Int,
        val call_picked: Int,
        val contact_name: String,
        val contact_type: String,
        val duration: Int,
        val last_call_time: String,
        val mobile_number: String,
        val priority: Int,
        val source: String
)
