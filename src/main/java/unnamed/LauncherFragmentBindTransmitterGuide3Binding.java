package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ru.lanrivo.launcher.R;
import ru.lanrivo.launcher.viewmodel.BindTransmitterGuide3ViewModel;

/**
 * Binding of launcher_fragment_bind_transmitter_guide3, step 3 of the transmitter binding guide:
 * scan or enter the link code. The scan part is the included launcher_view_bind_transmitter_by_scan,
 * bound by the original `BindTransmitterGuide3Binding` (shown while the view model's enabled is
 * true); the code field writes the view model's text; the manual entry part shows while enabled is
 * false; the buttons call onClick.
 */
public class LauncherFragmentBindTransmitterGuide3Binding extends GuideStepBindingBase<BindTransmitterGuide3ViewModel> {
    public final ContentLayoutBinding inputLayout;
    public final BindTransmitterGuide3Binding4 scanLayout;
    public final View linkCodeLayout;
    private androidx.databinding.Observable observedEnabled;
    private final androidx.databinding.Observable.OnPropertyChangedCallback enabledCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            showPart();
        }
    };

    public LauncherFragmentBindTransmitterGuide3Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.tv_link_code_pre_step),
                root.findViewById(R.id.tv_link_code_next_step), root.findViewById(R.id.tv_scan_to_connect));
        this.inputLayout = new ContentLayoutBinding(bindingComponent, root.findViewById(R.id.input_layout));
        this.scanLayout = bind(bindingComponent, root.findViewById(R.id.scan_layout), R.layout.launcher_view_bind_transmitter_by_scan);
        this.linkCodeLayout = root.findViewById(R.id.link_code_layout);
        inputLayout.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewModel != null) viewModel.getText().set(s.toString());
            }
        });
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        if (!super.setVariable(id, value)) return false;
        scanLayout.setVariable(BR4.bindTransmitterGuide3ViewModel, viewModel);
        if (observedEnabled != null) {
            observedEnabled.removeOnPropertyChangedCallback(enabledCallback);
            observedEnabled = null;
        }
        if (viewModel != null) {
            showPart();
            observedEnabled = viewModel.getEnabled();
            observedEnabled.addOnPropertyChangedCallback(enabledCallback);
        }
        return true;
    }

    private void showPart() {
        boolean scan = !Boolean.FALSE.equals(viewModel.getEnabled().get());
        linkCodeLayout.setVisibility(scan ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onClick(BindTransmitterGuide3ViewModel viewModel, View view) {
        viewModel.onClick(view);
    }
}
