package com.alvatia.model

/**
 * Reply of /app_number. No caller reads a field of it, so it declares none.
 */
class AppVerificationResponse
