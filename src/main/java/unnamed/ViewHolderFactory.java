/*
 * Abstract ParentedView type whose static create returns a ViewBindingHolder built from a parent
 * ViewGroup and a child View.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.google.errorprone.annotations.CheckReturnValue;

@ValueType
public abstract class ViewHolderFactory implements ParentedView {

    @NonNull
    @CheckReturnValue
    public static ViewHolderFactory create(@NonNull ViewGroup viewGroup, @NonNull View view) {
        return new ViewBindingHolder(viewGroup, view);
    }
}
