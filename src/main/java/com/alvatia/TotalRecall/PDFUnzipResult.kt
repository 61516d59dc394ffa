/*
 * EventBus event from unpackZip: true when the zip had a first entry, false when it had none.
 */
package com.alvatia.TotalRecall

data class PDFUnzipResult(val result: Boolean = false)
