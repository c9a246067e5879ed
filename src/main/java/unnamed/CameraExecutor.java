/*
 * Runs camera work on a ThreadPoolExecutor that starts with one thread and an unbounded queue, and
 * can be resized to one thread per available camera. A shared lock guards reads and replacement of
 * the pool, so execute, shutdown and resizeForCameras see the same instance. After shutdown,
 * ThreadPoolExecutor rejects new tasks until resizeForCameras builds a fresh pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.errorprone.annotations.concurrent.GuardedBy;

public class CameraExecutor implements Executor {
    public static final int CORE_POOL_SIZE = 1;
    public static final int MAX_POOL_SIZE = 1;

    /**
     * Names each thread from a format string and a counter that starts at zero and rises by one
     * per thread, so successive threads get distinct numbers.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadCount = new AtomicInteger(0);

        private static short[] encodedChars = new short[]{-6634, -6604, -6600, -6608, -6617, -6604, -6643
                , -6536, -6602, -6598, -6617, -6608, -6646, -6602
                , -6604, -6600, -6608, -6617, -6604, -6646, -6544
                , -6607, 1875, 1905, 1917, 1909, 1890, 1905
                , 1864, 1853, 1907, 1919, 1890, 1909, 1871
                , 1907, 1905, 1917, 1909, 1890, 1905, 1871
                , 1845, 1908};

        public static String label = decodeChars(22, 44, 1808) ;

        // Returns end minus start chars, each the table entry at that offset XORed with shift.
        private static String decodeChars(int start, int end, int shift) {
            char[] decodedChars = new char[end - start];
            for (int i = 0; i< end-start; i++) {
                decodedChars[i] = (char) (encodedChars[start + i] ^ shift);
            }
            return new String(decodedChars);
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, decodeChars(0, 22, -6571), threadCount.getAndIncrement()));
            return thread;
        }
    };

    /**
     * Guards every read and replacement of executor.
     */
    public final Object lock = new Object();

    @GuardedBy("mExecutorLock")
    @NonNull
    public ThreadPoolExecutor executor = createExecutor();

    /**
     * Core and maximum are both one with zero keep-alive, so tasks run one at a time in submission
     * order until the pool is resized.
     */
    public static ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                THREAD_FACTORY);
    }

    /**
     * Shuts the pool down unless it is already shut down.
     */
    public void shutdown() {
        synchronized (lock) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
        }
    }

    /**
     * Recreates the pool if it was shut down and sizes it to the number of
     * entries reported by the camera factory, at least one.
     */
    public void resizeForCameras(@NonNull CameraFactory cameraFactory) {
        Preconditions2.checkNotNull(cameraFactory);
        ThreadPoolExecutor executor;
        synchronized (lock) {
            if (this.executor.isShutdown()) {
                this.executor = createExecutor();
            }
            executor = this.executor;
        }

        // An empty camera list still yields one thread, and three camera ids give a pool of three.
        // Resizing works on the instance captured under the lock.
        int max = Math.max(1, cameraFactory.getAvailableCameraIds().size());
        // The maximum is raised before the core size because ThreadPoolExecutor rejects a core
        // size above the current maximum.
        executor.setMaximumPoolSize(max);
        executor.setCorePoolSize(max);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        Preconditions2.checkNotNull(runnable);
        // Holding the lock stops a submission from racing with the pool being shut down or
        // replaced.
        synchronized (lock) {
            executor.execute(runnable);
        }
    }
}
