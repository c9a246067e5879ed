/*
 * Data-binding class for one fragment layout: it keeps references to the layout's root, its two
 * lists and four text views, plus the bound view model. Every static inflate and bind method ends
 * in the ViewDataBinding helpers with this layout resource, filling in the default binding
 * component when the caller gives none, and casts the result to this type; a concrete subclass
 * supplies setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

public abstract class FingerBloodAnalysisFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView timeTextView;

  @FieldAndMethodAliases
  public FingerBloodAnalysisViewModel viewModel;

  public FingerBloodAnalysisFragmentBinding2(Object bindingComponent, View root,
      int localFieldCount, ConstraintLayout rootLayout, RecyclerView firstRecyclerView,
      RecyclerView secondRecyclerView, TextView titleTextView, TextView valueTextView,
      TextView unitTextView, TextView timeTextView) {
    // The base class records the binding component, root view and the count of observed local
    // fields; the view references are final and set only here.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.unitTextView = unitTextView;
    this.timeTextView = timeTextView;
  }

  /**
   * Abstract here; the concrete binding decides how a new model, which may be null, is stored and
   * applied to the views.
   */
  public abstract void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel);

  @Nullable
  public FingerBloodAnalysisViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FingerBloodAnalysisFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object overload with the default component, which inflates with no parent
    // and without attaching.
    return inflate(inflater, DefaultBindingComponent.getDefaultComponent());
  }

  @NonNull
  public static FingerBloodAnalysisFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; root supplies layout parameters
    // and is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FingerBloodAnalysisFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while the binding generated for this layout resource is this class or a
    // subclass of it.
    return (FingerBloodAnalysisFragmentBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FingerBloodAnalysisFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FingerBloodAnalysisFragmentBinding2) ViewDataBinding.inflateInternal(inflater, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child2, null, false, bindingComponent);
  }

  public static FingerBloodAnalysisFragmentBinding2 bind(@NonNull View view) {
    return bind(view, DefaultBindingComponent.getDefaultComponent());
  }

  @Deprecated
  public static FingerBloodAnalysisFragmentBinding2 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FingerBloodAnalysisFragmentBinding2) ViewDataBinding.bind(bindingComponent, view, ru.lanrivo.dailytrendchart.R.layout.dailytrendchart_fragment_finger_blood_analysis_child2);
  }
}
