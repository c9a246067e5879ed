package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BufferedLoadTaskTest {

    /** A load reads the whole source, hands the data over and closes; a cancelled load hands nothing over. */
    @Test
    public void loadsWholeSourceUnlessCancelled() throws Exception {
        List<byte[]> received = new ArrayList<>();
        CountingInputStream2Test.ThreeBytes source = new CountingInputStream2Test.ThreeBytes();
        BufferedLoadTask task = task(source, received);
        task.load();
        assertEquals(1, received.size());
        assertArrayEquals(new byte[] {1, 2, 3}, received.get(0));
        assertEquals(3, task.getBytesLoaded());
        assertEquals(Uri.parse("file:///help.vtt"), task.getUri());
        assertEquals(List.of("open file:///help.vtt", "close"), source.calls);

        CountingInputStream2Test.ThreeBytes second = new CountingInputStream2Test.ThreeBytes();
        BufferedLoadTask cancelled = task(second, received);
        cancelled.cancel();
        cancelled.load();
        assertEquals(1, received.size());
        assertEquals(List.of("open file:///help.vtt", "close"), second.calls);
    }

    private static BufferedLoadTask task(DataSource2 source, List<byte[]> received) {
        return new BufferedLoadTask(source, new DataSpec(Uri.parse("file:///help.vtt")), 3, null, 0, null, null) {
            @Override
            public void onDataReceived(byte[] data, int length) {
                received.add(Arrays.copyOf(data, length));
            }
        };
    }
}
