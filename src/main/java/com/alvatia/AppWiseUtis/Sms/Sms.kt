package com.alvatia.AppWiseUtis.Sms

/**
 * One message of the SMS inbox, as SmsUtils reads it: the row _id, the sender (number), the text
 * and the received time in milliseconds, kept as the provider's string.
 */
data class Sms(
    val _id: String,
    val number: String,
    val body: String,
    val date: String
)
