package com.alvatia.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.Face
import com.google.android.gms.vision.face.FaceDetector

/**
 * View which displays a bitmap containing a face along with overlay graphics that identify the
 * areas of the face that have been detected.
 */
class FaceOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =null, defStyleAttr: Int =0): View(context,attrs,defStyleAttr) {

    private var mBitmap: Bitmap? = null
    private var mFaces: SparseArray<Face>? = null
    private var offset = 0f

    /**
     * Sets the bitmap background and the associated face detections.
     * Returns the number of detected faces, or 1 if detection produced no result.
     */
    fun setBitmap(bitmap: Bitmap):Int {
        mBitmap = bitmap
        // Tracking is off because a single still bitmap is processed, and not a stream.
        val detector = FaceDetector.Builder(context)
            .setTrackingEnabled(false)
            .setLandmarkType(FaceDetector.ALL_LANDMARKS)
            .setMode(FaceDetector.FAST_MODE)
            .build()
        try {
            // Check if the detector is operational or not, this is important
            if (detector.isOperational) {
                mFaces = detector.detect(Frame.Builder().setBitmap(bitmap).build())
                // Release the detector again to release memory
                detector.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        invalidate()

        // If detection threw or the detector was not operational, mFaces keeps its earlier value
        // and the count comes from that.
        return if(mFaces==null) 1 else mFaces!!.size().toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bitmap itself is not drawn until a detection result exists.
        if (mBitmap != null && mFaces != null) {
            val scale = drawBitmap(canvas)
            drawFaceBox(canvas, scale)
        }
    }

    /**
     * Draws the bitmap background, scaled to the device size.  Returns the scale for future use in
     * positioning the facial landmark graphics.
     */
    private fun drawBitmap(canvas: Canvas): Double {
        val viewWidth = canvas.width.toDouble()
        val viewHeight = canvas.height.toDouble()
        val imageWidth = mBitmap!!.width.toDouble()
        val imageHeight = mBitmap!!.height.toDouble()

        // Fits the whole image inside the view. For example, a 1080x1920 view and a 2000x1000
        // image give min(0.54, 1.92) = 0.54, drawn at 1080x540.
        val scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight)
        val destBounds = Rect(0, 0, 0, 0)

        // Centres the image vertically while it stays flush left. In the example above, top = 960
        // - 270 = 690.
        val top = viewHeight / 2 - imageHeight * scale / 2
        destBounds.top = top.toInt()
        destBounds.right = (imageWidth * scale).toInt()
        destBounds.bottom = (imageHeight * scale + top).toInt()
        // drawFaceBox reads this offset, so drawBitmap must run before it on each draw.
        offset = top.toFloat()
        canvas.drawBitmap(mBitmap!!, null, destBounds, null)
        return scale
    }

    /**
     * Draws a rectangle around each detected face, scaled and shifted to match the drawn bitmap.
     */
    private fun drawFaceBox(canvas: Canvas, scale: Double) {
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f

        val numOfFaces = mFaces!!.size()

        for (i in 0 until numOfFaces) {
            val face = mFaces!!.valueAt(i)

            // Face coordinates are in bitmap pixels, so they get the same scale as the bitmap plus
            // the same vertical shift.
            val left = (face.position.x * scale).toFloat()
            val top = (face.position.y * scale).toFloat() + offset
            val right = (face.position.x + face.width) * scale.toFloat()
            val bottom = scale.toFloat() * (face.position.y + face.height) + offset

            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    fun logFaceData():HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()

        // Only the first face is reported. With no detection, the map comes back empty.
        if (mFaces != null && mFaces!!.size() > 0) {
            val face = mFaces!!.valueAt(0)
            hashMap.put("smiling_probability", face.isSmilingProbability)
            hashMap.put("left_eye_open_probability", face.isLeftEyeOpenProbability)
            hashMap.put("right_eye_open_probability", face.isRightEyeOpenProbability)
            hashMap.put("euler_y", face.eulerY)
            hashMap.put("euler_z", face.eulerZ)
            hashMap.put("height", face.height)
            hashMap.put("width", face.width)
        }

        return hashMap
    }

    companion object
}
