package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindSensorGuide2ViewModel;

/**
 * Binding of launcher_fragment_bind_sensor_guide2, step 2 of the sensor binding guide: its buttons call the view model's onClick.
 */
public class ViewDataBinding3 extends GuideStepBindingBase<BindSensorGuide2ViewModel> {
    public ViewDataBinding3(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cst_sensor_guide2_video), root.findViewById(R.id.tv_pre_step), root.findViewById(R.id.tv_next_step));
        setRootTag(root);
    }

    @Override
    protected void onClick(BindSensorGuide2ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
