/*
 * Backs the registration form. The observable fields hold the form inputs, agreementChecked
 * mirrors the checkbox, and uiEvent sends 2 when the new account is ready or 3 to leave. A
 * register click runs validateAndRegister, which checks the inputs in a fixed order and stops with
 * a toast at the first failure. It then starts a callback chain: checkPhoneRegistered,
 * registerUser, onRegisterCompleted (login), fetchUserInfo, DeviceManager.init and finally uiEvent
 * 2. Each step starts only from the previous step's onSuccess; failures show toasts up to the
 * login step, and fetchUserInfo's failures are silent.
 */
package ru.lanrivo.login.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.UserInfoBean;
import ru.lanrivo.login.R;

import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import androidx.databinding.ObservableField;
import unnamed.ResultCallback2;

public class RegisterViewModel extends BaseViewModel<LoginApi> {

    /**
     * All text fields start as "", which RegisterActivity.refreshSubmitButton relies on when it
     * calls trim() on get().
     */
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> countdownText = new ObservableField<>("");

    public MutableEvent<Integer> uiEvent = new MutableEvent<>();
    public ObservableField<String> passwordConfirm = new ObservableField<>("");
    public ObservableBoolean agreementChecked = new ObservableBoolean();

    public RegisterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public LoginApi createModel() {
        return new LoginApi(this);
    }

    public final void validatePhone() {
        String thePhone = phone.get();
        if (NullEmptyUtils.isEmpty7(thePhone)) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_not_empty));
            return;
        }

    }

    /**
     * Skips an empty response. Otherwise it decrypts and saves the user info and posts 2 once the
     * device is initialised; failure and error callbacks do nothing, so the screen gets no event.
     */
    public final void fetchUserInfo(String token) {
        repository.fetchUserInfo(token, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String response, String message) {
                if (NullEmptyUtils.isEmpty7(response)) {
                    return;
                }
                UserInfoBean data = GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(response), UserInfoBean.class);
                AppState.saveUserInfo(data);
                DeviceManager.getInstance().init(data.getUserId(), new DeviceManager.DeviceInitListener() {
                    @Override
                    public void initComplete(DeviceEntity device) {
                        uiEvent.setValue(2);
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 注册
     */
    public final void registerUser(String userName, String phone, String code) {
        // The success payload is ignored. The follow-up login gets the same userName and phone
        // with an empty code.
        repository.registerUser(userName, phone, code, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String response, String message) {
                onRegisterCompleted(userName, phone, "");
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
                showToast(errorInfo);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * 注册完成: logs in with the new account (password login, as the login screen's mode 2) and
     * takes up its user info, which leads on through uiEvent 2.
     */
    public final void onRegisterCompleted(String userName, String phone, String code) {
        // Decrypts the LoginBean and stores it before its access token is handed on, so
        // fetchUserInfo starts after the login data is saved.
        repository.login(2, userName, phone, code, null, null, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String response, String message) {
                LoginBean bean = GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(response), LoginBean.class);
                DateUtils2.saveLoginBean(bean);
                fetchUserInfo(bean.getAccess_token());
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
                showToast(errorInfo);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }


    public final void submitRegistration(String userName, String phone, String code) {
        // Any success continues to registerUser whatever the payload holds; a failure shows the
        // server's message and stops the chain.
        repository.checkPhoneRegistered(userName, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                registerUser(userName, phone, code);
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
                showToast(errorInfo);
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    /**
     * 3 is handled by RegisterActivity, which only finishes.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_get_code) {
            validatePhone();
        } else if (view.getId() == R.id.tv_register) {
            validateAndRegister();
        } else if (view.getId() == R.id.tv_already_existing_account) {
            // 已有账号跳转登录
            uiEvent.setValue(3);
        }
    }

    /**
     * Locals are filled from phone, code, password and passwordConfirm in that order. The checks
     * run in sequence: phone present, code present, password present, password at least 8 chars,
     * confirmation present, confirmation equal, agreement ticked. For example "abc1234" (7 chars)
     * stops at the length check, while "abc12345" passes it.
     */
    public final void validateAndRegister() {
        String userName = phone.get();
        String thePhone = code.get();
        String theCode = password.get();
        String newPassword = passwordConfirm.get();

        if (NullEmptyUtils.isEmpty7(userName)) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_not_empty));
            return;
        }

        if (NullEmptyUtils.isEmpty7(thePhone)) {
            ToastUtils.showShort(getContext().getString(R.string.login_code_not_empty));
            return;
        }

        if (NullEmptyUtils.isEmpty7(theCode)) {
            ToastUtils.showShort(getContext().getString(R.string.login_pwd_not_empty));
            return;
        }

        // Alert if password is less than 8
        if (theCode.length() < 8) {
            ToastUtils.showShort(getContext().getString(R.string.login_pwd_less_than_eight));
            return;
        }

        if (NullEmptyUtils.isEmpty7(newPassword)) {
            ToastUtils.showShort(getContext().getString(R.string.login_pwd_again_not_empty));
            return;
        }

        // If password != confirmPassword
        if (!theCode.equals(newPassword)) {
            ToastUtils.showShort(getContext().getString(R.string.login_pwd_different));
            return;
        }

        // The agreement is checked only after every field passes, so its toast appears last.
        if (!agreementChecked.get()) {
            showToast(getContext().getString(R.string.login_select_and_agree_agreement));
            return;
        }

        submitRegistration(userName, theCode, thePhone);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the countdown view its idle hint at creation; RegisterActivity's onFinish sets the
        // same string back after each countdown.
        countdownText.set(getContext().getString(R.string.login_get_verification_code_hint));
    }
}
