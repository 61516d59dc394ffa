/*
 * Keeps the data sync topic name in one shared constant.
 */
package com.alvatia.util

object TopicConstants {
        val DATA_SYNC = "Data Sync"
}
