package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding of login_activity_account_offline_prompt: the title bar and the confirm button; no
 * variables.
 */
public abstract class LoginActivityAccountOfflinePromptBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final Button confirmButton;

    protected LoginActivityAccountOfflinePromptBinding(Object bindingComponent, View root, int localFieldCount,
                                                       TitleBar titleBar, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.confirmButton = confirmButton;
    }
}
