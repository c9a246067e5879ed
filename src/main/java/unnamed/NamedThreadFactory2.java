/*
 * Creates threads named after a prefix plus a sequence number, all with one fixed priority. The
 * number comes from the AtomicLong this class extends, so concurrent newThread calls still get
 * distinct numbers, starting at 1. The daemon flag chooses between a plain Thread and the
 * NamedThread subclass.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 extends AtomicLong
        implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;

    private static short[] encodedChars = {30388, 30366, 30386, 30350, 30356, 30339, 30343, 30338, 30368, 30343,
            30341, 30354, 30345, 30356, 30367, 30397, 19725};

    public final String namePrefix;
    public final int priority;
    public final boolean daemon;

    // Decodes the characters in [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public NamedThreadFactory2(final String namePrefix) {
        // 5 equals Thread.NORM_PRIORITY; a priority outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY makes setPriority in newThread throw IllegalArgumentException.
        this(namePrefix, 5);
    }

    public NamedThreadFactory2(final String namePrefix, final int priority) {
        this(namePrefix, priority, false);
    }

    public NamedThreadFactory2(final String namePrefix, final int priority,
                               final boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Example: prefix "io" gives "io-1" on the first call and "io-2" on the second.
        final String name = this.namePrefix + '-' + this.incrementAndGet();
        final Thread t = daemon ? new NamedThread(r, name) : new Thread(r, name);
        t.setPriority(this.priority);
        // Every thread made here is a daemon thread, so none of them keeps the JVM running.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return decode(0, 16, 30438) + this.namePrefix + decode(16, 17, 19792);
    }

    public static final class NamedThread extends Thread implements ThreadMarker {
        public NamedThread(final Runnable r, final String name) {
            super(r, name);
        }
    }
}
