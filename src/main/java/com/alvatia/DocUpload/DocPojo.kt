/*
 * Serializable holder of one document's image URLs, extensions, type, status and rejection reason.
 */
package com.alvatia.DocUpload

import java.io.Serializable

class DocPojo : Serializable{
    var imageUrls :String=""
    var extensions :String= ""
    var type :String=""
    var status :String=""
    var rejectReason :String=""
}
