package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.viewmodel.AccountLoginPromptViewModel;

/**
 * Binding of login_activity_account_login_prompt: title bar, the module name of the terminal the
 * account is logged in on, and the start-guardianship button; variable viewModel.
 */
public abstract class LoginActivityAccountLoginPromptBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView moduleNameText;
    public final TextView startGuardianshipButton;
    public AccountLoginPromptViewModel mViewModel;

    protected LoginActivityAccountLoginPromptBinding(Object bindingComponent, View root, int localFieldCount,
                                                     TitleBar titleBar, TextView moduleNameText,
                                                     TextView startGuardianshipButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.moduleNameText = moduleNameText;
        this.startGuardianshipButton = startGuardianshipButton;
    }

    public abstract void setViewModel(AccountLoginPromptViewModel viewModel);
}
