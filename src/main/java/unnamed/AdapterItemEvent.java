package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * An event on one item of an AdapterView: the item's view, position and id.
 */
public abstract class AdapterItemEvent {
    public abstract AdapterView<?> parent();

    public abstract View view();

    public abstract int position();

    public abstract long id();
}
