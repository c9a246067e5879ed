package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A data-binding layout without variables or expressions: its binding only finds its views by id. */
public abstract class ViewsByIdBinding extends ViewDataBinding {
    protected ViewsByIdBinding(DataBindingComponent bindingComponent, View root) {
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
