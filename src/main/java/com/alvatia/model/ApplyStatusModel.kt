package com.alvatia.model

/**
 * Reply of /get_onboarding_status. ApiCaller hands it on whole; no caller reads a field of it,
 * so it declares none.
 */
class ApplyStatusModel
