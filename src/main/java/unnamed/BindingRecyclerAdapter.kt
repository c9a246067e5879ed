/*
 * Builds list rows from data-binding objects instead of layout ids: subclasses implement
 * createBinding, and q calls it for each new row holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BindingRecyclerAdapter<T, DB : ViewDataBinding> : NoLayoutQuickAdapter<T, BindingRecyclerAdapter.BindingViewHolder<DB>>() {
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): DB

    override fun q(parent: ViewGroup, viewType: Int): BindingViewHolder<DB> {
        val inflater = LayoutInflater.from(parent.context)
        val bind = createBinding(inflater, parent, viewType)
        return BindingViewHolder(bind)
    }

    /**
     * Holder keeps the binding so rows can reach its views; binding.root becomes the holder's item
     * view.
     */
    class BindingViewHolder<DB : ViewDataBinding>(val binding: DB) : BaseViewHolder(binding.root)
}
