package unnamed;

/**
 * The base addresses of the app's web (H5) pages that screens append their page paths to: block C
 * for the pages opened from notices, block D the page a WeChat link opens. Both are on the web
 * base URL setting (UrlConfig).
 */
public final class StringTable {
    private StringTable() {
    }

    /** Block A: the page that shows the user's meter rights. */
    public static String getStringBlockA() {
        return UrlConfig.getWebBaseUrl();
    }

    /** The web base address the rights pages' paths are appended to. */
    public static String getBaseUrl() {
        return UrlConfig.getWebBaseUrl();
    }

    public static String getStringBlockC() {
        return UrlConfig.getWebBaseUrl();
    }

    /** The notice page of block C for the user's VIP card that a delivery message is about. */
    public static String buildVipCardPayload(String userVipCardId) {
        return getStringBlockC() + "?userVipCardId=" + userVipCardId;
    }

    public static String getStringBlockD() {
        return UrlConfig.getWebBaseUrl();
    }
}
