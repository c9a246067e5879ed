/*
 * Data binding class for a fixed layout, exposing its views as final fields and a bindable view
 * model. The inflate overloads all end in ViewDataBinding.inflateInternal with that layout, while
 * bind hands an existing view to ViewDataBinding; the overloads without a component argument pass
 * DefaultBindingComponent.getDefaultComponent(). A subclass implements setViewModel and the
 * generated binding logic.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramViewModel;

public abstract class SugarControlProgramBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutA;

  @NonNull
  public final ConstraintLayout layoutB;

  @NonNull
  public final ConstraintLayout layoutC;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Bindable so binding expressions can observe it; stays null until a subclass's setViewModel
   * assigns it.
   */
  @Bindable
  public SugarControlProgramViewModel viewModel;

  /**
   * Called by the concrete subclass with views already located in the inflated layout;
   * _localFieldCount is how many observable fields the binding tracks.
   */
  public SugarControlProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutA, ConstraintLayout layoutB, ConstraintLayout layoutC,
      SwitchButton switchButton, TitleBar titleBar, TextView textView1, TextView textView2,
      TextView textView3, TextView textView4, TextView textView5, TextView textView6,
      TextView textView7, View dividerTop, View dividerBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.switchButton = switchButton;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  public abstract void setViewModel(@Nullable SugarControlProgramViewModel viewModel);

  @Nullable
  public SugarControlProgramViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SugarControlProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and attachToRoot false with the default component.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static SugarControlProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SugarControlProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; with root null only the
    // layout's own parameters apply.
    return (SugarControlProgramBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_sugar_control_program, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SugarControlProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return (SugarControlProgramBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_activity_sugar_control_program, null, false, component);
  }

  /**
   * The view is expected to be the root of this layout; uses the default binding component.
   */
  public static SugarControlProgramBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static SugarControlProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (SugarControlProgramBinding) ViewDataBinding.l(component, view, R.layout.personalcenter_activity_sugar_control_program);
  }
}
