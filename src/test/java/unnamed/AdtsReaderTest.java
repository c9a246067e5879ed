package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdtsReaderTest {

    /**
     * Two MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, the second padded) after junk, handed
     * over in two pieces split inside the second header: one format, two timed samples.
     */
    @Test
    public void readsFramesAfterJunkAcrossBuffers() {
        byte[] first = frame(0x90, 417, 1);
        byte[] second = frame(0x92, 418, 2);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0x00);
        stream.write(0xFF);
        stream.write(0x12);
        stream.write(first, 0, first.length);
        stream.write(second, 0, second.length);
        byte[] bytes = stream.toByteArray();
        int split = 3 + first.length + 2;

        SeiCaptionParserTest.Collector track = new SeiCaptionParserTest.Collector();
        AdtsReader reader = new AdtsReader();
        reader.createTracks(new SpanRenderer() {
            @Override public TrackOutput getSpan(int id, int type) {
                return track;
            }

            @Override public void apply(SeekMap seekMap) {
            }

            @Override public void reset() {
            }
        }, new StepTracker.Step(1, 2, 1));
        reader.packetStarted(1000, 0);
        reader.consume(new ParsableByteArray(Arrays.copyOfRange(bytes, 0, split)));
        reader.consume(new ParsableByteArray(Arrays.copyOfRange(bytes, split, bytes.length)));

        assertEquals(1, track.formats.size());
        ItemSpec format = track.formats.get(0);
        assertEquals("1/2", format.id);
        assertEquals("audio/mpeg", format.sampleMimeType);
        assertEquals(44100, format.sampleRate);
        assertEquals(2, format.channelCount);
        // 1152 samples at 44.1 kHz last 26122 us.
        assertEquals(List.of("1000/417", "27122/418"), track.samples);
        assertArrayEquals(Arrays.copyOfRange(bytes, 3, bytes.length), track.data.toByteArray());
    }

    private static byte[] frame(int thirdHeaderByte, int size, int fill) {
        byte[] frame = new byte[size];
        Arrays.fill(frame, (byte) fill);
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) thirdHeaderByte;
        frame[3] = 0x00;
        return frame;
    }
}
