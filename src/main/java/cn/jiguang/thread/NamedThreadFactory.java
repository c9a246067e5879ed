/*
 * Thread factory for the pools. It names each thread from a fixed prefix, the lowercased pool name
 * (or a default when the name is empty) and a running counter, and makes every thread non-daemon
 * at priority 5 in one thread group chosen when the factory is built. If creation throws, it logs,
 * tries once more with the next counter value, and returns null if that also fails.
 */
package cn.jiguang.thread;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jiguang.log.Logger2;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Encoded text, sliced and XORed per call in decodeString.
     */
    private static short[] STRING_TABLE = {1609, 1608, 1611, 1612, 1624, 1601, 1625, 5058, 5071, 5111, 8943, 8896, 8927, 8927,
            8924, 8943, 8900, 8920, 8898, 8917, 8913, 8916, -1471, -1441, -1437, -1415, -1426, -1430, -1425, -1459,
            -1430, -1432, -1409, -1436, -1415, -1422, -1493, -1435, -1426, -1412, -1493, -1441, -1437, -1415, -1426,
            -1430, -1425, -1493, -1426, -1415, -1415, -1436, -1415, -1497, -1493, -4628, -4622, -4658, -4652, -4669,
            -4665, -4670, -4640, -4665, -4667, -4654, -4663, -4652, -4641, -12301, -12307, -12335, -12341, -12324,
            -12328, -12323, -12289, -12328, -12326, -12339, -12330, -12341, -12352, -12391, -12329, -12324, -12338,
            -12391, -12307, -12335, -12341, -12324, -12328, -12323, -12391, -12328, -12322, -12328, -12336, -12329,
            -12391, -12324, -12341, -12341, -12330, -12341, -12395, -12391};
    /**
     * Taken from the security manager when one is installed, otherwise from the thread that builds
     * the factory.
     */
    private final ThreadGroup group;
    /**
     * Starts at 1 and is consumed by every attempt, including failed ones, so thread numbers run
     * 1, 2, 3 but can skip after a failure.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_TABLE[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null or empty name is replaced by a fixed default; any other name is lowercased using the
     * default locale.
     */
    public NamedThreadFactory(String poolName) {
        SecurityManager s = System.getSecurityManager();
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(poolName)) {
            poolName = decodeString(0, 7, 1581);
        }else{
            poolName=poolName.toLowerCase();
        }
        this.namePrefix = decodeString(7, 10, 5032) + poolName + decodeString(10, 22, 8880);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = null;
        try {
            String threadName = this.namePrefix + this.threadCounter.getAndIncrement();
            // A stack size of 0 lets the VM choose the size.
            thread = new Thread(this.group, runnable, threadName, 0);

            // A new thread copies the daemon flag and priority of the thread that creates it, so
            // both are reset to keep every pool thread the same whatever thread triggered its
            // creation.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
        } catch (Throwable e) {
            String error = decodeString(22, 55, -1525) + e.getMessage();
            String tag = decodeString(55, 69, -4698);
            Logger2.error(tag, error);

            // A single retry; if it also throws, the error is logged and thread is still null on
            // return.
            try {
                String threadName = this.namePrefix + this.threadCounter.getAndIncrement();
                thread = new Thread(this.group, runnable, threadName, 0);

                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != 5) {
                    thread.setPriority(5);
                }
            } catch (Throwable e2) {
                Logger2.error(tag, decodeString(69, 108, -12359) + e2.getMessage());
            }
        }

        return thread;
    }
}
