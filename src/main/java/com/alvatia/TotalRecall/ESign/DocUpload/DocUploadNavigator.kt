/*
 * Declares an empty navigator contract for document upload, with no members.
 */
package com.alvatia.TotalRecall.ESign.DocUpload

interface DocUploadNavigator {
}
