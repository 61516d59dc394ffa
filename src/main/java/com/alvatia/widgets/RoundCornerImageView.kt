/*
 * Image view that clips everything it draws to a rounded rectangle covering the whole view. The
 * path object is created once by every constructor, then reset and rebuilt on each draw from the
 * current width and height.
 */
package com.alvatia.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundCornerImageView : AppCompatImageView {

    private val radius = 18.0F // change this according to your need
    private lateinit var path: Path
    private lateinit var rect: RectF

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw so the clip follows size changes; for a 100 by 100 view, each
        // corner curves 18 pixels in from both edges.
        rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path.reset()
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // The clip must be set before super.onDraw, or the image corners would already be painted.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
