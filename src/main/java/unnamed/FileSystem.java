/*
 * Declares file operations behind an interface: deleting, listing files or names through a filter,
 * and checking type, existence and size.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public interface FileSystem {
    boolean delete(File file);

    File[] listFiles(File directory, FilenameFilter filenameFilter);

    String[] listNames(File directory, FilenameFilter filenameFilter);

    boolean isDirectory(File file);

    boolean exists(File file);

    long getSize(File file);
}
