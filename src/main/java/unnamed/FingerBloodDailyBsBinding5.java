/*
 * Declares the abstract data-binding class for the fingerblood_fragment_daily_bs layout. It holds
 * final references to that layout's views, four included-layout bindings and the bindable view
 * model. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout id, using DataBindingUtil's default component when
 * none is given. A concrete subclass supplies setViewModel and passes the views in through the
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

public abstract class FingerBloodDailyBsBinding5 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FingerBloodDailyBsBinding includeLayout0;

  @NonNull
  public final DailyBsBindingBase includeLayout1;

  @NonNull
  public final FingerBloodDailyBsBinding3 includeLayout2;

  @NonNull
  public final ItemFooterBinding includeLayout3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView tvWeekday;

  @NonNull
  public final View divider;

  @Bindable
  public FingerBloodDailyBsViewModel viewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, where _localFieldCount sets how many
   * observable fields the subclass may register listeners for; every view is stored as passed.
   */
  public FingerBloodDailyBsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FingerBloodDailyBsBinding includeLayout0, DailyBsBindingBase includeLayout1,
      FingerBloodDailyBsBinding3 includeLayout2, ItemFooterBinding includeLayout3, LinearLayout linearLayout,
      NestedScrollView nestedScrollView, SmartRefreshLayout refreshLayout, TextView tvDate,
      TextView subtitleText, TextView valueText, TextView unitText, TextView tvWeekday,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.includeLayout0 = includeLayout0;
    this.includeLayout1 = includeLayout1;
    this.includeLayout2 = includeLayout2;
    this.includeLayout3 = includeLayout3;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.tvDate = tvDate;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.tvWeekday = tvWeekday;
    this.divider = divider;
  }

  /**
   * The concrete binding stores the model and schedules a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable FingerBloodDailyBsViewModel viewModel);

  @Nullable
  public FingerBloodDailyBsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FingerBloodDailyBsBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses the component from DataBindingUtil.getDefaultComponent() and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerBloodDailyBsBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FingerBloodDailyBsBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for this layout id.
    return (FingerBloodDailyBsBinding5) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FingerBloodDailyBsBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must add getRoot() to its own hierarchy.
    return (FingerBloodDailyBsBinding5) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs, null, false, component);
  }

  /**
   * Expects the root view of an already inflated copy of this layout.
   */
  public static FingerBloodDailyBsBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerBloodDailyBsBinding5 bind(@NonNull View view, @Nullable Object component) {
    return (FingerBloodDailyBsBinding5) ViewDataBinding.bind(component, view, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs);
  }
}
