package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;
import ru.lanrivo.personalcenter.R;

/**
 * Binding for the alarm clock reminder layout. Its view fields are set once, in the constructor.
 */
public abstract class AlarmClockReminderBinding extends ViewDataBinding {

    @NonNull3
    public final RecyclerView recyclerView;

    @NonNull3
    public final TitleBar titleBar;

    public AlarmClockReminderBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull3
    public static AlarmClockReminderBinding inflate(@NonNull3 LayoutInflater inflater) {
        // Without an explicit component, the one from DefaultBindingComponent.getDefaultComponent() is used; the other no-component
        // overloads do the same.
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull3
    @Deprecated
    public static AlarmClockReminderBinding inflate(@NonNull3 LayoutInflater inflater, @Nullable3 Object bindingComponent) {
        // Inflates with no parent, so the root view is not attached to anything.
        return (AlarmClockReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_alarm_clock_reminder, null, false, bindingComponent);
    }

    @NonNull3
    public static AlarmClockReminderBinding inflate(@NonNull3 LayoutInflater inflater, @Nullable3 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull3
    @Deprecated
    public static AlarmClockReminderBinding inflate(@NonNull3 LayoutInflater inflater, @Nullable3 ViewGroup root, boolean attachToRoot, @Nullable3 Object bindingComponent) {

        return (AlarmClockReminderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_alarm_clock_reminder,root,attachToRoot,bindingComponent);
    }

    public static AlarmClockReminderBinding bind(@NonNull3 View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static AlarmClockReminderBinding bind(@NonNull3 View view, @Nullable3 Object bindingComponent) {
        // The view must be the root of the alarm clock reminder layout, since the result is cast
        // to this type.
        return (AlarmClockReminderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_alarm_clock_reminder);
    }

}
