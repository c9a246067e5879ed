package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Abstract binding for the fingerblood_fragment_daily_bs layout. Every view field is final and set
 * once by the constructor; only viewModel changes after construction.
 */
public abstract class FingerBloodDailyBsBinding5 extends ViewDataBinding {

  @qx5
  public final ConstraintLayout rootLayout;

  @qx5
  public final FingerBloodDailyBsBinding includeLayout0;

  @qx5
  public final DailyBsBindingBase includeLayout1;

  @qx5
  public final FingerBloodDailyBsBinding3 includeLayout2;

  @qx5
  public final ItemFooterBinding includeLayout3;

  @qx5
  public final LinearLayout linearLayout;

  @qx5
  public final NestedScrollView nestedScrollView;

  @qx5
  public final SmartRefreshLayout refreshLayout;

  @qx5
  public final TextView tvDate;

  @qx5
  public final TextView subtitleText;

  @qx5
  public final TextView valueText;

  @qx5
  public final TextView unitText;

  @qx5
  public final TextView tvWeekday;

  @qx5
  public final View divider;

  @i00
  public FingerBloodDailyBsViewModel viewModel;

  /**
   * Stores each view and included binding as handed in; _localFieldCount goes unchanged to
   * ViewDataBinding.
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
   * Subclasses store the model and schedule a rebind; a null model is allowed.
   */
  public abstract void setViewModel(@Nullable FingerBloodDailyBsViewModel viewModel);

  @Nullable
  public FingerBloodDailyBsViewModel getViewModel() {
    return viewModel;
  }

  @qx5
  public static FingerBloodDailyBsBinding5 inflate(@qx5 LayoutInflater inflater) {
    // Uses the component from ep1.i() and no parent.
    return inflate(inflater, ep1.i());
  }

  @qx5
  public static FingerBloodDailyBsBinding5 inflate(@qx5 LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, ep1.i());
  }

  @qx5
  @Deprecated
  public static FingerBloodDailyBsBinding5 inflate(@qx5 LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while this layout's generated binding is a subclass of this type.
    return (FingerBloodDailyBsBinding5) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs, root, attachToRoot, component);
  }

  @qx5
  @Deprecated
  public static FingerBloodDailyBsBinding5 inflate(@qx5 LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent until the caller
    // adds it.
    return (FingerBloodDailyBsBinding5) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs, null, false, component);
  }

  public static FingerBloodDailyBsBinding5 bind(@qx5 View view) {
    return bind(view, ep1.i());
  }

  @Deprecated
  public static FingerBloodDailyBsBinding5 bind(@qx5 View view, @Nullable Object component) {
    // The view must already come from fingerblood_fragment_daily_bs, or the cast fails.
    return (FingerBloodDailyBsBinding5) ViewDataBinding.bind(component, view, ru.lanrivo.fingerblood.R.layout.fingerblood_fragment_daily_bs);
  }
}
