/*
 * Data binding base class for the layout R.layout.elderly_fragment_bsmonitoring_child4. It holds
 * four views, a ConstraintLayout, a LinearLayout, a RecyclerView and a TextView, as final fields,
 * plus a bindable ElderBsMtViewModel. Each no-component inflate and bind overload supplies
 * DefaultBindingComponent.getDefaultComponent() and delegates to the overload that takes a
 * component. Those call inflateInternal or the inherited bind with this layout id, and
 * setViewModel is left to a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.bsmonitoring.ElderBsMtViewModel;

public abstract class ElderlyFragmentBsmonitoringChild4Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyText;

  /**
   * getViewModel returns this field; the subclass's setViewModel decides how it is assigned.
   */
  @Bindable
  public ElderBsMtViewModel viewModel;

  public ElderlyFragmentBsmonitoringChild4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintRoot, LinearLayout containerLayout,
      RecyclerView listView, TextView emptyText) {
    // ViewDataBinding receives the component, root and local field count before the final view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.containerLayout = containerLayout;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable ElderBsMtViewModel viewModel);

  @Nullable
  public ElderBsMtViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ElderlyFragmentBsmonitoringChild4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static ElderlyFragmentBsmonitoringChild4Binding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is supplied here, so both default paths share one source of it.
    return inflateWithComponent(inflater, parent, attachToParent, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElderlyFragmentBsmonitoringChild4Binding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.elderly_fragment_bsmonitoring_child4, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ElderlyFragmentBsmonitoringChild4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return inflateInternal(inflater, R.layout.elderly_fragment_bsmonitoring_child4, null, false, component);
  }

  public static ElderlyFragmentBsmonitoringChild4Binding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static ElderlyFragmentBsmonitoringChild4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view came from this layout, because the inherited bind is given its
    // layout id.
    return (ElderlyFragmentBsmonitoringChild4Binding)bind(component, view, R.layout.elderly_fragment_bsmonitoring_child4);
  }
}
