package unnamed;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity;

/**
 * The main screen's calls: the user's agreement record (is the current agreement accepted, accept
 * it), the app update check and the user's profile. The update check and the profile are the
 * personal centre's calls.
 */
public class AppRepository extends PersonalCenterViewModel2 {

    public AppRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    private UserApi userApi() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    /** Records that the user accepted the agreement (the login screen's call). */
    public void postFeedback(String language, int productLine, int type, int bigVersion, ResultCallback2<String, Object> callback) {
        new LoginApi(viewModel).submitAppInfo(language, productLine, type, bigVersion, callback);
    }

    /** Whether the user accepted that agreement (its last record). */
    public void postAccountDeletion(String language, int productLine, int type, int bigVersion, ResultCallback2<Boolean, Object> callback) {
        request(userApi().getLastAgreementRecord(language, productLine, type, bigVersion), false, callback);
    }

    public void queryAppUpdate(int currentVersion, ResultCallback2<AppUpdateEntity, Object> callback) {
        checkAppUpdate(currentVersion, callback);
    }

    /** The user's profile, encrypted as the server sends it. */
    public void queryPersonalInfo(ResultCallback2<String, Object> callback) {
        getServerInfo(false, callback);
    }
}
