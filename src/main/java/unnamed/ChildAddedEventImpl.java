package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * The value implementation of ChildAddedEvent: equal when parent and child are equal.
 */
final class ChildAddedEventImpl extends ChildAddedEvent {

    private final ViewGroup parent;
    private final View view;

    ChildAddedEventImpl(ViewGroup parent, View view) {
        this.parent = Objects.requireNonNull(parent);
        this.view = Objects.requireNonNull(view);
    }

    @Override
    public ViewGroup getParent() {
        return parent;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChildAddedEvent)) {
            return false;
        }
        ChildAddedEvent that = (ChildAddedEvent) o;
        return parent.equals(that.getParent()) && view.equals(that.getView());
    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, view);
    }
}
