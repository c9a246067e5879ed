/*
 * Data-binding class for the personalcenter_activity_add_alarm_clock layout, holding its title
 * bar, four RelativeLayout rows and several TextViews along with an AddAlarmClockViewModel. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id. Overloads without a component argument pass
 * DefaultBindingComponent.getDefaultComponent(). setViewModel is abstract, so a concrete subclass
 * decides how the model is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddAlarmClockViewModel;

public abstract class AddAlarmClockBinding extends ViewDataBinding {
    /**
     * Not assigned anywhere in this class; getViewModel returns it as is, possibly null.
     */
    @FieldAndMethodAliases
    public AddAlarmClockViewModel viewModel;
    @NonNull
    public final RelativeLayout timeRow;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout vibrateRow;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final RelativeLayout repeatRow;
    @NonNull
    public final RelativeLayout ringtoneRow;

    /**
     * The arguments come in a different order from the field declarations, and mainTitle is stored
     * as titleBar. The first three arguments go straight to ViewDataBinding.
     */
    public AddAlarmClockBinding(Object bindingComponent, View root, int localeFields, RelativeLayout timeRow, RelativeLayout repeatRow, RelativeLayout ringtoneRow, RelativeLayout vibrateRow, TitleBar mainTitle, TextView titleText, TextView labelOne, TextView labelTwo, TextView labelThree) {
        super(bindingComponent, root, localeFields);
        this.timeRow = timeRow;
        this.repeatRow = repeatRow;
        this.ringtoneRow = ringtoneRow;
        this.vibrateRow = vibrateRow;
        this.titleBar = mainTitle;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @NonNull
    public static AddAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The cast requires the binding created for
        // this layout id to be an AddAlarmClockBinding.
        return (AddAlarmClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_alarm_clock, null, false, component);
    }

    @NonNull
    public static AddAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddAlarmClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as the two-argument form, except that root and attachToRoot are passed through.
        return (AddAlarmClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_add_alarm_clock, root, attachToRoot, component);
    }

    public static AddAlarmClockBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static AddAlarmClockBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view instead of inflating one. It is subject to the same cast
        // requirement as inflate.
        return (AddAlarmClockBinding) ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_add_alarm_clock);
    }

    @Nullable
    public AddAlarmClockViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable AddAlarmClockViewModel addAlarmClockViewModel);
}
