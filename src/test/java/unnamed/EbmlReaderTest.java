package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Matroska/WebM probing: an EBML header after leading junk is found and walked; a file without one is refused. */
public class EbmlReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private boolean probe(byte[] bytes) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        try (FileExtractorInput input = new FileExtractorInput(file)) {
            return new EbmlReader().probe(input);
        }
    }

    @Test
    public void findsEbmlHeaderAndWalksItsElements() throws Exception {
        assertTrue(probe(new byte[] {0x00, 0x11, 0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x84,
                0x42, (byte) 0x86, (byte) 0x81, 0x01, 0x18, 0x53, (byte) 0x80, 0x67}));
        assertFalse(probe(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
    }
}
