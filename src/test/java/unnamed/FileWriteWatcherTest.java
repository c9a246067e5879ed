package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.FileObserver;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileWriteWatcherTest {

    /**
     * A created file is reported closed when its close-write comes, and a second later when none
     * comes; a close-write cancels the pending timeout, so a file is never reported closed twice.
     */
    @Test
    public void createdFileIsReportedClosedOnce() {
        List<String> events = new ArrayList<>();
        FileWriteWatcher watcher = new FileWriteWatcher("/data/logs/");
        watcher.setListener(new FileWriteWatcher.FileEventListener() {
            @Override
            public void onCreated(String path) {
                events.add("created " + path);
            }

            @Override
            public void onClosed(String path) {
                events.add("closed " + path);
            }
        });

        watcher.onEvent(FileObserver.CREATE, "a.log");
        watcher.onEvent(FileObserver.CLOSE_WRITE, "a.log");
        watcher.onEvent(FileObserver.CREATE, "b.log");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("created /data/logs/a.log", "closed /data/logs/a.log",
                "created /data/logs/b.log", "closed /data/logs/b.log"), events);
    }
}
