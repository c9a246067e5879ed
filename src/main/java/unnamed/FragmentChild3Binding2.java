package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * Binding of fingerblood_fragment_child3, the chart block of the finger-blood page: the readings
 * count and the three scene averages follow the view model, its buttons go to its onViewClick.
 */
public class FragmentChild3Binding2 extends FragmentChild3Binding {

    private final List<Runnable> detachers = new ArrayList<>();

    public FragmentChild3Binding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }

    private void watch(TextView view, androidx.databinding.ObservableField<?> text) {
        view.setText(text.get() == null ? null : String.valueOf(text.get()));
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get() == null ? null : String.valueOf(text.get()));
            }
        };
        text.addOnPropertyChangedCallback(callback);
        detachers.add(() -> text.removeOnPropertyChangedCallback(callback));
    }

    @Override
    public void setViewModel(FingerBloodViewModel vm) {
        if (vm == viewModel) {
            return;
        }
        for (Runnable detacher : detachers) {
            detacher.run();
        }
        detachers.clear();
        viewModel = vm;
        if (vm == null) {
            return;
        }
        watch(countText, vm.getCountText());
        watch(fastingAverageText, vm.getHintText());
        watch(preMealAverageText, vm.getSubtitleText());
        watch(postMealAverageText, vm.getDescText());
        View.OnClickListener click = vm::onViewClick;
        for (View v : new View[]{todayButton, sevenDaysButton, fourteenDaysButton, thirtyDaysButton, extendButton,
                viewFingerBloodText}) {
            v.setOnClickListener(click);
        }
    }
}
