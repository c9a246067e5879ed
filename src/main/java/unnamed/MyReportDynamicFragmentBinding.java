/*
 * Data-binding class for the personal-center report layout. It holds the inflated RecyclerView and
 * SmartRefreshLayout and the bound view model. The overloads without a binding component pass
 * DefaultBindingComponent's default to the deprecated ones. Those hand the layout resource to
 * ViewDataBinding and cast the result to this type. Storing a model through setViewModel is left
 * to a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyReportDynamicViewModel;

public abstract class MyReportDynamicFragmentBinding extends ViewDataBinding {
  @NonNullable
  public final RecyclerView recyclerView;

  @NonNullable
  public final SmartRefreshLayout refreshLayout;

  /**
   * Starts as null; getViewModel returns whatever value is stored here, with no other logic.
   */
  @FieldAndMethodAliases
  public MyReportDynamicViewModel viewModel;

  public MyReportDynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@MaybeNull MyReportDynamicViewModel viewModel);

  @MaybeNull
  public MyReportDynamicViewModel getViewModel() {
    return viewModel;
  }

  @NonNullable
  public static MyReportDynamicFragmentBinding inflate(@NonNullable LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefault());
  }

  @NonNullable
  @Deprecated
  public static MyReportDynamicFragmentBinding inflate(@NonNullable LayoutInflater inflater,
      @MaybeNull Object _bindingComponent) {
    // A null parent with attachToRoot false inflates the view detached, so no parent layout params
    // are applied.
    return (MyReportDynamicFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.personalcenter_fragment_my_report_dynamic_report, null, false, _bindingComponent);
  }

  @NonNullable
  public static MyReportDynamicFragmentBinding inflate(@NonNullable LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefault());
  }

  @NonNullable
  @Deprecated
  public static MyReportDynamicFragmentBinding inflate(@NonNullable LayoutInflater inflater,
      @MaybeNull ViewGroup root, boolean attachToRoot, @MaybeNull Object _bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root as well as returned in the
    // binding.
    return (MyReportDynamicFragmentBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.personalcenter_fragment_my_report_dynamic_report, root, attachToRoot, _bindingComponent);
  }

  public static MyReportDynamicFragmentBinding bind(@NonNullable View view) {
    return bind(view, DefaultBindingComponent.getDefault());
  }

  @Deprecated
  public static MyReportDynamicFragmentBinding bind(@NonNullable View view,
      @MaybeNull Object _bindingComponent) {
    // Looks up or creates the binding for an existing view of this layout; the cast throws
    // ClassCastException if another binding type comes back.
    return (MyReportDynamicFragmentBinding) ViewDataBinding.bind(_bindingComponent, view,
        R.layout.personalcenter_fragment_my_report_dynamic_report);
  }
}
