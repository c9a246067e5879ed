/*
 * Finds files whose name equals the given file name exactly, with a case-sensitive String.equals,
 * and leaves the search itself to findByName.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class ExactNameFileFinder extends AbstractFileFinder {

    public ExactNameFileFinder(String filename) {
        super(filename);
    }

    @Override
    public List<File> find(FileSystem fileSystem) {
        return findByName(fileSystem, fileName);
    }

    @Override
    public boolean accept(File file) {
        return file.getName().equals(fileName);
    }

}
