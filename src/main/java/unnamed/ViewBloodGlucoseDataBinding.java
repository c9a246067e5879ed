/*
 * Abstract data binding base holding a layout's recycler view, refresh layout, title bar and three
 * text views, plus the view model field that getViewModel returns. The static inflate and bind
 * overloads fix the layout id and pass it to s0 or l. The overloads without a component supply
 * DefaultBindingComponent.getDefaultComponent().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.viewmodel.ViewBloodGlucoseViewModel;

public abstract class ViewBloodGlucoseDataBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * getViewModel returns this field as stored, so it is null until something assigns it.
   */
  @FieldAndMethodAliases
  public ViewBloodGlucoseViewModel viewModel;

  public ViewBloodGlucoseDataBinding(Object bindingComponent, View root, int localFieldCount
      , RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar
      , TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    // The views are stored in final fields, so they are fixed for this binding's lifetime;
    // localFieldCount is passed up unchanged.
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  public abstract void setViewModel(@Nullable ViewBloodGlucoseViewModel viewModel);

  @Nullable
  public ViewBloodGlucoseViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ViewBloodGlucoseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent) {
    return inflate(inflater, group, attachToParent, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBloodGlucoseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this class, so the layout id must produce a binding of this type or
    // the cast throws.
    return (ViewBloodGlucoseDataBinding) s0(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_blood_glucose_data, group, attachToParent, component);
  }

  @NonNull
  public static ViewBloodGlucoseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBloodGlucoseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id and component as the four-argument form, but always with a null
    // parent and false.
    return (ViewBloodGlucoseDataBinding) s0(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_blood_glucose_data, null, false, component);
  }

  public static ViewBloodGlucoseDataBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static ViewBloodGlucoseDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that already exists, keyed by the same layout id as inflate.
    return (ViewBloodGlucoseDataBinding)l(component, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_view_blood_glucose_data);
  }
}
