package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of launcher_activity_device_compatible (DeviceCompatibleActivity, TipsBinding): the
 * top tip, two further tips and the confirm button; no variables.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final TextView confirmButton;
    public final TextView tvTip2;
    public final TextView tvTip3;
    public final TextView tvTopTip;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount,
                          TextView confirmButton, TextView tvTip2, TextView tvTip3, TextView tvTopTip) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTopTip = tvTopTip;
    }
}
