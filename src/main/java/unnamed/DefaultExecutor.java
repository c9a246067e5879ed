/*
 * Supplies one shared Executor that runs tasks on a fixed pool of two threads. getDefault lazily
 * creates the single DefaultExecutor instance, and execute hands every command straight to that
 * pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultExecutor implements Executor {

    public static volatile Executor DEFAULT_EXECUTOR;
    public final ExecutorService pool = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private static short[] encodedStrings = {-5836, -5866, -5862, -5870, -5883, -5866, -5841, -5798, -5868, -5866, -5862, -5870, -5883, -5866, -5873, -5848, -5858, -5864, -5848, -5806, -5869, 8317, 8287, 8275, 8283, 8268, 8287, 8294, 8211, 8285, 8287, 8275, 8283, 8268, 8287, 8262, 8289, 8279, 8273, 8289, 8219, 8282};
    private static String decode(int a, int b, int k) {char[] array = new char[(b - a)];for (int i = 0; i < b - a; i++) {array[i] = (char)(k ^ encodedStrings[(a + i)]);}return new String(array);};
        public static String namePrefix = decode(21, 42, 8254);

        public final AtomicInteger threadNumber = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable);
            // Each new pool thread gets a name formatted with Locale.US from the next counter
            // value, starting at 0.
            t.setName(String.format(Locale.US, decode(0, 21, -5769),
                    threadNumber.getAndIncrement()));
            return t;
        }
    });

    /**
     * Double-checked locking: the volatile field is read without a lock on the fast path. The
     * class lock stops two racing first calls from each creating an instance.
     */
    public static Executor getDefault() {
        if (DEFAULT_EXECUTOR != null) {
            return DEFAULT_EXECUTOR;
        }
        synchronized (DefaultExecutor.class) {
            if (DEFAULT_EXECUTOR == null) {
                DEFAULT_EXECUTOR = new DefaultExecutor();
            }
            return DEFAULT_EXECUTOR;
        }
    }

    @Override
    public void execute(@NonNull Runnable command) {
        pool.execute(command);
    }
}
