package unnamed;

import android.view.View;
import android.view.ViewGroup;
import com.google.errorprone.annotations.CheckReturnValue;

@ValueType
public abstract class ViewHolderFactory implements ParentedView {

    @NonNull3
    @CheckReturnValue
    public static ViewHolderFactory create(@NonNull3 ViewGroup viewGroup, @NonNull3 View view) {
        // Always returns a ViewPair2 holding both arguments.
        return new ViewBindingHolder(viewGroup, view);
    }
}
