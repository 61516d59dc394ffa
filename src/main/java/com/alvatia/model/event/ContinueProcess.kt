package com.alvatia.model.event

/**
 * Model class to notify Fragment of current state change and move to next prime state.
 */
class ContinueProcess
