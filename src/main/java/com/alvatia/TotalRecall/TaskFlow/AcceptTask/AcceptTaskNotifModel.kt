/*
 * Wraps a notification payload; Data's location fields (latitude, longitude, radius) and the
 * others are nullable read-only values that start as null.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

class AcceptTaskNotifModel {

    var data: Data? = null

    /**
     * Leaves data null.
     */
    constructor() {}

    constructor(data: Data) {
        this.data = data
    }

    class Data {
        val user_workflow_id: String? = null
        val user_workflow_action_id: String? = null
        val name: String? = null
        val workflow_name: String? = null
        val address: String? = null
        val notification_key_id: String? = null
        val latitude: Double? = null
        val longitude: Double? = null
        val radius: Int? = null
    }
}
