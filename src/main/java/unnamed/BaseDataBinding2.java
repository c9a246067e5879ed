package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.lanrivo.login.viewmodel.RegisterViewModel;

/**
 * Binding of login_activity_register (RegisterActivityBinding makes it): the phone, SMS-code,
 * password and confirm fields with their frames, the get-code (countdown) and register buttons,
 * the already-registered link, the agreement checkbox, the title and the third-party row;
 * variable viewModel.
 */
public abstract class BaseDataBinding2 extends ViewDataBinding {
    public final CheckBox cbAgreement;
    public final ConstraintLayout layoutCode;
    public final ConstraintLayout layoutPhone;
    public final ConstraintLayout layoutPassword;
    public final ConstraintLayout layoutPasswordConfirm;
    public final EditText etPasswordConfirm;
    public final EditText etCode;
    public final EditText etPhone;
    public final EditText etPassword;
    public final ImageView ivAction;
    public final LinearLayout llAction;
    public final TextView tvAction;
    public final TextView tvCountdown;
    public final TextView tvSecondaryAction;
    public final TextView tvThird;
    public final TextView tvTitle;
    public RegisterViewModel mViewModel;

    protected BaseDataBinding2(Object bindingComponent, View root, int localFieldCount, CheckBox cbAgreement,
                               ConstraintLayout layoutCode, ConstraintLayout layoutPhone, ConstraintLayout layoutPassword,
                               ConstraintLayout layoutPasswordConfirm, EditText etPasswordConfirm, EditText etCode,
                               EditText etPhone, EditText etPassword, ImageView ivAction, LinearLayout llAction,
                               TextView tvAction, TextView tvCountdown, TextView tvSecondaryAction, TextView tvThird,
                               TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cbAgreement = cbAgreement;
        this.layoutCode = layoutCode;
        this.layoutPhone = layoutPhone;
        this.layoutPassword = layoutPassword;
        this.layoutPasswordConfirm = layoutPasswordConfirm;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.etPassword = etPassword;
        this.ivAction = ivAction;
        this.llAction = llAction;
        this.tvAction = tvAction;
        this.tvCountdown = tvCountdown;
        this.tvSecondaryAction = tvSecondaryAction;
        this.tvThird = tvThird;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(RegisterViewModel viewModel);
}
