/*
 * Interpolates view properties between a start and an end value by a ratio and applies the result
 * directly to the given view; ratio 0 gives the start value and 1 the end value. Every method is
 * open and ignores a null view. setColorBlend routes through applyColor, so a subclass can change
 * how a colour is applied.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * 通用的 View 属性融合工具类，用于平滑过渡属性变化
 * 可被业务侧继承并重写，添加自定义控件融合逻辑
 */
open class ViewBlendHelper {

    /**
     * 文本颜色融合
     */
    open fun setTextColorBlend(
        view: View?,
        startColor: Int,
        endColor: Int,
        ratio: Float
    ) {
        (view as? TextView)?.setTextColor(
            DimenUtil.blendColor(
                ratio,
                startColor,
                endColor
            )
        )
    }

    /**
     * 颜色融合
     */
    open fun setColorBlend(
        view: View?,
        startColor: Int,
        endColor: Int,
        ratio: Float
    ) {
        applyColor(view, DimenUtil.blendColor(ratio, startColor, endColor))
    }

    /**
     * 缩放融合（宽高一致）
     */
    open fun scaleViewBlend(
        view: View?,
        startScale: Float,
        endScale: Float,
        ratio: Float
    ) {
        view?.apply {
            // Linear and unclamped: start 1.0, end 1.5 and ratio 0.4 give 1.2, while a ratio above
            // 1 overshoots the end.
            val scale = startScale + (endScale - startScale) * ratio
            scaleX = scale
            scaleY = scale
        }
    }

    /**
     * 字体大小融合
     */
    open fun setTextSizeBlend(
        tv: TextView?,
        startSize: Float,
        endSize: Float,
        ratio: Float
    ) {
        // The size is set in pixels, so startSize and endSize must already be px values.
        tv?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            startSize + (endSize - startSize) * ratio
        )
    }

    open fun applyColor(view: View?, color: Int){
        view?.let { DimenUtil.applyBackgroundColor(it, color) }
    }
}
