package com.alvatia.model.event

/**
 * Carries no detail; tells the accept-task list to reload.
 */
class UpdateTasks
