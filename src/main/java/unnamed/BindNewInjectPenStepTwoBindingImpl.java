package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;

/**
 * Binding of device_activity_bind_new_inject_pen_step_two: the views of BindNewInjectPenStepTwoBinding, found by id; no variables.
 */
public class BindNewInjectPenStepTwoBindingImpl extends BindNewInjectPenStepTwoBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_next, 2);
    }

    public BindNewInjectPenStepTwoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private BindNewInjectPenStepTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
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
