/*
 * Data-binding holder for the personalcenter_activity_bs_reminder_media_setting layout, exposing
 * its icon, container, RecyclerView and TitleBar as final fields. Every static bind and inflate
 * overload ends in ViewDataBinding's bind or inflateInternal with that same layout id. The
 * overloads without a component argument pass DefaultBindingComponent.get(), and the deprecated
 * overloads take the component directly. Callers either inflate a new view tree or wrap a root
 * view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public abstract class ActivityBsReminderMediaSettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    /**
     * The four views arrive already resolved, so the subclass that calls this constructor of the
     * abstract class must find them in the root; _bindingComponent, _root and _localFieldCount go
     * straight to ViewDataBinding.
     */
    public ActivityBsReminderMediaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, RelativeLayout container, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public static ActivityBsReminderMediaSettingBinding bind(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static ActivityBsReminderMediaSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view was inflated from this layout, because bind resolves
        // the binding from the layout id given here.
        return (ActivityBsReminderMediaSettingBinding) bind(component, view, R.layout.personalcenter_activity_bs_reminder_media_setting);
    }

    @NonNull
    public static ActivityBsReminderMediaSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static ActivityBsReminderMediaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @Deprecated
    @NonNull
    public static ActivityBsReminderMediaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.personalcenter_activity_bs_reminder_media_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityBsReminderMediaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated tree unattached, and
        // LayoutInflater then takes no layout params from a parent.
        return inflateInternal(inflater, R.layout.personalcenter_activity_bs_reminder_media_setting, null, false, component);
    }
}
