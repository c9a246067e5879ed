package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity;
import ru.lanrivo.common.entity.Device.QdByTsIdAndSensorNumResponseBean;
import ru.lanrivo.common.entity.login.ConfigBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;

/**
 * The login screen's calls (LoginViewModel's model): log in by password or SMS code, by a WeChat
 * access code, read the user behind a token, the client config, the terminals online, the state of
 * the last device, and record the agreement the user accepted. Bodies of the calls marked
 * "en-request" are sent encrypted with CryptoHelper; answers marked "de-response" come back
 * encrypted and the view model decrypts them.
 */
public class LoginApi extends LoginRepository {

    public LoginApi(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    private UserApi userApi() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    private RequestBody encryptedBody(Object body) {
        return createBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(body)));
    }

    /**
     * The login type (mode) tells the server whether the password or the SMS code is checked. The
     * client text the screen passes has no field in the login body and is not sent.
     */
    public void login(int mode, String phone, String password, String smsCode, String client, String areaCode,
                      ResultCallback2<String, Object> callback) {
        request(userApi().login(encryptedBody(new LoginRequestBean(mode, phone, password, smsCode, areaCode))), true, callback);
    }

    /**
     * A WeChat authorization code; an account not yet bound fails with the code that leads to the
     * bind-phone screen.
     */
    public void loginByAccessCode(String code, ResultCallback2<String, Object> callback) {
        request(userApi().loginWithWeChat(code), true, callback);
    }

    public void getUserInfo(String token, ResultCallback2<String, Object> callback) {
        request(userApi().getUserInfo(token), false, callback);
    }

    public void getConfig(ResultCallback2<ConfigBean, Object> callback) {
        request(userApi().getClientConfig(createJsonBody(new HashMap<String, Object>())), false, callback);
    }

    public void getOnlineDevices(boolean showLoading, ResultCallback2<List<OnlineDevicesEntity>, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).getOnlineTerminals(), showLoading, callback);
    }

    public void queryByTsIdAndSensorNum(boolean showLoading, String transmitterId, String deviceId,
                                        ResultCallback2<QdByTsIdAndSensorNumResponseBean, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).getDeviceStatusInfo(deviceId, transmitterId), showLoading, callback);
    }

    /**
     * Records that the user accepted the agreement of the given language, product line, type and
     * version.
     */
    public void submitAppInfo(String language, int productLine, int type, int bigVersion, ResultCallback2<String, Object> callback) {
        Map<String, Object> record = new HashMap<>();
        record.put("language", language);
        record.put("productLine", productLine);
        record.put("type", type);
        record.put("bigVersion", bigVersion);
        request(userApi().addAgreementRecord(createJsonBody(record)), false, callback);
    }

    /**
     * Asks the server to send an SMS login code to the phone, with the captcha's validation token
     * that allows the request.
     */
    public void sendVerifyCode(String phone, String validate, String areaCode, ResultCallback2<String, Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("validate", validate);
        body.put("phoneAreaCode", areaCode);
        request(userApi().requestSmsCode(encryptedBody(body)), true, callback);
    }
}
