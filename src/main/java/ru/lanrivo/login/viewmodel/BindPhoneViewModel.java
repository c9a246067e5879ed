/*
 * Runs a phone-binding flow for the account named by openId. requestVerificationCode checks the
 * phone and asks the repository for an SMS code, posting uiEvent 1 on success. submitBindPhone
 * checks phone and code, sends them with openId and areaCode to registerWeChat, stores the
 * decrypted LoginBean and calls fetchUserInfo with its access token. fetchUserInfo decrypts and
 * saves the user info and records analytics. It then routes to a fixed path when the account has
 * no password, or runs initDevice, which posts uiEvent 2 once DeviceManager completes. Every
 * successful response is a string that CryptoHelper decrypts before Gson parses it.
 */
package ru.lanrivo.login.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.UserInfoBean;
import ru.lanrivo.common.entity.login.WeChatRegisterRequestBean;
import ru.lanrivo.login.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginRepository;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ResultCallback2;
import unnamed.Router;

public class BindPhoneViewModel extends BaseViewModel<LoginRepository> {

    // Strings are stored XOR-encoded
    private static short[] ENCODED = {2246, 2248, 50, 32, 38, 45, 36, 49, 58, 55, 32, 34, 44, 54, 49, 32, 55, 7906,
            7923, 7925, 7927, 7900, 7923, 7935, 7927, 7885, 7908, 7923, 7904, 27588, 20111, 30558, 29231, 18146,
            -29344};

    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> countdownText = new ObservableField<>("");
    /**
     * No initial value, so openId stays null until a caller sets it, and submitBindPhone passes
     * whatever get() returns.
     */
    public ObservableField<String> openId = new ObservableField<>();

    public MutableEvent<Integer> uiEvent = new MutableEvent<>();
    /**
     * Defaults to the string decoded from the first two entries, and both the SMS request and the
     * bind request send it.
     */
    public ObservableField<String> areaCode = new ObservableField<>(decode(0, 2, 2302));

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public BindPhoneViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public LoginRepository createModel() {
        return new LoginRepository(this);
    }

    /**
     * 获取验证码
     */
    public final void requestVerificationCode() {
        String thePhone = phone.get();
        // The checks stop at the first failure, each with its own toast, before any network call.
        if (NullEmptyUtils.isEmpty7(thePhone)) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_not_empty));
            return;
        }

        // Only the trimmed length is checked, from 8 to 11: "12345678" passes, while "1234567" and
        // "123456789012" fail. Digits are not checked.
        if (thePhone.trim().length() < 8 || thePhone.trim().length() > 11) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_format_error));
            return;
        }
        // On success uiEvent gets 1. Failures show the server's message, and transport errors show
        // the error text.
        repository.requestSmsCode(thePhone, decode(2, 17, 101), areaCode.get(), new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String response, String message) {
                uiEvent.setValue(1);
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
     * 拉取用户个人信息
     */
    public final void fetchUserInfo(String token) {
        repository.fetchUserInfo(token, new ResultCallback2<String, Object>() {
            // Strings are stored XOR-encoded
            private static short[] ENCODED = {5196, 5210, 5186, 5220, 5197, 5210, 5193, 23654, 19497, 30131, 23709,
                    2751, 2745, 2735, 2744, 2691, 2734, 2709, 2746, 2746, 2726, 7704, 7771, 7768, 7760, 7774, 7769,
                    7704, 7748, 7762, 7747, 7704, 7751, 7744, 7763};

            // Shadows the outer decode and reads this callback's own 35-entry table, in slices
            // 0-7, 7-11, 11-21 and 21-35.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String response, String message) {
                // An empty response ends the callback with no toast, no event and no navigation.
                if (NullEmptyUtils.isNotEmpty(response)) {
                    UserInfoBean data = GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(response), UserInfoBean.class);
                    AppState.saveUserInfo(data);
                    String id = data.getUserId();
                    // Logs event 6, then attaches the user id as a parameter under a decoded key
                    // for later analytics calls.
                    AnalyticsTracker.INSTANCE.logEvent(6, new String[]{decode(0, 7, 5179)}, new String[]{decode(7, 11, 968)});
                    AnalyticsTracker.INSTANCE.putParams(new String[]{decode(11, 21, 2762)}, new String[]{id});

                    UserInfoBean.UserInfoDTO userInfo = data.getUserInfo();
                    // If userInfo is null, neither branch runs, so no route is opened and uiEvent
                    // 2 is never posted.
                    if (userInfo != null) {

                        // An account without a password is sent to a fixed route instead, and the
                        // device set-up and uiEvent 2 are skipped.
                        if (userInfo.isEmptyPassword()) {
                            Router.getInstance().build(decode(21, 35, 7735)).navigation();
                        } else {

                            initDevice(data.getUserId());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
                showToast(errorInfo);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 初始化设备
     */
    public final void initDevice(String userId) {
        // Prepares device state in AppState before DeviceManager.init. uiEvent 2 is posted only
        // from the init-complete callback, so it may arrive after this method returns.
        AppState.prepareDevice();
        DeviceManager.getInstance().init(userId, new DeviceManager.DeviceInitListener() {
            @Override
            public void initComplete(DeviceEntity device) {
                uiEvent.setValue(2);
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_get_code) {
            requestVerificationCode();
            // The analytics event is logged even when validation stopped the request early.
            AnalyticsTracker.INSTANCE.logEvent(2, new String[]{decode(17, 29, 7826)}, new String[]{decode(29, 35, 5397)});
        } else if (view.getId() == R.id.tv_confirm) {
            submitBindPhone();
            AnalyticsTracker.INSTANCE.validateSecondaryEvent(2);
        }
    }

    /**
     * 提交绑定手机号
     */
    public final void submitBindPhone() {
        String thePhone = phone.get();
        String theCode = code.get();
        if (NullEmptyUtils.isEmpty7(thePhone)) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_not_empty));
            return;
        }

        if (thePhone.trim().length() < 8 || thePhone.trim().length() > 11) {
            ToastUtils.showShort(getContext().getString(R.string.login_phone_format_error));
            return;
        }

        // The code is only checked for emptiness; its length and format are not checked here.
        if (NullEmptyUtils.isEmpty7(theCode)) {
            ToastUtils.showShort(getContext().getString(R.string.login_code_not_empty));
            return;
        }
        WeChatRegisterRequestBean body = new WeChatRegisterRequestBean(openId.get(), thePhone, theCode, areaCode.get());
        repository.registerWeChat(body, new ResultCallback2<String, Object>() {
            // Strings are stored XOR-encoded
            private static short[] ENCODED = {1138, 1141, 1149, 1144, 1094, 1137, 1141, 1127, 1147, 1146, 1099,
                    1122, 1141, 1126};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String response, String message) {
                // The bind result is used only when non-empty; after saving the LoginBean, its
                // access token drives fetchUserInfo, and the analytics check runs after that call
                // is started.
                if (NullEmptyUtils.isEmpty7(response)) return;
                LoginBean data = GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(response), LoginBean.class);
                DateUtils2.saveLoginBean(data);
                fetchUserInfo(data.getAccess_token());
                AnalyticsTracker.INSTANCE.validateSecondaryEvent(3);
            }

            @Override
            public void onFailure(int code, String errorInfo, Object errorData) {
                showToast(errorInfo);
                // Logs the failure with the server's errorInfo as the value, under the single
                // decoded key from this callback's 14-entry table.
                AnalyticsTracker.INSTANCE.logSecondaryEvent(4, new String[]{decode(0, 14, 1044)}, new String[]{errorInfo});
            }

            @Override
            public void onError(String error) {
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the countdown view its idle hint before any timer has run.
        countdownText.set(getContext().getString(R.string.login_get_verification_code_hint));
    }
}
