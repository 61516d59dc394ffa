/*
 * Holds one accept-task notification row as mutable fields that AcceptTaskDB fills and reads.
 * notificationType has no column, so it is neither stored nor restored.
 */
package com.alvatia.TotalRecall.TaskFlow.AcceptTask

class AcceptTaskModel {
    /**
     * 0 means not yet saved. AcceptTaskDB fills this from the ID column when it reads rows back.
     */
    var id = 0
    var title = ""
    var body = ""
    var workflow_id = ""
    var notification_key_id = ""
    var notificationType = ""
    var workflow_name = ""
    var status = ""

    constructor() {}
    /**
     * The status_name argument is stored in status, which is saved to the STATUS column.
     */
    constructor(id: Int, title: String, body: String, workflow_id: String, notification_key_id: String, workflow_name: String, status_name: String) {
        this.id = id
        this.title = title
        this.body = body
        this.workflow_id = workflow_id
        this.notification_key_id = notification_key_id
        this.workflow_name = workflow_name
        status = status_name
    }
}
