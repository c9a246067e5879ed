package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import ru.lanrivo.common.view.EventRecordProgressView;
import ru.lanrivo.guardianship.viewmodel.EcoGuardianshipHomeViewModel;

/**
 * Binding of guardianship_fragment_eco_child_chart (the eco guardianship home's chart card): the
 * event bar, the expand icon, the chart and the four time-span buttons. EcoGuardianshipBinding
 * implements it.
 */
public abstract class ChildSensorBinding extends ViewDataBinding {
    @NonNull
    public final EventRecordProgressView actionEventView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LineChart chartView;

    @NonNull
    public final RadioButton rbSecond;

    @NonNull
    public final RadioButton rbFirst;

    @NonNull
    public final RadioButton rbThird;

    @NonNull
    public final RadioButton rbFourth;

    @NonNull
    public final RadioGroup rgTime;

    @Bindable
    public EcoGuardianshipHomeViewModel viewModel;

    public ChildSensorBinding(Object bindingComponent, View root, int localFieldCount,
            EventRecordProgressView actionEventView, ImageView imageView, LineChart chartView,
            RadioButton rbSecond, RadioButton rbFirst, RadioButton rbThird, RadioButton rbFourth,
            RadioGroup rgTime) {
        super(bindingComponent, root, localFieldCount);
        this.actionEventView = actionEventView;
        this.imageView = imageView;
        this.chartView = chartView;
        this.rbSecond = rbSecond;
        this.rbFirst = rbFirst;
        this.rbThird = rbThird;
        this.rbFourth = rbFourth;
        this.rgTime = rgTime;
    }

    public abstract void setViewModel(@Nullable EcoGuardianshipHomeViewModel viewModel);
}
