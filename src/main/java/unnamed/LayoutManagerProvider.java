package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout managers given to a RecyclerView by data binding (RecyclerViewBindings.setLayoutManager).
 */
public final class LayoutManagerProvider {
    private LayoutManagerProvider() {
    }

    /** Makes the layout manager for the list it is set on. */
    public interface Factory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }
}
