// Stand-in for BRVAH's OnItemChildClickListener under its own name: the child-click listener
// OnAdapterItemChildClickListener, handed the adapter as a BaseQuickAdapter.
package unnamed;

import android.view.View;

public interface OnItemChildClickListener extends OnAdapterItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void a(mu<?, ?> adapter, View view, int position) {
        onItemChildClick((BaseQuickAdapter) adapter, view, position);
    }
}
