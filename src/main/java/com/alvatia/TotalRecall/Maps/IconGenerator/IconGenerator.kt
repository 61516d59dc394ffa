/*
 * Renders text into a bitmap sized to fit it. makeIcon measures every line with one shared text
 * paint, draws a rounded bubble plus a downward triangle in the current colour, then writes the
 * lines centred. setColor only affects later makeIcon calls.
 */
package com.alvatia.TotalRecall.Maps.IconGenerator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

/**
 * Draws map marker icons: the text, one line per "\n", in white on a rounded bubble of the set
 * colour, with a small pointer at the bottom centre, where the marker's position is.
 */
class IconGenerator(context: Context) {

    /**
     * Pixels per dp: with density 2, the 8 dp padding becomes 16 px.
     */
    private val density = context.resources.displayMetrics.density
    private var color = Color.WHITE
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 14f * context.resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColor(color: Int) {
        this.color = color
    }

    fun makeIcon(text: CharSequence?): Bitmap {
        // Null text becomes one empty line, which gives a bubble only 2 × padding wide and tall.
        val lines = (text ?: "").toString().split("\n")
        val padding = 8f * density
        val pointer = 6f * density
        val lineHeight = textPaint.fontSpacing
        val textWidth = lines.maxOf { textPaint.measureText(it) }
        // Example at density 2: a 40 px line gives ceil(40 + 32) = 72 px. coerceAtLeast keeps
        // createBitmap from getting a zero size.
        val width = Math.ceil((textWidth + 2 * padding).toDouble()).toInt().coerceAtLeast(1)
        val bubbleHeight = lineHeight * lines.size + 2 * padding
        val height = Math.ceil((bubbleHeight + pointer).toDouble()).toInt().coerceAtLeast(1)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bubblePaint.color = color
        val radius = 4f * density
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), bubbleHeight), radius, radius, bubblePaint)
        val tip = Path()
        tip.moveTo(width / 2f - pointer, bubbleHeight)
        tip.lineTo(width / 2f, bubbleHeight + pointer)
        tip.lineTo(width / 2f + pointer, bubbleHeight)
        tip.close()
        canvas.drawPath(tip, bubblePaint)

        // The text is black only on a white bubble; any other colour gets white text.
        textPaint.color = if (color == Color.WHITE) Color.BLACK else Color.WHITE
        // ascent() is negative, so this puts the top of the first line at the padding.
        var baseline = padding - textPaint.ascent()
        for (line in lines) {
            canvas.drawText(line, width / 2f, baseline, textPaint)
            baseline += lineHeight
        }
        return bitmap
    }
}
