package unnamed;

import android.widget.AdapterView;

/**
 * An event of an AdapterView.
 */
public abstract class AdapterEventBase {
    public abstract AdapterView<?> getView();
}
