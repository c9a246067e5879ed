/*
 * Data binding base class for the set-password layout: it holds typed references to the layout's
 * views and the current view model, and offers static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the same layout id, and bind goes through
 * bindWithComponent. Overloads that take no component argument pass
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.textfield.TextInputLayout;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.SetPasswordViewModel;

public abstract class SetPasswordActivityBinding extends ViewDataBinding {

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView submitText;

  @FieldAndMethodAliases
  public SetPasswordViewModel viewModel;

  public SetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPasswordEdit, EditText confirmPasswordEditInput,
      TextInputLayout confirmPasswordLayout, TextInputLayout confirmPasswordLayoutInput,
      TitleBar titleBar, TextView titleText, TextView hintText, TextView errorText,
      TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned by position, not by parameter name: the first EditText becomes
    // passwordEdit and the second confirmPasswordEdit, and the first TextInputLayout becomes
    // passwordLayout, so callers must pass views in that order.
    this.passwordEdit = confirmPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEditInput;
    this.passwordLayout = confirmPasswordLayout;
    this.confirmPasswordLayout = confirmPasswordLayoutInput;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.submitText = submitText;
  }

  /**
   * Implemented by the concrete binding; getViewModel only reads the field, so it returns null
   * until something assigns it.
   */
  public abstract void setViewModel(@Nullable SetPasswordViewModel viewModel);

  @Nullable
  public SetPasswordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity_set_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the inflated view
    // is not attached to any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity_set_password, null, false, component);
  }

  public static SetPasswordActivityBinding bind(@NonNull View view) {
    return bindWithComponent(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static SetPasswordActivityBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is not a
    // SetPasswordActivityBinding.
    return (SetPasswordActivityBinding) ViewDataBinding.bind(component, view, R.layout.login_activity_set_password);
  }
}
