/*
 * Data-binding base for one AGP atlas child layout, exposing its tab strip, its ViewPager2 and an
 * optional view model. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The shorter
 * forms fill in DefaultBindingComponent.getDefault() as the component. Subclasses supply
 * setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.lanrivo.dailytrendchart.viewmodel.AgpAtlasViewModel;

public abstract class FragmentAgpAtlasChildBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * getViewModel returns this field as it is, and it stays null until something assigns it.
   */
  @FieldAndMethodAliases
  public AgpAtlasViewModel viewModel;

  public FragmentAgpAtlasChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Nullable
  public AgpAtlasViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AgpAtlasViewModel viewModel);

  @NonNull
  public static FragmentAgpAtlasChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as passing null and false to the
    // four-argument form.
    return inflate(inflater, DefaultBindingComponent.getDefault());
  }

  @NonNull
  public static FragmentAgpAtlasChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefault());
  }

  @NonNull
  @Deprecated
  public static FragmentAgpAtlasChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the returned binding is of this layout's binding class.
    return (FragmentAgpAtlasChildBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_agp_atlas_child5, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAgpAtlasChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAgpAtlasChildBinding) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_agp_atlas_child5, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentAgpAtlasChildBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefault());
  }

  @Deprecated
  public static FragmentAgpAtlasChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAgpAtlasChildBinding) ViewDataBinding.bind(component, view, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_agp_atlas_child5);
  }
}
