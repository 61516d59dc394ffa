/*
 * Rebuilds a circular clip path whenever the view's size changes and wraps the normal ImageView
 * drawing in that clip, so everything the base class draws stays inside the circle.
 */
package com.alvatia.ui.CircularImageView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose picture is drawn inside the largest circle that fits its padded bounds, as
 * for profile photos.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val circle = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 100×80 view with padding 10 on every side has 80×60 of content, centre (50,
        // 40) and radius 30.
        val contentWidth = (w - paddingLeft - paddingRight).toFloat()
        val contentHeight = (h - paddingTop - paddingBottom).toFloat()
        circle.reset()
        circle.addCircle(
            paddingLeft + contentWidth / 2f,
            paddingTop + contentHeight / 2f,
            minOf(contentWidth, contentHeight) / 2f,
            Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the path is empty, and clipping to it would hide
        // everything, so the image is drawn without a clip.
        if (circle.isEmpty) {
            super.onDraw(canvas)
            return
        }
        // Restoring to the saved count keeps the clip from outliving this draw.
        val saved = canvas.save()
        canvas.clipPath(circle)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
