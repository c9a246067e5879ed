/*
 * Abstract data-binding class for the my-watch layout. It holds the list, title bar and an extra
 * view, plus a bindable view model, and routes every static inflate and bind overload to
 * ViewDataBinding with the same layout resource. Overloads without a component use
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyWatchViewModel;

public abstract class MyWatchBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View view;
    /**
     * getViewModel returns this field; assigning it is the job of the subclass's setViewModel.
     */
    @Bindable
    public MyWatchViewModel viewModel;
    /**
     * The parameter order (view, list, titleBar) differs from the field order, so callers must
     * follow this signature.
     */
    public MyWatchBinding(Object _bindingComponent, View _root, int _localFieldCount, View view, RecyclerView list, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.list = list;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(@Nullable MyWatchViewModel viewModel);
    @Nullable
    public MyWatchViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static MyWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, keeping the parent
        // and attach flag.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }
    @NonNull
    public static MyWatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, through the two-argument overload.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root with false returns the inflated view detached.
        return ViewDataBinding.<MyWatchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_my_watch, null, false, bindingComponent);
    }
    public static MyWatchBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }
    @Deprecated
    public static MyWatchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Ties an existing view to this binding, identified by the my-watch layout resource.
        return ViewDataBinding.<MyWatchBinding>bind(bindingComponent, view, R.layout.personalcenter_activity_my_watch);
    }
    @NonNull
    @Deprecated
    public static MyWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot pass through unchanged to inflateInternal.
        return ViewDataBinding.<MyWatchBinding>inflateInternal(inflater, R.layout.personalcenter_activity_my_watch, root, attachToRoot, component);
    }
}
