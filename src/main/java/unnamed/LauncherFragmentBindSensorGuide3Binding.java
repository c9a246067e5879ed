package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide3ViewModel;

/**
 * Binding of launcher_fragment_bind_sensor_guide3, step 3 of the sensor binding guide: its buttons call the view model's onClick.
 */
public class LauncherFragmentBindSensorGuide3Binding extends GuideStepBindingBase<BindSensorGuide3ViewModel> {
    public LauncherFragmentBindSensorGuide3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cst_sensor_guide3_video), root.findViewById(R.id.tv_pre_step), root.findViewById(R.id.tv_next_step));
        setRootTag(root);
    }

    @Override
    protected void onClick(BindSensorGuide3ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
