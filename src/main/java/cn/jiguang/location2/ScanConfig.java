package cn.jiguang.location2;

/**
 * The scan settings the server sends, as SwitchManager keeps them: packages and services to look
 * for, which of three scans are on, the config interval (s), the report times (least interval,
 * longest duration, most mobile-data reports) and the scan limits. Until the server says, the
 * defaults are those SwitchManager falls back to.
 */
public final class ScanConfig {
    public static String refPackages = "";
    public static String serviceNames = "";
    public static boolean primaryEnabled;
    public static boolean secondaryEnabled;
    public static boolean tertiaryEnabled;
    public static int configInterval = 3600;
    public static int minInterval;
    public static int maxDuration;
    public static int maxMobileDataCount;
    public static int signalThreshold = -90;
    public static int countLimit = 20;
    public static int timeLimit = 30;
    public static int cacheLimit = 240;
    public static int sizeLimit = 800;

    private ScanConfig() {
    }
}
