package unnamed;

import java.util.HashMap;
import java.util.Map;

import ru.lanrivo.base.BaseViewModel;

/**
 * The set-password screen's calls: set a new password for the phone with the SMS code it
 * received, and read the user of the kept session (login with the account's token).
 */
public class SetPasswordModel extends ApiRequester {

    public SetPasswordModel(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    private UserApi userApi() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    public void setPassword(String password, String phone, String smsCode, ResultCallback2<Object, Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("smsCode", smsCode);
        body.put("password", password);
        request(userApi().resetPassword(createBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(body)))), true, callback);
    }

    /** The user (encrypted) behind the account's access token. */
    public void login(String account, ResultCallback2<String, Object> callback) {
        request(userApi().getUserInfo(account), true, callback);
    }
}
