/*
 * Connects a screen's views to a BsMonitoringViewModel with Android data binding. Twelve
 * observable fields of the view model feed text, visibility and click listeners, and six input
 * TextViews write user edits back. Changes are tracked as bits in mDirtyFlags: each observable
 * registered in executeBindings has a local id 0–11 whose change sets bit 0x1–0x800, a new view
 * model sets 0x1000, and invalidateAll sets 0x2000. executeBindings takes and clears those bits
 * under the lock, then re-reads and reapplies only the values whose mask matched, so the
 * constructor's invalidateAll is what makes the first pass apply everything and attach the text
 * watchers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringViewModel;
import ru.lanrivo.common.view.EventRecordProgressView;

public class BsMonitoringBinding extends BsMonitoringBindingBase {
    
    /**
     * Passed as null to mapBindings, so no included-layout bindings are created for this root.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to binding-array slots 25–36 for views that need a field but carry no binding
     * expression; the lower slots 0–24 are filled from the views tagged in the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Single reused click listener, created lazily by executeBindings the first time a non-null
     * view model is bound; later passes only swap the view model it points at.
     */
    public ViewModelClickListener mViewModelOnViewClickListener;
    
    // Two-way bindings: copy the edited text back into the view model
    public InverseBindingListener tvAfterMealInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text and stores it in afterMealBs; nothing happens while no view
            // model is set or that field is null. The set notifies this binding through
            // registration 4, which marks bit 0x10 and schedules a rebind of tvAfterMealInput.
            String callbackArg = TextViewBindingAdapter.getTextString(tvAfterMealInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAfterMealBs = viewModel.afterMealBs;
                if (viewModelAfterMealBs != null) {
                    viewModelAfterMealBs.set(callbackArg);
                }
            }
        }
    };
    
    public InverseBindingListener tvBeforeMealInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the after-meal listener, writing into beforeMealBs, which is
            // registration 6 and bit 0x40.
            String callbackArg = TextViewBindingAdapter.getTextString(tvBeforeMealInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelBeforeMealBs = viewModel.beforeMealBs;
                if (viewModelBeforeMealBs != null) {
                    viewModelBeforeMealBs.set(callbackArg);
                }
            }
        }
    };
    
    public InverseBindingListener tvFastingInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text into fastingBs, registration 2 and bit 0x4; a null view model or
            // field drops the edit.
            String callbackArg = TextViewBindingAdapter.getTextString(tvFastingInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelFastingBs = viewModel.fastingBs;
                if (viewModelFastingBs != null) {
                    viewModelFastingBs.set(callbackArg);
                }
            }
        }
    };
    
    public InverseBindingListener tvMaxBsFluctuationInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text into maxBsFluctuation, registration 1 and bit 0x2.
            String callbackArg = TextViewBindingAdapter.getTextString(tvMaxBsFluctuationInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelMaxBsFluctuation = viewModel.maxBsFluctuation;
                if (viewModelMaxBsFluctuation != null) {
                    viewModelMaxBsFluctuation.set(callbackArg);
                }
            }
        }
    };
    
    public InverseBindingListener tvHighestBsInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text into highestBs, registration 9 and bit 0x200.
            String callbackArg = TextViewBindingAdapter.getTextString(tvHighestBsInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelHighestBs = viewModel.highestBs;
                if (viewModelHighestBs != null) {
                    viewModelHighestBs.set(callbackArg);
                }
            }
        }
    };
    
    public InverseBindingListener tvMinimumBsInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text into minimumBs, registration 5 and bit 0x20.
            String callbackArg = TextViewBindingAdapter.getTextString(tvMinimumBsInput);
            BsMonitoringViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelMinimumBs = viewModel.minimumBs;
                if (viewModelMinimumBs != null) {
                    viewModelMinimumBs.set(callbackArg);
                }
            }
        }
    };
    
    /**
     * Pending change bits: 0x1–0x800 one per registered observable, 0x1000 for a replaced view
     * model, 0x2000 for a full invalidate; the setters and executeBindings touch it inside
     * synchronized(this).
     */
    public long mDirtyFlags;
    
    /**
     * The groups at slots 17 and 24 are held here rather than in the base class; executeBindings
     * sets their visibility from visibleFlag.
     */
    @NonNull
    public final Group mboundView17;
    
    @NonNull
    public final Group mboundView24;
    
    static {
        // Each put maps a layout id to its slot in the 37-entry bindings array that the second
        // constructor unpacks.
        sViewsWithIds.put(R.id.cb_just_finger_blood, 25);
        sViewsWithIds.put(R.id.view1, 26);
        sViewsWithIds.put(R.id.rg_time, 27);
        sViewsWithIds.put(R.id.lineChart, 28);
        sViewsWithIds.put(R.id.actionEventView, 29);
        sViewsWithIds.put(R.id.tv_max_bs_flu_rg, 30);
        sViewsWithIds.put(R.id.view_bs_divide1, 31);
        sViewsWithIds.put(R.id.tv_highest_bs, 32);
        sViewsWithIds.put(R.id.tv_minimum_bs, 33);
        sViewsWithIds.put(R.id.tv_fasting, 34);
        sViewsWithIds.put(R.id.tv_before_meal, 35);
        sViewsWithIds.put(R.id.tv_after_meal, 36);
    }
    
    public BsMonitoringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 37-slot array; the other constructor then casts
        // each slot to its view type in the order the base class expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    
    public BsMonitoringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12, (EventRecordProgressView) bindings[29], (CheckBox) bindings[25], (ConstraintLayout) bindings[0], (LinearLayout) bindings[7], (ImageView) bindings[2], (LineChart) bindings[28], (RadioButton) bindings[6], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioGroup) bindings[27], (TextView) bindings[36], (TextView) bindings[23], (TextView) bindings[22], (TextView) bindings[35], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[34], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[32], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[30], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[33], (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[15], (TextView) bindings[1], (View) bindings[26], (View) bindings[31], (View) bindings[10]);
        mDirtyFlags = -1L;
        // Clears the binding tags on these views, since mapBindings has already used them to fill
        // the array.
        this.clRoot.setTag(null);
        this.llLoading.setTag(null);
        this.ivAction.setTag(null);
        this.mboundView17 = (Group) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView24 = (Group) bindings[24];
        this.mboundView24.setTag(null);
        this.rbTime4.setTag(null);
        this.rbTime1.setTag(null);
        this.rbTime2.setTag(null);
        this.rbTime3.setTag(null);
        this.tvAfterMealUnit.setTag(null);
        this.tvAfterMealInput.setTag(null);
        this.tvBeforeMealUnit.setTag(null);
        this.tvBeforeMealInput.setTag(null);
        this.tvFastingUnit.setTag(null);
        this.tvFastingInput.setTag(null);
        this.tvMinBsValue.setTag(null);
        this.tvHighestBsUnit.setTag(null);
        this.tvMaxBsValue.setTag(null);
        this.tvMaxBsFluctuationUnit.setTag(null);
        this.tvMaxBsFluctuationInput.setTag(null);
        this.tvHighestBsInput.setTag(null);
        this.tvMinimumBsUnit.setTag(null);
        this.tvMinimumBsInput.setTag(null);
        this.tvHourHint.setTag(null);
        this.viewDivider.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then queues the first
        // full pass with bit 0x2000.
        this.setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((BsMonitoringViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable BsMonitoringViewModel viewModel) {
        // The reference is stored before the bit is set, so the next executeBindings reads the new
        // model. Bit 0x1000 is in every value mask, so all twelve values and the click listener
        // are recomputed, though the text watchers are not reattached.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings. For example,
        // fastingBs is registered as 2, so its change reaches case 2, sets 0x4, and the 0x3004
        // block re-reads it into tvFastingInput. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingFlag((ObservableBoolean2<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelStringBit02((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelStringBit04b((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelStringBit08((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelStringBit04((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelStringBit20((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelStringBit40((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelStringBit80((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelStringBit100((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelStringBit200((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelVisibleFlag((ObservableBoolean2<Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelStringBit800((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Handles hourHintText, registration 11. Only a whole-object change (BR._all) sets bit 0x800
     * and returns true; any other field id is ignored and causes no rebind.
     */
    public final boolean onChangeViewModelStringBit800(ObservableField<String> viewModelHourHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles loadingFlag, registration 0, setting bit 0x1 so llLoading's visibility is
     * recomputed.
     */
    public final boolean onChangeViewModelLoadingFlag(ObservableBoolean2<Boolean> viewModelLoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles fastingBs, registration 2, setting bit 0x4 for tvFastingInput.
     */
    public final boolean onChangeViewModelStringBit04b(ObservableField<String> viewModelFastingBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles maxBsFluctuation, registration 1, setting bit 0x2 for tvMaxBsFluctuationInput.
     */
    public final boolean onChangeViewModelStringBit02(ObservableField<String> viewModelMaxBsFluctuation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles unitText, registration 3, setting bit 0x8 so all six unit labels are rewritten.
     */
    public final boolean onChangeViewModelStringBit08(ObservableField<String> viewModelUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles afterMealBs, registration 4, setting bit 0x10 for tvAfterMealInput.
     */
    public final boolean onChangeViewModelStringBit04(ObservableField<String> viewModelAfterMealBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles minimumBs, registration 5, setting bit 0x20 for tvMinimumBsInput.
     */
    public final boolean onChangeViewModelStringBit20(ObservableField<String> viewModelMinimumBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles beforeMealBs, registration 6, setting bit 0x40 for tvBeforeMealInput.
     */
    public final boolean onChangeViewModelStringBit40(ObservableField<String> viewModelBeforeMealBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles minValueText, registration 7, setting bit 0x80 for tvMinBsValue.
     */
    public final boolean onChangeViewModelStringBit80(ObservableField<String> viewModelMinBsValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles maxValueText, registration 8, setting bit 0x100 for tvMaxBsValue.
     */
    public final boolean onChangeViewModelStringBit100(ObservableField<String> viewModelMaxBsValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles highestBs, registration 9, setting bit 0x200 for tvHighestBsInput.
     */
    public final boolean onChangeViewModelStringBit200(ObservableField<String> viewModelHighestBs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Handles visibleFlag, registration 10, setting bit 0x400 for the two groups and the divider.
     */
    public final boolean onChangeViewModelVisibleFlag(ObservableBoolean2<Boolean> viewModelVisibleFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMaxBsFluctuationGet = null;
        String viewModelUnitGet = null;
        int viewModelVisibleFlagViewVISIBLEAndroidViewViewGONE = 0;
        int viewModelVisibleFlagViewINVISIBLEViewVISIBLE = 0;
        String viewModelMinBsValueGet = null;
        String viewModelMaxBsValueGet = null;
        String viewModelFastingBsGet = null;
        String viewModelHourHintGet = null;
        String viewModelHighestBsGet = null;
        int viewModelLoadingFlagViewVISIBLEViewGONE = 0;
        String viewModelAfterMealBsGet = null;
        String viewModelMinimumBsGet = null;
        String viewModelBeforeMealBsGet = null;
        ViewModelClickListener viewModelOnViewClickListener = null;
        // Read once per pass; with a null view model every block registers nothing and keeps its
        // default (null text, false flag), so texts are cleared and flagged views are hidden.
        BsMonitoringViewModel viewModel = mViewModel;
        // 0x3fff covers bits 0x1 through 0x2000, so the reads below are skipped when no bit is
        // set.
        if ((dirtyFlags & 0x3fffL) != 0) {
            
            if ((dirtyFlags & 0x3001L) != 0) {
                
                ObservableBoolean2<Boolean> viewModelLoadingFlag = null;
                if (viewModel != null) {
                    viewModelLoadingFlag = viewModel.loadingFlag;
                }
                // Moves the change listener for slot 0 to the current loadingFlag object, or drops
                // it when that is null, so a replaced view model's flag no longer reaches
                // onFieldChange.
                updateRegistration(0, viewModelLoadingFlag);
                
                Boolean viewModelLoadingFlagGetValue = null;
                if (viewModelLoadingFlag != null) {
                    viewModelLoadingFlagGetValue = viewModelLoadingFlag.getValue();
                }
                // safeUnbox turns a null value into false, so a missing or unset flag gives GONE
                // for llLoading.
                boolean safeUnboxViewModelLoadingFlag = ViewDataBinding.safeUnbox(viewModelLoadingFlagGetValue);
                
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (safeUnboxViewModelLoadingFlag) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                
                // Get View's visibility from LiveData's data
                viewModelLoadingFlagViewVISIBLEViewGONE = (safeUnboxViewModelLoadingFlag) ? View.VISIBLE : View.GONE;
            }
            
            if ((dirtyFlags & 0x3002L) != 0) {
                
                ObservableField<String> viewModelMaxBsFluctuation = null;
                if (viewModel != null) {
                    viewModelMaxBsFluctuation = viewModel.maxBsFluctuation;
                }
                updateRegistration(1, viewModelMaxBsFluctuation);
                
                if (viewModelMaxBsFluctuation != null) {
                    viewModelMaxBsFluctuationGet = viewModelMaxBsFluctuation.get();
                }
            }
            
            if ((dirtyFlags & 0x3004L) != 0) {
                
                ObservableField<String> viewModelFastingBs = null;
                if (viewModel != null) {
                    viewModelFastingBs = viewModel.fastingBs;
                }
                updateRegistration(2, viewModelFastingBs);
                
                if (viewModelFastingBs != null) {
                    viewModelFastingBsGet = viewModelFastingBs.get();
                }
            }
            
            if ((dirtyFlags & 0x3008L) != 0) {
                
                ObservableField<String> viewModelUnit = null;
                if (viewModel != null) {
                    // One unitText value feeds all six unit labels written further down.
                    viewModelUnit = viewModel.unitText;
                }
                updateRegistration(3, viewModelUnit);
                
                if (viewModelUnit != null) {
                    viewModelUnitGet = viewModelUnit.get();
                }
            }
            
            // The listener depends only on the view model, so it is rebuilt only for a new model
            // (0x1000) or a full invalidate (0x2000).
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // Setup OnClick Listener
                    if ((mViewModelOnViewClickListener == null)) {
                        mViewModelOnViewClickListener = new ViewModelClickListener();
                    }
                    
                    // withViewModel returns null for a null model, which would clear the
                    // listeners; here viewModel is non-null, so the shared instance comes back.
                    viewModelOnViewClickListener = mViewModelOnViewClickListener.withViewModel(viewModel);
                }
            }
            
            if ((dirtyFlags & 0x3010L) != 0) {
                
                ObservableField<String> viewModelAfterMealBs = null;
                if (viewModel != null) {
                    viewModelAfterMealBs = viewModel.afterMealBs;
                }
                updateRegistration(4, viewModelAfterMealBs);
                
                if (viewModelAfterMealBs != null) {
                    viewModelAfterMealBsGet = viewModelAfterMealBs.get();
                }
            }
            
            if ((dirtyFlags & 0x3020L) != 0) {
                
                ObservableField<String> viewModelMinimumBs = null;
                if (viewModel != null) {
                    viewModelMinimumBs = viewModel.minimumBs;
                }
                updateRegistration(5, viewModelMinimumBs);
                
                if (viewModelMinimumBs != null) {
                    viewModelMinimumBsGet = viewModelMinimumBs.get();
                }
            }
            
            if ((dirtyFlags & 0x3040L) != 0) {
                
                ObservableField<String> viewModelBeforeMealBs = null;
                if (viewModel != null) {
                    viewModelBeforeMealBs = viewModel.beforeMealBs;
                }
                updateRegistration(6, viewModelBeforeMealBs);
                
                if (viewModelBeforeMealBs != null) {
                    viewModelBeforeMealBsGet = viewModelBeforeMealBs.get();
                }
            }
            
            if ((dirtyFlags & 0x3080L) != 0) {
                
                ObservableField<String> viewModelMinBsValue = null;
                if (viewModel != null) {
                    viewModelMinBsValue = viewModel.minValueText;
                }
                updateRegistration(7, viewModelMinBsValue);
                
                if (viewModelMinBsValue != null) {
                    viewModelMinBsValueGet = viewModelMinBsValue.get();
                }
            }
            
            if ((dirtyFlags & 0x3100L) != 0) {
                
                ObservableField<String> viewModelMaxBsValue = null;
                if (viewModel != null) {
                    viewModelMaxBsValue = viewModel.maxValueText;
                }
                updateRegistration(8, viewModelMaxBsValue);
                
                if (viewModelMaxBsValue != null) {
                    viewModelMaxBsValueGet = viewModelMaxBsValue.get();
                }
            }
            
            if ((dirtyFlags & 0x3200L) != 0) {
                
                ObservableField<String> viewModelHighestBs = null;
                if (viewModel != null) {
                    viewModelHighestBs = viewModel.highestBs;
                }
                updateRegistration(9, viewModelHighestBs);
                
                if (viewModelHighestBs != null) {
                    viewModelHighestBsGet = viewModelHighestBs.get();
                }
            }
            
            if ((dirtyFlags & 0x3400L) != 0) {
                
                ObservableBoolean2<Boolean> viewModelVisibleFlag = null;
                if (viewModel != null) {
                    viewModelVisibleFlag = viewModel.visibleFlag;
                }
                updateRegistration(10, viewModelVisibleFlag);
                
                Boolean viewModelVisibleFlagGetValue = null;
                if (viewModelVisibleFlag != null) {
                    viewModelVisibleFlagGetValue = viewModelVisibleFlag.getValue();
                }
                // Null counts as false. In that case mboundView17 becomes GONE and gives up its
                // space, while mboundView24 and viewDivider become INVISIBLE and keep theirs; true
                // makes all three VISIBLE.
                boolean safeUnboxViewModelVisibleFlag = ViewDataBinding.safeUnbox(viewModelVisibleFlagGetValue);
                
                if ((dirtyFlags & 0x3400L) != 0) {
                    if (safeUnboxViewModelVisibleFlag) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                
                // Get View's visibility from LiveData's data
                viewModelVisibleFlagViewVISIBLEAndroidViewViewGONE = (safeUnboxViewModelVisibleFlag) ? View.VISIBLE : View.GONE;
                
                // Get View's visibility from LiveData's data
                viewModelVisibleFlagViewINVISIBLEViewVISIBLE = (safeUnboxViewModelVisibleFlag) ? View.VISIBLE : View.INVISIBLE;
            }
            
            if ((dirtyFlags & 0x3800L) != 0) {
                
                ObservableField<String> viewModelHourHint = null;
                if (viewModel != null) {
                    viewModelHourHint = viewModel.hourHintText;
                }
                updateRegistration(11, viewModelHourHint);
                
                if (viewModelHourHint != null) {
                    viewModelHourHintGet = viewModelHourHint.get();
                }
            }
        }
        
        // Views are written only after all reads, and each value is applied under the same mask
        // that computed it, so a value left at its default by a skipped block is not pushed to a
        // view.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.llLoading.setVisibility(viewModelLoadingFlagViewVISIBLEViewGONE);
        }
        // All five views share one listener, which forwards the clicked view to the view model's
        // onViewClick; a null view model leaves them without a listener.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.ivAction.setOnClickListener(viewModelOnViewClickListener);
            this.rbTime4.setOnClickListener(viewModelOnViewClickListener);
            this.rbTime1.setOnClickListener(viewModelOnViewClickListener);
            this.rbTime2.setOnClickListener(viewModelOnViewClickListener);
            this.rbTime3.setOnClickListener(viewModelOnViewClickListener);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.mboundView17.setVisibility(viewModelVisibleFlagViewVISIBLEAndroidViewViewGONE);
            this.mboundView24.setVisibility(viewModelVisibleFlagViewINVISIBLEViewVISIBLE);
            this.viewDivider.setVisibility(viewModelVisibleFlagViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.tvAfterMealUnit, viewModelUnitGet);
            TextViewBindingAdapter.setText(this.tvBeforeMealUnit, viewModelUnitGet);
            TextViewBindingAdapter.setText(this.tvFastingUnit, viewModelUnitGet);
            TextViewBindingAdapter.setText(this.tvHighestBsUnit, viewModelUnitGet);
            TextViewBindingAdapter.setText(this.tvMaxBsFluctuationUnit, viewModelUnitGet);
            TextViewBindingAdapter.setText(this.tvMinimumBsUnit, viewModelUnitGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.tvAfterMealInput, viewModelAfterMealBsGet);
        }
        // Watchers are attached only on a full invalidate (0x2000), not when the view model
        // changes, because each listener looks up mViewModel at the moment the text changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.tvAfterMealInput, null, null, null, this.tvAfterMealInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvBeforeMealInput, null, null, null, this.tvBeforeMealInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvFastingInput, null, null, null, this.tvFastingInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvMaxBsFluctuationInput, null, null, null, this.tvMaxBsFluctuationInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvHighestBsInput, null, null, null, this.tvHighestBsInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvMinimumBsInput, null, null, null, this.tvMinimumBsInputTextAttrChanged);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.tvBeforeMealInput, viewModelBeforeMealBsGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.tvFastingInput, viewModelFastingBsGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.tvMinBsValue, viewModelMinBsValueGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.tvMaxBsValue, viewModelMaxBsValueGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.tvMaxBsFluctuationInput, viewModelMaxBsFluctuationGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.tvHighestBsInput, viewModelHighestBsGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.tvMinimumBsInput, viewModelMinimumBsGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.tvHourHint, viewModelHourHintGet);
        }
    }
    
    /**
     * Click adapter for the current view model. onClick dereferences viewModel without a check;
     * executeBindings attaches the adapter only when withViewModel returned it for a non-null
     * model.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        
        public BsMonitoringViewModel viewModel;
        
        public ViewModelClickListener withViewModel(BsMonitoringViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(View arg0) {
            this.viewModel.onViewClick(arg0);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x2000, which is
                // in every mask, so every block still runs on the next pass.
                mDirtyFlags = 0x2000L;
        }
        
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view may not match the view model until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
