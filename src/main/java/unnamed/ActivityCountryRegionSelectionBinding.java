/*
 * Data-binding class for the country and region selection layout: it exposes the layout's
 * RecyclerView and TitleBar, and its static bind and inflate overloads let the androidx
 * ViewDataBinding machinery create the concrete binding for that one layout resource. The
 * overloads without a component argument fetch DefaultBindingComponent.get() and forward to the
 * deprecated overloads, which make the actual call and the cast.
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

public abstract class ActivityCountryRegionSelectionBinding  extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;


    /**
     * Subclasses pass the two views already located in the inflated hierarchy; _localFieldCount
     * goes straight to ViewDataBinding.
     */
    public ActivityCountryRegionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public static ActivityCountryRegionSelectionBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static ActivityCountryRegionSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is not of this
        // type.
        return (ActivityCountryRegionSelectionBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_country_and_region_selection);
    }

    @NonNull
    public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached, so the caller
        // must add it to a hierarchy itself.
        return (ActivityCountryRegionSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_country_and_region_selection, (ViewGroup) null, false, component);
    }

    @NonNull
    public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static ActivityCountryRegionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCountryRegionSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_country_and_region_selection, root, attachToRoot, component);
    }
}
