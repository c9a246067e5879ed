package unnamed;

/**
 * The base URL of the app's web pages (H5), named by the system property ecoapp.web.baseUrl; by
 * default the server on this machine.
 */
public final class UrlConfig {
    public static final String WEB_BASE_URL_PROPERTY = "ecoapp.web.baseUrl";

    private UrlConfig() {
    }

    public static String getWebBaseUrl() {
        return System.getProperty(WEB_BASE_URL_PROPERTY, ApiClient.DEFAULT_BASE_URL);
    }
}
