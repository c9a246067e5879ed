package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PgsDecoderTest {

    private static final int[] PRESENTATION = {0x16, 0, 19, 0, 20, 0, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0, 4};
    // Entry 1: grey (Y 128), entry 2: white (Y 255), both opaque.
    private static final int[] PALETTE = {0x14, 0, 12, 0, 0, 1, 128, 128, 128, 255, 2, 255, 128, 128, 255};
    // A 4x2 picture in two fragments: total length 11 (4 + 7 run-length bytes 01 02 00 02 00 84 01).
    private static final int[] FIRST_PART = {0x15, 0, 14, 0, 1, 0, 0x80, 0, 0, 11, 0, 4, 0, 2, 1, 2, 0};
    private static final int[] LAST_PART = {0x15, 0, 8, 0, 1, 0, 0x00, 2, 0, 0x84, 1};
    private static final int[] END = {0x80, 0, 0};

    /** A zlib-packed display set becomes one bitmap cue placed on the composition plane. */
    @Test
    public void compressedDisplaySetBecomesBitmapCue() throws Exception {
        byte[] sample = deflate(bytes(PRESENTATION, PALETTE, FIRST_PART, LAST_PART, END));
        List<Cue> cues = new PgsDecoder().decode(sample, sample.length, false).getEntries(0);

        assertEquals(1, cues.size());
        Cue cue = cues.get(0);
        assertEquals(0.25f, cue.position, 1e-6f);
        assertEquals(0.4f, cue.line, 1e-6f);
        assertEquals(0.2f, cue.size, 1e-6f);
        assertEquals(0.2f, cue.bitmapHeight, 1e-6f);
        Bitmap bitmap = cue.bitmap;
        int grey = 0xFF808080;
        int white = 0xFFFFFFFF;
        int[] expected = {grey, white, 0, 0, grey, grey, grey, grey};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("pixel " + i, expected[i], bitmap.getPixel(i % 4, i / 4));
        }
    }

    /** A segment longer than the sample ends decoding without a cue; a set without a palette gives none. */
    @Test
    public void truncatedOrPaletteLessSetGivesNoCue() throws Exception {
        byte[] truncated = bytes(PRESENTATION, PALETTE, FIRST_PART, new int[] {0x15, 0, 40, 0, 1});
        assertTrue(new PgsDecoder().decode(truncated, truncated.length, false).getEntries(0).isEmpty());
        byte[] noPalette = bytes(PRESENTATION, FIRST_PART, LAST_PART, END);
        assertTrue(new PgsDecoder().decode(noPalette, noPalette.length, false).getEntries(0).isEmpty());
    }

    private static byte[] bytes(int[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] part : parts) {
            for (int b : part) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    private static byte[] deflate(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }
}
