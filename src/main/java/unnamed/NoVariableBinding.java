package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of layouts that bind no variables: only their views are looked up.
 */
public abstract class NoVariableBinding extends ViewDataBinding {

    protected NoVariableBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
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
