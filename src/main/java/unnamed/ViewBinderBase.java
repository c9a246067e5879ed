package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A change of a view group's children: the group and the child added to or removed from it
 * (ChildAddedEvent, ViewHolderFactory), as ChildAttachObservable emits them.
 */
public abstract class ViewBinderBase {

    /** The view group whose children changed. */
    @NonNull3
    public abstract ViewGroup getParent();

    /** The child that was added or removed. */
    @NonNull3
    public abstract View getView();
}
