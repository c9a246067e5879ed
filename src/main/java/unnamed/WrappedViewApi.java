package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view drawn in an overlay in place of another one during a transition.
 */
public interface WrappedViewApi {

    void reserveLayout(ViewGroup viewGroup, View view);

    void setVisibility(int visibility);
}
