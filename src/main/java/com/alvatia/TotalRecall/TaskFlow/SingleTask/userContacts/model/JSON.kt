/*
 * Has the same two fields as UserContactListResponse: a list of Data and a result string.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model

data class JSON(
    val data: List<Data>,
    val result: String
)
