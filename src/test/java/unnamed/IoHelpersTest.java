package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

/** The I/O helpers: a byte-counting stream with mark/reset. */
public class IoHelpersTest {

    @Test
    public void countingStreamCountsReadsSkipsAndRewindsOnReset() throws Exception {
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]));
        in.read();
        in.mark(10);
        in.read(new byte[4], 0, 4);
        in.skip(2);
        assertEquals(7, in.getCount());
        in.reset();
        assertEquals(1, in.getCount());

        CountingInputStream unmarked = new CountingInputStream(new ByteArrayInputStream(new byte[2]));
        try {
            unmarked.reset();
            fail();
        } catch (IOException expected) {
            assertEquals(0, unmarked.getCount());
        }
    }
}
