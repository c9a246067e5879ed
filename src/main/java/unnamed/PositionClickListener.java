/*
 * Click listener that passes each click to callback.onItemClick with a position fixed at
 * construction, so one callback can serve many item views.
 */
package unnamed;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;
    
    public PositionClickListener(ItemClickCallback callback, int position){
        this.callback = callback;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
