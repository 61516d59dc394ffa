/*
 * The result type of getUserContactList, with one Data item per contact and a result string.
 */
package com.alvatia.TotalRecall.TaskFlow.SingleTask.userContacts.model

data class UserContactListResponse(
    val data: List<Data>,
    val result: String
)
