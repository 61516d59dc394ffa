/*
 * Checkout option keys, declared var so any caller can reassign them.
 */
package com.alvatia.RazorPay

object RazorPayParams {

    var DOMAIN_NAME = "name"
    var LOGO = "image"
    var CURRENCY = "currency"
    var AMOUNT = "amount"
}
