/*
 * Shared keys and notification settings for the work classes; the WORK_ strings name entries in
 * WorkManager input and output Data, so a worker writing a key and the next one reading it must
 * use the same constant.
 */
package com.alvatia.work

import kotlin.jvm.JvmField

@JvmField
val VERBOSE_NOTIFICATION_CHANNEL_NAME: CharSequence = "Verbose WorkManager Notifications"
const val VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows notifications whenever work starts"
@JvmField
val NOTIFICATION_TITLE: CharSequence = "File Upload Progress"
const val NOTIFICATION_ID = 1
const val CHANNEL_ID = "VERBOSE_NOTIFICATION"
const val WORK_FILE_URL = "WORK_FILE_URL"
const val WORK_FILE_TYPE = "WORK_FILE_TYPE"
const val WORK_FILE_PATH = "WORK_FILE_PATH"
const val WORK_JUNK_FILES = "WORK_JUNK_FILES"
const val WORK_COMPRESSED_PATHS = "WORK_COMPRESSED_PATHS"
const val WORK_POST_MAP = "WORK_POST_MAP"
const val WORK_POST_PARAMS = "WORK_POST_PARAMS"
