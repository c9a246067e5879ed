package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view named together with the view group that holds it (a child added to or removed from a
 * parent).
 */
public interface ParentedView {

    @NonNull3
    ViewGroup getParent();

    @NonNull3
    View getChild();
}
