/*
 * Upload outcome: ERROR or SUCCESS, with url and message defaulting to empty.
 */
package com.alvatia.work

class FileUploadResult(val result: RESULT, val url: String = "", val message: String = "") {
    enum class RESULT {
        ERROR, SUCCESS
    }
}
