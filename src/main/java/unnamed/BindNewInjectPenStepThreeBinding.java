package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding of device_activity_bind_new_inject_pen_step_three (step three of binding a new pen): title bar and next button.
 */
public abstract class BindNewInjectPenStepThreeBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView nextButton;

    public BindNewInjectPenStepThreeBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar, TextView nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.nextButton = nextButton;
    }
}
