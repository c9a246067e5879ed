// The part of PersonalCenterViewModel2 that waits for pieces not built yet: the local database
// (BloodGlucoseEntityDao.deleteBloodGlucose/getAllValidBloodGlucose), GuardianshipApi,
// SaveBsControlProgramRequestEntity, and the ApiService/ApiService2/UserApi calls getReportPage,
// changePassword, submitRequest, getFollowDetailStatus, getCodeDetail, getAgreementText,
// and postData. These methods go back into the class when those are in.
package unnamed;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.guardianship.RelativesScenesEnableEntity;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;
import ru.lanrivo.common.entity.personalcenter.SaveBsControlProgramRequestEntity;

public class PersonalCenterViewModel2 extends BaseRepository {
    public void deleteBloodGlucose2(String str, String str2, String str3, ResponseCallback<Integer> responseCallback) {
        Callbacks.execute(AppDatabase.getInstance().bloodGlucoseDao().deleteBloodGlucose(str, str2, str3), responseCallback);
    }

    public void loadBloodGlucose(String str, ResponseCallback<List<BloodGlucoseEntity>> responseCallback) {
        // The DAO call receives the current time from AppState when the call is made, so the
        // result depends on that time as well as on str.
        Callbacks.execute(AppDatabase.getInstance().bloodGlucoseDao().getAllValidBloodGlucose(AppState.currentTime(), str), responseCallback);
    }

    public void getReportList(int i, int i2, ResultCallback2<ReportListEntity, Object> resultCallback2) {
        // The first argument is always an empty string; only the paging pair i, i2 comes from the
        // caller.
        this.request(this.healthApi.getReportPage("", i, i2), resultCallback2);
    }

    public void changePassword(String str, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.changePassword(str), resultCallback2);
    }

    public void submitRequest(String str, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        hashMap.put(decrypt(168, 182, 2775), str);
        // A single caller value under one fixed key; the body is not encrypted.
        this.request(this.healthApi.submitRequest(RequestBody.create(MediaTypes.parse(decrypt(182, 198, 2890)), new JSONObject(hashMap).toString())), resultCallback2);
    }

    public void checkExists(String str, ResultCallback2<Boolean, Object> resultCallback2) {
        this.request(this.healthApi.getFollowDetailStatus(str), resultCallback2);
    }

    public void getCodeDetail(String str, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.getCodeDetail(str), resultCallback2);
    }

    public void getAgreementText(ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.getAgreementText(), resultCallback2);
    }

    public void getRelativesAlarmDetail(String str, ResultCallback2<RelativesAlarmDetailResponseEntity, Object> resultCallback2) {
        // This creates a new GuardianshipApi per call, and the cache flag is always true.
        // saveRelativesScenes does the same.
        this.requestCached(ApiClient.getInstance().createService(GuardianshipApi.class).getAlarmDetail(str), true, resultCallback2);
    }

    public void saveControlProgram(SaveBsControlProgramRequestEntity saveBsControlProgramRequestEntity, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.saveSugarControlStrategy(toJsonBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(saveBsControlProgramRequestEntity)))), resultCallback2);
    }

    public void postUserData(String str, String str2, String str3, ResultCallback2<String, Object> resultCallback2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // org.json drops a key when put is given a null value, so a null argument is left out
            // of the body rather than sent as null.
            jSONObject.put(decrypt(38, 43, 3042), str);
            jSONObject.put(decrypt(43, 47, 4560), str2);
            jSONObject.put(decrypt(47, 60, 11959), str3);
        } catch (JSONException e) {
            // The exception is rethrown unchecked, so the callback is never invoked on this path.
            throw new RuntimeException(e);
        }
        this.request(this.apiGateway.postData(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void submitJsonData(JSONObject jSONObject, ResultCallback2<Object, Object> resultCallback2) {
        // The caller's JSONObject is sent exactly as given; no keys are added or checked.
        this.request(this.healthApi.markCgmMsgRead(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void saveRelativesScenes(RelativesScenesEnableEntity relativesScenesEnableEntity, ResultCallback2<Object, Object> resultCallback2) {
        this.requestCached(ApiClient.getInstance().createService(GuardianshipApi.class).saveScenes(toRequestBody(relativesScenesEnableEntity)), true, resultCallback2);
    }
}
