package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The FileSystem of the local disk (java.io.File); listings of a missing folder are empty.
 */
public class LocalFileSystem implements FileSystem {

    @Override
    public boolean delete(File file) {
        return file.delete();
    }

    @Override
    public File[] listFiles(File directory, FilenameFilter filenameFilter) {
        File[] files = directory.listFiles(filenameFilter);
        return files == null ? new File[0] : files;
    }

    @Override
    public String[] listNames(File directory, FilenameFilter filenameFilter) {
        String[] names = directory.list(filenameFilter);
        return names == null ? new String[0] : names;
    }

    @Override
    public boolean isDirectory(File file) {
        return file.isDirectory();
    }

    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    @Override
    public long getSize(File file) {
        return file.length();
    }
}
