/*
 * Abstract data binding for the inject pen step-five layout. It holds non-null references to that
 * layout's list, two switches, title bar, text views and two plain views, plus the bound view
 * model. Static inflate overloads create the views from
 * R.layout.device_activity_bind_new_inject_pen_step_five, and bind overloads wrap a view already
 * inflated from it. Both return the concrete binding through this type.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.device.R;
import ru.lanrivo.device.viewmodel.BindNewInjectPenStepFiveViewModel;

public abstract class InjectPenStepFiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwitchButton primarySwitch;

  @NonNull
  public final SwitchButton secondarySwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  @NonNull
  public final View shadowView;

  @Bindable
  public BindNewInjectPenStepFiveViewModel viewModel;

  /**
   * The view arguments must be the views found in the inflated layout. _localFieldCount goes
   * straight to ViewDataBinding and sets how many observable fields can be registered.
   */
  public InjectPenStepFiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, SwitchButton primarySwitch, SwitchButton secondarySwitch,
      TitleBar titleBar, TextView titleText, TextView subtitleText, TextView valueText,
      TextView unitText, TextView labelText, TextView hintText, TextView summaryText,
      TextView detailText, TextView footerText, View divider, View shadowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.divider = divider;
    this.shadowView = shadowView;
  }

  /**
   * getViewModel below just reads the viewModel field, which stays null until something assigns
   * it.
   */
  public abstract void setViewModel(@Nullable BindNewInjectPenStepFiveViewModel viewModel);

  @Nullable
  public BindNewInjectPenStepFiveViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static InjectPenStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InjectPenStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated views, and with attachToRoot true the views
    // are also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InjectPenStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InjectPenStepFiveBinding>inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_five, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InjectPenStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes on the layout's root view are not
    // resolved against any container.
    return ViewDataBinding.<InjectPenStepFiveBinding>inflateInternal(inflater, R.layout.device_activity_bind_new_inject_pen_step_five, null, false, component);
  }

  public static InjectPenStepFiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InjectPenStepFiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since the layout id passed
    // here selects the binding that is returned.
    return (InjectPenStepFiveBinding)bind(component, view, R.layout.device_activity_bind_new_inject_pen_step_five);
  }
}
