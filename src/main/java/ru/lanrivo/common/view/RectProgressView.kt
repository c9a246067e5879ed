/*
 * Draws a filled rounded rectangle with a gradient stroke running along its outline for the
 * current progress. `onDraw` insets two rounded rects by the stroke width and measures the inner
 * outline's length with `PathMeasure`. It then copies a slice of that outline, starting at a
 * computed offset and wrapping past the end when needed, and paints it with a vertical gradient.
 * Setters for `progress` and `pathColor`, and `setStrokeAndColors`, trigger a redraw.
 */
package ru.lanrivo.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import ru.lanrivo.common.R

import unnamed.DensityUtil
import androidx.core.content.ContextCompat

class RectProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Float = 0f
        set(value) {
            // Stores the value divided by 100, so callers pass a percentage and reading it back
            // gives a fraction: 50 stores 0.5. The value is not clamped.
            field = value / 100
            invalidate()
        }
    /**
     * Used as the fill color of the background shape.
     */
    var pathColor: Int = ContextCompat.getColor(context, R.color.white)
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Assigning this directly does not redraw. It must hold exactly 2 colors, since `onDraw` pairs
     * it with a 2-entry positions array and `LinearGradient` rejects a length mismatch.
     */
    var gradientColors: IntArray =
        intArrayOf(
            ContextCompat.getColor(context, R.color.color_00AFAA),
            ContextCompat.getColor(context, R.color.color_00AFAA)
        )

    /**
     * `onDraw` switches this paint to FILL, so only its `strokeWidth` matters: it sets the insets
     * of both rectangles.
     */
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeCap = Paint.Cap.ROUND

    }
    private val bgPath = Path()
    private val progressPath = Path()
    private val measurePath = Path() // 用于PathMeasure的辅助路径（不绘制）

    fun setStrokeAndColors(
        strokeWidth: Float,
        colors: IntArray
    ) {
        gradientColors = colors
        bgPaint.apply {
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        progressPaint.apply {
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        // 1. 计算路径参数（内缩一半线宽）
        val strokeWidth = bgPaint.strokeWidth
        // The same 28dp radius is used for the background and the progress outline.
        val rectCornerRadius = DensityUtil.dpToPx(28f).toFloat() // 圆角半径
        val rect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )

        // 2. 绘制背景路径
        bgPath.reset()
        bgPath.addRoundRect(rect, rectCornerRadius, rectCornerRadius, Path.Direction.CW)


        // This rect is inset by the full stroke width, so the progress line sits inside the filled
        // background.
        val rectProgress = RectF(
            strokeWidth ,
            strokeWidth,
            width - strokeWidth ,
            height - strokeWidth
        )

        // 3. 配置PathMeasure，基于进度路径计算
        measurePath.reset()
        measurePath.addRoundRect(rectProgress, rectCornerRadius, rectCornerRadius, Path.Direction.CW)
        val pathMeasure = PathMeasure(measurePath, false)
        val pathLength = pathMeasure.length
        // Example: width 200, height 100, stroke 6 and radius 20 give a 188x88 rect and a length
        // of 2·148 + 2·48 + 2π·20 ≈ 517.7. The start is then 129.4 + (100 − 6 − 40)/2 = 156.4.
        val startDistance = (pathLength / 4)+  (height - strokeWidth - rectCornerRadius *2)/2 // 起始点

        // 4. 计算进度路径的绘制范围（顺时针绘制）
        val progressLength = pathLength * progress // 按比例计算需要绘制的路径长度
        val endDistance = startDistance + progressLength

        // 5. 提取进度路径（处理跨路径终点的情况）
        progressPath.reset()
        // Continuing the example, progress 0.5 ends at 415.2 and needs one segment. Progress 0.9
        // ends at 622.3, so the second segment covers 0 to 104.6.
        if (endDistance <= pathLength) {
            // 进度未超过路径终点，直接提取
            pathMeasure.getSegment(startDistance, endDistance, progressPath, true)
        } else {
            // 进度超过终点，拼接路径（先提取到终点，再从起点开始补充）
            pathMeasure.getSegment(startDistance, pathLength, progressPath, true)
            // Passing false for `startWithMoveTo` joins this piece to the first one, so the line
            // draws unbroken across the path's start point.
            pathMeasure.getSegment(0f, endDistance - pathLength, progressPath, false)
        }

        // 6. 绘制背景和进度
        bgPaint.color = pathColor
        bgPaint.style = Paint.Style.FILL
        canvas.drawPath(bgPath, bgPaint)

        // The gradient runs from top to bottom. Above 20% of the height it is the first color and
        // below 90% the second, because of CLAMP. A new shader is created on every draw.
        val gradientShader = LinearGradient(
            0f, 0f, 0f, height,
            gradientColors, floatArrayOf(0.2f, 0.9f),
            Shader.TileMode.CLAMP
        )

        progressPaint.shader = gradientShader
        canvas.drawPath(progressPath, progressPaint)
    }
}
