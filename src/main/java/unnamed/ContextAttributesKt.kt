package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

/**
 * Reified T supplies T::class.java at run time, so callers need no class argument.
 */
inline fun <reified T : Any> Context.requireService(): T {
    return ContextCompat.getSystemService(this, T::class.java)
}

/**
 * 获取 [defStyleRes] 的样式属性，交给 [block] 处理后回收。
 * Obtains the styled attributes of [defStyleRes], passes them to [block] and recycles them.
 *
 * @see [Context.obtainStyledAttributes].
 */
inline fun Context.withStyledAttributes(
    @StyleRes defStyleRes: Int,
    attrs: IntArray,
    block: TypedArray.() -> Unit
) {
    // The TypedArray is recycled as soon as block returns, so block must not keep it or read it
    // later.
    obtainStyledAttributes(defStyleRes, attrs).run {
        block()
        recycle()
    }
}

/**
 * 获取 [set] 在 [defStyleAttr] 与 [defStyleRes] 下的样式属性，交给 [block] 处理后回收。
 * Obtains the styled attributes of [set] with [defStyleAttr] and [defStyleRes],
 * passes them to [block] and recycles them.
 *
 * @see [Context.obtainStyledAttributes].
 */
inline fun Context.withStyledAttributesSet(
    set: AttributeSet? = null,
    attrs: IntArray,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
    block: TypedArray.() -> Unit
) {
    obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes).run {
        block()
        recycle()
    }
}
