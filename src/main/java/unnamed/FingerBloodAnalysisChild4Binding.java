package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.dailytrendchart.R;
import ru.lanrivo.dailytrendchart.viewmodel.FingerBloodAnalysisViewModel;

/**
 * Binding base of dailytrendchart_fragment_finger_blood_analysis_child4, the blood-sugar log card of
 * the finger-blood analysis (the original BloodSugarLogBinding): its title, divider and list as the
 * original passes them, and the card's glucose chart that ScenesFragment draws in (lineChart).
 */
public abstract class FingerBloodAnalysisChild4Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView ryBloodSugarLog;
    @NonNull
    public final TextView tvBloodSugarLog;
    @NonNull
    public final View viewBloodSugarLogDivide;
    @NonNull
    public final LineChart lineChart;
    @Bindable
    public FingerBloodAnalysisViewModel viewModel;

    protected FingerBloodAnalysisChild4Binding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView ryBloodSugarLog, TextView tvBloodSugarLog, View viewBloodSugarLogDivide) {
        super(bindingComponent, root, localFieldCount);
        this.ryBloodSugarLog = ryBloodSugarLog;
        this.tvBloodSugarLog = tvBloodSugarLog;
        this.viewBloodSugarLogDivide = viewBloodSugarLogDivide;
        this.lineChart = root.findViewById(R.id.lineChart);
    }

    public abstract void setViewModel(@Nullable FingerBloodAnalysisViewModel viewModel);
}
