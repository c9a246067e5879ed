package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"unnamed"})
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MockWebServer web;
    private final List<Object> events = new ArrayList<>();

    private final ProgressListener listener = new ProgressListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onProgress(int progress) {
            events.add(progress);
        }
    };

    @Before
    public void startServer() throws Exception {
        com.blankj.utilcode.util.l.b(RuntimeEnvironment.getApplication());
        web = new MockWebServer();
        web.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, web.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        web.shutdown();
    }

    private void download(File target, boolean checkFileExist, long waitMs) throws Exception {
        new FileDownloader.Builder().setUrl(web.url("/help/guide.mp4").toString()).setSaveUrl(target.getPath())
                .setCheckFileExist(checkFileExist).setListener(listener).build().start();
        web.takeRequest(5, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + waitMs;
        while (!events.contains("finish") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The body is saved to the file, with the start, the percentages read and the finish on the main thread. */
    @Test
    public void fileIsSavedWithProgress() throws Exception {
        byte[] video = new byte[4096];
        Arrays.fill(video, (byte) 7);
        web.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        File target = new File(folder.getRoot(), "guide.mp4");

        download(target, false, 5000);

        assertArrayEquals(video, Files.readAllBytes(target.toPath()));
        assertEquals("start", events.get(0));
        assertTrue(events.contains(25));
        assertEquals(Arrays.asList(100, "finish"), events.subList(events.size() - 2, events.size()));
    }

    /** A kept file of the expected size is not read again; a refused download ends after the start. */
    @Test
    public void keptFileIsNotRewrittenAndAFailureEndsSilently() throws Exception {
        File target = new File(folder.getRoot(), "guide.mp4");
        byte[] kept = new byte[2048];
        Files.write(target.toPath(), kept);
        byte[] fresh = new byte[2048];
        Arrays.fill(fresh, (byte) 1);
        web.enqueue(new MockResponse().setBody(new Buffer().write(fresh)));

        download(target, true, 5000);
        assertArrayEquals(kept, Files.readAllBytes(target.toPath()));
        assertEquals(Arrays.asList("start", "finish"), events);

        events.clear();
        web.enqueue(new MockResponse().setResponseCode(404));
        File missing = new File(folder.getRoot(), "missing.mp4");
        download(missing, false, 300);
        assertEquals(Arrays.asList("start"), events);
        assertFalse(missing.exists());
    }
}
