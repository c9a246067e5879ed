package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.metadata.flac.VorbisComment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlacStreamInfoTest {

    /** "fLaC", a block header, then STREAMINFO: 4096-sample blocks, frames 14..8000 bytes, 44.1 kHz, 2 x 16 bit, 441000 samples. */
    private static byte[] streamInfo() {
        Bits bits = new Bits(42);
        bits.put(0x664C6143L, 32).put(0x00000022L, 32);
        bits.put(4096, 16).put(4096, 16).put(14, 24).put(8000, 24).put(44100, 20).put(1, 3).put(15, 5).put(441000, 36);
        return bits.data;
    }

    /** The STREAMINFO bits, and a seek table placing seek points around a time between its entries. */
    @Test
    public void streamInfoAndSeekTablePlaceSeekPoints() {
        FlacStreamInfo info = new FlacStreamInfo(streamInfo(), 8)
                .withSeekTable(new FlacStreamInfo.SeekTable(new long[] {0, 1000, 5000}, new long[] {0, 44100, 88200}));
        assertEquals(8000, info.maxFrameSize);
        assertEquals(2, info.channels);
        assertEquals(16, info.bitsPerSample);
        assertEquals(10_000_000L, info.durationUs());

        IndexSeekMap seekMap = new IndexSeekMap(info, 100);
        SeekMap.SeekPoints between = seekMap.getSeekPoints(1_500_000);
        assertEquals(new SeekPoint(1_000_000, 1100), between.first);
        assertEquals(new SeekPoint(2_000_000, 5100), between.second);
        SeekMap.SeekPoints last = seekMap.getSeekPoints(3_000_000);
        assertEquals(new SeekPoint(2_000_000, 5100), last.first);
        assertEquals(last.first, last.second);
    }

    /** Well-formed comments become the format's metadata; one without a separator is dropped. */
    @Test
    public void commentsBecomeFormatMetadata() {
        byte[] header = streamInfo();
        ItemSpec format = new FlacStreamInfo(header, 8).withComments(List.of("ARTIST=Eco", "no separator"))
                .toFormat(header, null);
        assertEquals(44100, format.sampleRate);
        assertEquals(2, format.channelCount);
        assertEquals(8000, format.maxInputSize);
        assertEquals((byte) 0x80, format.initializationData.get(0)[4]);
        assertEquals(1, format.metadata.length());
        VorbisComment comment = (VorbisComment) format.metadata.get(0);
        assertEquals(Arrays.asList("ARTIST", "Eco"), Arrays.asList(comment.key, comment.value));
    }

    /** Writes bit fields most significant bit first. */
    private static final class Bits {
        final byte[] data;
        int position;

        Bits(int bytes) {
            data = new byte[bytes];
        }

        Bits put(long value, int count) {
            for (int i = count - 1; i >= 0; i--, position++) {
                if ((value >>> i & 1) != 0) {
                    data[position / 8] |= (byte) (0x80 >>> (position % 8));
                }
            }
            return this;
        }
    }
}
