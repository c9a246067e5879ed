package unnamed;

import android.view.View;

/**
 * Binding of guardianship_fragment_bloodsugar_analysis (the followed relative's blood-sugar
 * analysis page): the layout binds no views and no variables, so only the root is tagged.
 */
public class FragmentBloodsugarAnalysisBindingImpl extends FragmentBloodsugarAnalysisBinding {
    private long dirtyFlags = -1L;

    public FragmentBloodsugarAnalysisBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
