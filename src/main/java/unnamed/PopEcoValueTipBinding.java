package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.bsmonitoring.R;

/**
 * Abstract binding for the value tip popup layout. It declares no variables, only views that are
 * set once in the constructor.
 */
public abstract class PopEcoValueTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  /**
   * The view arguments must follow the field order below. _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  public PopEcoValueTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFirst, ImageView iconSecond, ConstraintLayout rootLayout, TextView textValue,
      TextView textUnit, TextView textTip, TextView textTitle, TextView textDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.rootLayout = rootLayout;
    this.textValue = textValue;
    this.textUnit = textUnit;
    this.textTip = textTip;
    this.textTitle = textTitle;
    this.textDesc = textDesc;
  }

  public static PopEcoValueTipBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  /**
   * This method is deprecated.  Use {@link #bind(View)}
   * @param view The view to bind
   * @param component The bindingComponent to bind with
   * @return An instance of the binding class.
   */
  @Deprecated
  public static PopEcoValueTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from bsmonitoring_pop_eco_bsmonitoring_value_tip,
    // because the layout id selects the binding class.
    return (PopEcoValueTipBinding)ViewDataBinding.bind(component, view, R.layout.bsmonitoring_pop_eco_bsmonitoring_value_tip);
  }

  @NonNull
  public static PopEcoValueTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the popup root gets no layout params from a container.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static PopEcoValueTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  /**
   * This method is deprecated.  Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * @param inflater The LayoutInflater used to inflate the view
   * @param root The parent for the new view
   * @param attachToRoot true if the root parameter should become the parent for the new
   *                    view hierarchy, false otherwise
   * @param component The bindingComponent used to create a binding to each view
   * @return The inflated Binding object
   */
  @Deprecated
  @NonNull
  public static PopEcoValueTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the
    // hierarchy is left detached.
    return (PopEcoValueTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_pop_eco_bsmonitoring_value_tip, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.  Use {@link #inflate(LayoutInflater)}
   * @param inflater The LayoutInflater used to inflate the view
   * @param component The bindingComponent used to create a binding to each view
   * @return The inflated Binding object
   */
  @Deprecated
  @NonNull
  public static PopEcoValueTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached hierarchy that has no parent layout
    // params.
    return (PopEcoValueTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_pop_eco_bsmonitoring_value_tip, null, false, component);
  }
}
