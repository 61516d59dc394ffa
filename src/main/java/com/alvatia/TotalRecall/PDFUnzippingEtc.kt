/*
 * Downloads a zipped document to external storage, extracts it as a PDF and opens it.
 * UnzippingFile shows the progress dialog, then runs downloadFromUrl in the background; that
 * method saves the response as doc.zip under alvatia/zipPdf and hands it to unpackZip. unpackZip
 * writes file entries to doc.pdf in the same folder, opens it and posts a PDFUnzipResult on the
 * default EventBus. Failures log an analytics event, hide the dialog and show a snackbar.
 */
package com.alvatia.TotalRecall

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.AsyncTask
import android.os.Environment

import com.google.gson.Gson
import com.alvatia.App
import com.alvatia.R
import com.alvatia.Utils.FlavorsUtils
import com.alvatia.client.ProductClient
import com.alvatia.util.AllAnalytics
import com.alvatia.util.ChatMessageUtils
import com.alvatia.util.PreferencesManager
import com.alvatia.util.UIUtils
import com.alvatia.util.Utils

import de.greenrobot.event.EventBus

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import javax.inject.Inject

/**
 * This Util is used to Download the zipped PDF, UNZIP it and open it
 */

class PDFUnzippingEtc {
    /**
     * These fields are filled by init(), so the app component must exist before an instance is
     * built.
     */
    @Inject
    lateinit var trAnalytics: AllAnalytics
    @Inject
    internal lateinit var pm: PreferencesManager
    @Inject
    internal lateinit var mProductClient: ProductClient
    @Inject
    internal lateinit var chatMessageUtils: ChatMessageUtils


    /**
     * Runs injection during construction, so fields are ready before any method call.
     */
    init {
        init()
    }

    fun init() {
        App.getAppComponent()!!.inject(this)
    }

    @SuppressLint("StaticFieldLeak")
    fun UnzippingFile(url: String, mActivity: Activity, gson: Gson,mProgressDialog: Dialog) {

        // onPreExecute runs on the UI thread before doInBackground, so the dialog is up before the
        // download starts; there is no onPostExecute, and the later steps hide the dialog.
        object : AsyncTask<String, String, String>() {

            override fun onPreExecute() {
                val unzippingPdfFile = mActivity.getString(R.string.unzipping_file)
                UIUtils.rcProgressDialog(mProgressDialog, unzippingPdfFile)
                super.onPreExecute()
            }

            override fun doInBackground(vararg aurl: String): String {
                downloadFromUrl(url, "doc.zip", mActivity, gson,mProgressDialog)
                return ""
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    //valid external directory check
    private fun checkOrCreateValidDirectory(appName: String): Boolean {
        val path = Environment.getExternalStorageDirectory().absolutePath + "/" + appName + "/zipPdf/"
        val dir = File(path)
        // True when the folder already exists or mkdirs created it.
        return dir.exists() || dir.mkdirs()
    }

    //external storage availability check
    private fun checkExternalStorageState(): Boolean {
        val dirState = Environment.getExternalStorageState()
        // Only a mounted, writable state passes; read-only media returns false.
        return dirState == Environment.MEDIA_MOUNTED
    }

    /**
     * @param url            provided url for zip file
     * @param outputFileName zip file name to create
     */
    fun downloadFromUrl(url: String, outputFileName: String, mActivity: Activity, gson: Gson, mProgressDialog: Dialog) {

        // Both early returns leave the progress dialog showing and post no event.
        if (!checkExternalStorageState())
            return
        if (!checkOrCreateValidDirectory("alvatia"))
            return

        // The same folder the check above created for "alvatia".
        val file = File(Environment.getExternalStorageDirectory().toString() + "/alvatia/zipPdf")

        try {
            val urlObj = URL(url)
            val fileaddr = File(file, outputFileName)

            val connection = urlObj.openConnection()
            val inputStream = connection.getInputStream()
            val bufferedInputStream = BufferedInputStream(inputStream)
            // Opening the stream replaces any earlier doc.zip.
            val outputFile = FileOutputStream(fileaddr)

            var current = 0


            /**
             * Copies the input stream byte by byte into the file
             */
            do {
                // read returns one byte as 0 to 255, or -1 at end of stream.
                current = bufferedInputStream.read()
                if (current != -1)
                    outputFile.write(current)
            } while (current != -1)

            outputFile.flush()
            outputFile.close()
            trAnalytics.logEvent(AllAnalytics.DOCUMENT_DOWNLOADED)
            // The trailing slash lets unpackZip append file names directly.
            unpackZip(Environment.getExternalStorageDirectory().absolutePath + "/alvatia/zipPdf/", "doc.zip", gson, mActivity,mProgressDialog)

        } catch (e: IOException) {
            // Only IOException is caught here, including a malformed URL or a failed connection.
            trAnalytics.logEvent(AllAnalytics.DOCUMENT_DOWNLOADED_FAILED)
            e.printStackTrace()
            UIUtils.hideProgressDialog(mProgressDialog)
            val fileDownloadingError = mActivity.getString(R.string.file_downloading_failed)
            Utils.snackPeak(mActivity, fileDownloadingError)
        }

    }

    /**
     * This fun check for the zip Unzipping
     */

    private fun unpackZip(path: String, zipname: String, gson: Gson, mActivity: Activity, mProgressDialog: Dialog) {
        // Stays empty unless a file entry is written, which decides whether a file is opened.
        var  compressedDecryptedPdfPath: String = ""
        var fileInputStream: FileInputStream
        var zipInputStream: ZipInputStream
        var zipEntry: ZipEntry?
        var fileOutputStream: FileOutputStream
        try {
            fileInputStream = FileInputStream(path + zipname)
            zipInputStream = ZipInputStream(BufferedInputStream(fileInputStream))

            val buffer = ByteArray(1024)
            var count: Int
            zipEntry = zipInputStream.getNextEntry()
            // A null first entry means the file is empty or not a zip, so false is posted.
            if (zipEntry != null) {
                do {
                    // Directory entries write nothing; the loop moves on to the next entry.
                    if (zipEntry!!.isDirectory()) {
                        File(path + "doc.pdf").mkdirs()
                        zipEntry = zipInputStream.getNextEntry()
                        continue
                    }
                    // Every file entry writes to the same doc.pdf, so with entries a.pdf then
                    // b.pdf only b's bytes remain.
                    compressedDecryptedPdfPath = path + "doc.pdf"
                    fileOutputStream = FileOutputStream(path + "doc.pdf")
                    while (true) {

                        // Reads up to 1024 bytes of the current entry, or -1 once the entry ends.
                        count = zipInputStream.read(buffer)
                        if (count == -1)
                            break
                        fileOutputStream.write(buffer, 0, count)
                    }
                    fileOutputStream.close()
                    zipInputStream.closeEntry()

                    try {
                        // An IllegalStateException from getNextEntry ends the loop instead of
                        // failing the extraction.
                        zipEntry = zipInputStream.getNextEntry()
                    } catch (e: IllegalStateException) {
                        // stop reading entries once the stream can no longer advance
                        zipEntry = null
                    }

                } while (zipEntry != null)

                zipInputStream.close()
                // Opens the PDF only when some file entry was written.
                if (!Utils.isEmpty(compressedDecryptedPdfPath)) {
                    UIUtils.hideProgressDialog(mProgressDialog)
                    FlavorsUtils.openFileForNougat(mActivity, File(compressedDecryptedPdfPath))
                    trAnalytics.logEvent(AllAnalytics.DOCUMENT_OPENED)
                }

                // True is posted whenever a first entry existed, even if every entry was a
                // directory.
                EventBus.getDefault().post(PDFUnzipResult(true))
            } else {
                EventBus.getDefault().post(PDFUnzipResult(false))

            }
        } catch (e: Exception) {
            // Any failure in extraction or opening, such as a missing doc.zip, ends up here.
            e.printStackTrace()
            trAnalytics.logEvent(AllAnalytics.DOCUMENT_UNZIPPING_FAILED)
            UIUtils.hideProgressDialog(mProgressDialog)
            val fileOpeningError = mActivity.getString(R.string.file_opening_failed)
            Utils.snackPeak(mActivity, fileOpeningError)
        }


    }

}
