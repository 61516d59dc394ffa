/*
 * Immutable holder of one escalation's timestamp, concern and status, all non-null strings.
 */
package com.alvatia.model.event

class EscalationValues(
    val timeStamp: String,
    val concern: String,
    val status: String
)
