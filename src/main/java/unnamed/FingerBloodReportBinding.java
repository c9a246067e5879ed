package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.viewmodel.FingerBloodReportViewModel;

/**
 * Binding for the finger blood report layout, holding its two views. A subclass implements
 * setViewModel.
 */
public abstract class FingerBloodReportBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The variable that can be used by this View.
   */
  @Bindable
  public FingerBloodReportViewModel viewModel;

  /**
   * The views are supplied by the caller and stored as final. _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  public FingerBloodReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount );
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * the variable that can be used by this View.
   */
  public abstract void setViewModel(@Nullable FingerBloodReportViewModel viewModel);

  @Nullable
  public FingerBloodReportViewModel getViewModel() {
    // Returns null until a view model has been set.
    return viewModel;
  }

  /**
   * Inflate and bind to a new view hierarchy.
   */
  @NonNull
  public static FingerBloodReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component argument pass DefaultBindingComponent.instance().
    return inflate(inflater, DefaultBindingComponent.instance());
  }

  /**
   * Inflate and bind to a new view hierarchy.
   */
  @NonNull
  @Deprecated
  public static FingerBloodReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return (FingerBloodReportBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_fragment_my_finger_blood_report, null, false, _bindingComponent);
  }

  /**
   * Inflate and bind to a new view hierarchy.
   */
  @NonNull
  public static FingerBloodReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.instance());
  }

  /**
   * Inflate and bind to a new view hierarchy.
   */
  @NonNull
  @Deprecated
  public static FingerBloodReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root is used only
    // for layout parameters.
    return (FingerBloodReportBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_fragment_my_finger_blood_report, root, attachToRoot, _bindingComponent);
  }

  /**
   * Bind an inflated view.
   */
  public static FingerBloodReportBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.instance());
  }

  /**
   * Bind an inflated view.
   */
  @Deprecated
  public static FingerBloodReportBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must already be inflated from this same layout; the result is cast to this binding
    // type.
    return (FingerBloodReportBinding) ViewDataBinding.bind(_bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_fragment_my_finger_blood_report);
  }
}
