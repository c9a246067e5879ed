package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide4ViewModel;

/**
 * Binding of launcher_fragment_bind_sensor_guide4, step 4 of the sensor binding guide (the step picture): its buttons call the view model's onClick.
 */
public class LauncherFragmentBindSensorGuide4Binding extends GuideStepBindingBase<BindSensorGuide4ViewModel> {
    public final android.widget.ImageView ivStepDetail;

    public LauncherFragmentBindSensorGuide4Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cst_sensor_guide4_video), root.findViewById(R.id.tv_pre_step), root.findViewById(R.id.tv_next_step));
        this.ivStepDetail = root.findViewById(R.id.iv_step_detail);
        setRootTag(root);
    }

    @Override
    protected void onClick(BindSensorGuide4ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
