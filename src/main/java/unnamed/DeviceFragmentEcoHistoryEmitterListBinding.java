package unnamed;

import android.view.View;

/** Binding of device_fragment_eco_history_emitter_list: the same refresh layout and list as the ECO list pages. */
public class DeviceFragmentEcoHistoryEmitterListBinding extends MyEcoSensorListBinding {
    public DeviceFragmentEcoHistoryEmitterListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
