/*
 * Supplies item providers whose view holders are built by inflating the single layout each
 * subclass returns from getLayoutResId.
 */
package unnamed

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 通过布局资源ID创建 [BaseViewHolder] 的基类
 */
abstract class BaseLayoutAdapter<T> : ItemProvider<T, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.inflateLayout(getLayoutResId()))
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int
}
