package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.device.R;

/**
 * Binding of device_activity_bind_new_inject_pen_step_one: the views of InjectPenStepOneBinding, found by id; no variables.
 */
public class InjectPenStepOneBindingImpl extends InjectPenStepOneBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.iv_pen, 1);
        VIEWS_WITH_IDS.put(R.id.title_bar, 2);
        VIEWS_WITH_IDS.put(R.id.tv_step_title, 3);
        VIEWS_WITH_IDS.put(R.id.tv_next, 4);
        VIEWS_WITH_IDS.put(R.id.tv_step_content, 5);
        VIEWS_WITH_IDS.put(R.id.tv_step_tip, 6);
        VIEWS_WITH_IDS.put(R.id.v_line, 7);
    }

    public InjectPenStepOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private InjectPenStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TitleBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[7]);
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
