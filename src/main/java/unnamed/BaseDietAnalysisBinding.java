package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.viewmodel.DietAnalysisViewModel;

/**
 * Abstract binding of bsmonitoring_activity_diet_analysis (the analysis of one meal); the original
 * DietAnalysisBindingImpl fills the views from the model. The screen reads the chart, title bar,
 * headline reading, arrows and lists under the names below.
 */
public abstract class BaseDietAnalysisBinding extends ViewDataBinding {
    public final ConstraintLayout cstBsDetail;
    public final ConstraintLayout constraintLayout28;
    public final ImageView imageView31;
    public final ImageView imageView29;
    public final ImageView ivDietaryIntakeArrow;
    public final ImageView ivMedicationArrow;
    public final LineChart glucoseChart;
    public final LinearLayout llCurveLegend;
    public final LinearLayout dietaryIntakeContent;
    public final RecyclerView rvFood;
    public final RecyclerView recyclerView24;
    public final RecyclerView rvFoodPic;
    public final RecyclerView rvMedication;
    public final TitleBar titleBar;
    public final TextView textView3, textView2, textView1, tvGlucose, textView4, textView25, textView22,
            tvDietaryIntake, tvMaxBloodSugarIncrease, textView14, textView23, textView21, tvMedication, textView20,
            tvOneHourAfterMeal, textView11, textView10, tvOverallFluctuation, textView16, tvPpgr, textView19,
            textView18, tvPreMealBloodSugar, textView8, textView26, tvTwoHourAfterMeal, textView12;
    public final View view1, view2, view27, view4, viewBsDivide1, viewBsDivide2, viewBsDivide3, viewBsDivide4;
    protected DietAnalysisViewModel mViewModel;

    protected BaseDietAnalysisBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout cstBsDetail, ConstraintLayout constraintLayout28, ImageView imageView31,
            ImageView imageView29, LineChart lineChart, LinearLayout llCurveLegend, LinearLayout llDietaryIntake,
            RecyclerView ryDietaryIntake, RecyclerView recyclerView24, RecyclerView ryMedication, TitleBar titleBar,
            TextView textView3, TextView textView2, TextView textView1, TextView textView4, TextView textView25,
            TextView textView22, TextView tvDietaryIntake, TextView tvMaxBloodSugarIncrease, TextView textView14,
            TextView textView23, TextView textView21, TextView tvMedication, TextView textView20,
            TextView tvOneHourAfterMeal, TextView textView11, TextView textView10, TextView tvOverallFluctuation,
            TextView textView16, TextView tvPpgr, TextView textView19, TextView textView18,
            TextView tvPreMealBloodSugar, TextView textView8, TextView textView26, TextView tvTwoHourAfterMeal,
            TextView textView12, View view1, View view2, View view27, View view4, View viewBsDivide1,
            View viewBsDivide2, View viewBsDivide3, View viewBsDivide4) {
        super(bindingComponent, root, localFieldCount);
        this.cstBsDetail = cstBsDetail;
        this.constraintLayout28 = constraintLayout28;
        this.imageView31 = this.ivDietaryIntakeArrow = imageView31;
        this.imageView29 = this.ivMedicationArrow = imageView29;
        this.glucoseChart = lineChart;
        this.llCurveLegend = llCurveLegend;
        this.dietaryIntakeContent = llDietaryIntake;
        this.rvFood = ryDietaryIntake;
        this.recyclerView24 = this.rvFoodPic = recyclerView24;
        this.rvMedication = ryMedication;
        this.titleBar = titleBar;
        this.textView3 = textView3;
        this.textView2 = textView2;
        this.textView1 = this.tvGlucose = textView1;
        this.textView4 = textView4;
        this.textView25 = textView25;
        this.textView22 = textView22;
        this.tvDietaryIntake = tvDietaryIntake;
        this.tvMaxBloodSugarIncrease = tvMaxBloodSugarIncrease;
        this.textView14 = textView14;
        this.textView23 = textView23;
        this.textView21 = textView21;
        this.tvMedication = tvMedication;
        this.textView20 = textView20;
        this.tvOneHourAfterMeal = tvOneHourAfterMeal;
        this.textView11 = textView11;
        this.textView10 = textView10;
        this.tvOverallFluctuation = tvOverallFluctuation;
        this.textView16 = textView16;
        this.tvPpgr = tvPpgr;
        this.textView19 = textView19;
        this.textView18 = textView18;
        this.tvPreMealBloodSugar = tvPreMealBloodSugar;
        this.textView8 = textView8;
        this.textView26 = textView26;
        this.tvTwoHourAfterMeal = tvTwoHourAfterMeal;
        this.textView12 = textView12;
        this.view1 = view1;
        this.view2 = view2;
        this.view27 = view27;
        this.view4 = view4;
        this.viewBsDivide1 = viewBsDivide1;
        this.viewBsDivide2 = viewBsDivide2;
        this.viewBsDivide3 = viewBsDivide3;
        this.viewBsDivide4 = viewBsDivide4;
    }

    public abstract void setViewModel(DietAnalysisViewModel viewModel);
}
