/*
 * Base binding for the device_activity_inject_pen_setting layout: it holds the layout's views and
 * a view model, and every bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with that layout id. The overloads without a component pass DataBindingUtil's
 * default component. A subclass supplies setViewModel; the constructor only stores the views it is
 * given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.InjectPenSettingViewModel;

public abstract class InjectPenSettingBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;

    /**
     * getViewModel returns this field directly, so it reflects a model only if the subclass's
     * setViewModel assigns it here.
     */
    @Bindable
    public InjectPenSettingViewModel viewModel;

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
    public final View divider;

    public InjectPenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,

    EditText editText,
    TitleBar titleBar,
    TextView firstText,
    TextView secondText,
    TextView thirdText,
    TextView fourthText,
    TextView fifthText,
    View divider
    ) {
        // _localFieldCount tells the base class how many observable local fields the binding may
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable InjectPenSettingViewModel viewModel);

    @Nullable
    public InjectPenSettingViewModel getViewModel() {
        return viewModel;
    }

    public static InjectPenSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InjectPenSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding made for this layout id is of this class; otherwise
        // it throws ClassCastException.
        return (InjectPenSettingBinding) bind(component, view, R.layout.device_activity_inject_pen_setting);
    }

    @NonNull
    public static InjectPenSettingBinding inflate(@NonNull LayoutInflater from) {
        return inflate(from, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InjectPenSettingBinding inflate(@NonNull LayoutInflater from, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true attaches the inflated layout to root, as with
        // LayoutInflater.inflate.
        return inflate(from, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InjectPenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (InjectPenSettingBinding) inflateInternal(inflater, R.layout.device_activity_inject_pen_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InjectPenSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent's layout parameters are applied.
        return (InjectPenSettingBinding) inflateInternal(inflater, R.layout.device_activity_inject_pen_setting, null, false, component);
    }
}
