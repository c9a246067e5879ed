package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.launcher.R;

/**
 * Binding for the launcher_dialog_eco_history_device layout. Each field is one view from that
 * layout, assigned once in the constructor.
 */
public abstract class EcoHistoryDeviceDialogBinding extends ViewDataBinding {
  /**
   * The views arrive in a fixed order, and each one is stored in the field matching its position.
   */
  public EcoHistoryDeviceDialogBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
    super(obj, view, i);
    this.primaryIcon = imageView;
    this.secondaryIcon = imageView2;
    this.container = constraintLayout;
    this.contentLayout = linearLayout;
    this.historyList = recyclerView;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.valueText = textView3;
  }

  @NonNull3
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull3 LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull3
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull3
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 ViewGroup root, boolean attachToRoot, @Nullable3 Object component) {
    // Every inflate overload ends here. The layout id ties this binding to exactly one layout
    // resource.
    return ViewDataBinding.inflateInternal(inflater, R.layout.launcher_dialog_eco_history_device, root, attachToRoot, component);
  }

  public static EcoHistoryDeviceDialogBinding bind(@NonNull3 View view) {
    // Binds a view that was already inflated instead of creating a new one. The view must come
    // from the same layout.
    return bindComponent(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static EcoHistoryDeviceDialogBinding bindComponent(@NonNull3 View view,
      @Nullable3 Object component) {
    return (EcoHistoryDeviceDialogBinding) ViewDataBinding.bind(component, view, R.layout.launcher_dialog_eco_history_device);
  }

  @Deprecated
  @NonNull3
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull3 LayoutInflater inflater,
      @Nullable3 Object component) {
    // Parent is null and attachToRoot is false, so the caller adds the returned root to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.launcher_dialog_eco_history_device, null, false, component);
  }

  @NonNull3
  public final ConstraintLayout container;

  @NonNull3
  public final LinearLayout contentLayout;

  @NonNull3
  public final RecyclerView historyList;

  @NonNull3
  public final ImageView primaryIcon;

  @NonNull3
  public final ImageView secondaryIcon;

  @NonNull3
  public final TextView subtitleText;

  @NonNull3
  public final TextView titleText;

  @NonNull3
  public final TextView valueText;
}
