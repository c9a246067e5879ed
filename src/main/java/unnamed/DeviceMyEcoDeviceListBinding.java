/*
 * Abstract data-binding base for the device_activity_my_eco_device_list layout. It holds the
 * layout's TabLayout, TitleBar and ViewPager2 as final fields that a subclass constructor fills
 * in. Every static bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * that layout id and casts the result to this type. The overloads that take no component argument
 * pass DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.device.R;

public abstract class DeviceMyEcoDeviceListBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * localFieldCount is handed unchanged to ViewDataBinding; the three views are stored as given.
     */
    public DeviceMyEcoDeviceListBinding(Object rootView, View
            rootView1, int localFieldCount, TabLayout tabLayout, TitleBar titleBar, ViewPager2 viewPager) {
        super(rootView, rootView1, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    public static DeviceMyEcoDeviceListBinding bind(@NonNull View view) {
        return DeviceMyEcoDeviceListBinding.bind(view, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    public static DeviceMyEcoDeviceListBinding bind(@NonNull View view, @Nullable Object parent) {
        // The cast throws ClassCastException if the view's binding is of an unrelated class.
        return (DeviceMyEcoDeviceListBinding) ViewDataBinding.bind(parent, view, R.layout.device_activity_my_eco_device_list);
    }

    @NonNull
    public static DeviceMyEcoDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
    }

    @NonNull
    public static DeviceMyEcoDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup,
            boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DefaultBindingComponent.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceMyEcoDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable Object object) {
        // When attachToViewGroup is false, viewGroup is still passed along, but the inflated root
        // is not added to it.
        return (DeviceMyEcoDeviceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_my_eco_device_list, viewGroup, attachToViewGroup, object);
    }

    @Deprecated
    @NonNull
    public static DeviceMyEcoDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object object) {
        // Same as the four-argument overload with no parent and attachToViewGroup false, so the
        // root is never attached.
        return (DeviceMyEcoDeviceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_my_eco_device_list, null, false, object);
    }
}
