// Stand-in for BRVAH's OnItemChildClickListener as the quick adapter (mu) calls it (a = onItemChildClick);
// OnItemChildClickListener is the same under its own name, handed the adapter as a BaseQuickAdapter.
package unnamed;

import android.view.View;

public interface OnAdapterItemChildClickListener {
    void a(mu<?, ?> adapter, View view, int position);
}
