package com.alvatia

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.robolectric.RuntimeEnvironment
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocs
import com.alvatia.TotalRecall.BA.view.documents_view.UserDocsViewModel
import com.alvatia.stubs.backend.documents
import com.alvatia.work.FileUploadResult
import com.alvatia.work.model.FileUploadParams
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/** A user's documents and the upload pipeline that stores a document and links it to the user. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BADocsTest {

    private val results = ArrayList<FileUploadResult>()

    /** EventBus hands the pipeline's result here, as it does to the screens that upload. */
    fun onEventMainThread(result: FileUploadResult) { results += result }

    @After
    fun tearDown() { EventBus.getDefault().unregister(this) }

    private fun uploader(): UserDocsViewModel {
        AppHost.logIn()
        EventBus.getDefault().register(this)
        val factory = UserDocs().also { App.appComponent.inject(it) }.viewModelFactory
        return factory.create(UserDocsViewModel::class.java)
    }

    private fun photo(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.jpg")
        val bitmap = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff336699.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file
    }

    @Test
    fun uploadedPhotoIsCompressedStoredAndLinkedToTheUser() {
        val uploader = uploader()
        val file = photo()
        uploader.uploadImage(file.path, "Other", "9100000001")
        AppHost.waitUntil(30) { results.isNotEmpty() }
        assertEquals(FileUploadResult.RESULT.SUCCESS, results.single().result)
        val doc = AppHost.backend.documents.userDocs["9100000001"]!!.single()
        assertEquals("Other", doc.get("document_name").asString)
        assertEquals(results.single().url, doc.get("image_url").asString)
        val stored = AppHost.backend.documents.files[results.single().url.substringAfter("key=")]!!
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(stored.bytes, 0, stored.bytes.size, bounds)
        assertEquals(1280, bounds.outWidth)
        // The cleanup removes the photo once it is linked.
        AppHost.waitUntil { !file.exists() }
    }

    @Test
    fun rejectedUploadReportsAnErrorAndLinksNothing() {
        val uploader = uploader()
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.pdf").apply { writeBytes(ByteArray(0)) }
        uploader.repo.requestUpload(FileUploadParams(arrayOf(empty.path),
                hashMapOf("type" to "Other", "user_mobile" to "9100000002"), FileUploadParams.UPLOAD_TYPE.OTHER))
        AppHost.waitUntil(30) { results.isNotEmpty() }
        assertEquals(FileUploadResult.RESULT.ERROR, results.single().result)
        assertNull(AppHost.backend.documents.userDocs["9100000002"])
        assertTrue(empty.exists())
    }
}
