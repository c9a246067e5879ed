package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the chart module's written bindings, whose layouts bind no expressions: the subclass
 * finds its views by id and keeps its variable; there is nothing to execute or invalidate.
 */
public abstract class ViewOnlyBinding extends ViewDataBinding {
    protected ViewOnlyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /** Ends construction: the root loses its layout tag and is tied to this binding. */
    protected void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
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
