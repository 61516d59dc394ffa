package com.alvatia

import android.content.Context
import android.net.Uri
import com.alvatia.client.ProductClient
import com.alvatia.model.S3ImageParamsResponseModel
import com.alvatia.util.PreferencesManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import javax.inject.Inject

/**
 * Puts a file on S3 and gives back its URL: the upload form comes from /photoupload for the
 * document type, the file goes to the form's action as a POST form upload.
 */
class GetS3Url {
    @Inject
    lateinit var pm: PreferencesManager
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var mProductClient: ProductClient

    interface S3UrlListener {
        fun onSuccess(url: String)
        fun onFail(throwable: Throwable)
    }

    fun init() {
        App.appComponent.inject(this)
    }

    /**
     * filePath is a file path or a content:// Uri. The listener is called on the main thread.
     */
    fun getS3Url(filePath: String, type: String, listener: S3UrlListener) {
        init()
        mProductClient.imageParams(type)
            .subscribeOn(Schedulers.io())
            .map { params ->
                uploadToS3(params, readFile(filePath))
                params.image_url ?: throw IOException("No image_url in the upload params")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(url: String) {
                    listener.onSuccess(url)
                }

                override fun onError(e: Throwable) {
                    listener.onFail(e)
                }

                override fun onComplete() {}
            })
    }

    private fun readFile(filePath: String): ByteArray {
        val input = if (filePath.startsWith("content://"))
            context.contentResolver.openInputStream(Uri.parse(filePath))
        else
            java.io.FileInputStream(filePath)
        return input?.use { it.readBytes() } ?: throw IOException("Cannot read $filePath")
    }

    companion object {
        /**
         * Blocking POST form upload: the form fields in the order given, then the file as the last
         * part, as S3 requires. Throws IOException when S3 refuses it.
         */
        @JvmStatic
        fun uploadToS3(params: S3ImageParamsResponseModel, content: ByteArray) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            params.post_params?.fields?.forEach {
                builder.addFormDataPart(it.name ?: "", it.value ?: "")
            }
            builder.addPart(
                Headers.of("Content-Disposition", "form-data; name=\"file\""),
                RequestBody.create(MediaType.parse("image/jpeg"), content)
            )
            val action = params.post_params?.action ?: throw IOException("No upload action in the params")
            val request = Request.Builder().url(action).post(builder.build()).build()
            OkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("S3 upload failed: HTTP ${response.code()}")
            }
        }
    }
}
