/*
 * Forwards canScrollList and scrollListBy on a ListView straight to the platform ListView methods,
 * through a nested class marked with RequiresApiLevel(19).
 */
package unnamed;

import android.widget.ListView;
import androidx.annotation.NonNull;

public final class ListViewCompat {
    /**
     * direction is passed through unchanged: a negative value asks about scrolling up, a positive
     * one about scrolling down.
     */
    public static boolean canScrollList(@NonNull ListView listView, int direction) {
        return ListViewCompatImpl.canScrollList(listView, direction);
    }

    /**
     * y is passed as is; its sign selects the scroll direction.
     */
    public static void scrollListBy(@NonNull ListView listView, int y) {
        ListViewCompatImpl.scrollListBy(listView, y);
    }
    
    @RequiresApiLevel(19)
    public static class ListViewCompatImpl {
        @MethodAnnotation()
        public static boolean canScrollList(ListView listView, int direction) {
            return listView.canScrollList(direction);
        }

        @MethodAnnotation()
        public static void scrollListBy(ListView listView, int y) {
            listView.scrollListBy(y);
        }
    }
}
