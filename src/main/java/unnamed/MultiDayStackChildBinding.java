/*
 * Data binding base class for one fixed layout resource. It holds its view references in final
 * fields and keeps a bindable view model that subclasses set through setViewModel. Every static
 * inflate and bind variant ends in a ViewDataBinding call with that layout resource and casts the
 * result to this type. The overloads without a component argument substitute
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

public abstract class MultiDayStackChildBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View divider;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  public AgpAtlasViewModel viewModel;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * each view exactly as passed.
   */
  public MultiDayStackChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout constraintLayout, ImageView imageView, LineChart chart,
      RecyclerView recyclerView, TextView titleView, TextView subtitleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.chart = chart;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @NonNull
  public static MultiDayStackChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static MultiDayStackChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiDayStackChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated binding for this layout resource is cast to this class before it is returned.
    return (MultiDayStackChildBinding) ViewDataBinding.s0(inflater,
        ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultiDayStackChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MultiDayStackChildBinding) ViewDataBinding.s0(inflater,
        ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child1, null, false, component);
  }

  /**
   * Binds an existing view hierarchy rather than inflating a new one, using the default component.
   */
  public static MultiDayStackChildBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static MultiDayStackChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (MultiDayStackChildBinding) ViewDataBinding.l(component, view,
        ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child1);
  }

  @Nullable
  public AgpAtlasViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by generated subclasses, which decide how the view model is stored and applied.
   */
  public abstract void setViewModel(@Nullable AgpAtlasViewModel viewModel);
}
