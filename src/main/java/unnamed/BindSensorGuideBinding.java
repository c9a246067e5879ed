package unnamed;

import android.view.View;

/**
 * Binding of the sensor binding guide screen (BindSensorGuideActivity, whose layout and variable
 * ids are native): no views are read from it in Java or Kotlin.
 */
public class BindSensorGuideBinding extends NoVariableBinding {
    public BindSensorGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
