package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountingInputStream2Test {

    /** A source of three bytes handing out at most two a read. */
    static final class ThreeBytes implements DataSource2 {
        final List<String> calls = new ArrayList<>();
        int at;

        @Override public void addTransferListener(TransferListener listener) {
        }

        @Override public long open(DataSpec dataSpec) {
            calls.add("open " + dataSpec.uri);
            return 3;
        }

        @Override public int read(byte[] buffer, int offset, int length) {
            if (at == 3) {
                return -1;
            }
            int n = Math.min(Math.min(length, 2), 3 - at);
            for (int i = 0; i < n; i++) {
                buffer[offset + i] = (byte) (at++ + 1);
            }
            return n;
        }

        @Override public Uri getUri() {
            return null;
        }

        @Override public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        @Override public void close() {
            calls.add("close");
        }
    }

    /** The stream opens its source on first read, counts bytes, closes once and then refuses reads; a short source fails a full read. */
    @Test
    public void countsOpensOnceAndRefusesAfterClose() throws Exception {
        ThreeBytes source = new ThreeBytes();
        CountingInputStream2 in = new CountingInputStream2(source, new DataSpec(Uri.parse("file:///guide.wav")));
        byte[] all = new byte[4];
        assertEquals(2, in.read(all, 0, 4));
        assertEquals(1, in.read(all, 2, 2));
        assertEquals(-1, in.read());
        assertEquals(3, in.getCount());
        in.close();
        in.close();
        assertThrows(IllegalStateException.class, in::read);
        assertEquals(List.of("open file:///guide.wav", "close"), source.calls);

        assertArrayEquals(new byte[] {1, 2, 3}, StreamUtils2.readFully(new ThreeBytes(), 3));
        assertThrows(IllegalStateException.class, () -> StreamUtils2.readFully(new ThreeBytes(), 4));
    }
}
