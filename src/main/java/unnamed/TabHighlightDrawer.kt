/*
 * Draws a highlight behind the DslTabLayout's current tab, then draws that tab again on top so its
 * content stays visible. initAttributes reads the size and offsets from layout attributes. When no
 * drawable is given and hasCustomAppearance is true, the gradient built by the parent class fills
 * highlightDrawable. draw uses the item's own drawable when its layout params supply one and the
 * shared drawable otherwise, centers it on the item, and draws nothing if neither exists.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.angcyo.tablayout.DslTabLayout
import ru.lanrivo.common.R

open class TabHighlightDrawer(val tabLayout: DslTabLayout) : GradientShapeDrawable() {

    /**
     * Shared fallback highlight, overwritten each time updateGradientDrawable runs.
     */
    var highlightDrawable: Drawable? = null

    /**圈圈的宽赠加 像素单位*/
    var widthOffset = 0

    /**圈圈的高赠加 像素单位*/
    var heightOffset = 0

    /**圈圈的宽, 如果不为支持 wrama_content or match_parent 的模式*/
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**圈圈的高, 如果不为支持 wrama_content or match_parent 的模式*/
    var height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.DslTabLayout)

        highlightDrawable =
            typedArray.getDrawable(R.styleable.DslTabLayout_tab_highlight_drawable)
        // getLayoutDimension returns MATCH_PARENT, WRAP_CONTENT or a pixel size and keeps the
        // current value when the attribute is absent; draw handles both constants on their own.
        width = typedArray.getLayoutDimension(
            R.styleable.DslTabLayout_tab_highlight_width,
            width
        )
        height = typedArray.getLayoutDimension(
            R.styleable.DslTabLayout_tab_highlight_height,
            height
        )
        widthOffset = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_highlight_width_offset,
            widthOffset
        )
        heightOffset = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_highlight_height_offset,
            heightOffset
        )
        // Recycled before updateGradientDrawable, so no attribute may be read from it after this
        // line.
        typedArray.recycle()

        // An explicit highlight drawable attribute takes priority over the generated gradient.
        if (highlightDrawable == null && hasCustomAppearance) {
            updateGradientDrawable()
        }
    }

    /**成功更新[GradientDrawable]后, 会更新[highlightDrawable]*/
    override fun updateGradientDrawable(): GradientDrawable? {
        val result = super.updateGradientDrawable()
        // Replaced with innerDrawable whatever super returns, so a failed build can leave
        // highlightDrawable null.
        highlightDrawable = innerDrawable
        return result
    }

    override fun draw(canvas: Canvas) {
        val itemView = tabLayout.getCurrentItemView()
        if (itemView != null) {
            val itemHighlightDrawable = itemView.layoutParams.let { params ->
                if (params is DslTabLayout.a) {
                    // For DslTabLayout.a params, a non-null e() takes priority over the shared
                    // drawable.
                    params.e() ?: highlightDrawable
                } else {
                    highlightDrawable
                }
            }

            if (itemHighlightDrawable != null) {
                // For example, MATCH_PARENT with an item measured 200 wide and a widthOffset of 20
                // gives 220; WRAP_CONTENT uses the intrinsic width, which is -1 for drawables with
                // no intrinsic size.
                val drawableWidth = when (width) {
                    ViewGroup.LayoutParams.WRAP_CONTENT -> itemHighlightDrawable.intrinsicWidth
                    ViewGroup.LayoutParams.MATCH_PARENT -> itemView.measuredWidth
                    else -> width
                }
                val finalDrawableWidth = drawableWidth + widthOffset
                val drawableHeight = when (height) {
                    ViewGroup.LayoutParams.WRAP_CONTENT -> itemHighlightDrawable.intrinsicHeight
                    ViewGroup.LayoutParams.MATCH_PARENT -> itemView.measuredHeight
                    else -> height
                }
                val finalDrawableHeight = drawableHeight + heightOffset

                val cw =
                    itemView.left + (itemView.right - itemView.left) / 2//item的宽度中心位置x坐标
                val ch =
                    itemView.top + (itemView.bottom - itemView.top) / 2//item的高度中心位置y坐标

                // The rectangle is centered on the item: with left 100, right 300 and width 220,
                // cw is 200, giving bounds 90 to 310; integer halving makes an odd width such as
                // 221 come out 220 wide.
                val left = cw - finalDrawableWidth / 2
                val top = ch - finalDrawableHeight / 2
                val right = cw + finalDrawableWidth / 2
                val bottom = ch + finalDrawableHeight / 2

                //圈圈绘制
                itemHighlightDrawable.setBounds(left, top, right, bottom)
                itemHighlightDrawable.draw(canvas)

                // itemView.draw paints at its own origin, so the canvas is moved to the item,
                // along one axis only, and restored after so the shift does not leak into later
                // drawing.
                canvas.save()
                if (tabLayout.l()) {
                    //水平情况 沿着x轴移动
                    canvas.translate(itemView.left.toFloat(), 0f)
                } else {
                    //垂直 沿着y轴移动
                    canvas.translate(0f, itemView.top.toFloat())
                }
                //item内容重新绘制(处理被覆盖的问题)
                itemView.draw(canvas)
                canvas.restore()
            }
        }
    }

}
