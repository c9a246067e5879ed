package unnamed;

import com.tencent.mmkv.MMKV;

import ru.lanrivo.common.entity.login.LoginBean;

/**
 * The login-session part of DateUtils2: it keeps (in MMKV, so it outlives the process) the access
 * token of the last login, which HeaderInterceptor sends with every later call, and the app key
 * sent beside it. (The date and picker part of this class waits in pending/unnamed/DateUtils2.java;
 * it joins this file when it compiles.)
 */
public class DateUtils2 {

    private static final String KEY_TOKEN = "date_utils_token";

    public static void saveLoginBean(LoginBean bean) {
        setToken(bean == null ? null : bean.getAccess_token());
    }

    public static void setToken(String value) {
        MMKV.defaultMMKV().encode(KEY_TOKEN, value);
    }

    public static String getToken() {
        return MMKV.defaultMMKV().decodeString(KEY_TOKEN, null);
    }

    /**
     * No call sets an app key, so it is empty; never null, as HeaderInterceptor always adds it.
     */
    public static String getAppKey() {
        return "";
    }

    /**
     * Marks whether the next start is a first launch (welcome screen and privacy pop-up first); the
     * flag is the one AppState.shouldShowWelcome reads.
     */
    public static void setFirstLaunch(boolean firstLaunch) {
        AppState.setFirstLaunch(firstLaunch);
    }

    /** The current local date and time as text (yyyy-MM-dd HH:mm:ss), as events report it. */
    public static String currentDateText() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /**
     * 返回date所在日期的00:00:00:000时刻的Date对象
     */
    public static java.util.Date startOfDay(java.util.Date date) {
      java.util.Calendar cal = java.util.Calendar.getInstance();
      cal.setTime(date);

      // Unlike endOfDay, this also zeroes the milliseconds.
      cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
      cal.set(java.util.Calendar.MINUTE, 0);
      cal.set(java.util.Calendar.SECOND, 0);
      cal.set(java.util.Calendar.MILLISECOND, 0);
      return cal.getTime();
    }

    private static final String KEY_LOGGED_IN = "date_utils_logged_in";
    private static final String KEY_CONFIG_JSON = "date_utils_config_json";
    private static final String KEY_CONFIG_EXPIRY = "date_utils_config_expiry";
    private static final String KEY_TIP_TEXT = "date_utils_tip_text";
    private static final String KEY_DEVICE_NAMES = "date_utils_device_names";

    /** Whether a login finished (the user info of its token was read). */
    public static void setLoggedIn(boolean loggedIn) {
        MMKV.defaultMMKV().encode(KEY_LOGGED_IN, loggedIn);
    }

    /** Marks the session as logged in, once the user behind the token is known. */
    public static void updateLoginState() {
        setLoggedIn(true);
    }

    /** The client config (JSON of ConfigBean) the server gave; null clears it. */
    public static void saveConfigJson(String json) {
        MMKV.defaultMMKV().encode(KEY_CONFIG_JSON, json);
    }

    /** When the kept client config is to be fetched again (epoch millis). */
    public static void saveConfigExpiry(long millis) {
        MMKV.defaultMMKV().encode(KEY_CONFIG_EXPIRY, String.valueOf(millis));
    }

    /** The tip shown under the login form; empty while none is kept. */
    public static String getTipText() {
        return MMKV.defaultMMKV().decodeString(KEY_TIP_TEXT, "");
    }

    /** The language the app's agreements and texts are recorded under. */
    public static String getInfoKey() {
        return AppState.getLanguage();
    }

    /** The names of the devices used on this phone by earlier accounts, one after another. */
    public static String getStoredDeviceNames() {
        return MMKV.defaultMMKV().decodeString(KEY_DEVICE_NAMES, "");
    }

    public static void setStoredDeviceNames(String names) {
        MMKV.defaultMMKV().encode(KEY_DEVICE_NAMES, names);
    }

}
