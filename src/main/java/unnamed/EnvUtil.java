package unnamed;

/**
 * Where the log library runs: on Android, relative file paths go under the app's data folder
 * (the context's DATA_DIR property), since the process's working folder is the file-system root.
 */
public class EnvUtil {

    public static boolean resolveRelativePaths() {
        String osName = OptionHelper.lookupProperty("os.name", null);
        String root = OptionHelper.lookupFallback("ANDROID_ROOT");
        String data = OptionHelper.lookupFallback("ANDROID_DATA");
        return osName != null && osName.contains("Linux")
                && root != null && root.contains("/system")
                && data != null && data.contains("/data");
    }
}
