package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ru.lanrivo.fingerblood.R;
import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Binding of fingerblood_daily_bs_layout0, the day's overview: the unit and the day's statistics
 * follow the view model the day page hands it.
 */
public class DailyBsLayout0Binding extends FingerBloodDailyBsBinding {
    public final TextView unitText;
    public final TextView averageText;
    public final TextView inRangeRateText;
    public final TextView latestText;
    public final TextView earliestText;
    public final TextView fastingAverageText;
    public final TextView preMealAverageText;
    public final TextView postMealAverageText;

    public DailyBsLayout0Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0, null, root.findViewById(R.id.tv_unit), root.findViewById(R.id.tv_average));
        unitText = firstTextView;
        averageText = secondTextView;
        inRangeRateText = root.findViewById(R.id.tv_in_range_rate);
        latestText = root.findViewById(R.id.tv_latest);
        earliestText = root.findViewById(R.id.tv_earliest);
        fastingAverageText = root.findViewById(R.id.tv_fasting_average);
        preMealAverageText = root.findViewById(R.id.tv_premeal_average);
        postMealAverageText = root.findViewById(R.id.tv_postmeal_average);
        setRootTag(root);
    }

    private static void show(TextView view, ObservableField<String> text) {
        view.setText(text.get());
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get());
            }
        });
    }

    @Override
    public void setViewModel(FingerBloodDailyBsViewModel vm) {
        viewModel = vm;
        if (vm == null) {
            return;
        }
        show(unitText, vm.getSyncStatus());
        show(averageText, vm.getAverage());
        show(inRangeRateText, vm.getInRangeRate());
        show(latestText, vm.getLatest());
        show(earliestText, vm.getEarliest());
        show(fastingAverageText, vm.getFastingAverage());
        show(preMealAverageText, vm.getPreMealAverage());
        show(postMealAverageText, vm.getPostMealAverage());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
