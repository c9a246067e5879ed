package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringEcoViewModel;
import ru.lanrivo.common.view.PunchRecordIconView;

/**
 * Binding of bsmonitoring_fragment_eco_child_chart, the chart part of the eco home: the glucose
 * chart and the row of record icons under it.
 */
public abstract class SensorChildBinding extends ViewDataBinding {
    @NonNull
    public final LineChart layoutFooter;

    @NonNull
    public final PunchRecordIconView imageAvatar;

    public SensorChildBinding(Object bindingComponent, View root, int localFieldCount,
            LineChart layoutFooter, PunchRecordIconView imageAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.layoutFooter = layoutFooter;
        this.imageAvatar = imageAvatar;
    }

    /** The eco home's model, handed down by the including binding (the chart part binds no expression). */
    public BsMonitoringEcoViewModel viewModel;

    public void setViewModel(BsMonitoringEcoViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
