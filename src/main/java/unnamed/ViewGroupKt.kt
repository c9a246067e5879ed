/*
 * Inflates a layout using this group for layout params, without attaching the view to it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * 加载布局
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutResId: Int): View {
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
