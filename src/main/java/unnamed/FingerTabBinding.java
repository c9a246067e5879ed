/*
 * Data-binding base for a layout holding a logo image and a radio group of four tab buttons, plus
 * a MainViewModel variable. A concrete subclass implements setViewModel. The static inflate and
 * bind methods create or attach an instance through ViewDataBinding, using the default binding
 * component unless one is passed. Their result is cast to this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.common.view.TabRadioButton;
import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.MainViewModel;

public abstract class FingerTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final TabRadioButton tabButtonOne;

  @NonNull
  public final TabRadioButton tabButtonTwo;

  @NonNull
  public final TabRadioButton tabButtonThree;

  @NonNull
  public final TabRadioButton tabButtonFour;

  /**
   * getViewModel returns it as stored, so it is null until a view model has been set.
   */
  @FieldAndMethodAliases
  public MainViewModel mainViewModel;

  /**
   * Takes the views found in the layout; _bindingComponent, _root and _localFieldCount go straight
   * to ViewDataBinding.
   */
  public FingerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, RadioGroup tabGroup, TabRadioButton tabButtonOne,
      TabRadioButton tabButtonTwo, TabRadioButton tabButtonThree, TabRadioButton tabButtonFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.tabGroup = tabGroup;
    this.tabButtonOne = tabButtonOne;
    this.tabButtonTwo = tabButtonTwo;
    this.tabButtonThree = tabButtonThree;
    this.tabButtonFour = tabButtonFour;
  }

  @Nullable
  public MainViewModel getViewModel() {
    return mainViewModel;
  }

  public abstract void setViewModel(@Nullable MainViewModel mainViewModel);

  @NonNull
  public static FingerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less inflate below with the default component.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the inflated view is not added to any parent.
    return (FingerTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.launcher_tab_specialized_finger_blood, null, false, component);
  }

  @NonNull
  public static FingerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FingerTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.launcher_tab_specialized_finger_blood, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view, which must come from this same layout.
   */
  public static FingerTabBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static FingerTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FingerTabBinding) ViewDataBinding.bind(component, view, R.layout.launcher_tab_specialized_finger_blood);
  }
}
