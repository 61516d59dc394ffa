package com.alvatia.model.event

/**
 * To identify that user expanded on address text view and confirmed the address.
 */
class AddressConfirmed
