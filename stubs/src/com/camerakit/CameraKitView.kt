// Stands in for CameraKitView of the camera-view library CameraKit (com.camerakit), which no registry here serves, and
// for the device's camera, which is not here: a plain view with CameraKit's lifecycle and permission calls. The camera
// "opens" while the view is resumed and the CAMERA permission is granted; captureImage then hands back, on the main
// thread, a real JPEG of a plain mid-grey frame of the view's size (640 px wide at the set aspect ratio while the view
// is not laid out).
package com.camerakit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream

class CameraKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ImageCallback {
        fun onImage(view: CameraKitView?, jpeg: ByteArray?)
    }

    /** Which permissions requestPermissions asks for: a sum of PERMISSION_CAMERA, _MICROPHONE and _STORAGE. */
    var permissions: Int = PERMISSION_CAMERA

    private var aspectRatio = 0f
    private var started = false
    private var resumed = false

    /** The device's lens and focus mode; the plain frame looks the same with any of them. */
    fun setFacing(facing: Int) {
    }

    fun setFocus(focus: Int) {
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
    }

    fun onStart() {
        started = true
    }

    fun onResume() {
        resumed = true
    }

    fun onPause() {
        resumed = false
    }

    fun onStop() {
        started = false
        resumed = false
    }

    /** Asks [activity] for the missing permissions named by [permissions]; false when nothing was missing. */
    fun requestPermissions(activity: Activity): Boolean {
        val missing = wantedPermissions().filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return false
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), PERMISSION_REQUEST_CODE)
        return true
    }

    /** The camera opens as soon as it is resumed with the permission, so a grant needs no further step here. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    /** Takes a picture when the camera is open; like the device, it does nothing when the camera is not. */
    fun captureImage(callback: ImageCallback) {
        if (!isCameraOpen()) return
        val w = if (width > 0) width else DEFAULT_WIDTH
        val h = if (height > 0) height else if (aspectRatio > 0f) Math.round(DEFAULT_WIDTH / aspectRatio) else DEFAULT_WIDTH * 3 / 4
        val jpeg = plainJpeg(w, h)
        Handler(Looper.getMainLooper()).post { callback.onImage(this, jpeg) }
    }

    private fun isCameraOpen(): Boolean = started && resumed &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun wantedPermissions(): List<String> {
        val list = ArrayList<String>()
        if (permissions and PERMISSION_CAMERA != 0) list.add(Manifest.permission.CAMERA)
        if (permissions and PERMISSION_MICROPHONE != 0) list.add(Manifest.permission.RECORD_AUDIO)
        if (permissions and PERMISSION_STORAGE != 0) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return list
    }

    companion object {
        const val PERMISSION_CAMERA = 1
        const val PERMISSION_MICROPHONE = 2
        const val PERMISSION_STORAGE = 4
        private const val PERMISSION_REQUEST_CODE = 99107
        private const val DEFAULT_WIDTH = 640

        /**
         * A baseline greyscale JPEG of [width] x [height] mid-grey (128) pixels. Every 8x8 block of such a frame has
         * only zero DCT coefficients, so with one-symbol Huffman tables (DC category 0, AC end-of-block, each coded
         * "0") a block is the two bits "00".
         */
        internal fun plainJpeg(width: Int, height: Int): ByteArray {
            val out = ByteArrayOutputStream()
            fun u16(v: Int) { out.write(v shr 8 and 0xFF); out.write(v and 0xFF) }
            fun marker(m: Int, length: Int) { out.write(0xFF); out.write(m); u16(length) }
            out.write(0xFF); out.write(0xD8)                        // SOI
            marker(0xE0, 16)                                         // APP0 JFIF 1.1, no thumbnail
            out.write("JFIF".toByteArray()); out.write(0); out.write(1); out.write(1); out.write(0)
            u16(1); u16(1); out.write(0); out.write(0)
            marker(0xDB, 67); out.write(0)                           // DQT 0, 8-bit, all ones
            repeat(64) { out.write(1) }
            marker(0xC0, 11); out.write(8); u16(height); u16(width)  // SOF0, one component
            out.write(1); out.write(1); out.write(0x11); out.write(0)
            for (tableClass in 0..1) {                               // DHT: DC 0 and AC 0, one symbol 0x00 each
                marker(0xC4, 20); out.write(tableClass shl 4)
                out.write(1); repeat(15) { out.write(0) }
                out.write(0)
            }
            marker(0xDA, 8); out.write(1); out.write(1); out.write(0x00) // SOS
            out.write(0); out.write(63); out.write(0)
            val blocks = ((width + 7) / 8).toLong() * ((height + 7) / 8)
            val bits = blocks * 2
            repeat((bits / 8).toInt()) { out.write(0) }
            val rest = (bits % 8).toInt()
            if (rest != 0) out.write(0xFF shr rest)                 // pad the last byte with one-bits
            out.write(0xFF); out.write(0xD9)                        // EOI
            return out.toByteArray()
        }
    }
}
