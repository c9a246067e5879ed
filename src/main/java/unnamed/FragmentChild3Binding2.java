package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * Binding of fingerblood_fragment_child3, the chart block of the finger-blood page: the readings
 * count and the three scene averages follow the view model, its buttons go to its onViewClick.
 */
public class FragmentChild3Binding2 extends FragmentChild3Binding {

    public FragmentChild3Binding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }

    static void show(TextView view, androidx.databinding.ObservableField<?> text) {
        view.setText(text.get() == null ? null : String.valueOf(text.get()));
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get() == null ? null : String.valueOf(text.get()));
            }
        });
    }

    @Override
    public void setViewModel(FingerBloodViewModel vm) {
        if (vm == null || vm == viewModel) {
            return;
        }
        viewModel = vm;
        show(countText, vm.getCountText());
        show(fastingAverageText, vm.getHintText());
        show(preMealAverageText, vm.getSubtitleText());
        show(postMealAverageText, vm.getDescText());
        View.OnClickListener click = vm::onViewClick;
        for (View v : new View[]{todayButton, sevenDaysButton, fourteenDaysButton, thirtyDaysButton, extendButton,
                viewFingerBloodText}) {
            v.setOnClickListener(click);
        }
    }
}
