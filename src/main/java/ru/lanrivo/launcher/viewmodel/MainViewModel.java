/*
 * View model for the main screen. On create it reports terminal info; on each resume it handles a
 * stored pending action, then a one-shot MMKV flag, then retries account deletion when the shared
 * StringConstants6 flag is set. Its other methods send repository requests for feedback, update
 * checks, account deletion and personal info, and report results through MutableEvent fields that
 * the UI observes. initCrashReport tags crash reports with user and device details.
 */
package ru.lanrivo.launcher.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.AppRepository;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.EventTracker;
import unnamed.AnalyticsTracker;
import unnamed.LogUploader;
import unnamed.MutableEvent;
import unnamed.NoticeHelper;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.PlayerConfig;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.ServiceHelper;
import unnamed.StringConstants6;
import unnamed.StringTable;

public class MainViewModel extends BaseViewModel<AppRepository> {

    private static short[] encodedStrings = {6731, 6734, 6728, 6739, 6756, 6744, 6740, 6751, 6750, 7007, 6951, 6949, 6949, 6949, 6949, 6948, 345, 275, 282, 274, 275, 260, 282, 271, 345, 279, 262, 262, 282, 271, 345, 283, 279, 280, 279, 273, 275, 260, 1854, 1889, 1908, 1891, 1890, 1918, 1919, 1904, 1917, 1854, 1906, 1908, 1919, 1893, 1908, 1891, 1854, 1904, 1889, 1889, 1917, 1896, 1854, 1916, 1904, 1919, 1904, 1910, 1908, 6769, 6665, 6667, 6667, 6667, 6667, 6665, 6728, 6679, 6658, 6677, 6676, 6664, 6665, 6662, 6667, 6728, 6660, 6658, 6665, 6675, 6658, 6677, 6728, 6662, 6667, 6662, 6677, 6666, 6728, 6658, 6673, 6658, 6665, 6675, 6676, 4342, 4238, 4236, 4236, 4236, 4236, 4239, 4139, 4212, 4193, 4214, 4215, 4203, 4202, 4197, 4200, 4139, 4199, 4193, 4202, 4208, 4193, 4214, 4139, 4201, 4221, 4139, 4214, 4193, 4212, 4203, 4214, 4208, 24658, 22170, 25723, -26670, 22198, 21552, 1541, 1615, 1606, 1614, 1615, 1624, 1606, 1619, 1541, 1624, 1615, 1626, 1605, 1624, 1630, 6783, 6663, 6661, 6661, 6661, 6661, 6657, 7561, 7566, 7568, 5943, 5999, 6013, 6010, 5943, 6005, 6009, 6001, 6006, 2964, 2961, 2966, 2963, 2799, 2803, 2803, 2807, 2804, 2749, 2728, 2728, 2807, 2805, 2792, 2803, 2792, 2788, 2792, 2795, 2729, 2804, 2798, 2804, 2786, 2793, 2804, 2798, 2793, 2784, 2729, 2788, 2792, 2794, 2728, 2792, 2807, 2786, 2805, 2790, 2803, 2798, 2792, 2793, 2728, 2790, 2807, 2807, 2776, 2784, 2797, 2787, 2784, 2728, 2790, 2807, 2805, 2758, 2788, 2803, 2798, 2801, 2798, 2803, 2814, 2728, 2805, 2802, 2795, 2786, 2729, 2799, 2803, 2794, 2795, 7381, 7364, 7400, 7364, 7391, 7382, 7365, 7378, 7400, 7365, 7378, 7379, 7400, 7379, 7384, 7363, 7400, 7381, 7365, 7384, 7382, 7379, 7380, 7382, 7364, 7363, 7400, 7380, 7387, 7384, 7364, 7378, 10743, 10639, 10637, 10637, 10637, 10637, 10632, 5437, 5428, 5431, 5431, 5428, 5420, 5380, 5426, 5439, 6452, 6507, 6526, 6505, 6504, 6516, 6517, 6522, 6519, 6452, 6520, 6526, 6517, 6511, 6526, 6505, 6452, 6473, 6526, 6519, 6522, 6511, 6514, 6509, 6526, 6504, 6452, 6490, 6517, 6527, 6452, 6493, 6505, 6514, 6526, 6517, 6527, 6504, 6452, 6495, 6526, 6511, 6522, 6514, 6519, 4616, 4609, 4610, 4610, 4609, 4633, 4647, 4618, 10307, 10299, 10297, 10297, 10297, 10297, 10303, 2891, 2867, 2865, 2865, 2865, 2865, 2870, 3596, 3700, 3702, 3702, 3702, 3702, 3710, 3572, 3576, 3493, 3518, 3504, 3519, 3491, 3492, 3578, 3515, 3518, 3492, 3491, 5469, 5413, 5415, 5415, 5415, 5415, 5422, 352, 291, 288, 296, 294, 289, 352, 302, 300, 300, 288, 314, 289, 315, 352, 291, 288, 296, 294, 289, 352, 319, 317, 288, 290, 319, 315, 1661, 1541, 1543, 1543, 1543, 1542, 1543, 8003, 7964, 7945, 7966, 7967, 7939, 7938, 7949, 7936, 8003, 7951, 7945, 7938, 7960, 7945, 7966, 8003, 7967, 7961, 7947, 7949, 7966, 8003, 7951, 7939, 7938, 7960, 7966, 7939, 7936, 8003, 7964, 7966, 7939, 7947, 7966, 7949, 7937, 7290, 7170, 7168, 7168, 7168, 7169, 7169, 5244, 5246, 5225, 5236, 5234, 5235, 5186, 5236, 5241, 970, 903, 918, 904, 970, 897, 908, 896, 913, 970, 900, 907, 900, 905, 924, 918, 908, 918, 5601, 5604, 5631, 5618, 5625, 5582, 5621, 5620, 5605, 5616, 5624, 5629, 4042, 4018, 4016, 4016, 4016, 4017, 4018, 2387, 2334, 2319, 2321, 2387, 2321, 2329, 2319, 2319, 2333, 2331, 2329, 2387, 2335, 2329, 2322, 2312, 2329, 2318, 4194, 6909, 6911, 6898, 6905, 6908, 6901, 190, 160, 173, 174, 172, 189, 150, 160, 167, 189, 172, 167, 189, 150, 189, 176, 185, 172, 150, 162, 172, 176, 5792, 5822, 5811, 5808, 5810, 5795, 5768, 5822, 5817, 5795, 5810, 5817, 5795, 5768, 5793, 5814, 5819, 5794, 5810, 5768, 5813, 5796, 5768, 5818, 5816, 5817, 5822, 5795, 5816, 5797, 5822, 5817, 5808, 6612, 6602, 6599, 6596, 6598, 6615, 6652, 6602, 6605, 6615, 6598, 6605, 6615, 6652, 6613, 6594, 6607, 6614, 6598, 6652, 6593, 6608, 6652, 6594, 6607, 6594, 6609, 6606, 6652, 6598, 6613, 6598, 6605, 6615, 5572, 5531, 5518, 5529, 5528, 5508, 5509, 5514, 5511, 5572, 5512, 5518, 5509, 5535, 5518, 5529, 5572, 5514, 5511, 5514, 5529, 5510, 5572, 5518, 5533, 5518, 5509, 5535, 5528};

    // Decodes the slice [start, end) of encodedStrings by XOR with key.
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Posted true only by checkPendingFlag, when the stored flag matches its first value.
     */
    public MutableEvent<Boolean> logoutEvent = new MutableEvent<>();
    /**
     * Starts at 0. A value of 3 selects different routes in handlePendingAction.
     */
    public ObservableBoolean2<Integer> userType = new ObservableBoolean2<>(0);
    /**
     * Posted only on success, carrying the server's Boolean.
     */
    public MutableEvent<Boolean> accountDeleteResult = new MutableEvent<>();
    /**
     * Posts true on success, and false on both failure and error.
     */
    public MutableEvent<Boolean> feedbackSubmitResult = new MutableEvent<>();
    /**
     * Posted only when the server reports an available update.
     */
    public MutableEvent<AppUpdateEntity> appUpdateEvent = new MutableEvent<>();

    public MainViewModel(@NonNull Application app) {
        super(app);
    }

    public void submitFeedback() {
        // Failure and error both show the server message and post false, so observers always get a
        // result for each request.
        repository.postFeedback(DateUtils2.getInfoKey(), 7, PlayerConfig.INSTANCE.getIndexThird(), PlayerConfig.INSTANCE.getStateReady(), new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int code, String msg, Object obj) {
                ToastUtils.showShort(msg);
                feedbackSubmitResult.post(false);
            }

            @Override
            public void onSuccess(String result, String extra) {
                feedbackSubmitResult.post(true);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                feedbackSubmitResult.post(false);
            }
        });
    }

    public void checkAppUpdate(int currentVersion) {
        repository.queryAppUpdate(currentVersion, new ResultCallback2<AppUpdateEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object obj) {

            }

            @Override
            public void onSuccess(AppUpdateEntity result, String extra) {
                // A null result, or one without an update, posts nothing; with silent failure and
                // error, observers hear only about available updates.
                if (result != null && result.isHasUpdate()) {
                    appUpdateEvent.post(result);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public AppRepository createModel() {
        return new AppRepository(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUploader.getInstance().reportTerminalInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception, such as malformed pending-action JSON, is printed and skips the rest of
        // this resume, including the deletion retry.
        try {
            handlePendingAction();
            checkPendingFlag();

            if (StringConstants6.needsAccountDelete) {
                // The flag is cleared before the request and set again if it fails, so a later
                // resume retries the deletion.
                StringConstants6.needsAccountDelete = false;
                deleteAccount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAccount() {
        // Only success posts a result; failure and error show the message and set the flag again
        // so the next resume retries.
        repository.postAccountDeletion(DateUtils2.getInfoKey(), 7, PlayerConfig.INSTANCE.getIndexThird(), PlayerConfig.INSTANCE.getStateReady(), new ResultCallback2<Boolean, Object>() {
            @Override
            public void onFailure(int code, String msg, Object obj) {
                ToastUtils.showShort(msg);
                StringConstants6.needsAccountDelete = true;
            }

            @Override
            public void onSuccess(Boolean result, String extra) {
                accountDeleteResult.post(result);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
                StringConstants6.needsAccountDelete = true;
            }
        });
    }

    public void fetchPersonalInfo(int currentTab) {
        // When the current tab is 2, no request is sent.
        if (currentTab == 2) {
            return;
        }
        repository.queryPersonalInfo(new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int code, String msg, Object obj) {
            }

            @Override
            public void onSuccess(String encryptedData, String message) {
                // An empty payload is ignored; otherwise it is decrypted, saved locally and pushed
                // to ServiceHelper.
                if (NullEmptyUtils.isNotEmpty(encryptedData)) {
                    PersonalInfoEntity info = CryptoHelper.INSTANCE.decryptPersonalInfo(encryptedData);
                    AppState.savePersonalInfo(info);
                    ServiceHelper.getInstance().updateUserInfo(info);

                    int alarmInterval = info.getAlarmInterval();
                    int storedInterval = AppState.getStoredAlarmInterval(info.getId());
                    // The stored alarm interval only grows. For example, with 15 stored, a server
                    // value of 10 keeps 15 and a value of 30 replaces it with 30.
                    if (alarmInterval > storedInterval) {
                        AppState.saveAlarmInterval(info.getId(), alarmInterval);
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    // Handles the action stored for the next resume and routes to its page.
    public final void handlePendingAction() throws Exception {
        String pendingActionJson = AppState.getPendingAction();
        if (NullEmptyUtils.isNotEmpty(pendingActionJson)) {
            JSONObject jsonObject = new JSONObject(pendingActionJson);
            // getString throws if the JSON lacks this key; onResume catches it.
            String actionType = jsonObject.getString(decrypt(0, 9, 6715));
            // The action is marked before any branch runs, so it stays marked even when routing
            // throws or no type matches.
            AppState.markPendingHandled();

            if (NullEmptyUtils.isNotEmpty(actionType)) {
                // Each branch compares the type with a decoded constant. The first match runs, and
                // an unmatched type does nothing beyond the mark above.
                if (actionType.equals(decrypt(9, 16, 6933))) {
                    String route;
                    // User type 3 takes a different decoded route; all other types share one
                    // route.
                    if (userType.get() == 3) {
                        route = decrypt(16, 38, 374);
                    } else {
                        route = decrypt(38, 67, 1809);
                    }
                    navigateToRoute(route, EventTracker.keyTable[96][0], EventTracker.keyTable[96][1]);
                } else if (actionType.equals(decrypt(67, 74, 6715))) {
                    String route;
                    if (userType.get() == 3) {
                        // With an empty route, navigateToRoute skips navigation for user type 3
                        // but still clears the pending route.
                        route = "";
                    } else {
                        route = decrypt(74, 103, 6759);
                    }
                    navigateToRoute(route, EventTracker.keyTable[97][0], EventTracker.keyTable[97][1]);
                } else if (actionType.equals(decrypt(103, 110, 4284))) {
                    String route;
                    // The region is decoded and set before navigating, whichever route the user
                    // type selects.
                    String regionCode = decrypt(136, 142, 2003);
                    if (userType.get() == 3) {
                        route = decrypt(142, 157, 1578);
                    } else {
                        route = decrypt(110, 136, 4100);
                    }
                    AnalyticsTracker.INSTANCE.setRegion(regionCode);
                    navigateToRoute(route, EventTracker.keyTable[98][0], EventTracker.keyTable[98][1]);
                } else if (actionType.equals(decrypt(157, 164, 6709))) {
                    String paramName = decrypt(164, 167, 7676);
                    String routePath = decrypt(167, 176, 5912);

                    // The parameter comes from the JSON; an empty value falls back to a fixed
                    // decoded default.
                    String paramValue = jsonObject.getString(decrypt(176, 180, 3064));
                    if (NullEmptyUtils.isEmpty7(paramValue)) {
                        paramValue = decrypt(180, 251, 2695);
                    }

                    Router.getInstance().build(routePath)
                            .withString(paramName, paramValue)
                            .navigation();
                    // After navigating, the pending route is cleared and the notice under a
                    // decoded tag is cancelled.
                    AppState.setPendingRoute("");
                    NoticeHelper.getInstance(getAppContext())
                            .cancel(decrypt(251, 283, 7351));

                } else if (actionType.equals(decrypt(283, 290, 10685))) {
                    String routePath = decrypt(299, 344, 6427);
                    String paramName = decrypt(344, 352, 4718);

                    // A missing key throws here before any navigation, leaving the pending route
                    // as it was.
                    String paramValue = jsonObject.getString(decrypt(290, 299, 5467));
                    Router.getInstance().build(routePath)
                            .withString(paramName, paramValue)
                            .navigation();
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(352, 359, 10249))) {
                    // This type only clears the pending route, without navigating.
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(359, 366, 2817))) {
                    // Same region and route as the non-3 path of the earlier region branch, but
                    // with no user-type check.
                    String regionCode = decrypt(136, 142, 2003);
                    String route = decrypt(110, 136, 4100);

                    AnalyticsTracker.INSTANCE.setRegion(regionCode);
                    Router.getInstance().build(route).navigation();
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(366, 373, 3654))) {
                    String paramName = decrypt(164, 167, 7676);
                    String routePath = decrypt(167, 176, 5912);

                    // The parameter is the StringTable block C text followed by a fixed decoded
                    // suffix.
                    Router.getInstance().build(routePath)
                            .withString(paramName, StringTable.getStringBlockC() + decrypt(373, 386, 3543))
                            .navigation();
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(386, 393, 5399))) {
                    Router.getInstance().build(decrypt(393, 420, 335)).navigation();
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(420, 427, 1591))) {
                    Router.getInstance().build(decrypt(427, 465, 8044)).navigation();
                    AppState.setPendingRoute("");
                } else if (actionType.equals(decrypt(465, 472, 7216))) {
                    // Cleared before the id is read, so a missing id key, which throws, still
                    // leaves the route cleared.
                    AppState.setPendingRoute("");
                    String eventId = jsonObject.getString(decrypt(472, 481, 5149));
                    // An empty id means no navigation. Otherwise a record holding only that id
                    // goes to the page as a serializable extra.
                    if (NullEmptyUtils.isNotEmpty(eventId)) {
                        LifeEventEntity.RecordsDTO eventRecord = new LifeEventEntity.RecordsDTO();
                        eventRecord.setId(eventId);
                        Router.getInstance().build(decrypt(481, 499, 997)).withSerializable(decrypt(499, 511, 5521), eventRecord).navigation();
                    }
                } else if (actionType.equals(decrypt(511, 518, 3968))) {
                    // Cleared before navigating; no JSON field is read for this type.
                    AppState.setPendingRoute("");
                    Router.getInstance().build(decrypt(518, 537, 2428)).navigation();
                }
            }
        }
    }

    /**
     * Sets each crash-report attribute only when its source is non-empty. The JPush registration
     * id serves as the device id.
     */
    public void initCrashReport() {
        String userId = AppState.getUserId();
        if (NullEmptyUtils.isNotEmpty(userId)) {
            CrashReport.setUserId(userId);
        }
        String deviceModel = com.blankj.utilcode.util.DeviceUtils.getModel();
        if (NullEmptyUtils.isNotEmpty(deviceModel)) {
            CrashReport.setDeviceModel(getAppContext(), deviceModel);
        }
        String registrationId = JPushInterface.getRegistrationID(getAppContext());
        if (NullEmptyUtils.isNotEmpty(registrationId)) {
            CrashReport.setDeviceId(getAppContext(), registrationId);
        }
        PersonalInfoEntity personalInfo = AppState.getPersonalInfo();
        if (personalInfo != null) {
            // The user data value joins a decoded prefix, the area code and the phone number.
            CrashReport.putUserData(getAppContext(), decrypt(538, 544, 6800), decrypt(537, 538, 4169) + personalInfo.getPhoneAreaCode() + personalInfo.getPhone());
        }
    }

    /**
     * A non-empty path is navigated to. The pending route is cleared every time, even for an empty
     * path.
     */
    public final void navigateToRoute(String routePath, String paramName, String paramValue) {
        if (NullEmptyUtils.isNotEmpty(routePath)) {
            Router.getInstance().build(routePath).navigation();
        }
        AppState.setPendingRoute("");
    }

    // Reads a one-shot flag from MMKV, acts on it and clears it.
    public final void checkPendingFlag() {
        // Reading with an empty default means a missing key acts like no flag.
        String pendingFlag = MMKV.defaultMMKV().decodeString(decrypt(544, 566, 201), "");
        if (NullEmptyUtils.isNotEmpty(pendingFlag)) {
            // One value posts logoutEvent and another opens a decoded route. Any other non-empty
            // value is only cleared.
            if (pendingFlag.equals(decrypt(566, 599, 5847))) {
                logoutEvent.post(true);
            } else if (pendingFlag.equals(decrypt(599, 633, 6563))) {
                Router.getInstance().build(decrypt(633, 662, 5611)).navigation();
            }
            // Cleared after acting on any non-empty value, so the same flag does not fire on the
            // next resume.
            MMKV.defaultMMKV().encode(decrypt(544, 566, 201), "");
        }
    }
}
