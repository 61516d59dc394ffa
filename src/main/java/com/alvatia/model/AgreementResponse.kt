package com.alvatia.model

/**
 * Reply of /order_agreement/{order_id}. No caller reads a field of it, so it declares none.
 */
class AgreementResponse
