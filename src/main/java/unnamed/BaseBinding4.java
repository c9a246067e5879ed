package unnamed;

import android.view.View;

/**
 * Binding of the included button row of step 5 of the sensor binding guide (previous / next).
 */
public class BaseBinding4 extends NoVariableBinding {
    public BaseBinding4(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
