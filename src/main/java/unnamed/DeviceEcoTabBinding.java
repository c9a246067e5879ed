/*
 * Data-binding class for the device_item_my_eco_device_tab layout that exposes its container view
 * and its label text view. The inflate and bind overloads without a component argument fill in
 * DefaultBindingComponent.getDefaultComponent() and pass to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.device.R;

public abstract class DeviceEcoTabBinding extends ViewDataBinding {
  @NonNull
  public final View container;

  @NonNull
  public final TextView label;

  /**
   * The child views arrive already resolved; the binding component, root view and local field
   * count go to the base constructor unchanged.
   */
  public DeviceEcoTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  @NonNull
  public static DeviceEcoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static DeviceEcoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root,
        attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceEcoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_item_my_eco_device_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceEcoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_item_my_eco_device_tab, null, false, component);
  }

  public static DeviceEcoTabBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static DeviceEcoTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout for the cast to match.
    return (DeviceEcoTabBinding)ViewDataBinding.bind(component, view, R.layout.device_item_my_eco_device_tab);
  }
}
