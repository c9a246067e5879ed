package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;

/**
 * Abstract binding for the bsmonitoring_fragment_eco layout. A concrete subclass supplies
 * setViewModel and the expression logic. Every view field is final and is set exactly once in the
 * constructor.
 */
public abstract class BsMonitoringFragmentEcoBinding extends ViewDataBinding {
  @NonNull
  public final SensorChildBinding layoutHeader;

  @NonNull
  public final EcoChildSensorBinding2 layoutFooter;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ShapeableImageView imageShape;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @Bindable
  public BsMonitoringEcoViewModel usViewModel;

  /**
   * The view arguments must follow the field order below. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public BsMonitoringFragmentEcoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SensorChildBinding layoutHeader, EcoChildSensorBinding2 layoutFooter, ImageView imageAvatar,
      ImageView imageBadge, ImageView imageStatus, ShapeableImageView imageShape, ImageView imageCover,
      TextView textTitle, TextView textSubtitle, TextView textDesc, TextView textValue, TextView textUnit, View divider,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageStatus = imageStatus;
    this.imageShape = imageShape;
    this.imageCover = imageCover;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDesc = textDesc;
    this.textValue = textValue;
    this.textUnit = textUnit;
    this.divider = divider;
    this.separator = separator;
  }

  /**
   * getViewModel only reads usViewModel, so an implementation that does not assign it leaves the
   * getter returning null. A null model is allowed.
   */
  public abstract void setViewModel(@Nullable BsMonitoringEcoViewModel viewModel);

  @Nullable
  public BsMonitoringEcoViewModel getViewModel() {
    return usViewModel;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static BsMonitoringFragmentEcoBinding bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  /**
   * This method is deprecated.  Use {@link #bind(View)}
   * @param view The view to bind
   * @param component The bindingComponent to bind with
   * @return An instance of the binding class.
   */
  @Deprecated
  public static BsMonitoringFragmentEcoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view was inflated from bsmonitoring_fragment_eco, because that
    // layout id selects the binding class.
    return (BsMonitoringFragmentEcoBinding)ViewDataBinding.bind(component, view, R.layout.bsmonitoring_fragment_eco);
  }

  @NonNull
  public static BsMonitoringFragmentEcoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static BsMonitoringFragmentEcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  /**
   * This method is deprecated.  Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * @param inflater The LayoutInflater used to inflate the view
   * @param root The parent for the new view
   * @param attachToRoot true if the root parameter should become the parent for the new
   *                    view hierarchy, false otherwise
   * @param component The bindingComponent used to create a binding to each view
   * @return The inflated Binding object
   */
  @Deprecated
  @NonNull
  public static BsMonitoringFragmentEcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the
    // hierarchy is left detached.
    return (BsMonitoringFragmentEcoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_fragment_eco, root, attachToRoot, component);
  }

  /**
   * This method is deprecated.  Use {@link #inflate(LayoutInflater)}
   * @param inflater The LayoutInflater used to inflate the view
   * @param component The bindingComponent used to create a binding to each view
   * @return The inflated Binding object
   */
  @Deprecated
  @NonNull
  public static BsMonitoringFragmentEcoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached hierarchy that has no parent layout
    // params.
    return (BsMonitoringFragmentEcoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bsmonitoring_fragment_eco, null, false, component);
  }
}
