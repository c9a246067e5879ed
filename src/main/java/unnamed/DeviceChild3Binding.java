/*
 * Data binding for the layout device_blood_gluse_child3, with three text views and a bindable
 * BloodGlucoseDeviceViewModel. The static inflate and bind overloads create or look up the
 * binding, filling in the default component when none is given. setViewModel is abstract, so a
 * subclass must supply it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel;

public abstract class DeviceChild3Binding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Holds the model last given to the binding; getViewModel returns it and gives null before any
   * is set.
   */
  @Bindable
  public BloodGlucoseDeviceViewModel viewModel;

  /**
   * Unlike the other binding class, views are passed in the same order the fields are declared.
   */
  public DeviceChild3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static DeviceChild3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceChild3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceChild3Binding>inflateInternal(inflater, R.layout.device_blood_gluse_child3, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceChild3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceChild3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated view is returned detached.
    return ViewDataBinding.<DeviceChild3Binding>inflateInternal(inflater, R.layout.device_blood_gluse_child3, null, false, component);
  }

  public static DeviceChild3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceChild3Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id via ViewDataBinding.bind and casts it.
    return (DeviceChild3Binding)ViewDataBinding.bind(component, view, R.layout.device_blood_gluse_child3);
  }

  @Nullable
  public BloodGlucoseDeviceViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable BloodGlucoseDeviceViewModel viewModel);
}
