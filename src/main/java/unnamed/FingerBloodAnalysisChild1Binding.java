package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

/**
 * Binding base of dailytrendchart_fragment_finger_blood_analysis_child1, the summary card of the
 * finger-blood analysis: the ten value texts the original FingerBloodAnalysisBinding writes
 * (slots 1 to 10) and the labels, guideline, target box and barrier it only maps. The views come in
 * the order the original passes them.
 */
public abstract class FingerBloodAnalysisChild1Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvComplianceValue;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvAverageValue;
    @NonNull
    public final TextView tvComplianceRate;
    @NonNull
    public final TextView tvHighValue;
    @NonNull
    public final TextView tvHighestValue;
    @NonNull
    public final TextView tvLowValue;
    @NonNull
    public final TextView tvLowerValue;
    @NonNull
    public final TextView tvMeasureNum;
    @NonNull
    public final TextView tvNormalValue;
    @Bindable
    public FingerBloodAnalysisViewModel mViewModel;

    protected FingerBloodAnalysisChild1Binding(Object bindingComponent, View root, int localFieldCount,
            Barrier barrier, ConstraintLayout cstAnalysisTarget, ConstraintLayout rootLayout, Guideline guideLine,
            TextView tvComplianceValue, TextView tvAnalysisTitle, TextView tvUnit, TextView tvAverage,
            TextView tvAverageValue, TextView tvComplianceRateLabel, TextView tvComplianceRate, TextView tvHigh,
            TextView tvHighValue, TextView tvHighest, TextView tvHighestValue, TextView tvLow, TextView tvLowValue,
            TextView tvLower, TextView tvLowerValue, TextView tvMeasureNum, TextView tvNormal, TextView tvNormalValue) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvComplianceValue = tvComplianceValue;
        this.tvUnit = tvUnit;
        this.tvAverageValue = tvAverageValue;
        this.tvComplianceRate = tvComplianceRate;
        this.tvHighValue = tvHighValue;
        this.tvHighestValue = tvHighestValue;
        this.tvLowValue = tvLowValue;
        this.tvLowerValue = tvLowerValue;
        this.tvMeasureNum = tvMeasureNum;
        this.tvNormalValue = tvNormalValue;
    }

    public abstract void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel);
}
