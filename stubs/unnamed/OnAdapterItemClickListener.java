// Stand-in for BRVAH's OnItemClickListener (named OnAdapterItemClickListener here, beside the
// app's own OnItemClickListener): told which item of a quick adapter was clicked.
package unnamed;

import android.view.View;

public interface OnAdapterItemClickListener {
    void onItemClick(mu<?, ?> adapter, View view, int position);
}
