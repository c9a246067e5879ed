/*
 * Provides data-binding entry points for the clock alarm activity layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and bind hands an existing view to
 * ViewDataBinding.bind. Each casts the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.personalcenter.R;

public abstract class ClockAlarmBinding extends ViewDataBinding {

    @NonNull
    public static ClockAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component from
        // DefaultBindingComponent.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static ClockAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClockAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClockAlarmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_clock_alarm, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ClockAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with no parent and no attaching.
        return (ClockAlarmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_clock_alarm, null, false, component);
    }

    public static ClockAlarmBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static ClockAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClockAlarmBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_clock_alarm);
    }

    /**
     * Passes the binding component, root view and local field count unchanged to ViewDataBinding.
     */
    public ClockAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
