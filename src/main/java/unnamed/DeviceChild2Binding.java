package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.device.viewmodel.BloodGlucoseDeviceViewModel;

/**
 * Base of the binding of device_blood_gluse_child2, the second panel BloodGlucoseDeviceBinding
 * includes; its implementation is in no source.
 */
public abstract class DeviceChild2Binding extends ViewDataBinding {
    public DeviceChild2Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable BloodGlucoseDeviceViewModel viewModel);
}
