/*
 * Holds typed references to the views of the dailytrendchart_fragment_multi_day_stack_child2
 * layout, together with the MultiDayStackViewModel bound to it, for Android data binding. The
 * static inflate methods create the layout and its binding together. bind attaches a binding to a
 * view already inflated from that layout. The overloads without a component fall back to
 * DefaultBindingComponent.getDefaultComponent() and then delegate to the deprecated variants that
 * take a component. A concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.viewmodel.MultiDayStackViewModel;

public abstract class MultiDayStackChildBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Null until a model is set. getViewModel returns whatever is stored here.
   */
  @FieldAndMethodAliases
  public MultiDayStackViewModel viewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The view arguments must
   * arrive in the declared order, because each is stored in its matching field without checks.
   */
  public MultiDayStackChildBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, ImageView imageView2, LineChart lineChart, LinearLayout linearLayout1,
      LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
      RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3,
      RadioGroup radioGroup, RecyclerView recyclerView1, RecyclerView recyclerView2,
      TextView textView1, TextView textView2, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.lineChart = lineChart;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioGroup = radioGroup;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static MultiDayStackChildBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root view is not attached anywhere.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static MultiDayStackChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultiDayStackChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in ViewDataBinding.inflateInternal with the same layout resource,
    // and the result is cast to this type.
    return (MultiDayStackChildBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultiDayStackChildBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MultiDayStackChildBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child2, null, false, component);
  }

  /**
   * Wraps an existing view inflated from the same layout instead of creating new views.
   */
  public static MultiDayStackChildBinding2 bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static MultiDayStackChildBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    // The bind paths end here, with the same layout resource as inflate.
    return (MultiDayStackChildBinding2) ViewDataBinding.bind(component, view, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_multi_day_stack_child2);
  }

  @Nullable
  public MultiDayStackViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Declared abstract here. A concrete subclass defines how the model is stored and bound.
   */
  public abstract void setViewModel(@Nullable MultiDayStackViewModel viewModel);
}
