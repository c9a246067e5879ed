package unnamed;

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
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringViewModel;
import ru.lanrivo.common.view.EventRecordProgressView;

/**
 * Binding of bsmonitoring_monitoring as the original BsMonitoringBinding builds it: the glucose
 * curve with its span buttons (rb_time1..4), the finger-blood switch and the records bar, the
 * highest and lowest values with the hour hint, and the six limit inputs (fasting, before and
 * after meal, highest, lowest, largest fluctuation) with their units.
 */
public abstract class BsMonitoringBindingBase extends ViewDataBinding {
    @NonNull
    public final EventRecordProgressView actionEventView;
    @NonNull
    public final CheckBox cbJustFingerBlood;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final RadioButton rbTime4;
    @NonNull
    public final RadioButton rbTime1;
    @NonNull
    public final RadioButton rbTime2;
    @NonNull
    public final RadioButton rbTime3;
    @NonNull
    public final RadioGroup rgTime;
    @NonNull
    public final TextView tvAfterMeal;
    @NonNull
    public final TextView tvAfterMealUnit;
    @NonNull
    public final TextView tvAfterMealInput;
    @NonNull
    public final TextView tvBeforeMeal;
    @NonNull
    public final TextView tvBeforeMealUnit;
    @NonNull
    public final TextView tvBeforeMealInput;
    @NonNull
    public final TextView tvFasting;
    @NonNull
    public final TextView tvFastingUnit;
    @NonNull
    public final TextView tvFastingInput;
    @NonNull
    public final TextView tvHighestBs;
    @NonNull
    public final TextView tvMinBsValue;
    @NonNull
    public final TextView tvHighestBsUnit;
    @NonNull
    public final TextView tvMaxBsValue;
    @NonNull
    public final TextView tvMaxBsFluRg;
    @NonNull
    public final TextView tvMaxBsFluctuationUnit;
    @NonNull
    public final TextView tvMaxBsFluctuationInput;
    @NonNull
    public final TextView tvMinimumBs;
    @NonNull
    public final TextView tvHighestBsInput;
    @NonNull
    public final TextView tvMinimumBsUnit;
    @NonNull
    public final TextView tvMinimumBsInput;
    @NonNull
    public final TextView tvHourHint;
    @NonNull
    public final View view1;
    @NonNull
    public final View viewBsDivide1;
    @NonNull
    public final View viewDivider;
    public BsMonitoringViewModel mViewModel;

    public BsMonitoringBindingBase(Object bindingComponent, View root, int localFieldCount,
                               EventRecordProgressView actionEventView, CheckBox cbJustFingerBlood,
                               ConstraintLayout clRoot, LinearLayout llLoading, ImageView ivAction,
                               LineChart lineChart, RadioButton rbTime4, RadioButton rbTime1,
                               RadioButton rbTime2, RadioButton rbTime3, RadioGroup rgTime, TextView
                               tvAfterMeal, TextView tvAfterMealUnit, TextView tvAfterMealInput,
                               TextView tvBeforeMeal, TextView tvBeforeMealUnit, TextView
                               tvBeforeMealInput, TextView tvFasting, TextView tvFastingUnit,
                               TextView tvFastingInput, TextView tvHighestBs, TextView tvMinBsValue,
                               TextView tvHighestBsUnit, TextView tvMaxBsValue, TextView
                               tvMaxBsFluRg, TextView tvMaxBsFluctuationUnit, TextView
                               tvMaxBsFluctuationInput, TextView tvMinimumBs, TextView
                               tvHighestBsInput, TextView tvMinimumBsUnit, TextView
                               tvMinimumBsInput, TextView tvHourHint, View view1, View
                               viewBsDivide1, View viewDivider) {
        super(bindingComponent, root, localFieldCount);
        this.actionEventView = actionEventView;
        this.cbJustFingerBlood = cbJustFingerBlood;
        this.clRoot = clRoot;
        this.llLoading = llLoading;
        this.ivAction = ivAction;
        this.lineChart = lineChart;
        this.rbTime4 = rbTime4;
        this.rbTime1 = rbTime1;
        this.rbTime2 = rbTime2;
        this.rbTime3 = rbTime3;
        this.rgTime = rgTime;
        this.tvAfterMeal = tvAfterMeal;
        this.tvAfterMealUnit = tvAfterMealUnit;
        this.tvAfterMealInput = tvAfterMealInput;
        this.tvBeforeMeal = tvBeforeMeal;
        this.tvBeforeMealUnit = tvBeforeMealUnit;
        this.tvBeforeMealInput = tvBeforeMealInput;
        this.tvFasting = tvFasting;
        this.tvFastingUnit = tvFastingUnit;
        this.tvFastingInput = tvFastingInput;
        this.tvHighestBs = tvHighestBs;
        this.tvMinBsValue = tvMinBsValue;
        this.tvHighestBsUnit = tvHighestBsUnit;
        this.tvMaxBsValue = tvMaxBsValue;
        this.tvMaxBsFluRg = tvMaxBsFluRg;
        this.tvMaxBsFluctuationUnit = tvMaxBsFluctuationUnit;
        this.tvMaxBsFluctuationInput = tvMaxBsFluctuationInput;
        this.tvMinimumBs = tvMinimumBs;
        this.tvHighestBsInput = tvHighestBsInput;
        this.tvMinimumBsUnit = tvMinimumBsUnit;
        this.tvMinimumBsInput = tvMinimumBsInput;
        this.tvHourHint = tvHourHint;
        this.view1 = view1;
        this.viewBsDivide1 = viewBsDivide1;
        this.viewDivider = viewDivider;
    }

    public abstract void setViewModel(@Nullable BsMonitoringViewModel viewModel);
}
