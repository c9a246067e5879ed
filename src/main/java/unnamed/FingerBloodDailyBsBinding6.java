package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodDailyBsViewModel;

/**
 * Finger blood by day as the module's mapper binds it: binds viewModel, and the date and the
 * day's statistics follow the view model's fields.
 */
public class FingerBloodDailyBsBinding6 extends FingerBloodDailyBsBinding5 {

    public FingerBloodDailyBsBinding6(Object bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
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
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.viewModel) {
            return false;
        }
        mViewModel = (FingerBloodDailyBsViewModel) value;
        FingerBloodDailyBsViewModel vm = mViewModel;
        show(yearText, vm.getYear());
        show(monthText, vm.getMonth());
        show(dayText, vm.getDay());
        show(weekdayText, vm.getWeekday());
        show(layoutOverview.unitText, vm.getSyncStatus());
        show(layoutOverview.averageText, vm.getAverage());
        show(layoutOverview.inRangeRateText, vm.getInRangeRate());
        show(layoutOverview.latestText, vm.getLatest());
        show(layoutOverview.earliestText, vm.getEarliest());
        show(layoutOverview.fastingAverageText, vm.getFastingAverage());
        show(layoutOverview.preMealAverageText, vm.getPreMealAverage());
        show(layoutOverview.postMealAverageText, vm.getPostMealAverage());
        return true;
    }
}
