package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.CircleProgress;
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramDetailViewModel;

/**
 * The generated base of the sugar-control programme detail binding (personalcenter_activity_sugar_control_program_detail):
 * the views in the order SugarControlProgramDetailBinding passes them, and its view model.
 */
public abstract class ViewDataBindingBase3 extends ViewDataBinding {
    public final CircleProgress cpCarbs;
    public final CircleProgress cpFat;
    public final CircleProgress cpProtein;
    public final EditText etPrimaryValue;
    public final RecyclerView ryBehavior;
    public final RecyclerView rySceneSugarControl;
    public final TitleBar titleBar;
    public final TextView tvHeaderAction;
    public final TextView tvBehaviorManagement;
    public final TextView tvBmiTip;
    public final TextView tvCalorieRequirement;
    public final TextView tvCarbs;
    public final TextView tvCarbsValue;
    public final TextView tvDailyNutritionalRequirements;
    public final TextView tvNutritionAction;
    public final TextView tvFat;
    public final TextView tvFatValue;
    public final TextView tvHealthTarget;
    public final TextView tvHeat;
    public final TextView tvHeatUnit;
    public final EditText etSecondaryValue;
    public final TextView tvNutritionalGoals;
    public final TextView tvNutritionalGoalsTip;
    public final TextView tvNutritionalTip2;
    public final TextView tvProgramDescribe;
    public final TextView tvProgramName;
    public final TextView tvProtein;
    public final TextView tvProteinValue;
    public final TextView tvSceneAction;
    public final TextView tvSceneSugarControl;
    public final TextView tvSetSceneSugarControl;
    public final TextView tvCycleAction;
    public final TextView tvSingleDayCycle;
    public final TextView tvSportsExerciseCalorieTarget;
    public final TextView tvSportsTarget;
    public final TextView tvSportsTip;
    public final TextView tvSportsTip2;
    public final TextView tvSportsUnit;
    public final TextView tvSportsValue;
    public final TextView tvSugarControlGoals;
    public final TextView tvSugarControlTargetTip;
    public final TextView tvTirTarget;
    public final View view1;
    public final View view2;

    public SugarControlProgramDetailViewModel mViewModel;

    protected ViewDataBindingBase3(Object bindingComponent, View root, int localFieldCount,
            CircleProgress cpCarbs, CircleProgress cpFat, CircleProgress cpProtein, EditText etPrimaryValue,
            RecyclerView ryBehavior, RecyclerView rySceneSugarControl, TitleBar titleBar,
            TextView tvHeaderAction, TextView tvBehaviorManagement, TextView tvBmiTip,
            TextView tvCalorieRequirement, TextView tvCarbs, TextView tvCarbsValue,
            TextView tvDailyNutritionalRequirements, TextView tvNutritionAction, TextView tvFat,
            TextView tvFatValue, TextView tvHealthTarget, TextView tvHeat, TextView tvHeatUnit,
            EditText etSecondaryValue, TextView tvNutritionalGoals, TextView tvNutritionalGoalsTip,
            TextView tvNutritionalTip2, TextView tvProgramDescribe, TextView tvProgramName,
            TextView tvProtein, TextView tvProteinValue, TextView tvSceneAction,
            TextView tvSceneSugarControl, TextView tvSetSceneSugarControl, TextView tvCycleAction,
            TextView tvSingleDayCycle, TextView tvSportsExerciseCalorieTarget, TextView tvSportsTarget,
            TextView tvSportsTip, TextView tvSportsTip2, TextView tvSportsUnit, TextView tvSportsValue,
            TextView tvSugarControlGoals, TextView tvSugarControlTargetTip, TextView tvTirTarget, View view1,
            View view2) {
        super(bindingComponent, root, localFieldCount);
        this.cpCarbs = cpCarbs;
        this.cpFat = cpFat;
        this.cpProtein = cpProtein;
        this.etPrimaryValue = etPrimaryValue;
        this.ryBehavior = ryBehavior;
        this.rySceneSugarControl = rySceneSugarControl;
        this.titleBar = titleBar;
        this.tvHeaderAction = tvHeaderAction;
        this.tvBehaviorManagement = tvBehaviorManagement;
        this.tvBmiTip = tvBmiTip;
        this.tvCalorieRequirement = tvCalorieRequirement;
        this.tvCarbs = tvCarbs;
        this.tvCarbsValue = tvCarbsValue;
        this.tvDailyNutritionalRequirements = tvDailyNutritionalRequirements;
        this.tvNutritionAction = tvNutritionAction;
        this.tvFat = tvFat;
        this.tvFatValue = tvFatValue;
        this.tvHealthTarget = tvHealthTarget;
        this.tvHeat = tvHeat;
        this.tvHeatUnit = tvHeatUnit;
        this.etSecondaryValue = etSecondaryValue;
        this.tvNutritionalGoals = tvNutritionalGoals;
        this.tvNutritionalGoalsTip = tvNutritionalGoalsTip;
        this.tvNutritionalTip2 = tvNutritionalTip2;
        this.tvProgramDescribe = tvProgramDescribe;
        this.tvProgramName = tvProgramName;
        this.tvProtein = tvProtein;
        this.tvProteinValue = tvProteinValue;
        this.tvSceneAction = tvSceneAction;
        this.tvSceneSugarControl = tvSceneSugarControl;
        this.tvSetSceneSugarControl = tvSetSceneSugarControl;
        this.tvCycleAction = tvCycleAction;
        this.tvSingleDayCycle = tvSingleDayCycle;
        this.tvSportsExerciseCalorieTarget = tvSportsExerciseCalorieTarget;
        this.tvSportsTarget = tvSportsTarget;
        this.tvSportsTip = tvSportsTip;
        this.tvSportsTip2 = tvSportsTip2;
        this.tvSportsUnit = tvSportsUnit;
        this.tvSportsValue = tvSportsValue;
        this.tvSugarControlGoals = tvSugarControlGoals;
        this.tvSugarControlTargetTip = tvSugarControlTargetTip;
        this.tvTirTarget = tvTirTarget;
        this.view1 = view1;
        this.view2 = view2;
    }

    public abstract void setViewModel(SugarControlProgramDetailViewModel viewModel);
}
