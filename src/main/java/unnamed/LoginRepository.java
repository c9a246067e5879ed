package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity;
import ru.lanrivo.common.entity.login.WeChatRegisterRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;

/**
 * The account screens' calls (register, SMS code, bind phone, watch login): each goes to UserApi or
 * DeviceApi through ApiRequester. Bodies of the calls marked "en-request" are sent encrypted with
 * CryptoHelper.
 */
public class LoginRepository extends ApiRequester {

    public LoginRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    private UserApi userApi() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    /**
     * Succeeds only while the phone is not registered yet.
     */
    public void checkPhoneRegistered(String phone, ResultCallback2<Object, Object> callback) {
        request(userApi().checkPhoneRegistered(phone), true, callback);
    }

    public void registerUser(String phone, String password, String smsCode, ResultCallback2<String, Object> callback) {
        request(userApi().register(createJsonBody(new RegisterRequestBean(phone, password, smsCode))), true, callback);
    }

    public void registerWeChat(WeChatRegisterRequestBean body, ResultCallback2<String, Object> callback) {
        request(userApi().registerWithWeChat(createBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(body)))), true, callback);
    }

    /**
     * Asks the server to send an SMS code of the given kind to the phone.
     */
    public void requestSmsCode(String phone, String type, String areaCode, ResultCallback2<String, Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("type", type);
        body.put("phoneAreaCode", areaCode);
        request(userApi().requestSmsCode(createBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(body)))), true, callback);
    }

    public void fetchUserInfo(String token, ResultCallback2<String, Object> callback) {
        request(userApi().getUserInfo(token), false, callback);
    }

    public void fetchOnlineDevices(boolean showLoading, ResultCallback2<List<OnlineDevicesEntity>, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).getOnlineTerminals(), showLoading, callback);
    }

    /**
     * Answers a terminal's (watch's) login request, named by its auth code.
     */
    public void submitAgreement(String authCode, boolean agree, ResultCallback2<Object, Object> callback) {
        request(ApiClient.getInstance().createService(DeviceApi.class).authorizeTerminal(authCode, agree), true, callback);
    }
}
