package unnamed;

/** File-name helpers of the picture selector. */
public final class PathUtils {
    private PathUtils() {
    }

    /** The name with a time stamp before its extension, so several outputs under one name don't overwrite each other. */
    public static String uniqueFileName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String base = dot < 0 ? fileName : fileName.substring(0, dot);
        String suffix = dot < 0 ? "" : fileName.substring(dot);
        return StringUtils2.createFileName(base + "_") + suffix;
    }
}
