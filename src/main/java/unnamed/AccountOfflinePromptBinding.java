package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.R;

/**
 * The binding that the login mapper makes for login_activity_account_offline_prompt.
 */
public class AccountOfflinePromptBinding extends LoginActivityAccountOfflinePromptBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_confirm, 2);
    }

    public AccountOfflinePromptBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private AccountOfflinePromptBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (Button) bindings[2]);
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
