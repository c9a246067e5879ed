package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding that the login mapper makes for login_activity_modify_password. Its screen (ModifyPasswordActivity, /login/modify/password/main) waits in pending/ with
 * its view model, so this binding holds only the root view and binds no variable yet.
 */
public class ModifyPasswordBinding extends ViewDataBinding {
    public ModifyPasswordBinding(Object bindingComponent, View root) {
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
