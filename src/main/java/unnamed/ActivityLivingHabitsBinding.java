/*
 * Holds typed references to the views of the personalcenter_activity_living_habits layout and to
 * the LivingHabitsViewModel bound to it. Callers get an instance from the static inflate or bind
 * factories rather than from the constructor. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the overloads
 * without a component argument supply DefaultBindingComponent.getDefaultComponent(). The view
 * references are fixed at construction, while the view model stays null until a concrete
 * subclass's setViewModel stores one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.LivingHabitsViewModel;

public abstract class ActivityLivingHabitsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rowLayout1;

  @NonNull
  public final RelativeLayout rowLayout2;

  @NonNull
  public final RelativeLayout rowLayout3;

  @NonNull
  public final RelativeLayout rowLayout4;

  @NonNull
  public final RelativeLayout rowLayout5;

  @NonNull
  public final RelativeLayout rowLayout6;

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

  /**
   * Unlike the view fields this is not final: it starts null, setViewModel implementations write
   * it, and getViewModel reads it back.
   */
  @FieldAndMethodAliases
  public LivingHabitsViewModel viewModel;

  public ActivityLivingHabitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rowLayout1, RelativeLayout rowLayout2, RelativeLayout rowLayout3,
      RelativeLayout rowLayout4, RelativeLayout rowLayout5, RelativeLayout rowLayout6,
      TitleBar titleBar, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6) {
    // The base constructor runs first. Several parameters share a type, so a caller that passes
    // them out of order gets swapped references without a compile error.
    super(_bindingComponent,_root, _localFieldCount);
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.titleBar = titleBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * This is abstract here, so the concrete binding subclass decides how the model is stored;
   * getViewModel returns whatever that leaves in viewModel, or null before any call.
   */
  public abstract void setViewModel(@Nullable LivingHabitsViewModel viewModel);

  @Nullable
  public LivingHabitsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityLivingHabitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view is created detached and without layout parameters from
    // any container.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivingHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivingHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with root
    // null, attachToRoot has no effect.
    return ViewDataBinding.<ActivityLivingHabitsBinding>inflateInternal(inflater, R.layout.personalcenter_activity_living_habits, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLivingHabitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLivingHabitsBinding>inflateInternal(inflater, R.layout.personalcenter_activity_living_habits, null, false, bindingComponent);
  }

  public static ActivityLivingHabitsBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivingHabitsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind returns the base type, so this cast relies on view having been inflated
    // from this same layout.
    return (ActivityLivingHabitsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_activity_living_habits);
  }
}
