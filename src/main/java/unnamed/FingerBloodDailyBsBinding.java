/*
 * Binds a layout holding one image view and two text views to a FingerBloodDailyBsViewModel. The
 * static inflate and bind overloads that take no component call the deprecated ones with
 * DefaultBindingComponent.getInstance(). Those in turn delegate to ViewDataBinding to build or
 * attach the views and cast the result to this type. A concrete subclass supplies setViewModel;
 * getViewModel only returns the field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

public abstract class FingerBloodDailyBsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Public and writable directly; getViewModel returns whatever was stored here.
   */
  @FieldAndMethodAliases
  public FingerBloodDailyBsViewModel viewModel;

  /**
   * The three views arrive already found; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FingerBloodDailyBsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView firstTextView, TextView secondTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public abstract void setViewModel(@Nullable FingerBloodDailyBsViewModel viewModel);

  @Nullable
  public FingerBloodDailyBsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FingerBloodDailyBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getInstance());
  }

  @Deprecated
  @NonNull
  public static FingerBloodDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the new root view stands alone.
    return (FingerBloodDailyBsBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout0, null, false, component);
  }

  @NonNull
  public static FingerBloodDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getInstance());
  }

  @Deprecated
  @NonNull
  public static FingerBloodDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FingerBloodDailyBsBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout0, root, attachToRoot, component);
  }

  public static FingerBloodDailyBsBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getInstance());
  }

  @Deprecated
  public static FingerBloodDailyBsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating one, and casts the result to this
    // binding type.
    return (FingerBloodDailyBsBinding)ViewDataBinding.bind(component, view, ru.lanrivo.fingerblood.R.layout.fingerblood_daily_bs_layout0);
  }
}
