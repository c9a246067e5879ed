/*
 * Typed data-binding holder for the personalcenter_activity_bs_alarm_voice_setting layout,
 * exposing its RecyclerView and TitleBar as fields. Every static bind and inflate entry point ends
 * in ViewDataBinding.bind or ViewDataBinding.inflateInternal with that layout resource. The
 * overloads without a component supply DefaultBindingComponent.get() and delegate to the
 * deprecated overloads that take one.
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

/**
 * 铃声设置
 */
public abstract class AlarmVoiceSettingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView alarmVoiceList;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Receives views that have already been located. The base constructor takes the binding
     * component, the root view and the number of observed local fields.
     */
    public AlarmVoiceSettingBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView alarmVoiceList, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.alarmVoiceList = alarmVoiceList;
        this.titleBar = titleBar;
    }

    public static AlarmVoiceSettingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static AlarmVoiceSettingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding created for the view's layout is this class or a
        // subclass; any other binding type raises ClassCastException.
        return (AlarmVoiceSettingBinding)ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_bs_alarm_voice_setting);
    }

    @NonNull
    public static AlarmVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static AlarmVoiceSettingBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static AlarmVoiceSettingBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (AlarmVoiceSettingBinding)ViewDataBinding.inflateInternal(
                inflater, R.layout.personalcenter_activity_bs_alarm_voice_setting, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static AlarmVoiceSettingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the root comes back detached and
        // without layout parameters from a parent.
        return (AlarmVoiceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_bs_alarm_voice_setting, (ViewGroup) null, false, component);
    }
}
