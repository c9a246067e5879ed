package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

/**
 * A view named together with the view group that holds it (a child added to or removed from a
 * parent).
 */
public interface ParentedView {

    @NonNull
    ViewGroup getParent();

    @NonNull
    View getChild();
}
