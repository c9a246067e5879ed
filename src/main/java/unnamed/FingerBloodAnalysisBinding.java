/*
 * Data-binding glue that copies ten observable string fields of a FingerBloodAnalysisViewModel
 * into ten TextViews. setViewModel and the field-change callbacks only set bits in dirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * re-reads and re-registers each affected field, formats five of the values through string
 * resources, and sets text only on the views whose bits were set. The lock guards only the flag
 * word; the view-model reference itself is written outside it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

public class FingerBloodAnalysisBinding extends FingerBloodAnalysisChild1Binding {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve for includes.
     */
    @Nullable
    public static final ViewDataBinding.i sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_analysis_title, 11);
        sViewsWithIds.put(R.id.guideLine, 12);
        sViewsWithIds.put(R.id.cst_analysis_target, 13);
        sViewsWithIds.put(R.id.tv_highest, 14);
        sViewsWithIds.put(R.id.tv_lower, 15);
        sViewsWithIds.put(R.id.tv_compliance_rate, 16);
        sViewsWithIds.put(R.id.tv_high, 17);
        sViewsWithIds.put(R.id.tv_normal, 18);
        sViewsWithIds.put(R.id.tv_low, 19);
        sViewsWithIds.put(R.id.barrier, 20);
        sViewsWithIds.put(R.id.tv_average, 21);
    }
    // Pending rebind flags: bits 0-9 for the observable fields, bit 10 for the view model, bit 11 for a full rebind.
    public long dirtyFlags = -1L;
    public FingerBloodAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 22 is the slot count: the highest index in sViewsWithIds, which is 21, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }
    public FingerBloodAnalysisBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 10 is the number of local observable ids, 0 to 9, used by updateRegistration and
        // onFieldChange. Each cast must match the view type in its slot, or a ClassCastException
        // is thrown here.
        super(bindingComponent, view, 10
                , (Barrier) objects[20]
                , (ConstraintLayout) objects[13]
                , (ConstraintLayout) objects[0]
                , (Guideline) objects[12]
                , (TextView) objects[1]
                , (TextView) objects[11]
                , (TextView) objects[10]
                , (TextView) objects[21]
                , (TextView) objects[9]
                , (TextView) objects[16]
                , (TextView) objects[5]
                , (TextView) objects[17]
                , (TextView) objects[6]
                , (TextView) objects[14]
                , (TextView) objects[3]
                , (TextView) objects[19]
                , (TextView) objects[8]
                , (TextView) objects[15]
                , (TextView) objects[4]
                , (TextView) objects[2]
                , (TextView) objects[18]
                , (TextView) objects[7]
        );
        // Clears the tags that the layout used to locate the bound views; the root is then tied to
        // this binding through setRootTag.
        this.rootLayout.setTag(null);
        this.tvHighestValue.setTag(null);
        this.tvUnit.setTag(null);
        this.tvLowerValue.setTag(null);
        this.tvComplianceValue.setTag(null);
        this.tvHighValue.setTag(null);
        this.tvNormalValue.setTag(null);
        this.tvLowValue.setTag(null);
        this.tvAverageValue.setTag(null);
        this.tvMeasureNum.setTag(null);
        this.tvComplianceRate.setTag(null);
        setRootTag(view);
        // Marks everything dirty so that the first executeBindings fills every view.
        invalidateAll();
    }
    // runs a full binding pass
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once for the whole pass. A null view model makes every field null, which drops each
        // listener and leaves the raw values null; the formatted ones are built from their
        // resource with a null argument.
        FingerBloodAnalysisViewModel viewModel = mViewModel;
        String complianceValue = null;
        String highestValue;
        String unit;
        String complianceRate;
        String highValue;
        String measureNum;
        String lowerValue;
        String lowValue;
        String averageValue;
        String normalValue;
        // 0xfff covers every field bit plus the view-model and full-rebind bits. Each section
        // below tests its own bit together with 0xc00, for example 0xc01 for field 0. So a new
        // view model or invalidateAll refreshes all ten sections, while a single field change,
        // such as bit 0x8, reruns only its own section.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // each observable field is registered under its own id, matching its dirty bit
            if ((dirtyFlags & 0xc01L) != 0L) {
                ObservableString<String> highestValueField = null;
                if (viewModel != null) {
                    highestValueField = viewModel.getHighestValue();
                }
                // Re-registering moves the listener to whichever field object the view model now
                // returns; a null field removes the listener for id 0.
                updateRegistration(0, highestValueField);
                highestValue = highestValueField != null ? highestValueField.get() : null;
            } else {
                highestValue = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableString<String> unitField = null;
                if (viewModel != null) {
                    unitField = viewModel.getUnit();
                }
                updateRegistration(1, unitField);
                String str = unitField != null ? unitField.get() : null;
                // The unit text always goes through the common_unit resource, so the view never
                // shows the bare field value.
                unit = tvUnit.getResources().getString(R.string.common_unit, str);
            } else {
                unit = null;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                ObservableString<String> complianceRateField = null;
                if (viewModel != null) {
                    complianceRateField = viewModel.getComplianceRate();
                }
                updateRegistration(2, complianceRateField);
                String str = complianceRateField != null ? complianceRateField.get() : null;
                complianceRate = tvComplianceRate.getResources().getString(R.string.common_num, str);
            } else {
                complianceRate = null;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableString<String> highValueField = null;
                if (viewModel != null) {
                    highValueField = viewModel.getHighValue();
                }
                updateRegistration(3, highValueField);
                String str = highValueField != null ? highValueField.get() : null;
                highValue = tvHighValue.getResources().getString(R.string.common_num, str);
            } else {
                highValue = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableString<String> measureNumField = null;
                if (viewModel != null) {
                    measureNumField = viewModel.getMeasureNum();
                }
                updateRegistration(4, measureNumField);
                String str = measureNumField != null ? measureNumField.get() : null;
                measureNum = tvMeasureNum.getResources()
                        .getString(R.string.dailytrendchart_finger_blood_analysis_mes_num, str);
            } else {
                measureNum = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                ObservableString<String> lowerValueField = null;
                if (viewModel != null) {
                    lowerValueField = viewModel.getLowerValue();
                }
                updateRegistration(5, lowerValueField);
                lowerValue = lowerValueField != null ? lowerValueField.get() : null;
            } else {
                lowerValue = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                ObservableString<String> lowValueField = null;
                if (viewModel != null) {
                    lowValueField = viewModel.getLowValue();
                }
                updateRegistration(6, lowValueField);
                String str = lowValueField != null ? lowValueField.get() : null;
                lowValue = tvLowValue.getResources().getString(R.string.common_num, str);
            } else {
                lowValue = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                ObservableString<String> averageValueField = null;
                if (viewModel != null) {
                    averageValueField = viewModel.getAverageValue();
                }
                updateRegistration(7, averageValueField);
                averageValue = averageValueField != null ? averageValueField.get() : null;
            } else {
                averageValue = null;
            }
            // Field 8 is bit 0x100, so its mask is 0x100 | 0xc00 = 0xd00. Field 9 uses 0xe00 in
            // the same way.
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableString<String> normalValueField = null;
                if (viewModel != null) {
                    normalValueField = viewModel.getNormalValue();
                }
                updateRegistration(8, normalValueField);
                normalValue = normalValueField != null ? normalValueField.get() : null;
            } else {
                normalValue = null;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                ObservableString<String> complianceValueField = null;
                if (viewModel != null) {
                    complianceValueField = viewModel.getComplianceValue();
                }
                updateRegistration(9, complianceValueField);
                // complianceValue keeps the null it was declared with when the field is missing,
                // since this is the only branch that can leave it unassigned.
                if (complianceValueField != null) {
                    complianceValue = complianceValueField.get();
                }
            }
        } else {
            // Nothing is dirty, so the values stay null and none of the setText calls below runs:
            // each of their masks tests only bits that are clear here.
            complianceValue = null;
            highValue = null;
            measureNum = null;
            highestValue = null;
            lowValue = null;
            unit = null;
            complianceRate = null;
            lowerValue = null;
            averageValue = null;
            normalValue = null;
        }
        // Text is pushed only to views whose bits were set, so views whose values did not change
        // keep their current text.
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewBindingAdapter.setText(tvHighestValue, highestValue);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindingAdapter.setText(tvUnit, unit);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            TextViewBindingAdapter.setText(tvLowerValue, lowerValue);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            TextViewBindingAdapter.setText(tvComplianceValue, complianceValue);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(tvHighValue, highValue);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            TextViewBindingAdapter.setText(tvNormalValue, normalValue);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(tvLowValue, lowValue);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            TextViewBindingAdapter.setText(tvAverageValue, averageValue);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            TextViewBindingAdapter.setText(tvMeasureNum, measureNum);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewBindingAdapter.setText(tvComplianceRate, complianceRate);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one raised while a pass is running.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any other bits are dropped. Nothing is lost,
            // because 0x800 lies in every section mask.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR3.viewModel == variableId) {
            // Only the viewModel id is accepted; any other id returns false because this binding
            // has no such variable.
            setViewModel((FingerBloodAnalysisViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel) {
        // The reference is stored before the flag is raised, so the next pass reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        // Observers of this binding's viewModel property are notified before the rebind is
        // requested.
        notifyPropertyChanged(BR3.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateRegistration, so case n corresponds to
        // dirty bit 1 << n. Returning true tells the framework that a rebind is needed; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onHighestValueChanged((ObservableString<String>) object, fieldId);
            case 1 :
                return onUnitChanged((ObservableString<String>) object, fieldId);
            case 2 :
                return onComplianceRateChanged((ObservableString<String>) object, fieldId);
            case 3 :
                return onHighValueChanged((ObservableString<String>) object, fieldId);
            case 4 :
                return onMessageChanged((ObservableString<String>) object, fieldId);
            case 5 :
                return onLowerValueChanged((ObservableString<String>) object, fieldId);
            case 6 :
                return onLowValueChanged((ObservableString<String>) object, fieldId);
            case 7 :
                return onAverageChanged((ObservableString<String>) object, fieldId);
            case 8 :
                return onNormalValueChanged((ObservableString<String>) object, fieldId);
            case 9 :
                return onComplianceValueChanged((ObservableString<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onHighestValueChanged(ObservableString<String> status, int fieldId) {
        // Only the all-properties id marks the field dirty. Any other property id returns false
        // and triggers nothing; the nine handlers below follow the same rule.
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUnitChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onComplianceRateChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHighValueChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMessageChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                // Local id 4 sets 0x10, the bit for the measureNum section and tvMeasureNum.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLowerValueChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLowValueChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAverageChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNormalValueChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onComplianceValueChanged(ObservableString<String> status, int fieldId) {
        if (fieldId == BR3._all) {
            synchronized (this) {
                // Bit 0x200 is tested only by the 0xe00 mask, so this change alone updates only
                // tvComplianceValue.
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
}
