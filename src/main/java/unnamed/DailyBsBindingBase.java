package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Base of the binding of fingerblood_daily_bs_layout1, the day's overview card, with the views its
 * original FingerBloodDailyBsBinding2 passes (in that order); the day page hands it the view model.
 */
public abstract class DailyBsBindingBase extends ViewDataBinding {
    public final ConstraintLayout clRoot;
    public final Guideline guideline;
    public final TextView tvAfterMeal;
    public final TextView tvPostMealAverage;
    public final TextView tvAverageValue;
    public final TextView tvAverage;
    public final TextView tvBeforeMeal;
    public final TextView tvPreMealAverage;
    public final TextView tvDailyBsComplianceRate;
    public final TextView tvInRangeRate;
    public final TextView tvHighestValue;
    public final TextView tvLatest;
    public final TextView tvLowestValue;
    public final TextView tvEarliest;
    public final TextView tvDailyBsOverview;
    public final View viewDailyBsOverviewDivede;
    public FingerBloodDailyBsViewModel mViewModel;

    protected DailyBsBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clRoot, Guideline guideline, TextView tvAfterMeal, TextView tvPostMealAverage,
            TextView tvAverageValue, TextView tvAverage, TextView tvBeforeMeal, TextView tvPreMealAverage,
            TextView tvDailyBsComplianceRate, TextView tvInRangeRate, TextView tvHighestValue, TextView tvLatest,
            TextView tvLowestValue, TextView tvEarliest, TextView tvDailyBsOverview, View viewDailyBsOverviewDivede) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.guideline = guideline;
        this.tvAfterMeal = tvAfterMeal;
        this.tvPostMealAverage = tvPostMealAverage;
        this.tvAverageValue = tvAverageValue;
        this.tvAverage = tvAverage;
        this.tvBeforeMeal = tvBeforeMeal;
        this.tvPreMealAverage = tvPreMealAverage;
        this.tvDailyBsComplianceRate = tvDailyBsComplianceRate;
        this.tvInRangeRate = tvInRangeRate;
        this.tvHighestValue = tvHighestValue;
        this.tvLatest = tvLatest;
        this.tvLowestValue = tvLowestValue;
        this.tvEarliest = tvEarliest;
        this.tvDailyBsOverview = tvDailyBsOverview;
        this.viewDailyBsOverviewDivede = viewDailyBsOverviewDivede;
    }

    public abstract void setViewModel(FingerBloodDailyBsViewModel viewModel);
}
