/*
 * Declares the navigation requests the documents screen makes to other activities.
 */
package com.alvatia.TotalRecall.ESign.DocsFragment

interface DocsNavigator {
    fun openCollectionTaskActivity()
    fun openDocUploadActivity(id: String, image: String,instruction:String)
    fun openBAActivity()
}
