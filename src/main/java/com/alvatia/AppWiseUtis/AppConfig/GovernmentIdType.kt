package com.alvatia.AppWiseUtis.AppConfig

/**
 * One accepted government ID type of Config.governmentIdType. Nothing reads its fields, so it
 * declares none.
 */
class GovernmentIdType
