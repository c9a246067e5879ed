package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import ru.lanrivo.common.view.ClearEditText;
import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.LoginViewModel;

/**
 * Abstract base of the login form's binding (login_activity_login): the views the original
 * {@link LoginBinding} passes up, in its order, and its view model. The login screen and its tests
 * read some of them under their own names (accountEdit, passwordEdit, agreementCheck, commitButton,
 * loginStyleText, errorText, forgetPasswordText), which point at the same views; the style strip and
 * the agreement text, which the original does not bind, are the layout's views of those ids, and
 * the taps on title, language and WeChat reach the view model as the original's taps do.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /** cb_agreement: the model's policyChecked. */
    public final CheckBox rememberCheckBox;
    /** et_phone: the model's phone. */
    public final ClearEditText accountEditText;
    /** et_password: the model's password. */
    public final EditText passwordEditText;
    /** The password field's layout, gone in SMS-code login. */
    public final TextInputLayout passwordLayout;
    public final TextView tvArPl;
    /** tv_commit. */
    public final TextView loginButton;
    /** et_sms_code: the model's smsCode. */
    public final TextView codeEditText;
    /** tv_forget_pwd, gone in SMS-code login. */
    public final TextView passwordActionText;
    /** tv_error: the model's errorMessage. */
    public final TextView errorTextView;
    /** tv_login_style: switches between password and SMS-code login. */
    public final TextView switchModeText;
    /** tv_tip, shown in SMS-code login. */
    public final TextView smsModeText;
    /** tv_area_code: opens the area codes. */
    public final TextView actionText;
    public final EditText accountEdit;
    public final EditText passwordEdit;
    public final CheckBox agreementCheck;
    public final TextView commitButton;
    public final TextView loginStyleText;
    public final TextView errorText;
    public final TextView forgetPasswordText;
    public final View styledView;
    public final TextView agreementText;
    public LoginViewModel viewModel;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, CheckBox rememberCheckBox,
                                   ClearEditText accountEditText, EditText passwordEditText, TextInputLayout passwordLayout,
                                   TextView tvArPl, TextView loginButton, TextView codeEditText, TextView passwordActionText,
                                   TextView errorTextView, TextView switchModeText, TextView smsModeText, TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.rememberCheckBox = rememberCheckBox;
        this.accountEditText = accountEditText;
        this.passwordEditText = passwordEditText;
        this.passwordLayout = passwordLayout;
        this.tvArPl = tvArPl;
        this.loginButton = loginButton;
        this.codeEditText = codeEditText;
        this.passwordActionText = passwordActionText;
        this.errorTextView = errorTextView;
        this.switchModeText = switchModeText;
        this.smsModeText = smsModeText;
        this.actionText = actionText;
        this.accountEdit = accountEditText;
        this.passwordEdit = passwordEditText;
        this.agreementCheck = rememberCheckBox;
        this.commitButton = loginButton;
        this.loginStyleText = switchModeText;
        this.errorText = errorTextView;
        this.forgetPasswordText = passwordActionText;
        this.styledView = root.findViewById(R.id.view_style);
        this.agreementText = root.findViewById(R.id.tv_agreement);
        // The title, language and WeChat taps of this layout, which the original binds no listener
        // to, go to the view model's onClick as well.
        for (int id : new int[]{R.id.tv_title, R.id.tv_language_setting, R.id.iv_wechat}) {
            root.findViewById(id).setOnClickListener(v -> {
                if (viewModel != null) viewModel.onClick(v);
            });
        }
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
