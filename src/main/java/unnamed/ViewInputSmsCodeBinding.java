package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ru.lanrivo.common.R;

/**
 * Binding of view_input_sms_code: the code boxes and the hidden input (the fields of the original
 * `InputSmsCodeBinding`); no variables.
 */
public class ViewInputSmsCodeBinding extends InputSmsCodeBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.rcy_content, 1);
        VIEWS_WITH_IDS.put(R.id.et_input, 2);
    }

    public ViewInputSmsCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ViewInputSmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (RecyclerView) bindings[1]);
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
