/*
 * Draws the divider between the tabs of a DslTabLayout and decides which tab positions get one.
 * initAttributes reads sizes, margins, colors, radius, an optional drawable and a bit-flag show
 * mode from the layout's DslTabLayout attributes. The two visibility methods then test those flags
 * for each tab index, swapping the roles of the first and last flags when both l() and m() of the
 * owning tab layout return true. draw paints the gradient shape and then any inner drawable over
 * the same bounds.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.angcyo.tablayout.DslTabLayout
import ru.lanrivo.common.R

/**
 * Tab分割线[Drawable]
 */
open class DslTabLayoutDivider : GradientShapeDrawable() {

    /**
     * These are bit flags combined in dividerShowMode, and each visibility check masks one of
     * them, so several can be set at once; for example, 0x003 enables both SHOW_MODE_LAST_LEFT and
     * SHOW_MODE_LEFT.
     */
    companion object {
        const val SHOW_MODE_LAST_LEFT = 0x001

        const val SHOW_MODE_LEFT = 0x002

        const val SHOW_MODE_LAST_RIGHT = 0x004
    }

    // <editor-fold desc="属性设置">
    var dividerMarginLeft = 0

    var dividerMarginRight = 0

    var dividerMarginTop = 0

    var dividerMarginBottom = 0

    /**是否要显示分割线 */
    var dividerShowMode = SHOW_MODE_LEFT

    /**
     * Both default to two dp, and initAttributes keeps that default when the XML does not set the
     * attribute.
     */
    var dividerWidth = 2 * DimenUtil.dp1

    var dividerHeight = 2 * DimenUtil.dp1

    /**
     * 获取tabLayout回调
     */
    val tabLayout: DslTabLayout?
        get() = callback as? DslTabLayout

    /**
     * 最后一条Tab是否需要显示分割线
     */
    open fun isLastDividerVisible(index: Int, tabCount: Int): Boolean {
        val tabLayout = tabLayout
        // With the swap active, the last tab checks SHOW_MODE_LAST_LEFT; otherwise it checks
        // SHOW_MODE_LAST_RIGHT. Any index other than tabCount - 1 returns false in both branches.
        return if (tabLayout != null && tabLayout.l() && tabLayout.m() && index == tabCount - 1) {
            dividerShowMode and SHOW_MODE_LAST_LEFT != 0
        } else {
            index == tabCount - 1 && dividerShowMode and SHOW_MODE_LAST_RIGHT != 0
        }
    }

    /**
     * 当前Tab之前是否需要显示分割线
     */
    open fun isFirstDividerVisible(index: Int, tabCount: Int): Boolean {
        val tabLayout = tabLayout
        // For example, with mode 0x002 alone, index 0 gets no divider and every later index gets
        // one in either branch, because index 0 checks a LAST flag and all others check
        // SHOW_MODE_LEFT.
        return if (tabLayout != null && tabLayout.l() && tabLayout.m()) {
            if (index == 0) {
                dividerShowMode and SHOW_MODE_LAST_RIGHT != 0
            } else {
                dividerShowMode and SHOW_MODE_LEFT != 0
            }
        } else {
            if (index == 0) {
                dividerShowMode and SHOW_MODE_LAST_LEFT != 0
            } else {
                dividerShowMode and SHOW_MODE_LEFT != 0
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The inner drawable is drawn after super.draw, so it covers the shape beneath it, and its
        // bounds are reset on each draw to match this drawable's bounds.
        innerDrawable?.apply {
            this.bounds = this@DslTabLayoutDivider.bounds
            this.draw(canvas)
        }
    }

    override fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        super.initAttributes(context, attributeSet)

        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.DslTabLayout
        )

        dividerWidth = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_width, dividerWidth
        )
        dividerHeight = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_height, dividerHeight
        )
        dividerMarginLeft = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_margin_left,
            dividerMarginLeft
        )
        dividerMarginRight = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_margin_right,
            dividerMarginRight
        )
        dividerMarginTop = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_margin_top, dividerMarginTop
        )
        dividerMarginBottom = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_margin_bottom,
            dividerMarginBottom
        )

        // The fill color is taken from the divider solid color, then the border stroke color, then
        // the deselect color, and keeps the current color if none of them is set.
        if (typedArray.hasValue(R.styleable.DslTabLayout_tab_divider_solid_color)) {
            color = typedArray.getColor(
                R.styleable.DslTabLayout_tab_divider_solid_color,
                color
            )
        } else if (typedArray.hasValue(R.styleable.DslTabLayout_tab_border_stroke_color)) {
            color = typedArray.getColor(
                R.styleable.DslTabLayout_tab_border_stroke_color,
                color
            )
        } else {
            color = typedArray.getColor(
                R.styleable.DslTabLayout_tab_deselect_color,
                color
            )
        }
        strokeColor = typedArray.getColor(
            R.styleable.DslTabLayout_tab_divider_stroke_color,
            strokeColor
        )
        // Unlike the other fields, stroke width falls back to 0 rather than its current value, so
        // any earlier width is dropped when the attribute is absent.
        strokeWidth = typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_stroke_width,
            0
        )

        setUniformRadius(typedArray.getDimensionPixelOffset(
            R.styleable.DslTabLayout_tab_divider_radius_size,
            2 * DimenUtil.dp1
        ).toFloat())
        innerDrawable =
            typedArray.getDrawable(R.styleable.DslTabLayout_tab_divider_drawable)

        dividerShowMode =
            typedArray.getInt(R.styleable.DslTabLayout_tab_divider_show_mode, dividerShowMode)

        // The array is recycled only after every attribute has been read, since a recycled
        // TypedArray must not be read again.
        typedArray.recycle()

        // The gradient shape is rebuilt only when no divider drawable was supplied in XML.
        if (innerDrawable == null) {
            updateGradientDrawable()
        }
    }
}
