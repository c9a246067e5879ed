/*
 * Implements the data binding for a daily blood sugar layout, moving four observable strings from
 * a FingerBloodDailyBsViewModel into six text views. Each change source sets a bit in
 * pendingDirtyFlags and asks for a rebind. Bits 0x1 to 0x8 stand for the four observables, 0x10
 * for a new view model and 0x20 for a full invalidate. executeBindings later takes and clears the
 * bits, re-reads only the affected observables and moves its listeners onto them. onFieldChange is
 * how a registered observable reports back into the flags, so no observable can report before
 * executeBindings has registered it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

public class FingerBloodDailyBsBinding4 extends FingerBloodDailyBsBinding3 {
  @Nullable
  public static final ViewDataBinding.i sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_extend, 7);
    sViewsWithIds.put(R.id.view_daily_bs_curve_divide, 8);
    sViewsWithIds.put(R.id.lineChart, 9);
    sViewsWithIds.put(R.id.view_bs_divide1, 10);
    sViewsWithIds.put(R.id.view_bs_divide2, 11);
    sViewsWithIds.put(R.id.tv_fasting, 12);
    sViewsWithIds.put(R.id.tv_before_meal, 13);
    sViewsWithIds.put(R.id.tv_after_meal, 14);
  }

  /**
   * Starts with every bit set and is replaced by 0x20 when the constructor calls invalidateAll;
   * every later read and write here happens under this object's monitor.
   */
  public long pendingDirtyFlags = -1L;

  public FingerBloodDailyBsBinding4(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the length of the bindings array, slots 0 to 14, which matches the highest index cast
    // in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FingerBloodDailyBsBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the local field count, one for each observable field id 0 to 3 handled in
    // onFieldChange; each slot must hold the view kind it is cast to, or the cast throws.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[7]
        , (LineChart) bindings[9]
        , (TextView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[10]
        , (View) bindings[11]
        , (View) bindings[8]
        );
    // Clearing the tags on the root and the six bound text views removes the layout's binding
    // markers, and setRootTag then links the root view to this binding.
    this.rootLayout.setTag(null);
    this.unitTextView.setTag(null);
    this.dateTextView.setTag(null);
    this.maxTextView.setTag(null);
    this.avgTextView.setTag(null);
    this.timeTextView.setTag(null);
    this.tipTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough here: 0x20 is inside the outer mask 0x3f and inside every
        // inner mask, so the next pass re-reads all four values and refreshes all six views.
        pendingDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1, means a rebind is still owed.
        if (pendingDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentAction) {
    // localFieldId is the id passed to updateRegistration in executeBindings: 0 pre-meal, 1 sync
    // status, 2 post-meal, 3 fasting average; any other id returns false, meaning nothing was
    // marked dirty.
    switch (localFieldId) {
        case 0 :
            return onStringFieldChanged1((ObservableString<String>) variable, bindingComponentAction);
        case 1 :
            return onStringFieldChanged2((ObservableString<String>) variable, bindingComponentAction);
        case 2 :
            return onStringFieldChanged4((ObservableString<String>) variable, bindingComponentAction);
        case 3 :
            return onStringFieldChanged3((ObservableString<String>) variable, bindingComponentAction);
    }
    return false;
  }
  public final boolean onStringFieldChanged1(ObservableString<String> viewModelDailyBsSyncStatus, int bindingComponentAction) {
    // Only the BR._all action marks the field; any other action returns false and leaves the flags
    // as they are. Bit 0x1 is the one the 0x31 block tests.
    if (bindingComponentAction == BR._all) {
        synchronized(this) {
            pendingDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  public final boolean onStringFieldChanged2(ObservableString<String> viewModelDailyBsPostMealAverage, int bindingComponentAction) {
    // Bit 0x2 drives the 0x32 block, which fills three text views from the sync status.
    if (bindingComponentAction == BR._all) {
        synchronized(this) {
            pendingDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  public final boolean onStringFieldChanged4(ObservableString<String> viewModelDailyBsPreMealAverage, int bindingComponentAction) {
    // Bit 0x4 drives the 0x34 block, so only dateTextView is rewritten.
    if (bindingComponentAction == BR._all) {
        synchronized(this) {
            pendingDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  public final boolean onStringFieldChanged3(ObservableString<String> viewModelDailyBsFastingAverage, int bindingComponentAction) {
    // Bit 0x8 drives the 0x38 block and tipTextView.
    if (bindingComponentAction == BR._all) {
        synchronized(this) {
            pendingDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is taken; any other id returns false without touching state. A value that
    // is not a FingerBloodDailyBsViewModel throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((FingerBloodDailyBsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FingerBloodDailyBsViewModel ViewModel) {
    // Bit 0x10 is in all four inner masks, so a new or null view model makes the next pass fetch
    // every observable again and move each registration.
    this.viewModel = ViewModel;
    synchronized(this) {
        pendingDirtyFlags |= 0x10L;
    }
    // requestRebind schedules executeBindings instead of running the bindings on this call.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one locked step means a change that arrives during this
    // pass sets fresh bits and gets its own pass.
    synchronized(this) {
        dirtyFlags = pendingDirtyFlags;
        pendingDirtyFlags = 0;
    }
    java.lang.String viewModelDailyBsSyncStatusGet = null;
    java.lang.String viewModelDailyBsFastingAverageGet = null;
    java.lang.String viewModelDailyBsPostMealAverageGet = null;
    // A local copy keeps the same view model for the whole pass, even if setViewModel runs
    // meanwhile.
    ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel viewModel = this.viewModel;
    java.lang.String viewModelDailyBsPreMealAverageGet = null;

    // 0x3f is the union of all six bits; with no bit set, nothing is read or written.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Example: after only the sync status changes, dirtyFlags is 0x2, so the 0x31, 0x34 and
        // 0x38 tests fail and only the sync status block runs.
        if ((dirtyFlags & 0x31L) != 0) {
                ObservableString<String> viewModelDailyBsPreMealAverage = null;
                if (viewModel != null) {
                    viewModelDailyBsPreMealAverage = viewModel.getPreMealAverage();
                }
                // updateRegistration points field 0 at the current observable, or drops it when
                // the view model or its getter gives null; the string then stays null and is
                // written as such.
                updateRegistration(0, viewModelDailyBsPreMealAverage);
                if (viewModelDailyBsPreMealAverage != null) {
                    viewModelDailyBsPreMealAverageGet = viewModelDailyBsPreMealAverage.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                ObservableString<String> viewModelDailyBsSyncStatus = null;
                if (viewModel != null) {
                    viewModelDailyBsSyncStatus = viewModel.getSyncStatus();
                }
                updateRegistration(1, viewModelDailyBsSyncStatus);
                if (viewModelDailyBsSyncStatus != null) {
                    viewModelDailyBsSyncStatusGet = viewModelDailyBsSyncStatus.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                ObservableString<String> viewModelDailyBsPostMealAverage = null;
                if (viewModel != null) {
                    viewModelDailyBsPostMealAverage = viewModel.getPostMealAverage();
                }
                updateRegistration(2, viewModelDailyBsPostMealAverage);
                if (viewModelDailyBsPostMealAverage != null) {
                    viewModelDailyBsPostMealAverageGet = viewModelDailyBsPostMealAverage.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                ObservableString<String> viewModelDailyBsFastingAverage = null;
                if (viewModel != null) {
                    viewModelDailyBsFastingAverage = viewModel.getFastingAverage();
                }
                updateRegistration(3, viewModelDailyBsFastingAverage);
                if (viewModelDailyBsFastingAverage != null) {
                    viewModelDailyBsFastingAverageGet = viewModelDailyBsFastingAverage.get();
                }
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // One value feeds three views, so unit, max and time always show the same text.
        TextViewBindingAdapter.setText(this.unitTextView, viewModelDailyBsSyncStatusGet);
        TextViewBindingAdapter.setText(this.maxTextView, viewModelDailyBsSyncStatusGet);
        TextViewBindingAdapter.setText(this.timeTextView, viewModelDailyBsSyncStatusGet);
    }
    // Each of the remaining views follows exactly one observable and is rewritten only when that
    // observable's bit, 0x10 or 0x20 is set.
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingAdapter.setText(this.dateTextView, viewModelDailyBsPostMealAverageGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.avgTextView, viewModelDailyBsPreMealAverageGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.tipTextView, viewModelDailyBsFastingAverageGet);
    }
  }
}
