/*
 * An abstract data-binding class for the personalcenter_activity_my_report layout that keeps typed
 * references to its tab layout, title bar and view pager, plus a bindable MyReportViewModel. The
 * static inflate and bind helpers all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and the two-argument forms supply
 * DefaultBindingComponent.getDefaultComponent() themselves. A concrete subclass must implement
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyReportViewModel;

/**
 * 该类用开辅助android执行View绑定声明还提供了View层次的实例化。
 */
public abstract class ActivityMyReportBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read through getViewModel; it is written only by a subclass's setViewModel, which is where
   * binding updates are triggered.
   */
  @Bindable
  public MyReportViewModel viewModel;

  /**
   * The three view references are final and set once here; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ActivityMyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, TitleBar titleBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable MyReportViewModel viewModel);

  @Nullable
  public MyReportViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding produced for this layout is an ActivityMyReportBinding
    // subclass.
    return (ActivityMyReportBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.personalcenter_activity_my_report, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated hierarchy is returned detached
    // and the caller must add it to a parent.
    return (ActivityMyReportBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.personalcenter_activity_my_report, null, false, component);
  }

  public static ActivityMyReportBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the view must come from the same layout
    // for the cast to hold.
    return (ActivityMyReportBinding)ViewDataBinding.bind(component, view, R.layout.personalcenter_activity_my_report);
  }
}
