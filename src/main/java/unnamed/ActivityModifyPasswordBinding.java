package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.login.viewmodel.ModifyPasswordViewModel;

/**
 * Binding of login_activity_modify_password: title bar, the phone field and the get-code button;
 * variable modifyPasswordViewModel.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final EditText phoneEdit;
    public final TextView getCodeButton;
    public ModifyPasswordViewModel mModifyPasswordViewModel;

    protected ActivityModifyPasswordBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar,
                                            EditText phoneEdit, TextView getCodeButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.phoneEdit = phoneEdit;
        this.getCodeButton = getCodeButton;
    }

    public abstract void setModifyPasswordViewModel(ModifyPasswordViewModel viewModel);
}
