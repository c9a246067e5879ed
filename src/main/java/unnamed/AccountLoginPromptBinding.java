package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.AccountLoginPromptViewModel;

/**
 * The binding that the login mapper makes for login_activity_account_login_prompt: shows the view
 * model's moduleName and sends the button's clicks to onStartGuardianshipClick.
 */
public class AccountLoginPromptBinding extends LoginActivityAccountLoginPromptBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.title_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_module_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_start_guardianship_mode, 3);
    }

    private long dirtyFlags = -1L;

    public AccountLoginPromptBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private AccountLoginPromptBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TitleBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        startGuardianshipButton.setOnClickListener(v -> {
            AccountLoginPromptViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onStartGuardianshipClick(v);
            }
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((AccountLoginPromptViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AccountLoginPromptViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AccountLoginPromptViewModel viewModel = mViewModel;
        if ((flags & 3L) != 0L) {
            updateRegistration(0, viewModel == null ? null : viewModel.getModuleName());
            moduleNameText.setText(viewModel == null ? null : viewModel.getModuleName().get());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
