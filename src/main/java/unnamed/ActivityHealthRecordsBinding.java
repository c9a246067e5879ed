/*
 * Data binding for the health-records layout. It holds three RelativeLayout rows, a TitleBar, four
 * label text views and the bound view model. The inflate and bind overloads that take no component
 * pass DefaultBindingComponent.getDefaultComponent() to the deprecated overloads. Those overloads
 * call ViewDataBinding with R.layout.personalcenter_activity_health_records and cast the result to
 * this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HealthRecordsViewModel;

public abstract class ActivityHealthRecordsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomRow;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final RelativeLayout middleRow;
    @NonNull
    public final RelativeLayout topRow;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Set through the subclass's setViewModel; getViewModel returns it, and it is null until then.
     */
    @Bindable
    public HealthRecordsViewModel viewModel;

    /**
     * The parameter order is topRow, middleRow, bottomRow, titleBar, then label1 to label4;
     * callers must keep to this order, which differs from the field order.
     */
    public ActivityHealthRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout topRow, RelativeLayout middleRow, RelativeLayout bottomRow, TitleBar titleBar, TextView label1, TextView label2, TextView label3, TextView label4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.titleBar = titleBar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Concrete bindings decide how the new view model is stored and pushed to the views.
     */
    public abstract void setViewModel(@Nullable HealthRecordsViewModel healthRecordsViewModel);

    @Nullable
    public HealthRecordsViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the overload that takes only a component.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal created this binding type for this layout.
        return (ActivityHealthRecordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_health_records, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and false, so the view comes back detached.
        return (ActivityHealthRecordsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_health_records, null, false, component);
    }

    public static ActivityHealthRecordsBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHealthRecordsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
        return (ActivityHealthRecordsBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_health_records);
    }
}
