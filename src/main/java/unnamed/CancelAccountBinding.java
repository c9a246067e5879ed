/*
 * Data-binding class for the personalcenter_activity_cancel_account layout, holding its TitleBar
 * and TextView. The inflate and bind overloads without a component forward to the deprecated
 * overloads with DefaultBindingComponent's default component. Those deprecated overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public abstract class CancelAccountBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView textView;

    /**
     * Takes views that are already resolved and keeps them in final fields, so they are fixed for
     * the binding's life.
     */
    public CancelAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TitleBar titleBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.textView = textView;
    }

    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Passes root and attachToRoot straight through to inflateInternal, together with this
        // layout's id.
        return (CancelAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_cancel_account, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // view tree itself.
        return (CancelAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_cancel_account, null, false, component);
    }

    public static CancelAccountBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static CancelAccountBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view that is already inflated; the view must come from this layout for the cast
        // to hold.
        return (CancelAccountBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_cancel_account);
    }
}
