/*
 * Wraps the personal-center remote calls and a few local database queries. Most public methods
 * build a request from their arguments and pass it, with the caller's ResultCallback2, to the
 * inherited request or requestCached helpers, so results arrive through callbacks rather than
 * return values. Request bodies are made in three ways: entities go through toRequestBody, strings
 * go through toJsonBody, and hand-built HashMap or JSONObject text goes through RequestBody.create
 * with a media type. Map keys and media types in the hand-built bodies come from decrypt over the
 * shared static table. The clock and blood-glucose methods query AppDatabase DAOs through
 * Callbacks and do not use the network helpers.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BgmReportEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.CancelFollowDeleteEntity;
import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.common.entity.PingAnDataArsUtRequestEntity;
import ru.lanrivo.common.entity.QueryDeviceEntity;
import ru.lanrivo.common.entity.guardianship.FollowPermissionRequestBean;
import ru.lanrivo.common.entity.guardianship.RelativesScenesEnableEntity;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;
import ru.lanrivo.common.entity.personalcenter.SaveBsControlProgramRequestEntity;
import ru.lanrivo.common.entity.personalcenter.AgreeFollowEntity;
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.AuthorizeAFriendEntity;
import ru.lanrivo.common.entity.personalcenter.CgmMsgInfoEntity;
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity;
import ru.lanrivo.common.entity.personalcenter.DataAuthorizeManageEntity;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.common.entity.personalcenter.DoctorDetailEntity;
import ru.lanrivo.common.entity.personalcenter.EcoReportListResponseBean;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowFriendReportEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeListEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;
import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalEditInfoRequestEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.personalcenter.PingAnRightsReceiveRequestEntity;
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity;
import ru.lanrivo.common.entity.personalcenter.RequestAddFollowEntity;
import ru.lanrivo.common.entity.personalcenter.SugarControlProgramEntity;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;
import ru.lanrivo.personalcenter.entity.FeedbackBean;
import ru.lanrivo.personalcenter.entity.FollowFriendBsAlarmSettingRequestBean;
import ru.lanrivo.personalcenter.entity.ModifyBsAlarmConfigRequestBean;

/**
 * Inherits request and requestCached from BaseRepository. Every network method here returns
 * immediately and reports through the callback it was given.
 */
public class PersonalCenterViewModel2 extends BaseRepository {
    /**
     * Created once per instance from the ApiClient singleton. Nearly every method routes through
     * this proxy.
     */
    public ApiService healthApi = ApiClient.getInstance().createService(ApiService.class);
    /**
     * Used only by getRecordById.
     */
    public DeviceApi reportService = ApiClient.getInstance().createService(DeviceApi.class);
    /**
     * Used only by postUserData.
     */
    public UserApi apiGateway = ApiClient.getInstance().createService(UserApi.class);

    // Decodes an XOR-obfuscated string from encodedStrings.
    private static String decrypt(int begin, int end, int key) {
        // The result has end - begin characters. If end is less than begin this throws
        // NegativeArraySizeException, and a range reaching past the table throws
        // ArrayIndexOutOfBoundsException. For example, decrypt(19, 23, 8123) reads indices 19, 20,
        // 21 and 22 and yields 4 characters.
        char[] buffer = new char[end - begin];
        for (int i = 0; i < buffer.length; i++) {
            // Each short is XORed with the same per-call key and narrowed to a char. A slice
            // therefore decodes correctly only with the key its call site passes, and changing
            // either one changes the resulting string.
            buffer[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(buffer);
    }
    /**
     * Call sites use back-to-back slices that start at index 0 (0–19, 19–23, 23–30 and so on), and
     * each slice is paired with its own key. Editing any value changes the string of whichever
     * slice holds it, so a new string should be appended and given the next unused range. The
     * table is filled when the class loads, before any instance method can call decrypt, so
     * declaring it after decrypt is harmless.
     */
    private static final short[] encodedStrings = {1324, 1332, 1325, 1333, 1320, 1329, 1312, 1331, 1333, 1390, 1319, 1326, 1331, 1324, 1388, 1317, 1312, 1333, 1312, 8157, 8146, 8151, 8158, 4067, 4082, 4084, 4086, 4061, 4070, 4094, 4460, 4477, 4475, 4473, 4431, 4469, 4454, 4473, 2962, 2954, 2957, 2956, 2951, 4516, 4521, 4512, 4533, 11975, 11999, 11992, 11993, 11986, 12022, 11973, 11986, 11990, 12020, 11992, 11987, 11986, 2553, 2536, 2536, 2548, 2545, 2555, 2553, 2540, 2545, 2551, 2550, 2487, 2546, 2539, 2551, 2550, 3978, 3995, 3995, 3975, 3970, 3976, 3978, 3999, 3970, 3972, 3973, 4036, 3972, 3976, 3999, 3982, 3999, 4038, 3992, 3999, 3993, 3982, 3978, 3974, 1593, 1590, 1587, 1594, 8533, 8540, 8543, 8543, 8540, 8516, 8534, 8535, 8550, 8512, 8534, 8513, 8570, 8535, 4959, 4931, 4953, 4958, 4943, 4937, 4242, 4253, 4247, 4225, 4252, 4250, 4247, 4601, 4600, 4579, 4594, 4580, 2525, 2508, 2508, 2512, 2517, 2527, 2525, 2504, 2517, 2515, 2514, 2451, 2518, 2511, 2515, 2514, 5453, 5468, 5468, 5440, 5445, 5455, 5453, 5464, 5445, 5443, 5442, 5379, 5446, 5471, 5443, 5442, 2737, 2744, 2747, 2747, 2744, 2720, 2738, 2739, 2690, 2724, 2738, 2725, 2718, 2739, 2859, 2874, 2874, 2854, 2851, 2857, 2859, 2878, 2851, 2853, 2852, 2917, 2848, 2873, 2853, 2852, 8324, 8323, 8347, 8324, 8345, 8328, 8366, 8322, 8329, 8328, 1305, 1288, 1288, 1300, 1297, 1307, 1305, 1292, 1297, 1303, 1302, 1367, 1298, 1291, 1303, 1302, 9042, 9034, 9037, 9036, 9031, 9442, 9468, 9442, 9426, 9470, 9461, 9460, 7661, 7676, 7676, 7648, 7653, 7663, 7661, 7672, 7653, 7651, 7650, 7587, 7654, 7679, 7651, 7650, 7516, 7505, 7512, 7501, 7521, 7500, 2000, 1985, 1985, 2013, 2008, 2002, 2000, 1989, 2008, 2014, 2015, 1950, 2011, 1986, 2014, 2015, 1660, 1649, 1663, 1660, 2455, 2460, 2439, 2433, 2461, 2449, 2452, 2444, 5616, 5606, 5568, 5613, 5604, 5617, 8827, 8828, 8822, 8830, 8795, 8820, 8824, 8816, 3635, 3621, 3640, 852, 856, 834, 837, 836, 850, 888, 849, 883, 862, 836, 850, 854, 836, 850, 5373, 5371, 5356, 5352, 5373, 5348, 5356, 5351, 5373, 5316, 5356, 5373, 5345, 5350, 5357, 12222, 12207, 12207, 12211, 12214, 12220, 12222, 12203, 12214, 12208, 12209, 12272, 12213, 12204, 12208, 12209};

    /**
     * Hands the view model to BaseRepository. The three service fields are initialised as part of
     * this construction.
     */
    public PersonalCenterViewModel2(BaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Passes z through to requestCached unchanged. Other methods fix this flag instead:
     * getMyFollowList passes false and getHealthPlan passes true.
     */
    public void getServerInfo(boolean z, ResultCallback2<String, Object> resultCallback2) {
        this.requestCached(this.healthApi.getUserInfoDetail(), z, resultCallback2);
    }

    /**
     * Uses getFollowedList through requestCached with the flag set to false. getMyFollowListPage
     * below uses a different endpoint, getFollowList, through plain request.
     */
    public void getMyFollowList(int i, int i2, ResultCallback2<MyFollowListEntity, Object> resultCallback2) {
        this.requestCached(this.healthApi.getFollowedList(i, i2), false, resultCallback2);
    }

    public void getMyFollowListPage(int i, int i2, ResultCallback2<MyFollowListEntity, Object> resultCallback2) {
        this.request(this.healthApi.getFollowList(i, i2), resultCallback2);
    }

    public void getMyRights(int i, int i2, String str, ResultCallback2<MyRightsEntity, Object> resultCallback2) {
        this.request(this.healthApi.getMyRightsList(i, i2, str), resultCallback2);
    }

    public void getDataAuthorizeManage(int i, int i2, ResultCallback2<DataAuthorizeManageEntity, Object> resultCallback2) {
        this.request(this.healthApi.getGrantList(i, i2), resultCallback2);
    }

    /**
     * toRequestBody serializes the whole entity. Compare addFollow, which uses GsonUtils2 with an
     * explicit media type.
     */
    public void agreeFollow(AgreeFollowEntity agreeFollowEntity, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.agreeFollow(toRequestBody(agreeFollowEntity)), resultCallback2);
    }

    public void authorizeFriend(String str, ResultCallback2<AuthorizeAFriendEntity, Object> resultCallback2) {
        this.request(this.healthApi.getAuthorizePermissions(str), resultCallback2);
    }

    /**
     * str, i and i2 are forwarded to getMiniHelpPage in that order, and z goes to requestCached.
     */
    public void getHelpCenterCategoryDetail(boolean z, String str, int i, int i2, ResultCallback2<HelpCenterCategoriesDetailEntity, Object> resultCallback2) {
        this.requestCached(this.healthApi.getMiniHelpPage(str, i, i2), z, resultCallback2);
    }

    /**
     * The path is not checked here. OkHttp's file body reads the file only when the request is
     * written, so a missing or unreadable file fails when the request is sent, not at this line.
     */
    public void uploadFile(String str, ResultCallback2<Object, Object> resultCallback2) {
        File file = new File(str);
        // The media type comes from slice 0–19.
        RequestBody create = RequestBody.create(MediaType.parse(decrypt(0, 19, 1345)), file);
        String name = file.getName();
        // The form field name comes from slice 19–23. The file name sent to the server is the last
        // path segment taken from getName.
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData(decrypt(19, 23, 8123), name, create);
        this.request(this.healthApi.uploadImage(createFormData), resultCallback2);
    }

    /**
     * Builds the same kind of multipart upload as uploadFile, but with a different media type
     * (slice 76–100) and field name (slice 100–104). It also sends str2 alongside the file part
     * and goes through requestCached with z.
     */
    public void save(boolean z, String str, String str2, ResultCallback2<String, Object> resultCallback2) {
        File file = new File(str);
        RequestBody create = RequestBody.create(MediaType.parse(decrypt(76, 100, 4075)), file);
        String name = file.getName();
        MultipartBody.Part createFormData = MultipartBody.Part.createFormData(decrypt(100, 104, 1631), name, create);
        this.requestCached(this.healthApi.uploadFeedbackFile(createFormData, str2), z, resultCallback2);
    }

    public void getFaqByKeyword(boolean z, String str, ResultCallback2<List<FrequentlyAskedQuestionsEntity>, Object> resultCallback2) {
        this.requestCached(this.healthApi.getHelpContents(str), z, resultCallback2);
    }

    public void getApplyManage(int i, int i2, ResultCallback2<ApplyManageEntity, Object> resultCallback2) {
        this.request(this.healthApi.getFollowApplyRecords(i, i2), resultCallback2);
    }

    public void getFrequentlyAskedQuestions(boolean z, int i, ResultCallback2<List<FrequentlyAskedQuestionsEntity>, Object> resultCallback2) {
        this.requestCached(this.healthApi.getCommonProblems(i), z, resultCallback2);
    }

    public void receiveRights(PingAnRightsReceiveRequestEntity pingAnRightsReceiveRequestEntity, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.receiveRights(toRequestBody(pingAnRightsReceiveRequestEntity)), resultCallback2);
    }

    public void getFollowDetail(String str, ResultCallback2<FollowDetailEntity, Object> resultCallback2) {
        this.request(this.healthApi.getFollowInfo(str), resultCallback2);
    }

    /**
     * Three strings are forwarded in order to getFollowActionList.
     */
    public void getFollowFriendPunch(String str, String str2, String str3, ResultCallback2<List<FollowFriendPunchEntity>, Object> resultCallback2) {
        this.request(this.healthApi.getFollowActionList(str, str2, str3), resultCallback2);
    }

    /**
     * Unlike getFollowFriendPunch, this calls getUnauthActionList with one string, one int and two
     * longs, and passes z to requestCached.
     */
    public void getFollowFriendPunchByRange(boolean z, String str, int i, long j, long j2, ResultCallback2<List<FollowFriendPunchEntity>, Object> resultCallback2) {
        this.requestCached(this.healthApi.getUnauthActionList(str, i, j, j2), z, resultCallback2);
    }

    public void deleteFollow(CancelFollowDeleteEntity cancelFollowDeleteEntity, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.deleteFollow(toRequestBody(cancelFollowDeleteEntity)), resultCallback2);
    }

    /**
     * Builds a two-entry map whose keys come from slices 224–229 and 229–236, holding str and
     * str2. The map's JSON text is encrypted with CryptoHelper, and the toString of that result is
     * what gets posted to loginOff. The raw HashMap gives no ordering, so the keys may appear in
     * any order in the JSON.
     */
    public void bindPhone(String str, String str2, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        hashMap.put(decrypt(224, 229, 8994), str);
        hashMap.put(decrypt(229, 236, 9361), str2);
        // The media type comes from slice 236–252 and is parsed on every call.
        this.request(this.healthApi.loginOff(RequestBody.create(MediaType.parse(decrypt(236, 252, 7564)), CryptoHelper.INSTANCE.encrypt(new JSONObject(hashMap).toString()).toString())), resultCallback2);
    }

    public void getConfig(ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.getFollowShareQrcode(), resultCallback2);
    }

    /**
     * Serializes with GsonUtils2 and sends the result with the slice 152–168 media type.
     * submitAuthorization posts to the same addFollow endpoint with a hand-built map.
     */
    public void addFollow(RequestAddFollowEntity requestAddFollowEntity, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.addFollow(RequestBody.create(MediaType.parse(decrypt(152, 168, 5420)), GsonUtils2.toJson(requestAddFollowEntity))), resultCallback2);
    }

    public void logout(ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.logout(), resultCallback2);
    }

    /**
     * Clears the alarm on the caller's own entity object, so the alarm stays null after the call
     * returns. Alarm scenes are sent separately by setAlarmScene through saveAlarm.
     */
    public void savePersonalInfo(PersonalInfoEntity personalInfoEntity, ResultCallback2<Object, Object> resultCallback2) {
        personalInfoEntity.setAlarm(null);
        // The Gson JSON is encrypted before being wrapped by toJsonBody. updateUserInfo and
        // saveControlProgram use the same encrypt-then-wrap path.
        this.request(this.healthApi.updateUserInfo(toJsonBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(personalInfoEntity)))), resultCallback2);
    }

    public void getDeviceInfo(String str, String str2, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.getFollowUserByPhone(str, str2), resultCallback2);
    }

    public void getDictType(String str, ResultCallback2<List<DictTypeEntity>, Object> resultCallback2) {
        this.request(this.healthApi.getDictData(str), resultCallback2);
    }

    /**
     * Gson-serialized body with the media type from slice 333–349, posted to saveFollowAlarm.
     */
    public void saveFollowBsAlarmSetting(FollowFriendBsAlarmSettingRequestBean followFriendBsAlarmSettingRequestBean, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.saveFollowAlarm(RequestBody.create(MediaType.parse(decrypt(333, 349, 12255)), GsonUtils2.toJson(followFriendBsAlarmSettingRequestBean))), resultCallback2);
    }

    public void getMyLikeNum(ResultCallback2<MyLikeNumEntity, Object> resultCallback2) {
        this.request(this.healthApi.getTodayLikeStatistics(), resultCallback2);
    }

    public void getMyLikeList(int i, int i2, ResultCallback2<MyLikeListEntity, Object> resultCallback2) {
        this.request(this.healthApi.getLikeList(i, i2), resultCallback2);
    }

    /**
     * The three ints are forwarded in order to getFollowListByStatus.
     */
    public void getMyFollowNew(boolean z, int i, int i2, int i3, ResultCallback2<MyFollowNewEntity, Object> resultCallback2) {
        this.requestCached(this.healthApi.getFollowListByStatus(i, i2, i3), z, resultCallback2);
    }

    public void getUnreadCount(boolean z, ResultCallback2<Integer, Object> resultCallback2) {
        this.requestCached(this.healthApi.getFollowApplyCount(), z, resultCallback2);
    }

    /**
     * The only call that goes through reportService. The long id is passed to getReportPdf and a
     * String comes back.
     */
    public void getRecordById(long j, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.reportService.getReportPdf(j), resultCallback2);
    }

    /**
     * Creates a fresh ApiService2 proxy on each call instead of keeping a field. The literals 7
     * and 1 always precede the caller's i and i2.
     */
    public void getEvents(boolean z, int i, int i2, ResultCallback2<EventsEntity, Object> resultCallback2) {
        this.requestCached(ApiClient.getInstance().createService(ApiService2.class).listOperates(7, 1, i, i2), z, resultCallback2);
    }

    /**
     * The first argument is the fixed slice 274–278 and the second is always 0. Only i varies
     * between calls.
     */
    public void checkAppUpdate(int i, ResultCallback2<AppUpdateEntity, Object> resultCallback2) {
        this.request(this.healthApi.checkAppUpdate(decrypt(274, 278, 1595), 0, i), resultCallback2);
    }

    public void submitFeedback(boolean z, FeedbackBean feedbackBean, ResultCallback2<Object, Object> resultCallback2) {
        this.requestCached(this.healthApi.addFeedback(toRequestBody(feedbackBean)), z, resultCallback2);
    }

    public void getFollowFriendReport(String str, int i, int i2, ResultCallback2<MyFollowFriendReportEntity, Object> resultCallback2) {
        this.request(this.healthApi.getFollowReportHistory(str, i, i2), resultCallback2);
    }

    public void updateFollowPermission(FollowPermissionRequestBean followPermissionRequestBean, ResultCallback2<Object, Object> resultCallback2) {
        // Gson-serialized body with the media type from slice 60–76.
        this.request(this.healthApi.saveFollowPermissions(RequestBody.create(MediaType.parse(decrypt(60, 76, 2456)), GsonUtils2.toJson(followPermissionRequestBean))), resultCallback2);
    }

    public void modifyBsAlarmConfig(boolean z, ModifyBsAlarmConfigRequestBean modifyBsAlarmConfigRequestBean, ResultCallback2<Object, Object> resultCallback2) {
        this.requestCached(this.healthApi.saveAlarmConfig(toRequestBody(modifyBsAlarmConfigRequestBean)), z, resultCallback2);
    }

    /**
     * Sends only the AlarmScene nested type, through saveAlarm, and reports a String result.
     */
    public void setAlarmScene(PersonalInfoEntity.AlarmScene alarmScene, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.saveAlarm(toRequestBody(alarmScene)), resultCallback2);
    }

    public void getHealthFiles(ResultCallback2<List<HealthFileEntity>, Object> resultCallback2) {
        this.request(this.healthApi.getSugarControlStrategy(), resultCallback2);
    }

    public void getUnreadMessageCount(ResultCallback2<Integer, Object> resultCallback2) {
        // Always passes false to requestCached, the same as getMyFollowList.
        this.requestCached(this.healthApi.getRightsCount(), false, resultCallback2);
    }

    /**
     * str goes to signDoctorForDevice as its own argument. str2 is the only body entry, under the
     * key from slice 198–208. The JSON here is not encrypted.
     */
    public void updateRemark(String str, String str2, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        hashMap.put(decrypt(198, 208, 8429), str2);
        this.request(this.healthApi.signDoctorForDevice(str, RequestBody.create(MediaType.parse(decrypt(208, 224, 1400)), new JSONObject(hashMap).toString())), resultCallback2);
    }

    public void getDeviceRecords(String str, ResultCallback2<QueryDeviceEntity.RecordsDTO, Object> resultCallback2) {
        this.request(this.healthApi.getDeviceInfo(str), resultCallback2);
    }

    /**
     * Posts three entries to addFollow. str and str2 fill the first and third keys, while the
     * middle key (slice 118–124) always gets the fixed value from slice 124–131 rather than an
     * argument.
     */
    public void submitAuthorization(String str, String str2, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        hashMap.put(decrypt(104, 118, 8499), str);
        hashMap.put(decrypt(118, 124, 4908), decrypt(124, 131, 4339));
        hashMap.put(decrypt(131, 136, 4503), str2);
        this.request(this.healthApi.addFollow(RequestBody.create(MediaType.parse(decrypt(136, 152, 2492)), new JSONObject(hashMap).toString())), resultCallback2);
    }

    /**
     * JSONException from put is declared and propagates to the caller. submitAlarmRecord and
     * postUserData wrap it in a RuntimeException instead.
     */
    public void getEcoReports(int i, int i2, ResultCallback2<EcoReportListResponseBean, Object> resultCallback2) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // i and i2 go under the keys from slices 23–30 and 30–38, and the JSON text is wrapped by
        // toJsonBody without encryption.
        jSONObject.put(decrypt(23, 30, 3987), i);
        jSONObject.put(decrypt(30, 38, 4380), i2);
        this.request(this.healthApi.getMyCgmReportPage(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void getCgmMessage(int i, ResultCallback2<CgmMsgInfoEntity, Object> resultCallback2) {
        this.request(this.healthApi.getCgmMsgInfo(i), resultCallback2);
    }

    /**
     * The entity is serialized by toRequestBody and posted to updateGrantStatus, which reports a
     * String.
     */
    public void uploadArsData(PingAnDataArsUtRequestEntity pingAnDataArsUtRequestEntity, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.updateGrantStatus(toRequestBody(pingAnDataArsUtRequestEntity)), resultCallback2);
    }

    public void getCountryRegions(ResultCallback2<List<CountryRegionRequestEntity>, Object> resultCallback2) {
        this.request(this.healthApi.getPhoneRegions(), resultCallback2);
    }

    public void getLifeEvents(int i, int i2, ResultCallback2<LifeEventEntity, Object> resultCallback2) {
        AppState.currentTime();
        // The current time from AppState is read at call time and sent ahead of i and i2.
        this.request(this.healthApi.getNextActions(AppState.currentTime(), i, i2), resultCallback2);
    }

    public void updateUserInfo(PersonalEditInfoRequestEntity personalEditInfoRequestEntity, ResultCallback2<Object, Object> resultCallback2) {
        // Uses the same updateUserInfo endpoint and encrypted body path as savePersonalInfo, but
        // leaves the entity unchanged.
        this.request(this.healthApi.updateUserInfo(toJsonBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(personalEditInfoRequestEntity)))), resultCallback2);
    }

    public void getDeviceText(int i, String str, ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.getPingAnFreeDiagnosePage(i, str), resultCallback2);
    }

    public void getDoctorDetail(ResultCallback2<DoctorDetailEntity, Object> resultCallback2) {
        this.request(this.healthApi.getSignedDoctor(), resultCallback2);
    }

    /**
     * Packs the six arguments under six keys (slices 278 through 333) and posts them to
     * saveUserInfo.
     */
    public void submitAlarmRecord(long j, int i, String str, String str2, String str3, String str4, ResultCallback2<String, Object> resultCallback2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(decrypt(278, 286, 2549), j);
            jSONObject.put(decrypt(286, 292, 5524), i);
            jSONObject.put(decrypt(292, 300, 8725), str);
            jSONObject.put(decrypt(300, 303, 3648), str2);
            jSONObject.put(decrypt(303, 318, 823), str3);
            jSONObject.put(decrypt(318, 333, 5257), str4);
        } catch (JSONException e) {
            // A put failure surfaces as an unchecked exception before any request is made, so the
            // callback is never invoked in that case.
            throw new RuntimeException(e);
        }
        this.request(this.healthApi.saveUserInfo(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void getHealthPlan(ResultCallback2<SugarControlProgramEntity, Object> resultCallback2) {
        // Always passes true to requestCached, whatever the caller wants.
        this.requestCached(this.healthApi.getSugarControlPlan(), true, resultCallback2);
    }

    public void saveBsAlarmScenes(boolean z, BsAlarmCScenesRequestBean bsAlarmCScenesRequestBean, ResultCallback2<Object, Object> resultCallback2) {
        this.requestCached(this.healthApi.addAlarm(toRequestBody(bsAlarmCScenesRequestBean)), z, resultCallback2);
    }

    /**
     * Here z is the request payload for setErrorBroadcastEnabled, not the requestCached flag.
     */
    public void setNotifyEnabled(boolean z, ResultCallback2<Object, Object> resultCallback2) {
        this.request(this.healthApi.setErrorBroadcastEnabled(z), resultCallback2);
    }

    public void getProblemCategories(boolean z, ResultCallback2<List<ProblemCategoryEntity>, Object> resultCallback2) {
        this.requestCached(this.healthApi.getBigProblemClassifies(), z, resultCallback2);
    }

    /**
     * The three ints are forwarded in order to getBgmReportList.
     */
    public void getBgmReports(int i, int i2, int i3, ResultCallback2<List<BgmReportEntity>, Object> resultCallback2) {
        this.request(this.healthApi.getBgmReportList(i, i2, i3), resultCallback2);
    }

    /**
     * A database read filtered by the current time. Results come through a ResponseCallback via
     * Callbacks.query, not through ResultCallback2.
     */
    public void loadAllClocks(ResponseCallback<List<ClockEntity>> responseCallback) {
        Callbacks.query(AppDatabase.getInstance().clockDao().findAllClock(AppState.currentTime()), responseCallback);
    }

    /**
     * Takes no callback. The insert is handed to Callbacks.complete, and the caller gets neither a
     * result nor an error.
     */
    public void insertClock(ClockEntity clockEntity) {
        Callbacks.complete(AppDatabase.getInstance().clockDao().insert(clockEntity));
    }

    /**
     * Boxes i under the slice 252–258 key and posts it through a fresh ApiService2 proxy to
     * markCgmMsgRead. submitJsonData reaches the same endpoint with a caller-built JSONObject.
     */
    public void postLike(int i, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        hashMap.put(decrypt(252, 258, 7464), Integer.valueOf(i));
        this.request(ApiClient.getInstance().createService(ApiService2.class).markCgmMsgRead(RequestBody.create(MediaType.parse(decrypt(258, 274, 1969)), new JSONObject(hashMap).toString())), resultCallback2);
    }

    /**
     * The three strings are passed in order to deleteBloodGlucose, and an Integer result is
     * delivered through the ResponseCallback.
     */
    public void deleteBloodGlucose2(String str, String str2, String str3, ResponseCallback<Integer> responseCallback) {
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao().deleteBloodGlucose(str, str2, str3), responseCallback);
    }

    public void loadBloodGlucose(String str, ResponseCallback<List<BloodGlucoseEntity>> responseCallback) {
        // Filters by the current time and str.
        Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao().getAllValidBloodGlucose(AppState.currentTime(), str), responseCallback);
    }

    public void getReportList(int i, int i2, ResultCallback2<ReportListEntity, Object> resultCallback2) {
        // The first argument to getCgmReportList is always the empty string, and only i and i2
        // vary.
        this.request(this.healthApi.getCgmReportList("", i, i2), resultCallback2);
    }

    public void changePassword(String str, ResultCallback2<Object, Object> resultCallback2) {
        // Passes str straight to setLanguage, with no encryption or body wrapping.
        this.request(this.healthApi.setLanguage(str), resultCallback2);
    }

    public void submitRequest(String str, ResultCallback2<Object, Object> resultCallback2) {
        HashMap hashMap = new HashMap();
        // One entry, keyed by slice 168–182, posted to addLike with the slice 182–198 media type.
        hashMap.put(decrypt(168, 182, 2775), str);
        this.request(this.healthApi.addLike(RequestBody.create(MediaType.parse(decrypt(182, 198, 2890)), new JSONObject(hashMap).toString())), resultCallback2);
    }

    public void checkExists(String str, ResultCallback2<Boolean, Object> resultCallback2) {
        // Calls cancelDoctorSign with str and reports a Boolean.
        this.request(this.healthApi.cancelDoctorSign(str), resultCallback2);
    }

    public void getCodeDetail(String str, ResultCallback2<Object, Object> resultCallback2) {
        // Calls deleteAlarm with str.
        this.request(this.healthApi.deleteAlarm(str), resultCallback2);
    }

    public void getAgreementText(ResultCallback2<String, Object> resultCallback2) {
        this.request(this.healthApi.getAgreementText(), resultCallback2);
    }

    public void getRelativesAlarmDetail(String str, ResultCallback2<RelativesAlarmDetailResponseEntity, Object> resultCallback2) {
        // Creates a new GuardianshipApi proxy per call and always passes true to requestCached.
        // saveRelativesScenes follows the same pattern.
        this.requestCached(ApiClient.getInstance().createService(GuardianshipApi.class).getAlarmDetail(str), true, resultCallback2);
    }

    public void saveControlProgram(SaveBsControlProgramRequestEntity saveBsControlProgramRequestEntity, ResultCallback2<Object, Object> resultCallback2) {
        // Same encrypt-then-toJsonBody path as savePersonalInfo, posted to
        // saveSugarControlStrategy.
        this.request(this.healthApi.saveSugarControlStrategy(toJsonBody(CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(saveBsControlProgramRequestEntity)))), resultCallback2);
    }

    public void postUserData(String str, String str2, String str3, ResultCallback2<String, Object> resultCallback2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The three strings go under the keys from slices 38–43, 43–47 and 47–60, and the JSON
            // is sent through apiGateway's requestSmsCode.
            jSONObject.put(decrypt(38, 43, 3042), str);
            jSONObject.put(decrypt(43, 47, 4560), str2);
            jSONObject.put(decrypt(47, 60, 11959), str3);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        this.request(this.apiGateway.requestSmsCode(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void submitJsonData(JSONObject jSONObject, ResultCallback2<Object, Object> resultCallback2) {
        // The caller's JSONObject is sent as-is through toJsonBody, so its keys must already match
        // what markCgmMsgRead expects.
        this.request(ApiClient.getInstance().createService(ApiService2.class).markCgmMsgRead(toJsonBody(jSONObject.toString())), resultCallback2);
    }

    public void saveRelativesScenes(RelativesScenesEnableEntity relativesScenesEnableEntity, ResultCallback2<Object, Object> resultCallback2) {
        // The entity goes through toRequestBody to updateScenesEnable.
        this.requestCached(ApiClient.getInstance().createService(GuardianshipApi.class).updateScenesEnable(toRequestBody(relativesScenesEnableEntity)), true, resultCallback2);
    }
}
