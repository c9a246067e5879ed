package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide2ViewModel;

/**
 * Binding of launcher_fragment_bind_transmitter_guide2, step 2 of the transmitter binding guide (the light blinks; bind): its buttons call the view model's onClick.
 */
public class BindTransmitterGuide2Binding extends GuideStepBindingBase<BindTransmitterGuide2ViewModel> {
    public BindTransmitterGuide2Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cst_bind_transmitter_guide2_video), root.findViewById(R.id.tv_pre_step), root.findViewById(R.id.tv_next_step));
        setRootTag(root);
    }

    @Override
    protected void onClick(BindTransmitterGuide2ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
