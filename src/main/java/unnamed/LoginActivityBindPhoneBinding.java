package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.login.viewmodel.BindPhoneViewModel;

/**
 * Binding of login_activity_bind_phone: the area code, the phone and SMS-code fields with their
 * frames, the send-code (countdown) button and the submit button; variable viewModel.
 */
public abstract class LoginActivityBindPhoneBinding extends ViewDataBinding {
    public final TextView areaCodeView;
    public final View phoneInputLayout;
    public final EditText phoneEditText;
    public final View codeInputLayout;
    public final EditText codeEditText;
    public final TextView sendCodeButton;
    public final TextView submitButton;
    public BindPhoneViewModel mViewModel;

    protected LoginActivityBindPhoneBinding(Object bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        this.areaCodeView = (TextView) views[1];
        this.phoneInputLayout = (View) views[2];
        this.phoneEditText = (EditText) views[3];
        this.codeInputLayout = (View) views[4];
        this.codeEditText = (EditText) views[5];
        this.sendCodeButton = (TextView) views[6];
        this.submitButton = (TextView) views[7];
    }

    public abstract void setViewModel(BindPhoneViewModel viewModel);
}
