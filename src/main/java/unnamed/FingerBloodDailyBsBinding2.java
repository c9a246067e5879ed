/*
 * Keeps a daily blood-sugar summary layout in step with a FingerBloodDailyBsViewModel by turning
 * changes into bits of mDirtyFlags and then copying values into TextViews in one pass.
 * setViewModel and the seven onChangeViewModel* handlers only set bits under the object lock and
 * ask for a rebind. executeBindings later takes and clears those bits, re-reads only the
 * observables whose bits are set, re-registers listeners on them, and writes the affected texts.
 * Bits 0x1 to 0x40 stand for the seven observables in local field order, 0x80 for the view model
 * itself, and 0x100 for a full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * The base class owns the view fields (clRoot, tvLatest and so on) and mViewModel; this subclass
 * fills them from the mapped bindings array and implements the rebinding logic.
 */
public class FingerBloodDailyBsBinding2 extends DailyBsBindingBase {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static final ViewDataBinding.i sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives binding-array slots 12 to 15 to the views that have ids but no binding
        // expressions, so that mapBindings can place them after the slots 0 to 11 used by bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.tv_daily_bs_overview, 13);
        sViewsWithIds.put(R.id.view_daily_bs_overview_divede, 14);
        sViewsWithIds.put(R.id.tv_daily_bs_compliance_rate, 15);
    }
    /**
     * Maps the view tree into a 16-slot array, one slot for each of indexes 0 to 15, then hands
     * the array to the constructor below.
     */
    public FingerBloodDailyBsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the count of observable local fields, matching onFieldChange cases 0 to
     * 6; each array slot is cast to the view type the base constructor expects, so the slot order
     * must agree with the layout.
     */
    public FingerBloodDailyBsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (View) bindings[14]
            );
        // Clears the tags on the bound views once they have been found, so they no longer carry
        // the markers used during mapping.
        this.clRoot.setTag(null);
        this.tvAfterMeal.setTag(null);
        this.tvPostMealAverage.setTag(null);
        this.tvAverageValue.setTag(null);
        this.tvAverage.setTag(null);
        this.tvBeforeMeal.setTag(null);
        this.tvPreMealAverage.setTag(null);
        this.tvInRangeRate.setTag(null);
        this.tvHighestValue.setTag(null);
        this.tvLatest.setTag(null);
        this.tvLowestValue.setTag(null);
        this.tvEarliest.setTag(null);
        // invalidateAll must run last so the first executeBindings sees bit 0x100 and fills every
        // text, even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x100 rather than OR-ing, since 0x100 is part of every mask in
     * executeBindings and on its own forces all seven reads.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is from a change until executeBindings has taken the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller can tell the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FingerBloodDailyBsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is in every per-field mask (0x181, 0x182 and so on), so a new view model makes the
     * next pass re-read and re-register all seven observables, and with a null model all seven
     * texts become null.
     */
    @Override
    public void setViewModel(@Nullable FingerBloodDailyBsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings, so case n must
     * handle the observable registered as n; unknown ids return false and mark nothing dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLatest((ObservableString<String>) object, fieldId);
            case 1 :
                return onChangeViewModelInRangeRate((ObservableString<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEarliest((ObservableString<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPreMealAverage((ObservableString<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSyncStatus((ObservableString<String>) object, fieldId);
            case 5 :
                return onChangeViewModelAverage((ObservableString<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPostMealAverage((ObservableString<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only when the notice is for BR._all, meaning the whole value changed; notices
     * for other field ids return false and leave the flags alone. The six handlers below follow
     * the same pattern with bits 0x2 to 0x40.
     */
    public final boolean onChangeViewModelLatest(ObservableString<String> ViewModelLatest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelInRangeRate(ObservableString<String> ViewModelInRangeRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEarliest(ObservableString<String> ViewModelEarliest, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPreMealAverage(ObservableString<String> ViewModelPreMealAverage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSyncStatus(ObservableString<String> ViewModelSyncStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAverage(ObservableString<String> ViewModelAverage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPostMealAverage(ObservableString<String> ViewModelPostMealAverage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works from a snapshot of the flags, reads observables and formats strings first, then
     * applies texts, each guarded by the same mask that guarded its read.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLatestC = null;
        java.lang.String viewModelInRangeRateC = null;
        java.lang.String viewModelEarliestC = null;
        java.lang.String viewModelPreMealAverageC = null;
        java.lang.String viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAfterMealViewModelSyncStatusC = null;
        java.lang.String viewModelAverageC = null;
        java.lang.String viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAverageValueViewModelSyncStatusC = null;
        java.lang.String viewModelSyncStatusC = null;
        java.lang.String viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodHighestValueViewModelSyncStatusC = null;
        java.lang.String viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodLowestValueViewModelSyncStatusC = null;
        java.lang.String viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodBeforeMealViewModelSyncStatusC = null;
        java.lang.String viewModelPostMealAverageC = null;
        // Read once into a local so every block in this pass uses the same view model even if
        // setViewModel runs concurrently.
        ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel viewModel = mViewModel;


        // 0x1ff covers all nine bits; with no bits set, nothing is read or written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a change to latest alone gives flags 0x1; 0x1 & 0x181 is nonzero so this
            // block runs, while 0x1 & 0x190 is zero so the syncStatus block and its five texts are
            // skipped.
            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableString<String> ViewModelLatest = null;

                    if (viewModel != null) {
                        // read viewModel.latest
                        ViewModelLatest = viewModel.getLatest();
                    }

                    // Registering here, even with null, keeps the listener on whichever observable
                    // the current view model supplies, so its later changes reach onFieldChange as
                    // local field 0.
                    updateRegistration(0, ViewModelLatest);


                    if (ViewModelLatest != null) {
                        // read viewModel.latest.get()
                        viewModelLatestC = ViewModelLatest.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableString<String> ViewModelInRangeRate = null;

                    if (viewModel != null) {
                        // read viewModel.inRangeRate
                        ViewModelInRangeRate = viewModel.getInRangeRate();
                    }

                    updateRegistration(1, ViewModelInRangeRate);


                    if (ViewModelInRangeRate != null) {
                        // read viewModel.inRangeRate.get()
                        viewModelInRangeRateC = ViewModelInRangeRate.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableString<String> ViewModelEarliest = null;

                    if (viewModel != null) {
                        // read viewModel.earliest
                        ViewModelEarliest = viewModel.getEarliest();
                    }

                    updateRegistration(2, ViewModelEarliest);


                    if (ViewModelEarliest != null) {
                        // read viewModel.earliest.get()
                        viewModelEarliestC = ViewModelEarliest.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableString<String> ViewModelPreMealAverage = null;

                    if (viewModel != null) {
                        // read viewModel.preMealAverage
                        ViewModelPreMealAverage = viewModel.getPreMealAverage();
                    }

                    updateRegistration(3, ViewModelPreMealAverage);


                    if (ViewModelPreMealAverage != null) {
                        // read viewModel.preMealAverage.get()
                        viewModelPreMealAverageC = ViewModelPreMealAverage.get();
                    }
            }
            // One syncStatus value feeds five resource format strings, each read through a
            // different TextView's resources, so a change to bit 0x10 rewrites all five views;
            // when syncStatus is null the null is passed as the format argument.
            if ((dirtyFlags & 0x190L) != 0) {
                    ObservableString<String> ViewModelSyncStatus = null;

                    if (viewModel != null) {
                        // read viewModel.syncStatus
                        ViewModelSyncStatus = viewModel.getSyncStatus();
                    }

                    updateRegistration(4, ViewModelSyncStatus);


                    if (ViewModelSyncStatus != null) {
                        // read viewModel.syncStatus.get()
                        viewModelSyncStatusC = ViewModelSyncStatus.get();
                    }

                    // read R.string.finger_blood_after_meal
                    viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAfterMealViewModelSyncStatusC = tvAfterMeal.getResources().getString(R.string.finger_blood_after_meal, viewModelSyncStatusC);

                    // read R.string.finger_blood_average_value
                    viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAverageValueViewModelSyncStatusC = tvAverageValue.getResources().getString(R.string.finger_blood_average_value, viewModelSyncStatusC);

                    // read R.string.finger_blood_highest_value
                    viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodHighestValueViewModelSyncStatusC = tvHighestValue.getResources().getString(R.string.finger_blood_highest_value, viewModelSyncStatusC);

                    // read R.string.finger_blood_lowest_value
                    viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodLowestValueViewModelSyncStatusC = tvLowestValue.getResources().getString(R.string.finger_blood_lowest_value, viewModelSyncStatusC);

                    // read R.string.finger_blood_before_meal
                    viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodBeforeMealViewModelSyncStatusC = tvBeforeMeal.getResources().getString(R.string.finger_blood_before_meal, viewModelSyncStatusC);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableString<String> ViewModelAverage = null;

                    if (viewModel != null) {
                        // read viewModel.average
                        ViewModelAverage = viewModel.getAverage();
                    }

                    updateRegistration(5, ViewModelAverage);


                    if (ViewModelAverage != null) {
                        // read viewModel.average.get()
                        viewModelAverageC = ViewModelAverage.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    ObservableString<String> ViewModelPostMealAverage = null;

                    if (viewModel != null) {
                        // read viewModel.postMealAverage
                        ViewModelPostMealAverage = viewModel.getPostMealAverage();
                    }

                    updateRegistration(6, ViewModelPostMealAverage);


                    if (ViewModelPostMealAverage != null) {
                        // read viewModel.postMealAverage.get()
                        viewModelPostMealAverageC = ViewModelPostMealAverage.get();
                    }
            }
        }
        // These five setText calls must share the 0x190 mask with the block that built their
        // strings; otherwise they would write the null initial values.
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.tvAfterMeal, viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAfterMealViewModelSyncStatusC);

            TextViewBindingAdapter.setText(this.tvAverageValue, viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodAverageValueViewModelSyncStatusC);

            TextViewBindingAdapter.setText(this.tvBeforeMeal, viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodBeforeMealViewModelSyncStatusC);

            TextViewBindingAdapter.setText(this.tvHighestValue, viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodHighestValueViewModelSyncStatusC);

            TextViewBindingAdapter.setText(this.tvLowestValue, viewModelSyncStatusCViewGetContextGetResourcesGetStringR_StringFingerBloodLowestValueViewModelSyncStatusC);
        }
        // Each remaining view is written under exactly the mask that read its value, so an
        // unrelated change, such as 0x20 for average, leaves this text untouched.
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.tvPostMealAverage, viewModelPostMealAverageC);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.tvAverage, viewModelAverageC);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.tvPreMealAverage, viewModelPreMealAverageC);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.tvInRangeRate, viewModelInRangeRateC);
        }
        // With a null view model or a null observable the value stays null and the TextView is
        // given null text.
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.tvLatest, viewModelLatestC);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.tvEarliest, viewModelEarliestC);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
