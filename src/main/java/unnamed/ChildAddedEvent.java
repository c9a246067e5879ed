package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.google.errorprone.annotations.CheckReturnValue;

/**
 * A child view added to a view group; the removal counterpart is ViewHolderFactory.
 */
@ValueType
public abstract class ChildAddedEvent extends ViewBinderBase {

    @NonNull3
    @CheckReturnValue
    public static ChildAddedEvent create(@NonNull3 ViewGroup viewGroup, @NonNull3 View view) {
        return new ChildAddedEventImpl(viewGroup, view);
    }
}
