/*
 * Data-binding class for the launcher_dialog_eco_history_device layout, holding its two icons, two
 * containers, history list and three text views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind goes through ViewDataBinding.bind.
 * Overloads without a component argument supply DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.launcher.R;

public abstract class EcoHistoryDeviceDialogBinding extends ViewDataBinding {
  /**
   * The int is passed to ViewDataBinding as its local field count. The views map to fields in the
   * order given: two images, the constraint and linear layouts, the RecyclerView, then the title,
   * subtitle and value text.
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

  @NonNull
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent and does not attach
    // the view.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is given, the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.launcher_dialog_eco_history_device, root, attachToRoot, component);
  }

  public static EcoHistoryDeviceDialogBinding bind(@NonNull View view) {
    return bindComponent(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static EcoHistoryDeviceDialogBinding bindComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, so the result is cast to this type.
    return (EcoHistoryDeviceDialogBinding) ViewDataBinding.bind(component, view, R.layout.launcher_dialog_eco_history_device);
  }

  @Deprecated
  @NonNull
  public static EcoHistoryDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.launcher_dialog_eco_history_device, null, false, component);
  }

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;
}
