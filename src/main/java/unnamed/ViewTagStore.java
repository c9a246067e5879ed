package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * This class contains view-related methods which are related to tag replacement.
 *
 */

public class ViewTagStore {

    public static final SparseArray<WeakHashMap<View, WeakReference<?>>> viewTagCache = new SparseArray<>();

    /**
     * @return The tag value.
     * 获取控件的 tag 值，并转换成泛型约束类型。
     */
    public static <T> T getTagValue(View view, int key) {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return (T) view.getTag(key);
    }

    /**
     * This method tries to get the value for given tagKey stored in this view entry and insert provided new value.
     * @return Old stored tag value.
     * 获取旧的tag值，并设置新的tag值。
     */
    public static <T> T replaceTag(View view, T value, int key) {
        // Returns null when no tag was set under this key.
        T oldTag = getTagValue(view, key);
        view.setTag(key, value);
        return oldTag;
    }
}
