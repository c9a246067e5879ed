package unnamed;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity;
import ru.lanrivo.common.entity.register.RegisterRequestBean;

/**
 * The server calls of the account screens (register, user info, online terminals, watch login),
 * run for their view model through ApiRequester.
 */
public class LoginRepository extends ApiRequester {

    public LoginRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public UserApi userApi() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    public DeviceApi deviceApi() {
        return ApiClient.getInstance().createService(DeviceApi.class);
    }

    /** Whether the phone is already registered. */
    public void checkPhoneRegistered(String phone, ResultCallback2<Object, Object> callback) {
        request(userApi().checkPhoneRegistered(phone), true, callback);
    }

    /** Registers the phone with its password and the SMS code it received. */
    public void registerUser(String phone, String password, String smsCode, ResultCallback2<String, Object> callback) {
        request(userApi().register(createJsonBody(new RegisterRequestBean(phone, password, smsCode))), true, callback);
    }

    /** The user's info (encrypted) for the given access token. */
    public void fetchUserInfo(String token, ResultCallback2<String, Object> callback) {
        request(userApi().getUserInfo("Bearer " + token), callback);
    }

    /** The terminals where the account is logged in. */
    public void fetchOnlineDevices(boolean showLoading, ResultCallback2<List<OnlineDevicesEntity>, Object> callback) {
        request(deviceApi().getOnlineTerminals(), showLoading, callback);
    }

    /** Answers a watch's login request (its auth code): agree or refuse. */
    public void submitAgreement(String authCode, boolean agree, ResultCallback2<Object, Object> callback) {
        request(deviceApi().authorizeTerminal(authCode, agree), true, callback);
    }
}
