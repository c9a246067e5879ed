/*
 * Runs a set-new-password screen. Two LiveData fields hold the typed password and its repeat, and
 * once onCreate has added both as sources, a MediatorLiveData turns their lengths into the confirm
 * button's background. A confirm tap checks the pair; submitNewPassword then sends the password
 * with verifyCode and extraCode through the model, and on success either logs a logged-in user out
 * or restarts at LoginActivity. Analytics events 13, 14 and 15 mark the tap, the success and the
 * failure. performLogin is a separate path: it logs in with the stored account, saves the
 * decrypted user info and opens the next screen after device setup.
 */
package ru.lanrivo.login.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.login.UserInfoBean;
import ru.lanrivo.login.LoginActivity;
import ru.lanrivo.login.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.GsonUtils2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableField;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.SetPasswordModel;
import unnamed.StringChecker;

public class SetPasswordViewModel extends BaseViewModel<SetPasswordModel> {

    /**
     * Values read only through $(start, end, key); the calls here use slices 0–6, 6–13, 13–17 and
     * 17–24, which together cover all 24 entries, each slice with its own key.
     */
    private static short[] $ = {-31584, 23153, 21056, 29063, 32765, 22227, 26400, 25169, -24601, -29014, 32106, 29456,
            23102, 18407, 22440, 28210, 18204, 3564, 3578, 3554, 3524, 3565, 3578, 3561};

    /**
     * Context of the last clicked view, set in onConfirmClick; the success callback of
     * submitNewPassword passes it to AppState.logout, so it stays null if that method runs before
     * any click.
     */
    public Context context;

    //Новый пароль, повторный пароль
    public MutableLiveData<String> newPassword = new MutableLiveData<>();
    public MutableLiveData<String> confirmPassword = new MutableLiveData<>();
    //Текст ошибки
    public ObservableField<String> errorText = new ObservableField<>("");
    //Событие ошибки
    public MutableEvent<String> errorEvent = new MutableEvent<>();
    //Параметры запроса установки пароля
    public MutableEvent<String> verifyCode = new MutableEvent<>();
    /**
     * Read only at submit time and passed to model.setPassword after the new password and
     * verifyCode.
     */
    public MutableEvent<String> extraCode = new MutableEvent<>();
    //Фон кнопки подтверждения
    public MediatorLiveData<Integer> buttonBackground = new MediatorLiveData<>();

    // Расшифровка строки из массива по диапазону и ключу XOR
    private static String $(int start, int end, int key) {
        // end must be at least start and at most the array length, or allocation or indexing
        // throws; each short is widened to int, XORed with key and cut to 16 bits by the char
        // cast.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public SetPasswordModel createModel() {
        return new SetPasswordModel(this);
    }

    public SetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Gives the button the light background before any input, then registers both fields so each
     * change recomputes it through updateConfirmButton.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Начальное состояние кнопки — светлое
        buttonBackground.setValue(R.drawable.bg_radius12_light_color_solid);

        // Подписываемся на изменения первого поля ввода пароля
        buttonBackground.addSource(newPassword, this::onFirstPasswordChanged);
        // Подписываемся на изменения второго поля ввода (подтверждения) пароля
        buttonBackground.addSource(confirmPassword, this::onConfirmPasswordChanged);
    }


    /**
     * Ignores the emitted text and rereads both fields, so the button reflects the pair, not only
     * the field that changed.
     */
    private void onFirstPasswordChanged(String text) {
        updateConfirmButton(newPassword.getValue(), confirmPassword.getValue());
    }

    private void onConfirmPasswordChanged(String text) {
        updateConfirmButton(confirmPassword.getValue(), newPassword.getValue());
    }

    /**
     * Picks the analytics label from the session count: 1 gives the first, 2 the second, and any
     * other count, such as 0 or 3, the third.
     */
    public String getTypeLabel() {
        int step = AnalyticsTracker.INSTANCE.getSessionCount();
        if (step == 1) return $(0, 6, 2438);
        if (step == 2) return $(6, 13, 1387);
        return $(13, 17, 6217);
    }

    /**
     * Acts only for tv_confirm. The checks run in this order: empty fields stop silently, both
     * lengths must be at least 8, the two must match, and the password must not be weak; only then
     * is submitNewPassword called.
     */
    public void onConfirmClick(View v) {
        int i = v.getId();
        context = v.getContext();

        if (i == R.id.tv_confirm) {

            // Logged on every confirm tap before any check, so rejected attempts are counted too.
            AnalyticsTracker.INSTANCE.logEvent(
                13,
                new String[]{$(17, 24, 3483)},
                new String[]{getTypeLabel()}
            );

            String password = newPassword.getValue();
            String confirmPwd = confirmPassword.getValue();


            // Empty input returns with no message and leaves errorText as it was.
            if (NullEmptyUtils.isEmpty7(password)) {
                return;
            }

            if (NullEmptyUtils.isEmpty7(confirmPwd)) {
                return;
            }


            // Length is checked before equality, so "abc" against "abcdefgh" gives the length
            // message, not a mismatch; exactly 8 characters passes.
            if (password.length() < 8 || confirmPwd.length() < 8) {
                errorText.set(getAppContext().getString(R.string.login_pwd_need_more_than_eight));
                return;
            }

            // A mismatch sets both errorText and errorEvent, while the length case sets only
            // errorText.
            if (!password.equals(confirmPwd)) {
                String s = getAppContext().getString(R.string.login_pwd_different);
                errorText.set(s);
                errorEvent.setValue(s);
                return;
            }

            // 检测密码复杂度
            if (StringChecker.isWeakPassword(password)) {
                ToastUtils.showShort(getAppContext().getString(R.string.common_weak_pwd));
                return;
            }
            submitNewPassword();
        }
    }

    public void submitNewPassword() {
        // Sends newPassword, which equals confirmPassword once the onConfirmClick checks have
        // passed.
        model.setPassword(newPassword.getValue(), verifyCode.getValue(), extraCode.getValue(), new ResultCallback2<Object, Object>() {
            // Shadows the outer table inside this callback; the calls read slices 0–7, 7–14 and
            // 14–28, which cover all 28 entries.
            private static short[] $ = {9873, 9863, 9887, 9913, 9872, 9863, 9876, 8083, 8069, 8093, 8123, 8082, 8069,
                    8086, 9381, 9378, 9386, 9391, 9361, 9382, 9378, 9392, 9388, 9389, 9372, 9397, 9378, 9393};

            // Расшифровка строки из массива по диапазону и ключу XOR
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(Object extra, String message) {
                ToastUtils.showShort(message);
                // A logged-in user is logged out with the saved click context; otherwise every
                // activity is finished and LoginActivity is started before this screen closes.
                if (AppState.isLoggedIn()) {
                    // Выходим
                    AppState.logout(context, true);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                    SetPasswordViewModel.this.finish();
                }

                // Runs after either branch, and getTypeLabel reads the session count at this
                // moment, not at tap time.
                AnalyticsTracker.INSTANCE.logEvent(
                    14,
                    new String[]{$(0, 7, 9958)},
                    new String[]{getTypeLabel()}
                );
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(int code, String message, Object extra) {
                ToastUtils.showShort(message);
                // Unlike onError, a failure also logs event 15, carrying the label and the failure
                // message.
                AnalyticsTracker.INSTANCE.logEvent(
                    15,
                    new String[]{$(7, 14, 8164), $(14, 28, 9411)},
                    new String[]{getTypeLabel(), message}
                );
            }
        });
    }

    /**
     * The success payload is decrypted and parsed into user info, which is saved before user data
     * loads and before device setup starts with its user id.
     */
    public final void performLogin() {
        model.login(AppState.getAccount(), new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String extra, String message) {
                //Расшифровываем и разбираем информацию об учетной записи
                CryptoHelper cryptoHelper = CryptoHelper.INSTANCE;
                String decrypt = cryptoHelper.decrypt(extra);
                UserInfoBean userInfoBean = GsonUtils2.parseJsonString(decrypt, UserInfoBean.class);
                //Обновляем сведения о пользователе
                AppState.saveUserInfo(userInfoBean);
                //Загрузка пользовательских данных
                AppState.loadUserData();
                //После входа в систему инициализируем информацию об устройстве
                DeviceManager.getInstance().init(userInfoBean.getUserId(), new DeviceManager.DeviceInitListener() {
                    private static short[] $ = {-1170, -1231, -1244, -1229, -1230, -1234, -1233, -1248, -1235, -1170,
                            -1246, -1244, -1233, -1227, -1244, -1229, -1170, -1241, -1240, -1235, -1235, -1170, -1231,
                            -1244, -1229, -1230, -1234, -1233, -1248, -1235, -1170, -1240, -1233, -1241, -1234};

                    // Расшифровка строки из массива по диапазону и ключу XOR
                    private static String $(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) ($[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void initComplete(DeviceEntity deviceEntity) {
                        // Runs only once device setup reports completion; navigation starts before
                        // LoginActivity and this screen are finished.
                        Router.getInstance().build($(0, 35, -1215)).navigation();
                        com.blankj.utilcode.util.ActivityUtils.finishActivity(LoginActivity.class);
                        SetPasswordViewModel.this.finish();
                    }
                });
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(int code, String message, Object extra) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * Returns without change if either value is null. Only lengths count, not equality: "abcdefgh"
     * with "abc" gives the light background, while two values of 8 or more characters give the
     * primary one even when they differ.
     */
    public final void updateConfirmButton(String newPwd, String confirmPwd) {
        if (newPwd == null || confirmPwd == null) return;
        // Если оба поля длиной ≥8 символов, меняем фон на основной цвет
        if (newPwd.length() >= 8 && confirmPwd.length() >= 8) {
            buttonBackground.setValue(R.drawable.bg_radius12_primary_color_solid);
        } else {
            // Иначе — светлый
            buttonBackground.setValue(R.drawable.bg_radius12_light_color_solid);
        }
    }

}
