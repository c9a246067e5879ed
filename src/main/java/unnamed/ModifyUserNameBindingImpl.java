package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;

/**
 * Binding of personalcenter_activity_modify_user_name: the views of ModifyUserNameBinding, found
 * by id; the layout binds no variable.
 */
public class ModifyUserNameBindingImpl extends ModifyUserNameBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.et_name, 2);
    }

    public ModifyUserNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ModifyUserNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2], (TitleBar) bindings[1]);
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
