/*
 * Base Drawable for text drawn inside a host view. It holds a lazily created anti-aliased
 * TextPaint and rectangles for the assigned bounds and content area. Computed getters read
 * padding, measured size, layout direction and edit mode from the View set as its callback, and
 * each falls back to 0 or false when there is none. contentWidth subtracts both horizontal
 * paddings from the measured width (200 with paddings 16 and 24 gives 160), and it can go negative
 * before the host is measured. The paint setters write to textPaint and call invalidateSelf; draw
 * is empty, so nothing renders unless a subclass overrides it.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Takes no constructor arguments; the host is known only once the drawable becomes a View's
 * callback, and until then every host getter returns its fallback.
 */
abstract class ViewTextDrawable(
) : Drawable() {
    /**
     * The default of 4 equals FLAG_CENTER.
     */
    var alignment = 4

    /**
     * 文本画笔
     */
    val textPaint: TextPaint by lazy {
        // Built on first access to textPaint, and that includes the first setAlpha or getAlpha
        // call.
        TextPaint(
            Paint.ANTI_ALIAS_FLAG
        ).apply {
            isFilterBitmap = true
            style = Paint.Style.FILL
            // The text scale is read once, when the paint is created, so later scale changes do
            // not reach an existing paint.
            textSize = 12f * DimenUtil.textScale()
        }
    }
    /**
     * 分配显示的绘制范围
     */
    val boundsRect = Rect()
    /**
     * 实际内容绘制区域
     */
    val contentRect = RectF()
    /**
     * 宿主控件
     */
    val hostView: View?
        get() = if (callback is View) callback as View else null

    /**
     * 宿主控件的内边距：左
     */
    val hostPaddingLeft: Int
        get() = hostView?.paddingLeft ?: 0
    /**
     * 宿主控件的内边距：右
     */
    val hostPaddingRight: Int
        get() = hostView?.paddingRight ?: 0
    /**
     * 宿主控件的内边距：上
     */
    val hostPaddingTop: Int
        get() = hostView?.paddingTop ?: 0
    /**
     * 宿主控件的内边距：下
     */
    val hostPaddingBottom: Int
        get() = hostView?.paddingBottom ?: 0

    /**
     * 是否为编辑模式
     */
    val isHostInEditMode: Boolean
        get() = hostView?.isInEditMode ?: false
    /**
     * 是否为从右到左布局
     */
    val isHostRtl: Boolean
        get() = hostView != null && ViewCompat.getLayoutDirection(hostView!!) == View.LAYOUT_DIRECTION_RTL
    /**
     * 宽度测量
     */
    val hostMeasuredWidth: Int
        get() = hostView?.measuredWidth ?: 0
    /**
     * 高度测量
     */
    val hostMeasuredHeight: Int
        get() = hostView?.measuredHeight ?: 0
    /**
     * 内容宽度
     */
    val contentWidth: Int
        get() = hostMeasuredWidth - hostPaddingLeft - hostPaddingRight
    /**
     * 内容高度
     */
    val contentHeight: Int
        get() = hostMeasuredHeight - hostPaddingTop - hostPaddingBottom

    /**
     * @param context 最初的context
     * @param attrs XML属性
     */
    open fun initAttributes(
        context: Context,
        attrs: AttributeSet? = null,
    ) {
    }

    override fun setAlpha(alpha: Int) {
        // Invalidation is skipped when the alpha is unchanged, so repeated calls with the same
        // value cause no redraw.
        if (textPaint.alpha != alpha) {
            textPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Unlike setAlpha, this invalidates even when the same filter is set again.
        textPaint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun setDither(dither: Boolean) {
        textPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        textPaint.isFilterBitmap = filter
        invalidateSelf()
    }

    override fun getAlpha(): Int {
        return textPaint.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return textPaint.getColorFilter()
    }

    override fun isFilterBitmap(): Boolean {
        return textPaint.isFilterBitmap
    }

    /**
     * Derived from textPaint's alpha: 255 gives OPAQUE, and any lower value gives TRANSLUCENT.
     */
    override fun getOpacity(): Int {
        return if (alpha < 255) PixelFormat.TRANSLUCENT else PixelFormat.OPAQUE
    }

    /**
     * This override and every one down to setTintMode only call the Drawable implementation;
     * nothing here applies tint to textPaint.
     */
    override fun getHotspotBounds(outRect: Rect) {
        super.getHotspotBounds(outRect)
    }

    override fun getIntrinsicHeight(): Int {
        return super.getIntrinsicHeight()
    }

    override fun getIntrinsicWidth(): Int {
        return super.getIntrinsicWidth()
    }

    override fun getMinimumHeight(): Int {
        return super.getMinimumHeight()
    }

    override fun getMinimumWidth(): Int {
        return super.getMinimumWidth()
    }

    override fun mutate(): Drawable {
        return super.mutate()
    }

    /**
     * Bounds changes do not write boundsRect or contentRect in this class.
     */
    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    public override fun onLevelChange(level: Int): Boolean {
        return super.onLevelChange(level)
    }

    public override fun onStateChange(state: IntArray): Boolean {
        return super.onStateChange(state)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun setHotspot(x: Float, y: Float) {
        super.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setHotspotBounds(left, top, right, bottom)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        super.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) {
        super.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        super.setTintMode(tintMode)
    }

    override fun draw(canvas: Canvas) {

    }

    companion object {
        /**
         * The flags are distinct bits, so they can be combined with or; for example, FLAG_START or
         * FLAG_END gives 3.
         */
        const val FLAG_NONE = 0

        const val FLAG_START = 1

        const val FLAG_END = 2

        const val FLAG_CENTER = 4

        const val FLAG_FILL = 8
    }
}
