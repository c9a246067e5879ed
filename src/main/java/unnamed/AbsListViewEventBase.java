package unnamed;

import android.widget.AbsListView;

/**
 * A scroll of an AbsListView with the four numbers its scroll listener is told.
 */
public abstract class AbsListViewEventBase {
    public abstract AbsListView view();

    public abstract int firstValue();

    public abstract int secondValue();

    public abstract int thirdValue();

    public abstract int fourthValue();
}
