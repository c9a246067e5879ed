package unnamed;

import android.view.View;

/** The transition library's ghost view: stands in a GhostViewHolder's overlay for the view it follows. */
public class GhostViewEntry extends View {
    public final View view;

    public GhostViewEntry(View view) {
        super(view.getContext());
        this.view = view;
    }
}
