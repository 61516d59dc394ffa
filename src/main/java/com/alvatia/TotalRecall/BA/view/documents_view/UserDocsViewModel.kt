/*
 * Passes one image upload to the injected WorkManagerRepo, sending the file path as a one-element
 * array with "type" and "user_mobile" parameters.
 */
package com.alvatia.TotalRecall.BA.view.documents_view

import com.alvatia.baseParents.ParentViewModel
import com.alvatia.work.model.FileUploadParams

import javax.inject.Inject

class UserDocsViewModel @Inject constructor(
    val repo: WorkManagerRepo
    ): ParentViewModel() {

    fun uploadImage(filePath: String, type: String, phone: String) {

        val param = hashMapOf<String, Any>("type" to type, "user_mobile" to phone)
        repo.requestUpload(FileUploadParams(arrayOf(filePath), param))

    } }
