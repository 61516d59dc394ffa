/*
 * Holds the file paths, extra post arguments and type of one upload, with empty defaults.
 */
package com.alvatia.work.model

import java.util.HashMap

class FileUploadParams(var paths: Array<String> = arrayOf(),val postArgs: HashMap<String, Any> = HashMap(), val uploadType: UPLOAD_TYPE = UPLOAD_TYPE.IMAGE) {
     enum class UPLOAD_TYPE {
        IMAGE, PDF, OTHER
    }
}
