package unnamed;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration files a context was configured from (logback's ConfigurationWatchListUtil):
 * the main one first, kept in the context under WATCH_LIST_KEY.
 */
public class WatchListUtil {
    public static final String WATCH_LIST_KEY = "CONFIGURATION_WATCH_LIST";

    /** Starts a new list whose main file is url. */
    public static void setMainUrl(ConnectionHandle context, URL url) {
        List<URL> list = new ArrayList<>();
        list.add(url);
        context.putObject(WATCH_LIST_KEY, list);
    }

    @SuppressWarnings("unchecked")
    public static URL getMainUrl(ConnectionHandle context) {
        List<URL> list = (List<URL>) context.getObject(WATCH_LIST_KEY);
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
