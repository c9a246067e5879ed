package unnamed;

import android.view.View;

/** Binding of device_fragment_my_eco_emitter_list: the same refresh layout and list as the sensor page. */
public class DeviceFragmentMyEcoEmitterListBinding extends MyEcoSensorListBinding {
    public DeviceFragmentMyEcoEmitterListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
