/*
 * Data binding for the device_item_history_eco_emitter layout. It holds the image, divider and
 * three text views of that layout and offers static inflate and bind factories. Each factory
 * without a component argument passes the default component from DefaultBindingComponent to its
 * counterpart. Those counterparts call ViewDataBinding's inflateInternal or bind with the layout
 * id and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.device.R;

public abstract class DeviceItemHistoryEcoEmitterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  /**
   * The views are handed over once, by the inflate and bind paths, and stay fixed, since every
   * field is final.
   */
  public DeviceItemHistoryEcoEmitterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView imageView, View dividerView, TextView titleText,
      TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @NonNull
  public static DeviceItemHistoryEcoEmitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceItemHistoryEcoEmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return (DeviceItemHistoryEcoEmitterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_item_history_eco_emitter, null, false, component);
  }

  @NonNull
  public static DeviceItemHistoryEcoEmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceItemHistoryEcoEmitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root is used only
    // for layout parameters.
    return (DeviceItemHistoryEcoEmitterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_item_history_eco_emitter, root, attachToRoot, component);
  }

  public static DeviceItemHistoryEcoEmitterBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static DeviceItemHistoryEcoEmitterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (DeviceItemHistoryEcoEmitterBinding)ViewDataBinding.bind(component, view, R.layout.device_item_history_eco_emitter);
  }
}
