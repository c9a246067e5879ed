/*
 * Data binding for the layout device_activity_bind_new_inject_pen_step_three, exposing its two
 * images, three text views and title bar as final fields. The inflate overloads build the view
 * hierarchy, and the bind overloads attach to an existing view. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;

public abstract class DeviceActivityInjectPenStepThreeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters come in a different order from the field declarations (images, title bar, then
   * texts), so callers must pass views in this parameter order.
   */
  public DeviceActivityInjectPenStepThreeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage, TitleBar titleBar,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static DeviceActivityInjectPenStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceActivityInjectPenStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceActivityInjectPenStepThreeBinding>inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_three, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceActivityInjectPenStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceActivityInjectPenStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<DeviceActivityInjectPenStepThreeBinding>inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_three, null, false, component);
  }

  public static DeviceActivityInjectPenStepThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceActivityInjectPenStepThreeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding through ViewDataBinding.bind with this layout id and casts it to this
    // type.
    return (DeviceActivityInjectPenStepThreeBinding)ViewDataBinding.bind(component, view, R.layout.device_activity_bind_new_inject_pen_step_three);
  }
}
