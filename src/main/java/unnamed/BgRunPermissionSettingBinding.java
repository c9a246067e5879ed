/*
 * Abstract data binding for the personalcenter_activity_bgrun_permission_setting layout that
 * exposes its TitleBar. Each static factory either binds an existing view or inflates the layout.
 * Every factory ends in ViewDataBinding.bind or inflateInternal with that layout id and casts the
 * result to this type. The overloads without a binding component take it from
 * DefaultBindingComponent.get().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

public abstract class BgRunPermissionSettingBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of local observable fields this
     * binding tracks.
     */
    public BgRunPermissionSettingBinding(Object bindingComponent, View root, int localFieldCount,
                                         TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

    /**
     * Binds an already inflated view rather than inflating one, using the default binding
     * component.
     */
    public static BgRunPermissionSettingBinding inflate(@NonNull View view) {
        return bind(view, DefaultBindingComponent.get());
    }

    @Deprecated
    public static BgRunPermissionSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BgRunPermissionSettingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_bgrun_permission_setting);
    }

    @NonNull
    public static BgRunPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent by going through the overload that passes a null root and
        // attachToRoot false.
        return inflate(inflater, DefaultBindingComponent.get());
    }

    @NonNull
    public static BgRunPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
    }

    @NonNull
    @Deprecated
    public static BgRunPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root, so root may be null only
        // with attachToRoot false.
        return (BgRunPermissionSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_bgrun_permission_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static BgRunPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object bindingComponent) {
        return (BgRunPermissionSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_bgrun_permission_setting, null, false, bindingComponent);
    }
}
