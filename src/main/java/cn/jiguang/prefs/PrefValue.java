package cn.jiguang.prefs;

/**
 * One value the core keeps with PreferenceHelper: the preferences file (fileName), the key inside
 * it, the value (the default until a stored one is loaded, or the one setValue gives for writing),
 * whether it is stored encrypted as a string (async), and whether a missing value is looked up
 * again in the file reopened from disk (commit). The factory names carry the type, the default and
 * these two marks; the key of each entry is its factory's name, and an entry made from a caller's
 * argument is keyed by that argument as the caller hands it.
 */
public class PrefValue<T> {
    private static final String FILE = "cn.jiguang.sdk.prefs";

    public final String fileName;
    public final String key;
    public T value;
    public boolean async;
    public boolean commit;

    public PrefValue(String fileName, String key, T value) {
        this.fileName = fileName;
        this.key = key;
        this.value = value;
    }

    public PrefValue<T> setValue(T value) {
        this.value = value;
        return this;
    }

    private PrefValue<T> encrypted() {
        this.async = true;
        return this;
    }

    private PrefValue<T> retried() {
        this.commit = true;
        return this;
    }

    public static PrefValue<Boolean> booleanFalse() {
        return new PrefValue<Boolean>(FILE, "booleanFalse", false);
    }

    public static PrefValue<Boolean> booleanFalseB() {
        return new PrefValue<Boolean>(FILE, "booleanFalseB", false);
    }

    public static PrefValue<Boolean> booleanFalseC() {
        return new PrefValue<Boolean>(FILE, "booleanFalseC", false);
    }

    public static PrefValue<Boolean> booleanFalseD() {
        return new PrefValue<Boolean>(FILE, "booleanFalseD", false);
    }

    public static PrefValue<Boolean> booleanFalseE() {
        return new PrefValue<Boolean>(FILE, "booleanFalseE", false);
    }

    public static PrefValue<Boolean> booleanTrue() {
        return new PrefValue<Boolean>(FILE, "booleanTrue", true);
    }

    public static PrefValue<Boolean> booleanTrueB() {
        return new PrefValue<Boolean>(FILE, "booleanTrueB", true);
    }

    public static PrefValue<Boolean> booleanTrueC() {
        return new PrefValue<Boolean>(FILE, "booleanTrueC", true);
    }

    public static PrefValue<Boolean> booleanTrueD() {
        return new PrefValue<Boolean>(FILE, "booleanTrueD", true);
    }

    public static PrefValue<Boolean> booleanTrueE() {
        return new PrefValue<Boolean>(FILE, "booleanTrueE", true);
    }

    public static PrefValue<Boolean> booleanTrueF() {
        return new PrefValue<Boolean>(FILE, "booleanTrueF", true);
    }

    public static PrefValue<Boolean> booleanTrueG() {
        return new PrefValue<Boolean>(FILE, "booleanTrueG", true);
    }

    public static PrefValue<Boolean> booleanTrueH() {
        return new PrefValue<Boolean>(FILE, "booleanTrueH", true);
    }

    public static PrefValue<Boolean> booleanTruePrefs() {
        return new PrefValue<Boolean>(FILE, "booleanTruePrefs", true);
    }

    public static PrefValue<Boolean> coreInitCalled() {
        return new PrefValue<Boolean>(FILE, "coreInitCalled", false);
    }

    public static PrefValue<Boolean> netMonitorEnabled() {
        return new PrefValue<Boolean>(FILE, "netMonitorEnabled", true);
    }

    public static PrefValue<Boolean> syncDisabled() {
        return new PrefValue<Boolean>(FILE, "syncDisabled", false);
    }

    public static PrefValue<Long> debugWindowExpiry() {
        return new PrefValue<Long>(FILE, "debugWindowExpiry", 0L);
    }

    public static PrefValue<Integer> debugWindowState() {
        return new PrefValue<Integer>(FILE, "debugWindowState", 0);
    }

    public static PrefValue<Integer> printAllLogState() {
        return new PrefValue<Integer>(FILE, "printAllLogState", 0);
    }

    public static PrefValue<String> encryptedIdentity() {
        return new PrefValue<String>(FILE, "encryptedIdentity", "");
    }

    public static PrefValue<String> legacyIdentity() {
        return new PrefValue<String>(FILE, "legacyIdentity", "");
    }

    public static PrefValue<String> reportConfig() {
        return new PrefValue<String>(FILE, "reportConfig", "");
    }

    public static PrefValue<Integer> integerNegOne() {
        return new PrefValue<Integer>(FILE, "integerNegOne", -1);
    }

    public static PrefValue<Integer> integerNegOneCommit() {
        return new PrefValue<Integer>(FILE, "integerNegOneCommit", -1).retried();
    }

    public static PrefValue<Integer> integerZeroCommitB() {
        return new PrefValue<Integer>(FILE, "integerZeroCommitB", 0).retried();
    }

    public static PrefValue<Integer> integerZeroCommitC() {
        return new PrefValue<Integer>(FILE, "integerZeroCommitC", 0).retried();
    }

    public static PrefValue<Integer> integerZeroCommitD() {
        return new PrefValue<Integer>(FILE, "integerZeroCommitD", 0).retried();
    }

    public static PrefValue<Integer> integerZeroCommitPrefs() {
        return new PrefValue<Integer>(FILE, "integerZeroCommitPrefs", 0).retried();
    }

    public static PrefValue<Long> lastUploadTime() {
        return new PrefValue<Long>(FILE, "lastUploadTime", 0L);
    }

    public static PrefValue<Long> statDay() {
        return new PrefValue<Long>(FILE, "statDay", 0L);
    }

    public static PrefValue<Long> maxFlowBytes() {
        return new PrefValue<Long>(FILE, "maxFlowBytes", 0L);
    }

    public static PrefValue<Long> maxFlowCount() {
        return new PrefValue<Long>(FILE, "maxFlowCount", 0L);
    }

    public static PrefValue<Long> maxTotalBytes() {
        return new PrefValue<Long>(FILE, "maxTotalBytes", 0L);
    }

    public static PrefValue<Long> maxTotalCount() {
        return new PrefValue<Long>(FILE, "maxTotalCount", 0L);
    }

    public static PrefValue<Long> mobileFlowBytes() {
        return new PrefValue<Long>(FILE, "mobileFlowBytes", 0L);
    }

    public static PrefValue<Long> mobileRequestBytes() {
        return new PrefValue<Long>(FILE, "mobileRequestBytes", 0L);
    }

    public static PrefValue<Long> mobileRequestCount() {
        return new PrefValue<Long>(FILE, "mobileRequestCount", 0L);
    }

    public static PrefValue<Long> wifiFlowBytes() {
        return new PrefValue<Long>(FILE, "wifiFlowBytes", 0L);
    }

    public static PrefValue<Long> wifiRequestBytes() {
        return new PrefValue<Long>(FILE, "wifiRequestBytes", 0L);
    }

    public static PrefValue<Long> wifiRequestCount() {
        return new PrefValue<Long>(FILE, "wifiRequestCount", 0L);
    }

    public static PrefValue<Long> longFromLibraryA() {
        return new PrefValue<Long>(FILE, "longFromLibraryA", 0L);
    }

    public static PrefValue<Long> longFromLibraryB() {
        return new PrefValue<Long>(FILE, "longFromLibraryB", 0L);
    }

    public static PrefValue<Long> longFromLibraryC() {
        return new PrefValue<Long>(FILE, "longFromLibraryC", 0L);
    }

    public static PrefValue<Long> longFromLibraryD() {
        return new PrefValue<Long>(FILE, "longFromLibraryD", 0L);
    }

    public static PrefValue<Long> longNegOne() {
        return new PrefValue<Long>(FILE, "longNegOne", -1L);
    }

    public static PrefValue<Long> longNegOneAlt() {
        return new PrefValue<Long>(FILE, "longNegOneAlt", -1L);
    }

    public static PrefValue<Long> longNegOneAltB() {
        return new PrefValue<Long>(FILE, "longNegOneAltB", -1L);
    }

    public static PrefValue<Long> longZeroCommitA() {
        return new PrefValue<Long>(FILE, "longZeroCommitA", 0L).retried();
    }

    public static PrefValue<Long> longZeroCommitAsync() {
        return new PrefValue<Long>(FILE, "longZeroCommitAsync", 0L).encrypted().retried();
    }

    public static PrefValue<Long> longZeroCommitB() {
        return new PrefValue<Long>(FILE, "longZeroCommitB", 0L).retried();
    }

    public static PrefValue<Long> longZeroD() {
        return new PrefValue<Long>(FILE, "longZeroD", 0L);
    }

    public static PrefValue<Long> longZeroE() {
        return new PrefValue<Long>(FILE, "longZeroE", 0L);
    }

    public static PrefValue<Long> longZeroG() {
        return new PrefValue<Long>(FILE, "longZeroG", 0L);
    }

    public static PrefValue<Long> longZeroPrefs() {
        return new PrefValue<Long>(FILE, "longZeroPrefs", 0L);
    }

    public static PrefValue<Long> longZeroPrefsC() {
        return new PrefValue<Long>(FILE, "longZeroPrefsC", 0L);
    }

    public static PrefValue<String> stringAsyncC() {
        return new PrefValue<String>(FILE, "stringAsyncC", "").encrypted();
    }

    public static PrefValue<String> stringAsyncD() {
        return new PrefValue<String>(FILE, "stringAsyncD", "").encrypted();
    }

    public static PrefValue<String> stringAsyncE() {
        return new PrefValue<String>(FILE, "stringAsyncE", "").encrypted();
    }

    public static PrefValue<String> stringCommit() {
        return new PrefValue<String>(FILE, "stringCommit", "").retried();
    }

    public static PrefValue<String> stringCommitAsync() {
        return new PrefValue<String>(FILE, "stringCommitAsync", "").encrypted().retried();
    }

    public static PrefValue<String> stringCommitAsyncB() {
        return new PrefValue<String>(FILE, "stringCommitAsyncB", "").encrypted().retried();
    }

    public static PrefValue<String> stringCommitAsyncC() {
        return new PrefValue<String>(FILE, "stringCommitAsyncC", "").encrypted().retried();
    }

    public static PrefValue<String> stringCommitD() {
        return new PrefValue<String>(FILE, "stringCommitD", "").retried();
    }

    public static PrefValue<String> stringCommitE() {
        return new PrefValue<String>(FILE, "stringCommitE", "").retried();
    }

    public static PrefValue<String> stringCommitF() {
        return new PrefValue<String>(FILE, "stringCommitF", "").retried();
    }

    public static PrefValue<String> stringCommitPrefs() {
        return new PrefValue<String>(FILE, "stringCommitPrefs", "").retried();
    }

    public static PrefValue<String> stringEmpty() {
        return new PrefValue<String>(FILE, "stringEmpty", "");
    }

    public static PrefValue<String> stringEmptyB() {
        return new PrefValue<String>(FILE, "stringEmptyB", "");
    }

    public static PrefValue<String> stringPrefsE() {
        return new PrefValue<String>(FILE, "stringPrefsE", "");
    }

    public static PrefValue<Integer> integerFromKey(String key) {
        return new PrefValue<Integer>(FILE, "integerFromKey_" + key, 0);
    }

    public static PrefValue<Long> longFromPrefixed(String host) {
        return new PrefValue<Long>(FILE, "longFromPrefixed_" + host, 0L);
    }

    public static PrefValue<Long> longFromPrefixedB(String key) {
        return new PrefValue<Long>(FILE, "longFromPrefixedB_" + key, 0L);
    }

    public static PrefValue<String> stringFromPrefixed(String name) {
        return new PrefValue<String>(FILE, "stringFromPrefixed_" + name, "");
    }

    public static PrefValue<String> stringFromPrefixedAsync(String host) {
        return new PrefValue<String>(FILE, "stringFromPrefixedAsync_" + host, "").encrypted();
    }

    public static PrefValue<String> stringFromPrefixedB(String key) {
        return new PrefValue<String>(FILE, "stringFromPrefixedB_" + key, "");
    }

    public static PrefValue<String> stringFromKeyAsync(String key) {
        return new PrefValue<String>(FILE, "stringFromKeyAsync_" + key, "").encrypted();
    }

    public static PrefValue<String> stringFromUtil(String key) {
        return new PrefValue<String>(FILE, "stringFromUtil_" + key, "");
    }

    public static PrefValue<String> stringFromFlag(boolean flag) {
        return new PrefValue<String>(FILE, "stringFromFlag_" + flag, "");
    }

    public static PrefValue<String> stringFromFlagAsync(boolean flag) {
        return new PrefValue<String>(FILE, "stringFromFlagAsync_" + flag, "").encrypted();
    }

    public static PrefValue<String> stringFromFlagB(boolean flag) {
        return new PrefValue<String>(FILE, "stringFromFlagB_" + flag, "");
    }

    public static PrefValue<String> stringFromFlagCommit(boolean flag) {
        return new PrefValue<String>(FILE, "stringFromFlagCommit_" + flag, "").retried();
    }

    /** Entries of the earlier layout that PreferenceHelper moves into the current ones. */
    public static class Settings2 {
        public static class Defaults {
            public static PrefValue<Long> longSettingA() {
                return new PrefValue<Long>(FILE, "longSettingA", 0L);
            }

            public static PrefValue<Long> longSettingB() {
                return new PrefValue<Long>(FILE, "longSettingB", 0L);
            }

            public static PrefValue<String> stringSettingA() {
                return new PrefValue<String>(FILE, "stringSettingA", "");
            }

            public static PrefValue<String> stringSettingB() {
                return new PrefValue<String>(FILE, "stringSettingB", "");
            }
        }
    }
}
