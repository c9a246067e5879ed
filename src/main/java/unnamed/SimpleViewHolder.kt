/*
 * A RecyclerView holder that caches child views by id in a sparse array, so repeated lookups skip
 * findViewById. Its setters return the holder for chaining, and the companion builds it from a
 * layout id or an existing view.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    val views = SparseArray<View>()

    fun getItemView(): View {
        return itemView
    }

    // 链式设置图片
    fun setImageResource(viewId: Int, resId: Int): SimpleViewHolder {
        getView<ImageView>(viewId)?.setImageResource(resId)
        return this
    }

    // 链式设置文本
    fun setText(viewId: Int, text: CharSequence): SimpleViewHolder {
        getView<TextView>(viewId)?.text = text
        return this
    }

    /**
     * A found view is cached. An id that is not found stores null, so it is searched again on the
     * next call.
     */
    fun <T : View> getView(viewId: Int): T {
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    /**
     * Same cached lookup as getView, but with a nullable return that callers must handle.
     */
    fun <T : View> getViewOrNull(viewId: Int): T? {
        var view = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as? T
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, layoutId: Int): SimpleViewHolder {
            // Passing parent without attaching gives correct layout params while leaving
            // RecyclerView to add the view.
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return SimpleViewHolder(view)
        }

        fun createFromView(itemView: View): SimpleViewHolder {
            return SimpleViewHolder(itemView)
        }
    }
}
