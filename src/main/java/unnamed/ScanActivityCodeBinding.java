/*
 * Data binding for the scan_activity_code layout. It holds the guideline, container, icon, title
 * bar and four text views of that layout and offers static inflate and bind factories. Each
 * factory without a component argument passes the default component from DefaultBindingComponent
 * to its counterpart. Those counterparts call ViewDataBinding's inflateInternal or bind with the
 * layout id and cast the result to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.scan.R;

public abstract class ScanActivityCodeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView hintText;

  /**
   * The views are handed over once, by the inflate and bind paths, and stay fixed, since every
   * field is final.
   */
  public ScanActivityCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, FrameLayout container, ImageView icon, TitleBar titleBar,
      TextView titleText, TextView subtitleText, TextView codeText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.container = container;
    this.icon = icon;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.codeText = codeText;
    this.hintText = hintText;
  }

  @NonNull
  public static ScanActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view, for example as an activity's content.
    return (ScanActivityCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scan_activity_code, null, false, component);
  }

  @NonNull
  public static ScanActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return (ScanActivityCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scan_activity_code, root, attachToRoot, component);
  }

  public static ScanActivityCodeBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static ScanActivityCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return (ScanActivityCodeBinding)ViewDataBinding.bind(component, view, R.layout.scan_activity_code);
  }
}
