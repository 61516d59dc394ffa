package com.alvatia.model.event

/**
 * Reply of /get_credit_orders and /get_pending_emis_app. No caller reads a field of it, so it
 * declares none.
 */
class OrderModel
