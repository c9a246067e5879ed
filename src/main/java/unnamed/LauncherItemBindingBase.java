package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of launcher_item_dialog_eco_history_device, an item of the ECO history device
 * pop-up's list: transmitter and sensor codes, activation time and the selection mark. The
 * original `LauncherItemBinding` maps them; the pop-up's adapter (`EcoSensorAdapter2`) sets the
 * item's views by id, so nothing makes this binding.
 */
public abstract class LauncherItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    protected LauncherItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivSelect,
                                      ConstraintLayout rootLayout, TextView tvEmitterCode, TextView tvSensorCode,
                                      TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
