package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.LoginViewModel;

/**
 * The binding that the login mapper makes for login_activity_login. The phone and password fields
 * and the policy checkbox write into the view model (and follow it); the error, tip and area-code
 * texts, the button background and the texts of the login mode follow the view model; the clicks
 * go to its onClick. Mode 2 is SMS-code login: the password field is gone and the button asks for
 * the code.
 */
public class LoginBinding extends ActivityLoginBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.view_style, 1);
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_language_setting, 3);
        VIEWS_WITH_IDS.put(R.id.tv_tip, 4);
        VIEWS_WITH_IDS.put(R.id.tv_area_code, 5);
        VIEWS_WITH_IDS.put(R.id.et_phone, 6);
        VIEWS_WITH_IDS.put(R.id.et_password, 7);
        VIEWS_WITH_IDS.put(R.id.tv_forget_pwd, 8);
        VIEWS_WITH_IDS.put(R.id.tv_error, 9);
        VIEWS_WITH_IDS.put(R.id.tv_commit, 10);
        VIEWS_WITH_IDS.put(R.id.tv_login_style, 11);
        VIEWS_WITH_IDS.put(R.id.cb_agreement, 12);
        VIEWS_WITH_IDS.put(R.id.tv_agreement, 13);
        VIEWS_WITH_IDS.put(R.id.iv_wechat, 14);
    }

    /** Local fields: 0 phone, 1 password, 2 policy, 3 mode, 4 button background (LiveData); 5 error, 6 tip, 7 area code. */
    private static final int FIELD_COUNT = 8;
    private static final long VIEW_MODEL = 1L << FIELD_COUNT;
    private long dirtyFlags = -1L;

    public LoginBinding(Object bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    private LoginBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT, bindings);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        accountEdit.addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel != null) writeBack(mViewModel.getPhone(), s.toString());
            }
        });
        passwordEdit.addTextChangedListener(new TextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mViewModel != null) writeBack(mViewModel.getPassword(), s.toString());
            }
        });
        agreementCheck.setOnCheckedChangeListener((button, checked) -> {
            if (mViewModel != null) writeBack(mViewModel.getPolicyChecked(), checked);
        });
        View.OnClickListener click = v -> {
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onClick(v);
            }
        };
        for (View view : new View[]{titleText, languageText, areaCodeText, forgetPasswordText, commitButton,
                loginStyleText, wechatButton}) {
            view.setOnClickListener(click);
        }
        invalidateAll();
    }

    private static <T> void writeBack(MutableLiveData<T> target, T value) {
        if (target != null && !Objects.equals(target.getValue(), value)) {
            target.setValue(value);
        }
    }

    private static void setText(TextView view, CharSequence text) {
        CharSequence shown = text == null ? "" : text;
        if (!shown.toString().equals(view.getText().toString())) {
            view.setText(shown);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewModel) {
            setViewModel((LoginViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= VIEW_MODEL;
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
        LoginViewModel vm = mViewModel;
        if ((flags & VIEW_MODEL) != 0L) {
            updateLiveDataRegistration(0, vm == null ? null : vm.getPhone());
            updateLiveDataRegistration(1, vm == null ? null : vm.getPassword());
            updateLiveDataRegistration(2, vm == null ? null : vm.getPolicyChecked());
            updateLiveDataRegistration(3, vm == null ? null : vm.getLoginMode());
            updateLiveDataRegistration(4, vm == null ? null : vm.getButtonBackground());
            updateRegistration(5, vm == null ? null : vm.getErrorMessage());
            updateRegistration(6, vm == null ? null : vm.getTipMessage());
            updateRegistration(7, vm == null ? null : vm.getAreaCode());
        }
        if (vm == null) return;
        if ((flags & (VIEW_MODEL | 1L)) != 0L) setText(accountEdit, vm.getPhone().getValue());
        if ((flags & (VIEW_MODEL | 2L)) != 0L) setText(passwordEdit, vm.getPassword().getValue());
        if ((flags & (VIEW_MODEL | 4L)) != 0L) {
            boolean checked = Boolean.TRUE.equals(vm.getPolicyChecked().getValue());
            if (agreementCheck.isChecked() != checked) agreementCheck.setChecked(checked);
        }
        if ((flags & (VIEW_MODEL | 8L)) != 0L) {
            Integer mode = vm.getLoginMode().getValue();
            boolean smsMode = mode != null && mode == 2;
            commitButton.setText(smsMode ? R.string.login_getSmsCode : R.string.login_login);
            loginStyleText.setText(smsMode ? R.string.login_by_pwd : R.string.login_by_sms);
            passwordEdit.setVisibility(smsMode ? View.GONE : View.VISIBLE);
            forgetPasswordText.setVisibility(smsMode ? View.INVISIBLE : View.VISIBLE);
        }
        if ((flags & (VIEW_MODEL | 16L)) != 0L) {
            Integer background = vm.getButtonBackground().getValue();
            if (background != null) commitButton.setBackgroundResource(background);
        }
        if ((flags & (VIEW_MODEL | 32L)) != 0L) setText(errorText, vm.getErrorMessage().get());
        if ((flags & (VIEW_MODEL | 64L)) != 0L) setText(tipText, vm.getTipMessage().get());
        if ((flags & (VIEW_MODEL | 128L)) != 0L) setText(areaCodeText, vm.getAreaCode().get());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = VIEW_MODEL;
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
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private abstract static class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
