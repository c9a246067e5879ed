package unnamed;

import java.util.List;

import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.CancelFollowDeleteEntity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;

/**
 * The care (elderly) edition's personal-centre requests: the user's profile, the relatives who ask
 * to follow the user (list, agree, delete), the follow-share QR code and the user's follows.
 */
public class ElderlyPersonalRepository extends ApiRequester {

    private final ApiService api = ApiClient.getInstance().createService(ApiService.class);
    private final DeviceApi deviceApi = ApiClient.getInstance().createService(DeviceApi.class);

    public ElderlyPersonalRepository(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    /** One page of the follow requests sent to the user. */
    public void getApplyList(int pageNum, int pageSize, ResultCallback2<ApplyManageEntity, Object> callback) {
        request(api.getFollowApplyRecords(pageNum, pageSize), callback);
    }

    /** The QR code (an image data URL) relatives scan to ask to follow the user. */
    public void getDocumentUrl(ResultCallback2<String, Object> callback) {
        request(api.getFollowShareQrcode(), callback);
    }

    /** Agrees to a follow request: its id and what the relative may see. */
    public void submitApply(JSONObject body, ResultCallback2<Object, Object> callback) {
        request(api.agreeFollow(createBody(body.toString())), true, callback);
    }

    /** Deletes a follow request or follow by its id. */
    public void deleteApply(String id, ResultCallback2<Object, Object> callback) {
        request(api.deleteFollow(createJsonBody(new CancelFollowDeleteEntity(id))), true, callback);
    }

    public void fetchFollowList(int pageNum, int pageSize, ResultCallback2<MyFollowListEntity, Object> callback) {
        request(api.getFollowList(pageNum, pageSize), callback);
    }

    /** The user's profile, encrypted (CryptoHelper.decryptPersonalInfo opens it); loading shown when asked. */
    public void fetchPersonalInfo(boolean showLoading, ResultCallback2<String, Object> callback) {
        request(api.getUserInfoDetail(), showLoading, callback);
    }

    /** Saves the user's profile: its JSON, encrypted, to the profile endpoint. */
    public void saveInfo(PersonalInfoEntity info, ResultCallback2<Object, Object> callback) {
        request(api.updateUserInfo(createBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(info)))), callback);
    }

    /** The entries of one dictionary (complications, treatment methods). */
    public void loadDicts(String dictType, ResultCallback2<List<DictTypeEntity>, Object> callback) {
        request(api.getDictData(dictType), callback);
    }

    /** One page of the user's CGM reports. */
    public void fetchReportList(String userId, int pageNum, int pageSize, ResultCallback2<ReportListEntity, Object> callback) {
        request(api.getCgmReportList(userId, pageNum, pageSize), callback);
    }

    /** The address of a report's PDF. */
    public void fetchReportDetail(long reportId, ResultCallback2<String, Object> callback) {
        request(deviceApi.getReportPdf(reportId), true, callback);
    }
}
