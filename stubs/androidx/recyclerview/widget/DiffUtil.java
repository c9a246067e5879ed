// Stand-in for androidx.recyclerview.widget.DiffUtil: only its ItemCallback, the item and content
// comparison a list differ is configured with.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
