/*
 * Holds typed references to the views of the personalcenter_fragment_friends_daily_bs layout (a
 * progress view, a line chart and six text views) plus a view model slot. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id and
 * casts the result to this type. They use the default binding component unless one is passed, and
 * a concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendsDailyBsViewModel;

public abstract class FriendsDailyBsBinding extends ViewDataBinding {
  @NonNull
  public final EventRecordProgressView progressView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dailyText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView winText;

  @NonNull
  public final TextView lossText;

  @NonNull
  public final TextView rankText;

  @FieldAndMethodAliases
  public FriendsDailyBsViewModel viewModel;

  /**
   * Receives child views the caller has already located in the layout. The super call hands the
   * root view and local field count to ViewDataBinding before the view fields are filled.
   */
  public FriendsDailyBsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EventRecordProgressView progressView, LineChart chart, TextView titleText,
      TextView dailyText, TextView totalText, TextView winText, TextView lossText,
      TextView rankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.chart = chart;
    this.titleText = titleText;
    this.dailyText = dailyText;
    this.totalText = totalText;
    this.winText = winText;
    this.lossText = lossText;
    this.rankText = rankText;
  }

  /**
   * Returns whatever the public field holds, which is null until something stores a view model.
   * setViewModel is abstract, so whether it writes this field depends on the subclass.
   */
  @Nullable
  public FriendsDailyBsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable FriendsDailyBsViewModel viewModel);

  @NonNull
  public static FriendsDailyBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static FriendsDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FriendsDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the binding that ViewDataBinding creates for this layout id is a
    // FriendsDailyBsBinding. Otherwise it throws ClassCastException.
    return (FriendsDailyBsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_daily_bs, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FriendsDailyBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FriendsDailyBsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personalcenter_fragment_friends_daily_bs, null, false, bindingComponent);
  }

  public static FriendsDailyBsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from the same layout instead of inflating a new one.
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static FriendsDailyBsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FriendsDailyBsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personalcenter_fragment_friends_daily_bs);
  }
}
