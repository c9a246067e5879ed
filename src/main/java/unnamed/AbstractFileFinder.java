package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Finds the files that belong to one file name, through a FileSystem.
 */
public abstract class AbstractFileFinder {
    public final String fileName;

    public AbstractFileFinder(String fileName) {
        this.fileName = fileName;
    }

    public abstract List<File> find(FileSystem fileSystem);

    public abstract boolean accept(File file);

    /**
     * The files of name's folder that accept takes; none when the folder is missing.
     */
    public List<File> findByName(FileSystem fileSystem, String name) {
        List<File> found = new ArrayList<>();
        File folder = new File(name).getAbsoluteFile().getParentFile();
        if (folder == null || !fileSystem.isDirectory(folder)) {
            return found;
        }
        File[] files = fileSystem.listFiles(folder, (dir, child) -> accept(new File(dir, child)));
        if (files != null) {
            Collections.addAll(found, files);
        }
        return found;
    }
}
