/*
 * Data binding base class for the layout R.layout.bsmonitoring_activity_drug_selection. It holds
 * the eight views passed to its constructor as final fields, plus a bindable
 * DrugSelectionViewModel. Its static factories inflate or bind that layout. The overloads that
 * take no component pass DefaultBindingComponent.getDefaultComponent() to the overloads that take
 * one, and those call inflateInternal or the inherited bind with this layout id. setViewModel is
 * left to a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSelectionViewModel;

public abstract class DrugSelectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout selectedLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView drugList;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * getViewModel returns this field; setViewModel is abstract, so whether and how it assigns the
   * field is decided by the subclass.
   */
  @androidx.databinding.Bindable
  public DrugSelectionViewModel viewModel;

  public DrugSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout searchLayout, LinearLayout selectedLayout,
      LinearLayout emptyLayout, RecyclerView drugList, RecyclerView selectedList,
      SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    // The component, root view and local field count go to ViewDataBinding first; the final view
    // references are assigned afterwards and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
    this.selectedLayout = selectedLayout;
    this.emptyLayout = emptyLayout;
    this.drugList = drugList;
    this.selectedList = selectedList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable DrugSelectionViewModel viewModel);

  @Nullable
  public DrugSelectionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static DrugSelectionBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Goes through the deprecated overload so the default component is supplied in one place.
    return inflateWithComponent(inflater, parent, attachToParent, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrugSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is null there is nothing to attach to, so attachToParent has no effect.
    return inflateInternal(inflater, R.layout.bsmonitoring_activity_drug_selection, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DrugSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add
    // binding.getRoot() to a container itself.
    return inflateInternal(inflater, R.layout.bsmonitoring_activity_drug_selection, null, false, component);
  }

  public static DrugSelectionBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static DrugSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from this same layout, since the inherited bind is given
    // its layout id.
    return (DrugSelectionBinding)bind(component, view, R.layout.bsmonitoring_activity_drug_selection);
  }
}
