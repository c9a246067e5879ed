package unnamed;

import java.io.File;

/**
 * File helpers of the file appender.
 */
public class FileUtil2 {

    /** Creates the missing folders above the file; true when they exist afterwards. */
    public static boolean createParentDirs(File file) {
        File parent = file.getParentFile();
        if (parent == null || parent.exists()) {
            return true;
        }
        return parent.mkdirs() || parent.exists();
    }

    /** A relative path put under the prefix folder; absolute paths, or no prefix, leave it as it is. */
    public static String resolvePath(String prefix, String path) {
        if (prefix == null || new File(path).isAbsolute()) {
            return path;
        }
        return new File(prefix, path).getAbsolutePath();
    }
}
