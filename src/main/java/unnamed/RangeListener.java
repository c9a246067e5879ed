/*
 * Provides empty insertion and removal callbacks, so subclasses override only what they need.
 */
package unnamed;

public abstract class RangeListener {
   public void onItemRangeInserted(int start, int count) {
   }

   public void onItemRangeRemoved(int start, int count) {
   }
}
