package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ru.lanrivo.login.viewmodel.LoginViewModel;

/**
 * Binding of login_activity_login: the phone and password fields, the policy checkbox with its
 * agreement text, the error and tip texts, the login and mode-switch buttons and the other
 * actions; variable viewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final View styledView;
    public final TextView titleText;
    public final TextView languageText;
    public final TextView tipText;
    public final TextView areaCodeText;
    public final EditText accountEdit;
    public final EditText passwordEdit;
    public final TextView forgetPasswordText;
    public final TextView errorText;
    public final TextView commitButton;
    public final TextView loginStyleText;
    public final CheckBox agreementCheck;
    public final TextView agreementText;
    public final ImageView wechatButton;
    public LoginViewModel mViewModel;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        this.styledView = (View) views[1];
        this.titleText = (TextView) views[2];
        this.languageText = (TextView) views[3];
        this.tipText = (TextView) views[4];
        this.areaCodeText = (TextView) views[5];
        this.accountEdit = (EditText) views[6];
        this.passwordEdit = (EditText) views[7];
        this.forgetPasswordText = (TextView) views[8];
        this.errorText = (TextView) views[9];
        this.commitButton = (TextView) views[10];
        this.loginStyleText = (TextView) views[11];
        this.agreementCheck = (CheckBox) views[12];
        this.agreementText = (TextView) views[13];
        this.wechatButton = (ImageView) views[14];
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
