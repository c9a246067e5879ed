package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.login.viewmodel.WatchLoginAgreeOrCancelViewModel;

/**
 * Binding of login_activity_watch_login_agree_or_cancel: the agree and cancel buttons; variable
 * viewModel.
 */
public abstract class WatchLoginAgreeOrCancelActivityBinding extends ViewDataBinding {
    public final TextView agreeButton;
    public final TextView cancelButton;
    public WatchLoginAgreeOrCancelViewModel mViewModel;

    protected WatchLoginAgreeOrCancelActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                                     TextView agreeButton, TextView cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(WatchLoginAgreeOrCancelViewModel viewModel);
}
