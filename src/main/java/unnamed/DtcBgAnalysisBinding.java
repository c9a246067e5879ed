package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.lanrivo.dailytrendchart.viewmodel.DailyTrendChartViewModel;

/**
 * Binding base of dailytrendchart_bg_analysis (glucose analysis: the statistics of the stored
 * readings above a pager of the multi-day and AGP pages, switched by a radio group). The original
 * DailyTrendChartFragmentBinding writes the view model's texts (mean, unit, estimated A1c, time in
 * range, CV) into the value texts; the title bar (styledView) sits below the status bar. The views
 * come in the order the original passes them.
 */
public abstract class DtcBgAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout styledView;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView tvAverageGlucose;
    @NonNull
    public final TextView tvAverageGlucoseUnit;
    @NonNull
    public final TextView tvCoefficientOfVariation;
    @NonNull
    public final TextView tvEHb1c;
    @NonNull
    public final TextView tvTir;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    public DailyTrendChartViewModel mViewModel;

    protected DtcBgAnalysisBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout cslAverageGlucose, ConstraintLayout cslCoefficientOfVariation, ConstraintLayout cslEHb1c,
            LinearLayout cslFragment, ConstraintLayout cslTir, ConstraintLayout cslTitle, RadioButton rbAgp,
            RadioButton rbBsCurve, RadioGroup rgBs, TextView tvAverageGlucose, TextView tvAverageGlucoseTitle,
            TextView tvAverageGlucoseUnit, TextView tvCoefficientOfVariation, TextView tvCoefficientOfVariationTitle,
            TextView tvCoefficientOfVariationUnit, TextView tvEHb1c, TextView tvEHb1cTitle, TextView tvEHb1cUnit,
            TextView tvTir, TextView tvTirTitle, TextView tvTirUnit, TextView tvTitle, View viewTab, ViewPager2 vp2) {
        super(bindingComponent, root, localFieldCount);
        this.styledView = cslTitle;
        this.radioGroup = rgBs;
        this.tvAverageGlucose = tvAverageGlucose;
        this.tvAverageGlucoseUnit = tvAverageGlucoseUnit;
        this.tvCoefficientOfVariation = tvCoefficientOfVariation;
        this.tvEHb1c = tvEHb1c;
        this.tvTir = tvTir;
        this.viewPager = vp2;
    }

    public abstract void setViewModel(@Nullable DailyTrendChartViewModel viewModel);
}
