/*
 * Base binding for the eco-history device-list layout, holding its tab strip, title bar and view
 * pager as final fields set by the constructor. All inflate and bind factories pass through
 * ViewDataBinding's inflateInternal or bind with the same layout id. The factories that take no
 * component use DefaultBindingComponent's default component. Every result is cast to this type, so
 * the binding generated for that layout must be a subclass of it.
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

public abstract class DeviceEcoHistoryDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The three views are handed in by the concrete binding and never reassigned.
   */
  public DeviceEcoHistoryDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabs, TitleBar titleBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DeviceEcoHistoryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflateWithComponentNoParent(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static DeviceEcoHistoryDeviceListBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root.
    return inflateWithComponent(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceEcoHistoryDeviceListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for this layout is not of this type.
    return (DeviceEcoHistoryDeviceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_eco_history_device_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceEcoHistoryDeviceListBinding inflateWithComponentNoParent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DeviceEcoHistoryDeviceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_activity_eco_history_device_list, null, false, component);
  }

  /**
   * For a view that is already inflated, which has to be the root of this layout, rather than
   * inflating a new one.
   */
  public static DeviceEcoHistoryDeviceListBinding bind(@NonNull View view) {
    return bindWith(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static DeviceEcoHistoryDeviceListBinding bindWith(@NonNull View view, @Nullable Object component) {
    return (DeviceEcoHistoryDeviceListBinding)ViewDataBinding.bind(component, view, R.layout.device_activity_eco_history_device_list);
  }
}
