package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileComparatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Two log files in one folder are on the same file store, so a rename can move one to the other. */
    @Test
    public void filesInOneFolderAreOnTheSameStore() throws Exception {
        File log = folder.newFile("app.log");
        File archive = folder.newFile("app.1.log");
        assertTrue(FileComparator.areFilesEquivalent(log, archive));
    }

    /** A file that does not exist is refused before any store is looked up. */
    @Test(expected = IllegalArgumentException.class)
    public void missingFileIsRefused() throws Exception {
        FileComparator.areFilesEquivalent(folder.newFile("app.log"), new File(folder.getRoot(), "gone.log"));
    }
}
