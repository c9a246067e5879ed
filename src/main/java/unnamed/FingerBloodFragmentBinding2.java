package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;

import ru.lanrivo.fingerblood.viewmodel.FingerBloodViewModel;

/**
 * The finger-blood page's binding as the module's mapper makes it: binds fbViewModel, its texts
 * follow the view model's fields and its buttons go to the view model's onViewClick.
 */
public class FingerBloodFragmentBinding2 extends FingerBloodFragmentBinding {

    public FingerBloodFragmentBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }

    private static void show(TextView view, androidx.databinding.ObservableField<?> text) {
        view.setText(text.get() == null ? null : String.valueOf(text.get()));
        text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                view.setText(text.get() == null ? null : String.valueOf(text.get()));
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != BR.fbViewModel) {
            return false;
        }
        mFbViewModel = (FingerBloodViewModel) value;
        FingerBloodViewModel vm = mFbViewModel;
        show(deviceSnText, vm.getDeviceSn());
        show(headerBinding.valueText, vm.getValueText());
        show(headerBinding.sceneText, vm.getSceneText());
        show(headerBinding.timeText, vm.getTimeText());
        show(headerBinding.bindOrSyncText, vm.getSyncButtonText());
        show(headerBinding.getRightsText, vm.getRightCountText());
        show(bodyBinding.countText, vm.getCountText());
        show(bodyBinding.fastingAverageText, vm.getHintText());
        show(bodyBinding.preMealAverageText, vm.getSubtitleText());
        show(bodyBinding.postMealAverageText, vm.getDescText());
        View.OnClickListener click = vm::onViewClick;
        for (View v : new View[]{deviceLayout, warningButton, headerBinding.shareButton, headerBinding.bindOrSyncText,
                headerBinding.getRightsText, headerBinding.valueText, bodyBinding.todayButton, bodyBinding.sevenDaysButton,
                bodyBinding.fourteenDaysButton, bodyBinding.thirtyDaysButton, bodyBinding.extendButton,
                bodyBinding.viewFingerBloodText, footerBinding.moreText}) {
            v.setOnClickListener(click);
        }
        return true;
    }
}
