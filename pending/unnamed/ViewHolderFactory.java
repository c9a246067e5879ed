package unnamed;

import android.view.View;
import android.view.ViewGroup;

@ValueClass
public abstract class ViewHolderFactory extends ViewBinderBase {

    @NonNull3
    @CheckReturnValue2
    public static ViewHolderFactory create(@NonNull3 ViewGroup viewGroup, @NonNull3 View view) {
        // Always returns a ViewPair2 holding both arguments.
        return new ViewPair2(viewGroup, view);
    }
}
