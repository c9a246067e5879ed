package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared executors of the architecture components: the IO executor runs disk and database work
 * off the main thread.
 */
public final class ArchExecutors {
    private static final AtomicInteger THREAD_ID = new AtomicInteger();
    private static final ExecutorService IO = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "arch_disk_io_" + THREAD_ID.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    });

    private ArchExecutors() {
    }

    public static Executor getIoThreadExecutor() {
        return IO;
    }
}
