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

    /** Turns the care (elderly) edition of the app on or off (off: the professional version). */
    public static void setCareEdition(boolean careEdition) {
        AppState.setVersionMode(careEdition ? AppState.VERSION_MODE_CARE : AppState.VERSION_MODE_PROFESSIONAL);
    }

    /** Sets the home the app opens on (the user type MainActivity lays out its tabs for). */
    public static void setHomeMode(int homeMode) {
        AppState.setUserType(homeMode);
    }

    /** Key of the user's settings (glucose unit ...): the logged-in user's id. */
    public static String getUnitKey() {
        return AppState.getUserId();
    }

    /** The time of the date text in the pattern; the current time when the text does not match it. */
    public static long parseMillis(String dateStr, String formateRule) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(formateRule);
        java.util.Date date = new java.util.Date();
        try {
            date = format.parse(dateStr);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
