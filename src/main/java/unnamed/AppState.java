package unnamed;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;

/**
 * The app's persistent state (kept in MMKV): launch data, first-launch (privacy) flag, the bound
 * device, the user type that picks the home tabs, and push settings.
 */
public final class AppState {
    private static final String KEY_LAUNCH_TYPE = "app_state_launch_type";
    private static final String KEY_LAUNCH_URI = "app_state_launch_uri";
    private static final String KEY_FIRST_LAUNCH = "app_state_first_launch";
    private static final String KEY_DEVICE_READY = "app_state_device_ready";
    private static final String KEY_USER_TYPE = "app_state_user_type";
    private static final String KEY_VERSION_MODE = "app_state_version_mode";
    private static final String KEY_DEFAULT_USER_TIP = "app_state_default_user_tip";
    private static final String KEY_FLOATING_WINDOW = "app_state_floating_window";
    private static final String KEY_BS_ALARM_CLOSE_TIME = "app_state_bs_alarm_close_time";
    private static final String KEY_BATTERY_OPTIMIZATION = "app_state_request_battery_optimization";
    private static final String KEY_PUSH_ALIAS = "app_state_push_alias";
    private static final String KEY_LANGUAGE = "app_state_language";

    /** User types, as MainActivity lays out its tabs for them. */
    public static final int USER_TYPE_CGM = 0;
    public static final int USER_TYPE_FINGER_BLOOD = 1;
    public static final int USER_TYPE_ELDERLY = 2;
    public static final int USER_TYPE_WECHAT = 3;

    /** Versions of the app (setVersionMode). */
    public static final int VERSION_MODE_PROFESSIONAL = 0;
    public static final int VERSION_MODE_CARE = 1;

    private AppState() {
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    /** How the app was launched; 3 keeps the launch data saved before. */
    public static int getLaunchType() {
        return kv().decodeInt(KEY_LAUNCH_TYPE, 0);
    }

    public static void setLaunchUri(String uri) {
        kv().encode(KEY_LAUNCH_URI, uri);
    }

    public static String getLaunchUri() {
        return kv().decodeString(KEY_LAUNCH_URI, "");
    }

    /** True until the user has agreed to the privacy policy on the welcome screen. */
    public static boolean isFirstLaunch() {
        return kv().decodeBool(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        kv().encode(KEY_FIRST_LAUNCH, firstLaunch);
    }

    /** The welcome screen (with its privacy pop-up) comes first until privacy is agreed. */
    public static boolean shouldShowWelcome() {
        return isFirstLaunch();
    }

    /** getUserId under the name the launch screen uses: the logged-in user, whose device it looks up ("" when logged out). */
    public static String getDeviceSn() {
        return isLoggedIn() ? getUserId() : "";
    }

    public static boolean isDeviceBound() {
        return NullEmptyUtils.isNotEmpty(getDeviceSn());
    }

    /** False from the fill-personal-info screen's opening (or prepareDevice) until it saves the user's first info. */
    public static boolean isDeviceReady() {
        return kv().decodeBool(KEY_DEVICE_READY, true);
    }

    public static int getUserType() {
        return kv().decodeInt(KEY_USER_TYPE, USER_TYPE_CGM);
    }

    /** Sets the user type, the home MainActivity lays out next (2: the guardianship home). */
    public static void setUserType(int userType) {
        kv().encode(KEY_USER_TYPE, userType);
    }

    /** The app mode (the mode pop-up's row = the user type); 2, the care mode, takes the pink colours. */
    public static int getMode() {
        return getUserType();
    }

    /** getMode under the name the theme-coloured pop-ups use. */
    public static int getThemeType() {
        return getUserType();
    }

    /** setUserType under the name the mode pop-up uses. */
    public static void setAppMode(int mode) {
        setUserType(mode);
    }

    private static final String KEY_APP_MODE_POPUP_SHOWING = "app_state_app_mode_popup_showing";

    /** Whether the app-mode pop-up is on screen (cleared when it goes). */
    public static void setAppModePopupShowing(boolean showing) {
        kv().encode(KEY_APP_MODE_POPUP_SHOWING, showing);
    }

    /** The app's version: 0 the professional (normal) one, 1 the care (elderly) edition. */
    public static int getVersionMode() {
        return kv().decodeInt(KEY_VERSION_MODE, VERSION_MODE_PROFESSIONAL);
    }

    public static void setVersionMode(int versionMode) {
        kv().encode(KEY_VERSION_MODE, versionMode);
    }

    /** Whether the guardianship home still offers to set the relative it shows. */
    public static boolean needSetDefaultUser() {
        return kv().decodeBool(KEY_DEFAULT_USER_TIP, true);
    }

    public static void setDefaultUserTipEnabled(boolean enabled) {
        kv().encode(KEY_DEFAULT_USER_TIP, enabled);
    }

    /** Whether the floating glucose ball is switched on (glucose settings). */
    public static boolean isFloatingWindowOn() {
        return kv().decodeBool(KEY_FLOATING_WINDOW, false);
    }

    public static void setFloatingWindowEnabled(boolean enabled) {
        kv().encode(KEY_FLOATING_WINDOW, enabled);
    }

    /** Upper end of a followed relative's target range (mmol/L), else the user's own. */
    public static float rangeStart(MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO.TargetDTO target) {
        Float upper = target == null ? null : parseLimit(target.getUpper_1());
        return upper != null ? upper : getTargetUpper();
    }

    /** Lower end of the same. */
    public static float rangeEnd(MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO.TargetDTO target) {
        Float lower = target == null ? null : parseLimit(target.getLower_1());
        return lower != null ? lower : getTargetLower();
    }

    private static Float parseLimit(String limit) {
        try {
            return limit == null ? null : Float.valueOf(limit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** When the user muted a relative's glucose alarm for half an hour (ms). */
    public static void setBsAlarmCloseTime(long time) {
        kv().encode(KEY_BS_ALARM_CLOSE_TIME, time);
    }

    public static String getUserTypeName(int userType) {
        switch (userType) {
            case USER_TYPE_FINGER_BLOOD:
                return "finger_blood";
            case USER_TYPE_ELDERLY:
                return "elderly";
            case USER_TYPE_WECHAT:
                return "wechat";
            default:
                return "cgm";
        }
    }

    public static boolean shouldRequestBatteryOptimization() {
        return kv().decodeBool(KEY_BATTERY_OPTIMIZATION, true);
    }

    public static void setShouldRequestBatteryOptimization(boolean request) {
        kv().encode(KEY_BATTERY_OPTIMIZATION, request);
    }

    /** The app's language (language tag), as chosen in the settings or else the system's. */
    public static String getLanguage() {
        String language = kv().decodeString(KEY_LANGUAGE, "");
        return NullEmptyUtils.isNotEmpty(language) ? language : java.util.Locale.getDefault().toLanguageTag();
    }

    /** Keeps the language chosen in the settings (its id as the server knows it). */
    public static void saveLanguage(String language) {
        kv().encode(KEY_LANGUAGE, language);
    }

    public static String getPushAlias() {
        return kv().decodeString(KEY_PUSH_ALIAS, "");
    }

    public static void setPushAlias(String alias) {
        kv().encode(KEY_PUSH_ALIAS, alias);
    }

    /** Whether the nearby-devices (BLE) permission was last seen granted. */
    public static void setBlePermissionState(boolean granted) {
        kv().encode("ble_permission_state", granted);
    }

    /** Whether the location permission was last seen granted. */
    public static void setLocationPermissionState(boolean granted) {
        kv().encode("location_permission_state", granted);
    }

    private static final String KEY_PUSH_EXTRAS = "app_state_push_extras";

    /** Logged in while the session holds the access token of a login. */
    public static boolean isLoggedIn() {
        return NullEmptyUtils.isNotEmpty(DateUtils2.getToken());
    }

    /** Keeps the extras of an opened push message for the screens that act on them. */
    public static void handlePushExtras(String extras) {
        kv().encode(KEY_PUSH_EXTRAS, extras);
    }

    /** The extras of the last opened push message, acted on once by the main screen ("" when none). */
    public static String getPendingAction() {
        return kv().decodeString(KEY_PUSH_EXTRAS, "");
    }

    /** The kept push extras were acted on: they are not acted on again. */
    public static void markPendingHandled() {
        kv().encode(KEY_PUSH_EXTRAS, "");
    }

    /** The user's place as the location lookup last found it (JSON of LocationEntity). */
    public static void setLocationJson(String json) {
        kv().encode("app_state_location", json);
    }

    private static final String KEY_PENDING_ROUTE = "app_state_pending_route";

    /** The route a push asked to open next ("" once opened). */
    public static void setPendingRoute(String route) {
        kv().encode(KEY_PENDING_ROUTE, route);
    }

    public static String getPendingRoute() {
        return kv().decodeString(KEY_PENDING_ROUTE, "");
    }

    /**
     * The user withdrew the privacy consent: the welcome screen comes first again, and with
     * closeApp the app's screens are closed.
     */
    public static void onPrivacyDeclined(Activity activity, boolean closeApp) {
        setFirstLaunch(true);
        if (closeApp) {
            activity.finishAffinity();
        }
    }

    private static final String KEY_REMINDER_ENABLED = "app_state_reminder_enabled";

    /** Whether the behaviour reminders (BehaviorNotificationWorker) are shown; on unless switched off. */
    public static boolean isReminderEnabled() {
        return kv().decodeBool(KEY_REMINDER_ENABLED, true);
    }
    private static final String KEY_WARNING_COUNT = "app_state_warning_count";
    private static final String KEY_WARNING_REMINDER = "app_state_warning_reminder";
    private static final String KEY_LATEST_MESSAGE_ID = "app_state_latest_message_id";
    private static final String KEY_CGM_ENABLED = "app_state_cgm_enabled_";
    private static final String KEY_MAX_INDEX = "app_state_max_index_";

    /** How many glucose warnings the glucose home counted since the user last looked at them. */
    public static int getWarningCount() {
        return kv().decodeInt(KEY_WARNING_COUNT, 0);
    }

    public static void setWarningCount(int count) {
        kv().encode(KEY_WARNING_COUNT, count);
    }

    /** Whether the glucose home shows its warning badge; on unless switched off. */
    public static boolean isWarningReminderEnabled() {
        return kv().decodeBool(KEY_WARNING_REMINDER, true);
    }

    /** The id of the newest pushed warning message the glucose home has seen, null before the first. */
    public static String getLatestMessageId() {
        return kv().decodeString(KEY_LATEST_MESSAGE_ID, null);
    }

    public static void setLatestMessageId(String id) {
        kv().encode(KEY_LATEST_MESSAGE_ID, id);
    }

    /** Whether the user's CGM (continuous glucose) view is on; on unless switched off. */
    public static boolean isCgmEnabled(String userId) {
        return kv().decodeBool(KEY_CGM_ENABLED + userId, true);
    }

    /** The last reading index of a sensor of the given characteristic, 0 while none is known. */
    public static int getMaxIndex(String characteristic) {
        return kv().decodeInt(KEY_MAX_INDEX + characteristic, 0);
    }

    /** The sensor's life in minutes: its last reading index (one reading a minute), as DeviceSyncManager names it. */
    public static int getPeriodMinutes(String characteristic) {
        return getMaxIndex(characteristic);
    }

    // Device sync (DeviceSyncManager and its callbacks): what the server took, per device.
    private static final String KEY_UPLOAD_INDEX = "app_state_upload_index_";
    private static final String KEY_ALGORITHM_VERSION = "app_state_algorithm_version_";
    private static final String KEY_REPORTED = "app_state_reported_";
    private static final String KEY_RESTART_CYCLE = "app_state_restart_cycle_";
    private static final String KEY_BIND_SENSOR_ADDRESS = "app_state_bind_sensor_address";

    /** Whether readings are being sent; cleared when none are left to send. */
    public static volatile boolean isUploading;

    /** Whether a transmitter's backlog is being taken in (ProbeMonitor looks nothing up meanwhile). */
    public static volatile boolean isCallTime;

    /** Index of the device's last reading the server took; -1 before its first upload. */
    public static int getUploadIndex(String equipmentNo) {
        return kv().decodeInt(KEY_UPLOAD_INDEX + equipmentNo, -1);
    }

    public static void saveUploadIndex(String equipmentNo, int index) {
        kv().encode(KEY_UPLOAD_INDEX + equipmentNo, index);
    }

    /** The algorithm version the server gave with the device's last upload ("" before). */
    public static String getAlgorithmVersion(String equipmentNo) {
        return kv().decodeString(KEY_ALGORITHM_VERSION + equipmentNo, "");
    }

    public static void saveAlgorithmVersion(String equipmentNo, String version) {
        kv().encode(KEY_ALGORITHM_VERSION + equipmentNo, version == null ? "" : version);
    }

    /** The user the readings are kept under. */
    public static String getUserNo() {
        return getUserId();
    }

    /** Whether the device's extension information was reported. */
    public static boolean isReported(String id) {
        return kv().decodeBool(KEY_REPORTED + id, false);
    }

    public static void setReported(String id, boolean reported) {
        kv().encode(KEY_REPORTED + id, reported);
    }

    /** The restart count last reported for a transmitter (by its address). */
    public static void saveRestartCycle(String macAddress, long restartCycle) {
        kv().encode(KEY_RESTART_CYCLE + macAddress, restartCycle);
    }

    /** Where a sensor is bound, as JSON, until the next bind or device update sends it ("" when none). */
    public static String getBindSensorAddress() {
        return kv().decodeString(KEY_BIND_SENSOR_ADDRESS, "");
    }

    public static void setBindSensorAddress(String json) {
        kv().encode(KEY_BIND_SENSOR_ADDRESS, json);
    }

    private static final String KEY_GUARDIANSHIP_MODE = "app_state_guardianship_mode";

    /** The guardianship (care) mode: 2 while it is on, 0 while it is off. */
    public static int getGuardianshipMode() {
        return kv().decodeInt(KEY_GUARDIANSHIP_MODE, 0);
    }

    public static void setGuardianshipMode(int mode) {
        kv().encode(KEY_GUARDIANSHIP_MODE, mode);
    }

    /**
     * Ends the session: the access token and the user's kept profile are dropped; with toLogin the
     * login screen opens as the only screen of a new task.
     */
    public static void logout(android.content.Context context, boolean toLogin) {
        DateUtils2.setToken(null);
        savePersonalInfo(null);
        if (toLogin) {
            Router.getInstance().build("/login/main")
                    .withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(context);
        }
    }

    private static final String KEY_SUGAR_CONTROL = "app_state_sugar_control_enabled";
    private static final String KEY_PROGRAMME_NEW = "app_state_programme_enabled";

    /** Whether the sugar-control program's reminders are on (off until switched on). */
    public static boolean isSugarControlEnabled() {
        return kv().decodeBool(KEY_SUGAR_CONTROL, false);
    }

    public static void setSugarControlEnabled(boolean enabled) {
        kv().encode(KEY_SUGAR_CONTROL, enabled);
    }

    /** Whether the recommended program is still marked new (until it is first opened). */
    public static boolean isProgrammeEnabled() {
        return kv().decodeBool(KEY_PROGRAMME_NEW, true);
    }

    public static void setProgrammeEnabled(boolean enabled) {
        kv().encode(KEY_PROGRAMME_NEW, enabled);
    }

    private static final String KEY_YEAR_END_REPORT = "app_state_year_end_report_enabled";

    /** Whether the year-end report pop-up is still to be offered (cleared once answered). */
    public static void setYearEndReportEnabled(boolean enabled) {
        kv().encode(KEY_YEAR_END_REPORT, enabled);
    }

    private static final String KEY_RESEARCH_VERSION = "app_state_research_version";

    /** The version of the published research the user last opened ("" before any). */
    public static String getResearchVersion() {
        return kv().decodeString(KEY_RESEARCH_VERSION, "");
    }

    public static void saveResearchVersion(String version) {
        kv().encode(KEY_RESEARCH_VERSION, version);
    }

    private static final String KEY_LAST_BG_KEY = "app_state_last_bg_key";

    /** The key of a user's glucose record of one device and sensor (user, device name, sensor number). */
    public static String buildBloodGlucoseKey(String userId, String deviceName, String sensorNum) {
        return userId + "_" + deviceName + "_" + sensorNum;
    }

    /** Keeps the key of the glucose record last cleared from this phone. */
    public static void setLastBloodGlucoseKey(String key) {
        kv().encode(KEY_LAST_BG_KEY, key);
    }

    private static final String KEY_USER_INFO = "app_state_user_info";

    /** Keeps the logged-in user (as JSON). */
    public static void saveUserInfo(ru.lanrivo.common.entity.login.UserInfoBean userInfo) {
        kv().encode(KEY_USER_INFO, GsonUtils2.toJson(userInfo));
    }

    /** The logged-in user as the login kept it (an empty one before any). */
    public static ru.lanrivo.common.entity.login.UserInfoBean getLoginInfo() {
        ru.lanrivo.common.entity.login.UserInfoBean info = GsonUtils2.parseJsonString(
                kv().decodeString(KEY_USER_INFO, "{}"), ru.lanrivo.common.entity.login.UserInfoBean.class);
        if (info.getUserInfo() == null) info.setUserInfo(new ru.lanrivo.common.entity.login.UserInfoBean.UserInfoDTO());
        return info;
    }

    private static final String KEY_LAST_ACCOUNT = "app_state_last_account";

    /** The account last used to log in on this phone (the login screen offers it again). */
    public static String loadUserAccount() {
        return kv().decodeString(KEY_LAST_ACCOUNT, "");
    }

    public static void saveUserAccount(String account) {
        kv().encode(KEY_LAST_ACCOUNT, account);
    }

    private static final String KEY_FEATURE_ENABLED = "app_state_feature_enabled";

    /** Whether the app's optional feature flow is on (after registering it picks the next screen); off unless set. */
    public static boolean isFeatureEnabled() {
        return kv().decodeBool(KEY_FEATURE_ENABLED, false);
    }

    /** The kept session's account credential: the access token of the last login. */
    public static String getAccount() {
        return DateUtils2.getToken();
    }

    /** Takes up the data of the user just saved: the session counts as logged in. */
    public static void loadUserData() {
        DateUtils2.updateLoginState();
    }

    /** Before a phone-bound user's device is looked up: not ready until the user's first info is saved. */
    public static void prepareDevice() {
        kv().encode(KEY_DEVICE_READY, false);
    }

    // ---- personal centre: the logged-in user's profile as the server last gave or saved it

    private static final String KEY_PERSONAL_INFO = "app_state_personal_info";

    /** Keeps the user's profile (in MMKV, as JSON). */
    public static void savePersonalInfo(ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info) {
        kv().encode(KEY_PERSONAL_INFO, info == null ? null : GsonUtils2.toJson(info));
    }

    /** Whether the user has filled in the first personal info (false while that screen is open). */
    public static void setInfoCompleted(boolean completed) {
        kv().encode(KEY_DEVICE_READY, completed);
    }

    /** Whether the app runs on a tablet (smallest screen width of 600 dp or more). */
    public static boolean isTablet() {
        return com.blankj.utilcode.util.Utils.getApp().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** savePersonalInfo under the name the profile editor uses. */
    public static void saveUserInfo(ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info) {
        savePersonalInfo(info);
    }

    /** The kept profile, or null before the server gave one. */
    public static ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity getPersonalInfo() {
        String json = kv().decodeString(KEY_PERSONAL_INFO, null);
        return json == null ? null : GsonUtils2.parseJsonString(json, ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity.class);
    }

    /** The user's id from the kept profile, else as the login kept it ("" before either). */
    public static String getUserId() {
        ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info = getPersonalInfo();
        String id = info == null || info.getId() == null ? getLoginInfo().getUserId() : info.getId();
        return id == null ? "" : id;
    }

    /** getUserId under the names its callers use (event values, the user path of requests). */
    /** The rights record (device, SKU, user) that the PingAn claim screens read, as JSON. */
    public static void savePingAnSkuJson(String json) {
        kv().encode("ping_an_sku_json", json);
    }

    public static String getPingAnSkuJson() {
        return kv().decodeString("ping_an_sku_json", null);
    }

    public static String getTrackingId() {
        return getUserId();
    }

    public static String getCommonEventValue() {
        return getUserId();
    }

    public static String currentTime() {
        return getUserId();
    }

    /** The programme detail's names (UserDataUtils): the event value, the diabetes type's default range, the unit key. */
    public static String now() {
        return getCommonEventValue();
    }

    public static float getDefaultLow(int drType) {
        return getLowerLimit(drType);
    }

    public static float getDefaultHigh(int drType) {
        return getUpperLimit(drType);
    }

    public static String getUnitKey() {
        return DateUtils2.getUnitKey();
    }

    /** getAccountId under the name other callers use. */
    public static String getUserAccount() {
        return getAccountId();
    }

    /** The user's account from the kept profile ("" before there is one). */
    public static String getAccountId() {
        ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info = getPersonalInfo();
        return info == null || info.getUserAccount() == null ? "" : info.getUserAccount();
    }

    private static final String KEY_THEME_MODE = "app_state_theme_mode";

    /** The theme mode the pickers colour their title by (3 is the other title colour); 0 unless set. */
    public static int getThemeMode() {
        return kv().decodeInt(KEY_THEME_MODE, 0);
    }

    private static final String KEY_DARK_MODE = "app_state_dark_mode";

    /** Whether the app shows its dark colours; off unless set. */
    public static boolean isDarkMode() {
        return kv().decodeBool(KEY_DARK_MODE, false);
    }
    /** getUserId under the name some screens use. */
    public static String currentId() {
        return getUserId();
    }

    /** getUserId under the names the report pages send with their events. */
    public static String getUserName() {
        return getUserId();
    }

    public static String getCurrentTime() {
        return getUserId();
    }

    /** getAccount (the access token) under the name the care edition uses. */
    public static String getToken() {
        return getAccount();
    }

    /** The id the analytics events carry for the user (the logged-in user's id). */
    public static String getSessionId() {
        return getUserId();
    }

    /** The user the app's web pages are opened for (the logged-in user's id). */
    public static String getSessionUser() {
        return getUserId();
    }

    /** The access token the app's web pages are given (the logged-in session's token). */
    public static String getSessionToken() {
        return DateUtils2.getToken();
    }

    private static String pageName = "";

    /** The page the user is on (for the events it sends), "" until a page names itself. */
    public static String getPageName() {
        return pageName;
    }

    /** Names the page the user is on; the one before becomes the tracker's last page. */
    public static void setPageName(String name) {
        AnalyticsTracker.setLastPageName(pageName);
        pageName = name == null ? "" : name;
    }

    /** Key of the user's glucose unit setting (UserSettingsStore); the same key as DateUtils2.getUnitKey. */
    public static String getGlucoseUnitKey() {
        return DateUtils2.getUnitKey();
    }

    /** getGlucoseUnitKey under the name widget 3 uses. */
    public static String getUnitType() {
        return getGlucoseUnitKey();
    }

    /** Whether the user shows glucose in mmol/L. */
    public static boolean isMmolUnit() {
        return UserSettingsStore.getInstance().isUnitMmol(getGlucoseUnitKey());
    }

    /** isMmolUnit under the name widget 3 uses (its true branch shows mmol/L). */
    public static boolean isMgApp() {
        return isMmolUnit();
    }

    /** getUserId under the names the device screens use (event values, the owner of kept devices). */
    public static String getAnalyticsId() {
        return getUserId();
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    /** The kept GATT characteristics of the user's pens (JSON list of InjectCmdInfoBean; null when none). */
    public static String getCmdInfoJson(String userId) {
        return kv().decodeString("app_state_pen_cmd_info_" + userId, null);
    }

    public static void putCmdInfoList(String userId, java.util.List<?> cmdInfos) {
        kv().encode("app_state_pen_cmd_info_" + userId, GsonUtils2.toJson(cmdInfos));
    }

    public static String getDeviceId() {
        return getUserId();
    }

    /** The user's high glucose alarm limit in mmol/L (UserSettingsStore). */
    public static float getHighThreshold() {
        return UserSettingsStore.getInstance().getHighValue(getUserId());
    }

    /** The user's low glucose alarm limit in mmol/L (UserSettingsStore). */
    public static float getLowThreshold() {
        return UserSettingsStore.getInstance().getLowValue(getUserId());
    }
    /** getHighThreshold under the name the alarm sender uses. */
    public static float getHighAlarmValue() {
        return getHighThreshold();
    }

    /** getLowThreshold under the name the alarm sender uses. */
    public static float getLowAlarmValue() {
        return getLowThreshold();
    }


    private static final String KEY_HEALTH_FILE = "app_state_health_file";

    /** Keeps the user's health file (the finger-blood targets of each scene) as JSON. */
    public static void setHealthFile(ru.lanrivo.common.entity.personalcenter.HealthFileEntity healthFile) {
        kv().encode(KEY_HEALTH_FILE, healthFile == null ? null : new com.google.gson.Gson().toJson(healthFile));
    }

    /** The health file kept by setHealthFile, or an empty one (no targets) until one is kept. */
    public static ru.lanrivo.common.entity.personalcenter.HealthFileEntity getHealthFile() {
        String json = kv().decodeString(KEY_HEALTH_FILE, null);
        return json == null ? new ru.lanrivo.common.entity.personalcenter.HealthFileEntity() : new com.google.gson.Gson().fromJson(json, ru.lanrivo.common.entity.personalcenter.HealthFileEntity.class);
    }
    private static final String KEY_REPORT_READ = "app_state_report_read_";

    /** Keeps whether the glucose report with this id has been opened (its red dot hidden). */
    public static void setReportRead(String reportId, boolean read) {
        kv().encode(KEY_REPORT_READ + reportId, read);
    }

    /** Whether the glucose report with this id has been opened; false for a new report. */
    public static boolean isReportRead(String reportId) {
        return kv().decodeBool(KEY_REPORT_READ + reportId, false);
    }

    /** The state the glucose bounds are read for at this moment: the user and the diabetes type. */
    public static String getSnapshot() {
        return getUserId() + "/" + getTirTypeCode();
    }

    /** The user's diabetes type (drType of the personal info) that picks the TIR level; 0 when unknown. */
    public static int getTirTypeCode() {
        ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info = getPersonalInfo();
        return info == null || info.getDrType() == null ? 0 : info.getDrType();
    }
    private static final String KEY_ALARM_INTERVAL = "app_state_alarm_interval_";
    private static final String KEY_ALARM_CONFIG_TIME = "app_state_alarm_config_time_";
    private static final String KEY_DATA_SYNC_NOTICE_RATE = "app_state_data_sync_notice_rate_";

    /** The key the user's own settings are kept under: the user's id. */
    public static String getUserKey() {
        return getUserId();
    }

    /** getHighThreshold under the name the alarm parameters screen uses. */
    public static float getGlucoseUpperLimit() {
        return getHighThreshold();
    }

    /** getLowThreshold under the name the alarm parameters screen uses. */
    public static float getGlucoseLowerLimit() {
        return getLowThreshold();
    }

    /** getHighThreshold under the name the daily-trend charts use for the target band. */
    public static float getTargetUpper() {
        return getHighThreshold();
    }

    /** getLowThreshold under the name the daily-trend charts use for the target band. */
    public static float getTargetLower() {
        return getLowThreshold();
    }

    /** The unit the current user reads glucose in (mmol/L or mg/dL, from the user's settings). */
    public static String getCurrentUnit() {
        return UserSettingsStore.getInstance().getUnit(getCurrentUserId());
    }

    /** The app id the analytics events carry (the session's app key). */
    public static String getAppId() {
        return DateUtils2.getAppKey();
    }

    /** The target band for readings that have no scene of their own (the user's target range). */
    public static Float getDefaultLower() {
        return getTargetLower();
    }

    public static Float getDefaultUpper() {
        return getTargetUpper();
    }

    private static final String KEY_LAST_ACCOUNT_SN = "app_state_last_account_sn";

    /** The device summary last seen for this user (a new one shows the finger-blood page's alert). */
    public static String getLastAccount() {
        return kv().decodeString(KEY_LAST_ACCOUNT_SN + getCurrentUserId(), "");
    }

    public static void setLastAccount(String value) {
        kv().encode(KEY_LAST_ACCOUNT_SN + getCurrentUserId(), value);
    }

    /** The user's share code, the end of the link in a shared QR code: the user's id. */
    public static String getShareCode() {
        return getUserId();
    }

    /** getUserId under the name the finger-blood repository uses. */
    public static String getUserGuid() {
        return getUserId();
    }

    /** getUserKey under the name the multi-day chart calls use (the user the readings are drawn for). */
    public static String getGlucoseUnit() {
        return getUserKey();
    }

    /** Keeps the user's glucose alarm snooze interval (minutes). */
    public static void saveAlarmInterval(String userKey, Integer minutes) {
        kv().encode(KEY_ALARM_INTERVAL + userKey, minutes == null ? 0 : minutes);
    }

    /** The snooze interval kept by saveAlarmInterval (0 before one is kept). */
    public static int getStoredAlarmInterval(String userKey) {
        return kv().decodeInt(KEY_ALARM_INTERVAL + userKey, 0);
    }

    /** When the user last saved the alarm settings (ms). */
    public static void saveAlarmConfigTime(String userKey, long time) {
        kv().encode(KEY_ALARM_CONFIG_TIME + userKey, time);
    }

    /** Keeps how often (minutes) the user is told that data stopped coming. */
    public static void saveDataSyncNoticeRate(String userKey, Integer minutes) {
        kv().encode(KEY_DATA_SYNC_NOTICE_RATE + userKey, minutes == null ? 0 : minutes);
    }

    // Glucose-management switches kept per user (part psc8).
    private static final String KEY_YESTERDAY_CURVE = "app_state_yesterday_curve_";
    private static final String KEY_BROADCAST = "app_state_broadcast_";
    private static final String KEY_SHAKE_SHARE = "app_state_shake_share_";
    private static final String KEY_BROADCAST_TYPE = "app_state_broadcast_type_";

    /** Whether the glucose chart shows yesterday's curve for the user. */
    public static boolean isYesterdayEnabled(String userId) {
        return kv().decodeBool(KEY_YESTERDAY_CURVE + userId, false);
    }

    public static void setYesterdayEnabled(String userId, boolean enabled) {
        kv().encode(KEY_YESTERDAY_CURVE + userId, enabled);
    }

    /** Whether new readings are spoken for the user. */
    public static boolean isBroadcastEnabled(String userId) {
        return kv().decodeBool(KEY_BROADCAST + userId, false);
    }

    public static void setBroadcastEnabled(String userId, boolean enabled) {
        kv().encode(KEY_BROADCAST + userId, enabled);
    }

    /** Whether shaking the phone shares the glucose for the user. */
    public static boolean isShakeShareEnabled(String userId) {
        return kv().decodeBool(KEY_SHAKE_SHARE + userId, false);
    }

    public static void setShakeShareEnabled(String userId, boolean enabled) {
        kv().encode(KEY_SHAKE_SHARE + userId, enabled);
    }

    /** The broadcast choice of the user: 0 every reading, 1 abnormal readings only. */
    public static int getUnitIndex(String userId) {
        return kv().decodeInt(KEY_BROADCAST_TYPE + userId, 0);
    }

    public static void setUnitIndex(String userId, int index) {
        kv().encode(KEY_BROADCAST_TYPE + userId, index);
    }

    /** A flag kept under the given key. */
    public static void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    /** getUserId under the name the glucose-management screen uses. */
    public static String getLoginId() {
        return getUserId();
    }

    /** getUserKey under the name the glucose-management screen uses. */
    public static String getCurrentUserKey() {
        return getUserKey();
    }

    /** isFloatingWindowOn under the name the glucose-management screen uses. */
    public static boolean isFloatingWindowEnabled() {
        return isFloatingWindowOn();
    }

    /** savePersonalInfo under the name the glucose-management view model uses. */
    public static void setPersonalInfo(ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity info) {
        savePersonalInfo(info);
    }

    /** getTargetLower/getTargetUpper under the names the glucose-management view model uses. */
    public static float getTargetRangeMin() {
        return getTargetLower();
    }

    public static float getTargetRangeMax() {
        return getTargetUpper();
    }

    /** Lower bound (mmol/L) of the user's target range, as set in the alarm settings. */
    public static float getLowerLimit() {
        return UserSettingsStore.getInstance().getLowValue(getUserId());
    }

    /** Upper bound (mmol/L) of the user's target range. */
    public static float getUpperLimit() {
        return UserSettingsStore.getInstance().getHighValue(getUserId());
    }

    /** The range a followed user's chart is drawn with (diabetes type drType): the viewer's own range. */
    public static float getLowerLimit(int drType) {
        return getLowerLimit();
    }

    public static float getUpperLimit(int drType) {
        return getUpperLimit();
    }

    /** Time of day (HH:mm) until which a meal counts as breakfast, as set by the user. */
    public static String getBreakfastEndTime() {
        return kv().decodeString("app_state_breakfast_end_time", "10:00");
    }

    /** Time of day (HH:mm) until which a meal counts as lunch. */
    public static String getLunchEndTime() {
        return kv().decodeString("app_state_lunch_end_time", "14:00");
    }

    /** The user's last insulins (newest first), as the insulin record keeps them. */
    public static java.util.List<ru.lanrivo.common.entity.DrugEntity> getInsulinDrugHistory(String userId) {
        String json = kv().decodeString("app_state_insulin_history_" + userId, null);
        java.util.List<ru.lanrivo.common.entity.DrugEntity> list = json == null ? null
                : GsonUtils2.getDefaultGson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.List<ru.lanrivo.common.entity.DrugEntity>>() {
                }.getType());
        return list == null ? new java.util.ArrayList<>() : list;
    }

    public static void saveInsulinDrugHistory(String userId, java.util.List<ru.lanrivo.common.entity.DrugEntity> drugs) {
        kv().encode("app_state_insulin_history_" + userId, GsonUtils2.toJson(drugs));
    }

    private static final String KEY_SEQUENCE_NUM = "app_state_sequence_num";

    /** The count of sensor records the care home has received, kept across starts. */
    public static int getSequenceNum() {
        return kv().decodeInt(KEY_SEQUENCE_NUM, 0);
    }

    public static void saveSequenceNum(int sequenceNum) {
        kv().encode(KEY_SEQUENCE_NUM, sequenceNum);
    }
}
