/*
 * Forwards drawing and measuring to a GuideLayer that IndicatorFactory builds from the shape
 * style; updateOptions swaps in a freshly built delegate, and layout does nothing.
 */
package unnamed

import android.graphics.Canvas

class IndicatorRenderer(indicatorOptions: ShapeStyle) : GuideLayer {
    /**
     * Assigned in init, so draw and measure never see it uninitialized.
     */
    private lateinit var delegate: GuideLayer

    init {
        createDelegate(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        delegate.draw(canvas)
    }

    override fun layout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): AbstractIndicator.Measurement {
        return delegate.measure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun createDelegate(shapeStyle: ShapeStyle) {
        delegate = IndicatorFactory.create(shapeStyle)
    }

    fun updateOptions(indicatorOptions: ShapeStyle) {
        createDelegate(indicatorOptions)
    }
}
