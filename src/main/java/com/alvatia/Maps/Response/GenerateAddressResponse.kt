package com.alvatia.Maps.Response

/**
 * Reply of /generate_address. No caller reads a field of it, so it declares none.
 */
class GenerateAddressResponse
