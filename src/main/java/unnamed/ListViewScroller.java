/*
 * Scroll helper for a ListView that works out from the visible children whether the list can
 * scroll up or down, and scrolls it through ListViewCompat.
 */
package unnamed;

import android.widget.ListView;
import androidx.annotation.NonNull;

public class ListViewScroller extends ScrollHelper {

   public final ListView listView;

   public ListViewScroller(@NonNull ListView listView) {
      super(listView);
      this.listView = listView;
   }

   @Override public boolean canScrollVertically(int direction) {

      final ListView listView = this.listView;

      final int itemCount = listView.getCount();
      if (itemCount == 0) {
         return false;
      }

      final int childCount = listView.getChildCount();
      final int firstPosition = listView.getFirstVisiblePosition();

      final int lastPosition = firstPosition + childCount;

      // Down is possible when items remain past the last visible child or that child extends below
      // the list's height. E.g. with 20 items, a first visible position of 15 and 5 children,
      // lastPosition is 20, so only the bottom child's edge decides.
      if (direction > 0) {

         return lastPosition < itemCount
                 || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
      } else if (direction < 0) {

         // Up is possible when the first visible item is not item 0 or the first child starts
         // above the top edge.
         return firstPosition > 0 || listView.getChildAt(0).getTop() < 0;
      }
      return false;
   }

   @Override public boolean canScrollForward(int direction) {
      return false;
   }

   @Override public void setScrollOffset(int amount, int direction) {

      ListViewCompat.scrollListBy(listView, direction);

   }
}
