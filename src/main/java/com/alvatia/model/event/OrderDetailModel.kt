package com.alvatia.model.event

/**
 * Reply of /get_credit_order_detail. No caller reads a field of it, so it declares none.
 */
class OrderDetailModel
