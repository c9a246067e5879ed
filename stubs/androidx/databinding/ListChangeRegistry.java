// Stand-in for androidx.databinding.ListChangeRegistry (data-binding runtime, an AAR): tells an
// observable list's change callbacks, under the obfuscated names the app calls (a add, m remove,
// t changed, u inserted, w removed).
package androidx.databinding;

import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ListChangeRegistry {
    private final CopyOnWriteArrayList<ObservableList.OnListChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    public void a(ObservableList.OnListChangedCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void m(ObservableList.OnListChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void t(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : callbacks) {
            callback.onItemRangeChanged(list, start, count);
        }
    }

    public void u(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : callbacks) {
            callback.onItemRangeInserted(list, start, count);
        }
    }

    public void w(ObservableList list, int start, int count) {
        for (ObservableList.OnListChangedCallback callback : callbacks) {
            callback.onItemRangeRemoved(list, start, count);
        }
    }

    public void notifyMoved(ObservableList list, int from, int to, int count) {
        for (ObservableList.OnListChangedCallback callback : callbacks) {
            callback.onItemRangeMoved(list, from, to, count);
        }
    }
}
