package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The app's name for androidx.databinding.DataBindingUtil.
 */
public final class DefaultBindingComponent {
    private DefaultBindingComponent() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /** The binding of an already inflated layout root (DataBindingUtil.bind). */
    public static <T extends ViewDataBinding> T bind(android.view.View root) {
        return DataBindingUtil.bind(root);
    }

    /** The binding of a layout root, or null when it has none (DataBindingUtil.getBinding). */
    public static <T extends ViewDataBinding> T getBinding(android.view.View root) {
        return DataBindingUtil.getBinding(root);
    }

    /** The process-wide binding component that bindings get when none is given. */
    public static Object getDefaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }

    /** getDefaultComponent under the name some bindings use. */
    public static Object get() {
        return getDefaultComponent();
    }

    /** getDefaultComponent under the name other bindings use. */
    public static Object getDefault() {
        return getDefaultComponent();
    }

    /** getDefaultComponent under the name the finger-blood report binding uses. */
    public static Object instance() {
        return getDefaultComponent();
    }

    /** getDefaultComponent under the name the personal-info bindings use. */
    public static Object getInstance() {
        return getDefaultComponent();
    }
}
