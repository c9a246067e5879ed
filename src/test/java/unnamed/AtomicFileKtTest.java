package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.AtomicFile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AtomicFileKtTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Text written is read back; a write whose block fails leaves the file as it was. */
    @Test
    public void failedWriteKeepsThePreviousContents() throws IOException {
        AtomicFile file = new AtomicFile(new File(folder.getRoot(), "settings.json"));
        AtomicFileKtKt.writeText(file, "{\"unit\":\"mmol\"}", StandardCharsets.UTF_8);

        try {
            AtomicFileKtKt.writeWith(file, out -> {
                try {
                    out.write("{\"unit\":".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                throw new IllegalStateException("disk full");
            });
            fail("the block's failure goes through");
        } catch (IllegalStateException expected) {
            assertEquals("disk full", expected.getMessage());
        }

        assertEquals("{\"unit\":\"mmol\"}", AtomicFileKtKt.readText(file, StandardCharsets.UTF_8));
    }
}
