package unnamed;

import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide1ViewModel;

/**
 * Binding of launcher_fragment_bind_transmitter_guide1, step 1 of the transmitter binding guide (activate, video): its buttons call the view model's onClick.
 */
public class FragmentBindTransmitterGuide1Binding extends GuideStepBindingBase<BindTransmitterGuide1ViewModel> {
    public FragmentBindTransmitterGuide1Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.tv_active), root.findViewById(R.id.cst_bind_transmitter_guide1_video));
        setRootTag(root);
    }

    @Override
    protected void onClick(BindTransmitterGuide1ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
