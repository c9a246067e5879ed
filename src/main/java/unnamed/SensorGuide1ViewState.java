package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide1ViewModel;

/**
 * Binding of launcher_fragment_bind_sensor_guide1, step 1 of the sensor binding guide: its buttons call the view model's onClick.
 */
public class SensorGuide1ViewState extends GuideStepBindingBase<BindSensorGuide1ViewModel> {
    public SensorGuide1ViewState(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cst_sensor_guide1_video), root.findViewById(R.id.tv_pre_step), root.findViewById(R.id.tv_next_step));
        setRootTag(root);
    }

    @Override
    protected void onClick(BindSensorGuide1ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
