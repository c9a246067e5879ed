package unnamed;

import android.widget.TextView;

/**
 * A text change of a TextView, as its listener is told of it.
 */
public abstract class TextChangeEventBase {
    public abstract TextView view();

    public abstract int start();

    public abstract int count();

    public abstract CharSequence text();

    public abstract int before();
}
