/*
 * Binding class for the personalcenter_activity_alarm_clock_reminder layout, exposing its
 * RecyclerView and TitleBar as fields. The static inflate overloads build a new view tree from
 * that layout, and bind wraps a view already inflated from it. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id and casts the
 * result to this type.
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

public abstract class AlarmClockReminderBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    public AlarmClockReminderBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , TitleBar titleBar
    ) {
        // The base constructor gets the binding component, root view and count of observed local
        // fields before the two view references are stored.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static AlarmClockReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without an explicit component, the one from DefaultBindingComponent.getDefaultComponent() is used; the other no-component
        // overloads do the same.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlarmClockReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the new tree gets no layout params from a
        // parent.
        return (AlarmClockReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_alarm_clock_reminder, null, false, bindingComponent);
    }

    @NonNull
    public static AlarmClockReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlarmClockReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {

        // Passing root lets the inflater build layout params from it, and attachToRoot decides
        // whether the new tree is added to root.
        return (AlarmClockReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_alarm_clock_reminder,root,attachToRoot,bindingComponent);
    }

    public static AlarmClockReminderBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static AlarmClockReminderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a tree inflated from this layout, since the layout id given
        // here picks the binding that is created.
        return (AlarmClockReminderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_alarm_clock_reminder);
    }

}
