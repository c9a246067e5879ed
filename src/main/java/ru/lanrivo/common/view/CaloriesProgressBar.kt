package ru.lanrivo.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A nutrient bar: the grey track is the day's total; what was eaten already fills it from the
 * left, and what the meal being recorded adds follows in the given colour. Parts past the total
 * are cut at the end of the track.
 */
class CaloriesProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var addedColor = Color.GRAY
    private var total = 0f
    private var consumed = 0f
    private var added = 0f

    fun setProgress(color: Int, total: Float, consumed: Float, added: Float) {
        this.addedColor = color
        this.total = total
        this.consumed = consumed
        this.added = added
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        paint.color = TRACK_COLOR
        canvas.drawRect(0f, 0f, w, h, paint)
        if (total <= 0f) return
        val consumedEnd = w * (consumed / total).coerceIn(0f, 1f)
        val addedEnd = w * ((consumed + added) / total).coerceIn(0f, 1f)
        paint.color = CONSUMED_COLOR
        canvas.drawRect(0f, 0f, consumedEnd, h, paint)
        paint.color = addedColor
        canvas.drawRect(consumedEnd, 0f, addedEnd, h, paint)
    }

    private companion object {
        const val TRACK_COLOR = 0xFFEEEEEE.toInt()
        const val CONSUMED_COLOR = 0xFF00D5B8.toInt()
    }
}
