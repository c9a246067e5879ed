/*
 * Abstract binding for the personalcenter_activity_vip_center layout, holding its title bar,
 * description text and web view plus the bindable view model. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. The overloads
 * without a component argument pass DefaultBindingComponent.get(). Subclasses supply setViewModel,
 * and getViewModel returns whatever mViewModel holds, null until it is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.viewmodel.VipCenterViewModel;

public abstract class VipCenterBinding extends ViewDataBinding {
  @Bindable
  public VipCenterViewModel mViewModel;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the three views are stored as given
   * with no null check.
   */
  public VipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView descriptionText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.descriptionText = descriptionText;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable VipCenterViewModel viewModel);

  @Nullable
  public VipCenterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and without attaching, through the deprecated overload that takes a
   * component.
   */
  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DefaultBindingComponent.get());
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.get());
  }

  @NonNull
  @Deprecated
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VipCenterBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_vip_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (VipCenterBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_vip_center, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static VipCenterBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.get());
  }

  @Deprecated
  public static VipCenterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (VipCenterBinding)ViewDataBinding.bind(bindingComponent, view, ru.lanrivo.personalcenter.R.layout.personalcenter_activity_vip_center);
  }
}
