package unnamed;

/**
 * File-name helpers of the rolling policies.
 */
public class FileNameUtil {

    /** The name with every backslash turned into a slash. */
    public static String slashify(String name) {
        return name.replace('\\', '/');
    }

    /** The part of the name after its last slash (the whole name when it has none). */
    public static String afterLastSlash(String name) {
        int index = name.lastIndexOf('/');
        return index == -1 ? name : name.substring(index + 1);
    }
}
