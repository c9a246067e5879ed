package unnamed;

import android.view.View;

/**
 * Binding of personalcenter_activity_clock_alarm: the bare root; no views or variables are bound.
 */
public class ClockAlarmBindingImpl extends ClockAlarmBinding {

    public ClockAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
