/*
 * Wraps a result string, an optional User and a message.
 */
package com.alvatia.Profile.ProfileModel

data class ProfileResponse (
    val result: String? = "",
    val user: User? = null,
    val message: String? = ""
)
