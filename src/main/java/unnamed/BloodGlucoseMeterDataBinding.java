/*
 * Data-binding class for the blood glucose meter data layout. It keeps final references to that
 * layout's views: a constraint root, a refresh layout, a recycler view, a title bar and seven text
 * views. It also has a slot for a view model. Every inflate and bind factory resolves to
 * ViewDataBinding with the same layout resource, and the overloads without a binding component
 * pass DefaultBindingComponent.getDefaultComponent(). The casts on those results hold only when
 * the binding mapper yields an instance of this type for that layout. A subclass must supply
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BloodGlucoseMeterDataViewModel;

public abstract class BloodGlucoseMeterDataBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView seventhText;

    /**
     * Bound view model that getViewModel reads back. It stays null until something assigns it, so
     * callers of getViewModel must handle null.
     */
    @FieldAndMethodAliases
    public BloodGlucoseMeterDataViewModel viewModel;

    /**
     * Each view argument is assigned to the field of the same position, so a caller must pass the
     * views in parameter order. bindingComponent, root and localFieldCount go straight to
     * ViewDataBinding.
     */
    public BloodGlucoseMeterDataBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                                          RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar, TextView firstText,
                                                          TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
                                                          TextView seventhText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    public abstract void setViewModel(@Nullable BloodGlucoseMeterDataViewModel viewModel);

    @Nullable
    public BloodGlucoseMeterDataViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static BloodGlucoseMeterDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseMeterDataBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is not added to any parent,
        // so the caller attaches binding.getRoot() itself.
        return (BloodGlucoseMeterDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_blood_glucose_meter_data, null, false, bindingComponent);
    }

    @NonNull
    public static BloodGlucoseMeterDataBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With a non-null root and attachToRoot true, the
        // inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BloodGlucoseMeterDataBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BloodGlucoseMeterDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_blood_glucose_meter_data, root, attachToRoot, bindingComponent);
    }

    public static BloodGlucoseMeterDataBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static BloodGlucoseMeterDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view of this layout that is already inflated instead of inflating a new one.
        return (BloodGlucoseMeterDataBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.device_activity_blood_glucose_meter_data);
    }
}
