package com.alvatia.model.event

/**
 * Event to handle the case where user clicks text hello instead of opting items for
 * quick help.
 */
class GoToChat
