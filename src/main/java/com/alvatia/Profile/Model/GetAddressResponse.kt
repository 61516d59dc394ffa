package com.alvatia.Profile.Model

/**
 * Reply of /get_user_addresses. No caller reads a field of it, so it declares none.
 */
class GetAddressResponse
