/*
 * Data-binding base for the sleep-record activity layout. It keeps final references to the
 * layout's two image views, title bar, eight text views and four divider and separator views, plus
 * the bindable view model. The static inflate and bind methods pass the
 * bsmonitoring_activity_sleep_record layout id to ViewDataBinding and use DataBindingUtil's
 * default component unless one is given. A concrete subclass supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.bsmonitoring.viewmodel.SleepRecordViewModel;

public abstract class SleepRecordBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textQuality;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textScore;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final View divider;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final View separatorBottom;

  @Bindable
  public SleepRecordViewModel viewModel;

  /**
   * The views are stored exactly as passed, so each argument must be the matching view of the
   * layout. The first three arguments go unchanged to ViewDataBinding.
   */
  public SleepRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TitleBar titleBar, TextView textDate,
      TextView textStart, TextView textEnd, TextView textDuration, TextView textQuality,
      TextView textNote, TextView textScore, TextView textTotal, View divider,
      View separatorTop, View separatorMiddle, View separatorBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleBar = titleBar;
    this.textDate = textDate;
    this.textStart = textStart;
    this.textEnd = textEnd;
    this.textDuration = textDuration;
    this.textQuality = textQuality;
    this.textNote = textNote;
    this.textScore = textScore;
    this.textTotal = textTotal;
    this.divider = divider;
    this.separatorTop = separatorTop;
    this.separatorMiddle = separatorMiddle;
    this.separatorBottom = separatorBottom;
  }

  public abstract void setViewModel(@Nullable SleepRecordViewModel viewModel);

  @Nullable
  public SleepRecordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SleepRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached, with root null and attachToRoot false,
    // through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a general ViewDataBinding. The cast assumes the binding created for
    // this layout id is a SleepRecordBinding.
    return (SleepRecordBinding) ViewDataBinding.inflateInternal(inflater,
        ru.lanrivo.bsmonitoring.R.layout.bsmonitoring_activity_sleep_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SleepRecordBinding) ViewDataBinding.inflateInternal(inflater,
        ru.lanrivo.bsmonitoring.R.layout.bsmonitoring_activity_sleep_record, null, false, component);
  }

  public static SleepRecordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first, then the view and the layout id. Its result
    // is cast in the same way as in inflate.
    return (SleepRecordBinding)ViewDataBinding.bind(component, view,
        ru.lanrivo.bsmonitoring.R.layout.bsmonitoring_activity_sleep_record);
  }
}
