/*
 * Data-binding class for the help center "more categories" layout: it exposes the layout's
 * RecyclerView and TitleBar and holds a HelpCenterMoreCategoriesViewModel variable. Its static
 * bind and inflate overloads fetch DefaultBindingComponent.get() when no component is given and
 * forward to the deprecated overloads, which ask ViewDataBinding for the binding of that one
 * layout resource and cast it to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HelpCenterMoreCategoriesViewModel;

public abstract class HelpCenterMoreCategoriesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @FieldAndMethodAliases
    public  HelpCenterMoreCategoriesViewModel viewModel;


    public HelpCenterMoreCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView,TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public static HelpCenterMoreCategoriesBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }
    @Deprecated
    public static HelpCenterMoreCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (HelpCenterMoreCategoriesBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_help_center_more_categories);
    }

    @NonNull
    public static HelpCenterMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static HelpCenterMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached, and the caller
        // must add it to a hierarchy.
        return (HelpCenterMoreCategoriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_help_center_more_categories, (ViewGroup) null, false, component);
    }

    @NonNull
    public static HelpCenterMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static HelpCenterMoreCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through, so a non-null root with true attaches the inflated
        // view to it.
        return (HelpCenterMoreCategoriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_help_center_more_categories, root, attachToRoot, component);
    }

    @Nullable
    public HelpCenterMoreCategoriesViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable HelpCenterMoreCategoriesViewModel viewModel);
}
