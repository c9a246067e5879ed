package unnamed;

import android.view.View;

/**
 * Binding of the ECO connection guide screen (EcoConnectGuideActivity, whose layout and variable
 * ids are native): no views are read from it in Java or Kotlin.
 */
public class EcoConnectGuideBinding extends NoVariableBinding {
    public EcoConnectGuideBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
