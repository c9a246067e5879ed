/*
 * Scheduler whose workers run on threads from a ThreadFactory. By default every instance shares
 * one NamedThreadFactory2 that is created once when the class loads; its size comes from a system
 * property clamped to the range 1 to 10.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import org.jetbrains.annotations.NotNull;

public final class ExecutorProvider extends Scheduler {
    private static short[] $ = {715, 705, 650, 663, 727, 732, 718, 717, 721, 715, 732, 728, 733, 660, 713, 715, 720,
            726, 715, 720, 717, 704, 10393, 10419, 10373, 10414, 10428, 10399, 10403, 10425, 10414, 10410, 10415, 10392,
            10408, 10403, 10414, 10415, 10430, 10407, 10414, 10425, 7520, 7498, 7548, 7511, 7493, 7526, 7514, 7488,
            7511, 7507, 7510, 7521, 7505, 7514, 7511, 7510, 7495, 7518, 7511, 7488, 2882, 2888, 2819, 2846, 2910, 2901,
            2887, 2884, 2904, 2882, 2901, 2897, 2900, 2845, 2880, 2882, 2905, 2911, 2882, 2905, 2884, 2889};
    public static String defaultName = decodeString(42, 62, 7474);
    public static String fallbackName = decodeString(62, 84, 2864);
    public final static NamedThreadFactory2 sharedExecutor;

    static {
        // Integer.getInteger returns 5 when the property is absent or not an integer; the clamp
        // then maps 0 to 1 and 25 to 10.
        int maxThreads = Math.max(1, Math.min(10, Integer.getInteger(decodeString(0, 22, 697), 5).intValue()));
        sharedExecutor = new NamedThreadFactory2(decodeString(22, 42, 10443), maxThreads);
    }

    // Decodes a string stored XOR-encoded in the array above.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public final ThreadFactory threadFactory;

    public ExecutorProvider() {
        // Every instance created with this constructor shares the same static factory.
        this(sharedExecutor);
    }

    public ExecutorProvider(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    @NotNull
    public Scheduler.Worker createWorker() {
        // Each call creates a new worker bound to this provider's factory.
        return new ThreadFactoryWorker(threadFactory);
    }
}
