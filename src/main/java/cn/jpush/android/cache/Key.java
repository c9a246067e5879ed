package cn.jpush.android.cache;

/**
 * One value the push SDK keeps with Sp: the preferences file (name), the key inside it, the type
 * of the value through its default, whether it is stored encrypted, and whether a missing value is
 * looked up again in the file Sp.reload finds. set puts the value that Sp.set then writes.
 */
public class Key<T> {
    private static final String FILE = "cn.jpush.preferences.v2";
    private static final String FILE_NOTI = "cn.jpush.preferences.noti";

    public final String name;
    public final String key;
    public T defaultValue;
    public boolean encrypted;
    public boolean reload;

    public Key(String name, String key, T defaultValue) {
        this.name = name;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Key<T> set(T value) {
        this.defaultValue = value;
        return this;
    }

    public Key<T> encrypt() {
        this.encrypted = true;
        return this;
    }

    public Key<T> reload() {
        this.reload = true;
        return this;
    }

    public static Key<Integer> registerType() {
        return new Key<>(FILE, "register_type", -1);
    }

    public static Key<Boolean> UPSRegister() {
        return new Key<>(FILE, "ups_register", false).reload();
    }

    public static Key<Long> PushStatusSyncTime() {
        return new Key<>(FILE, "push_status_sync_time", 0L);
    }

    public static Key<Integer> PushVerCode() {
        return new Key<>(FILE, "push_ver_code", 0);
    }

    public static Key<Long> LastReportApiStatisticTime() {
        return new Key<>(FILE, "last_report_api_statistic_time", 0L);
    }

    public static Key<String> JAppKey(String uploaderKey) {
        return new Key<>(FILE, "j_app_key_" + uploaderKey, "");
    }

    public static Key<String> MAppKey(String platform) {
        return new Key<>(FILE, "m_app_key_" + platform, "");
    }

    public static Key<String> MAppId(String platform) {
        return new Key<>(FILE, "m_app_id_" + platform, "");
    }

    public static Key<String> MAppSecret(String platform) {
        return new Key<>(FILE, "m_app_secret_" + platform, "").encrypt();
    }

    /** The registration id a vendor channel (by platform) gave this device. */
    public static Key<String> ThirdPush_RegID(byte platform) {
        return new Key<>(FILE, "third_push_reg_id_" + platform, "");
    }

    /** Whether that registration id has reached the push server. */
    public static Key<Boolean> ThirdPush_RegUpload(byte platform) {
        return new Key<>(FILE, "third_push_reg_upload_" + platform, false);
    }

    public static Key<String> NotiCancel() {
        return new Key<>(FILE_NOTI, "noti_cancel", "");
    }

    public static Key<String> NotiShow() {
        return new Key<>(FILE_NOTI, "noti_show", "");
    }

    public static Key<String> NotiSchedule() {
        return new Key<>(FILE_NOTI, "noti_schedule", "");
    }
}
