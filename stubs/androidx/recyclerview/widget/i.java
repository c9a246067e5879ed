// Stand-in for androidx.recyclerview.widget.DiffUtil under its obfuscated name i: its ItemCallback f
// (a = areContentsTheSame, b = areItemsTheSame, c = getChangePayload), the same callback as
// DiffUtil.ItemCallback.
package androidx.recyclerview.widget;

public final class i {
    private i() {
    }

    public abstract static class f<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        /** The payload of a changed item; none by default. */
        public Object c(T oldItem, T newItem) {
            return null;
        }

        @Override
        public boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }
    }
}
