/*
 * Lays out indicator dots as rectangles in the shared rect and passes each one to drawRect, which
 * calls the overridable drawShape; the base drawShape draws nothing, so subclasses supply the
 * painting. draw picks a layout from options.alignment. With isSquare and a nonzero mode, it draws
 * all inactive dots and then one active shape (worm, scale or sliding). Mode 4 draws index by
 * index through drawAtIndex, and every other case uses drawSequence. Throughout,
 * options.rippleColor serves as the dot count, options.borderColor as the current position,
 * options.elevation as page progress and options.cornerRadius as the gap between dots. Because
 * rect and paint are shared, the colour and rect are set just before each drawRect call.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Draws the indicator's sliders as rectangles for each slide mode
 */
open class DotsDrawer(indicatorOptions: ShapeStyle) : AbstractIndicator(indicatorOptions) {

    /**
     * Reused for every dot, so its value only holds for the drawRect call that follows each set.
     */
    var rect: RectF = RectF()


    override fun draw(canvas: Canvas) {
        // With zero or one dot, nothing at all is drawn.
        val count: Int = options.rippleColor

        if (count > 1) {
            if (isSquare && options.alignment != 0) {
                drawInactiveDots(canvas, count)
                drawActive(canvas)
            } else if (options.alignment == 4) {
                for (i in 0 until count) {
                    drawAtIndex(canvas, i)
                }
            }
            else { drawSequence(canvas, count) }
        }
    }

    fun drawSequence(canvas: Canvas, count: Int) {
        var start = 0f
        for (i in 0 until count) {
            // Only the current dot gets the wide itemWidth; the rest get itemHeight. For example,
            // with itemWidth 20, itemHeight 8, gap 4 and position 1, the rects span 0..8, 12..32
            // and 36..44.
            val width = if (i == options.borderColor) itemWidth else itemHeight
            paint.color = if (i == options.borderColor) options.endColor else options.startColor
            rect.set(start, 0f, start + width, options.strokeWidth)
            // Width and height are ignored by the base drawRect; the shape comes from rect.
            drawRect(canvas, options.strokeWidth, options.strokeWidth)
            start += width + options.cornerRadius
        }
    }

    fun drawActive(canvas: Canvas) {
        paint.color = options.endColor

        // Any mode other than 2, 3 or 5 draws no active shape, leaving only the inactive dots.
        when (options.alignment) {
            2 -> drawWorm(canvas)
            3 -> drawScaleDots(canvas)
            5 -> drawSliding(canvas)
            else -> {}
        }
    }

    // Does nothing here; called for every rect that has been laid out
    open fun drawShape(canvas: Canvas) {
    }

    /**
     * Ignores width and height and just forwards to drawShape, so overriding either method changes
     * how every dot is painted.
     */
    open fun drawRect(canvas: Canvas, width: Float, height: Float) {
        drawShape(canvas)
    }


    fun drawWorm(canvas: Canvas) {
        val position = options.borderColor
        val margin = options.cornerRadius
        val height = options.strokeWidth

        val xDivisor = position.toFloat()
        // left is position*(itemWidth+gap) plus progress*(itemWidth+gap). For example, position 2,
        // itemWidth 10, gap 5 and progress 0.4 give 30 + 6 = 36, with right at 46.
        var left = xDivisor * itemWidth + xDivisor * margin
        val progress = options.elevation
        val value = progress * (itemWidth + margin)
        left += value
        val right = left + itemWidth
        rect.set(left, 0f, right, height)
        drawRect(canvas, height, height)
    }

    /**
     * Dots before the current one are cornerRadiusX wide. The current dot and the next one are
     * drawn as a pair, one shrinking and one growing. The index right after the current one is
     * skipped while progress is nonzero, and later dots are itemHeight wide.
     */
    fun drawAtIndex(canvas: Canvas, position: Int) {
        val unselectedColor: Int = options.startColor
        val selectedColor: Int = options.endColor
        val radius: Float = options.cornerRadius
        val stroke: Float = options.strokeWidth
        val borderColor: Int = options.borderColor
        val borderWidth: Float = options.cornerRadiusX
        val borderHeight: Float = options.cornerRadiusY

        if (position < borderColor) {
            paint.color = unselectedColor
            // When the current dot is the last one, the earlier dots shift right by
            // (cornerRadiusY-cornerRadiusX)*progress as dot 0 widens.
            val margin = if (borderColor == options.rippleColor - 1) {
                var left = position.toFloat() * borderWidth + position.toFloat() * radius
                left += (borderHeight - borderWidth) * options.elevation
                left
            } else {
                position.toFloat() * borderWidth + position.toFloat() * radius
            }
            rect.set(margin, 0f, margin + borderWidth, stroke)
            drawRect(canvas, stroke, stroke)
        } else if (position == borderColor) {
            paint.color = selectedColor
            var left = 0f
            val progress: Float = options.elevation

            if (borderColor == options.rippleColor - 1) {
                paint.color = argbEvaluator?.evaluate(
                    progress,
                    selectedColor,
                    unselectedColor
                ) as Int
                // The right edge of the last slot, e.g. 4 dots, gap 4, X 8, Y 20: 3*12+20 = 56; at
                // progress 0.5 the left edge is 36+12*0.5 = 42.
                val right = (options.rippleColor - 1) * (options.cornerRadius + borderWidth) + borderHeight
                rect.set(right - borderHeight + (borderHeight - borderWidth) * progress, 0f, right, stroke)
                drawRect(canvas, stroke, stroke)
            }
            else {
                // Once progress reaches 1, the current dot is not drawn.
                if (progress < 1) {
                    paint.color = argbEvaluator?.evaluate(
                        progress,
                        selectedColor,
                        unselectedColor
                    ) as Int
                    val margin = position.toFloat() * borderWidth + position.toFloat() * radius
                    // Width shrinks from cornerRadiusY at progress 0 to cornerRadiusX at progress
                    // 1, while the colour fades toward unselected.
                    rect.set(margin, 0f, margin + borderWidth + (borderHeight - borderWidth) * (1 - progress) as Float, stroke)
                    drawRect(canvas, stroke, stroke)
                }
            }

            // Draws the growing neighbour; after the last dot, that neighbour is index 0, anchored
            // at left 0.
            if (borderColor == options.rippleColor - 1) {
                if (progress > 0) {
                    paint.color = argbEvaluator?.evaluate(
                        1 - progress,
                        selectedColor,
                        unselectedColor
                    ) as Int
                    rect.set(left, 0f, left + borderWidth + (borderHeight - borderWidth) * progress as Float, stroke)
                    drawRect(canvas, stroke, stroke)
                }
            } else {
                if (progress > 0) {
                    paint.color = argbEvaluator?.evaluate(
                        1 - progress,
                        selectedColor,
                        unselectedColor
                    ) as Int
                    // Right edge of the next slot, from which the rect grows leftward by
                    // cornerRadiusX+(cornerRadiusY-cornerRadiusX)*progress.
                    left = position.toFloat() * borderWidth + position.toFloat() * radius + borderWidth + (radius + borderHeight)
                    rect.set(left - borderWidth - (borderHeight - borderWidth) * progress as Float, 0f, left, stroke)
                    drawRect(canvas, stroke, stroke)
                }
            }
        } else if (borderColor + 1 == position && options.elevation != 0f) {
            return
        } else {
            paint.color = unselectedColor
            // Shifting by cornerRadiusY-itemHeight accounts for the one wide slot before these
            // dots.
            var left = position.toFloat() * itemHeight + position.toFloat() * radius
            left += borderHeight - itemHeight
            val right = left + itemHeight
            rect.set(left, 0f, right, stroke)
            drawRect(canvas, stroke, stroke)
        }
    }

    fun drawSliding(canvas: Canvas) {
        val position = options.borderColor
        val radius = options.cornerRadius
        val progress = options.elevation
        // The current dot fades toward the unselected colour and is skipped once progress reaches
        // 0.99.
        var left = position.toFloat() * radius + position.toFloat() * itemHeight
        val right = left + itemHeight
        if (progress < 0.99) {
            val nextColor = argbEvaluator?.evaluate(progress, options.endColor, options.startColor)
            paint.color = nextColor as Int
            rect.set(
                left,
                0f,
                right,
                options.strokeWidth
            )
            drawRect(canvas, options.strokeWidth, options.strokeWidth)
        }

        // The next dot sits one gap plus cornerRadiusX further right, and wraps to 0 after the
        // last dot.
        left = left + radius + options.cornerRadiusX
        if (position == options.rippleColor - 1) {
            left = 0f
        }
        val prevColor =
            argbEvaluator?.evaluate(1 - progress, options.endColor, options.startColor)
        paint.color = prevColor as Int
        rect.set(left, 0f, itemHeight + left, options.strokeWidth)
            drawRect(canvas, options.strokeWidth, options.strokeWidth)
    }

    fun drawScaleDots(canvas: Canvas) {
        val margin = options.strokeWidth
        val progress = options.elevation
        val position = options.borderColor
        val width = options.cornerRadius + options.cornerRadiusX
        val x = IndicatorUtils2.getIndicatorX(options, itemWidth, position)

        // Negative while progress is below 0.5, and reaches width at progress 1, so the left edge
        // only moves in the second half.
        val inProgress = width * (progress - 0.5f) * 2.0f
        val scaledProgress = IndicatorUtils.limitMin(inProgress, 0.0f)
        val left = x + scaledProgress

        // Reaches width at progress 0.5, so the right edge moves in the first half and the shape
        // stretches, then contracts.
        val outProgress = width * progress * 2.0f
        val scaledOut = IndicatorUtils.limitMax(outProgress, width)
        val right = x + scaledOut + (options.cornerRadiusX / 2)

        // Both edges extend by half of cornerRadiusX around the travelling span.
        rect.set(left - (options.cornerRadiusX / 2), 0f, right, margin)
        drawRect(canvas, margin, margin)
    }

    fun drawInactiveDots(canvas: Canvas, count: Int) {
        for (i in 0 until count) {
            paint.color = options.startColor

            // Each narrow dot is right-aligned within its itemWidth slot. For example, with
            // itemWidth 20, itemHeight 8, gap 4 and i 1, the dot spans 24+12 = 36 to 44.
            var left = i.toFloat() * itemWidth + i.toFloat() * options.cornerRadius
            val width: Float = (itemWidth - itemHeight)
            left += width

            val right = left + itemHeight

            rect.set(left, 0f, right, options.strokeWidth)
            drawRect(canvas, options.strokeWidth, options.strokeWidth)
        }
    }
}
