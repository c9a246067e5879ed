/*
 * Base listener whose onBound and onUnbound hooks do nothing; canBind returns true unless
 * overridden.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

public abstract class BindingListener<T extends ViewDataBinding> {
    public void onBound(T binding) {

    }

    public void onUnbound(T binding) {

    }

    public boolean canBind(T binding) {
        return true;
    }
}
