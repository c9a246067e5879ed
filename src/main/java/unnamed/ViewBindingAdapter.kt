/*
 * A base item provider that builds each row's holder from a ViewBinding created by subclasses, so
 * binding code reaches views through the typed binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * ViewBinding 类的 Provider 封装
 */
abstract class ViewBindingAdapter<T, VB : ViewBinding> : ItemProvider<T, ViewBindingAdapter.ViewBindingHolder<VB>>() {

    /**
     * The inflater comes from the parent's context; subclasses also get the parent and viewType to
     * choose and inflate the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> =
        ViewBindingHolder(createBinding(LayoutInflater.from(parent.context), parent, viewType))

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    /**
     * Keeps the binding and gives its root to BaseViewHolder, so the binding and the holder APIs
     * address the same view.
     */
    class ViewBindingHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

}
