package com.alvatia.model.event

/**
 * @param status : true - Allow escalation else false - Block option to escalate to agent
 */
class AllowEscalation(val status : String)
