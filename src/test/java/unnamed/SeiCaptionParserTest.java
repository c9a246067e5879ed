package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SeiCaptionParserTest {

    static class Collector implements TrackOutput {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<String> samples = new ArrayList<>();
        final List<ItemSpec> formats = new ArrayList<>();

        @Override public void format(ItemSpec format) {
            formats.add(format);
        }

        @Override public void sampleData(ParsableByteArray bytes, int length) {
            for (int i = 0; i < length; i++) {
                data.write(bytes.readUnsignedByte());
            }
        }

        @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            samples.add(timeUs + "/" + size);
        }
    }

    /** An H.264 SEI with an ATSC (GA94) user-data payload carrying two CEA-608 byte triplets, after a payload to skip. */
    @Test
    public void handsCcTripletsOfGa94UserDataToEveryCaptionTrack() {
        byte[] cc = {(byte) 0xFC, (byte) 0x94, 0x20, (byte) 0xFC, (byte) 0xC1, (byte) 0xC2};
        byte[] sei = {
                5, 2, 0x11, 0x22,                       // payload type 5 (not user data), 2 bytes: skipped
                4, 17,                                  // payload type 4 (user data registered), 17 bytes
                (byte) 0xB5, 0x00, 0x31, 'G', 'A', '9', '4', 0x03, // country, provider, GA94, cc_data
                0x40 | 2, (byte) 0xFF,                  // process_cc_data, two triplets; em_data
                cc[0], cc[1], cc[2], cc[3], cc[4], cc[5],
                (byte) 0xFF};
        Collector a = new Collector();
        Collector b = new Collector();
        SeiCaptionParser.consumeSeiNalUnit(33_000L, new ParsableByteArray(sei), new TrackOutput[] {a, b});

        assertArrayEquals(cc, a.data.toByteArray());
        assertArrayEquals(cc, b.data.toByteArray());
        assertEquals(List.of("33000/6"), a.samples);
    }
}
