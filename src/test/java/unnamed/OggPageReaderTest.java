package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OggPageReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Packets of 10, 300 (two segments), 275 (across two pages) and 5 bytes, after junk bytes. */
    private static byte[] firstPage() {
        return page(0, new int[] {10, 255, 45, 255}, 10 + 300 + 255, 1);
    }

    private static byte[] secondPage() {
        return page(1, new int[] {20, 5}, 25, 2);
    }

    /** Reads the packets across the pages, finding the first page after leading junk. */
    @Test
    public void readsPacketsAcrossPages() throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(new byte[] {'x', 'O', 'g', 'g'});
        file.write(firstPage());
        file.write(secondPage());
        try (FileExtractorInput input = new FileExtractorInput(write(file.toByteArray()))) {
            OggPageReader reader = new OggPageReader();
            int[] sizes = new int[4];
            for (int i = 0; i < 4; i++) {
                assertTrue(reader.readPacket(input));
                sizes[i] = reader.getPayload().limit();
                if (i == 2) {
                    // The packet split over the pages keeps its bytes in order.
                    byte[] expected = new byte[275];
                    Arrays.fill(expected, 0, 255, (byte) 1);
                    Arrays.fill(expected, 255, 275, (byte) 2);
                    assertArrayEquals(expected, Arrays.copyOf(reader.getPayload().getData(), 275));
                }
            }
            assertArrayEquals(new int[] {10, 300, 275, 5}, sizes);
            assertFalse(reader.readPacket(input));
        }
    }

    /** Starting on a page that continues a packet drops the packet's tail and gives the next one. */
    @Test
    public void continuedPageWithoutStartSkipsTail() throws Exception {
        try (FileExtractorInput input = new FileExtractorInput(write(secondPage()))) {
            OggPageReader reader = new OggPageReader();
            assertTrue(reader.readPacket(input));
            assertEquals(5, reader.getPayload().limit());
            assertEquals(1, reader.getHeader().type);
        }
    }

    private File write(byte[] bytes) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** A page of the given header type and lacing values whose body bytes all hold fill. */
    private static byte[] page(int type, int[] laces, int bodySize, int fill) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('O');
        out.write('g');
        out.write('g');
        out.write('S');
        out.write(0);
        out.write(type);
        out.write(new byte[20], 0, 20);
        out.write(laces.length);
        for (int lace : laces) {
            out.write(lace);
        }
        byte[] body = new byte[bodySize];
        Arrays.fill(body, (byte) fill);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}
