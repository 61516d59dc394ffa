/*
 * Event wrapping a location message as a map of untyped keys and values.
 */
package com.alvatia.model.event

class AgentLocation (
    val locationMessage: HashMap<*, *>
)
