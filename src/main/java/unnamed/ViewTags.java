package unnamed;

import android.view.View;

/**
 * The data-binding adapters' listener tracker: keeps one listener per view in a view tag under a
 * resource id, so a rebind can swap the listener it installed instead of stacking a new one.
 */
public class ViewTags {

    /** Stores the listener under the id and returns the one stored there before (or null). */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }

    /** The listener stored under the id, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
