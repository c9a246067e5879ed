/*
 * Fallback for pools that refuse a task: it logs a warning and runs the task on a backup pool of
 * its own, created on the first rejection and reused after that. The backup pool has poolSize
 * threads, a queue with no capacity bound and a 3-second idle timeout, and its threads are named
 * after the original pool. One handler instance serves one pool, and the executor argument passed
 * on rejection is not used.
 */
package cn.jiguang.thread;

import cn.jiguang.log.Logger2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolRejectionHandler implements RejectedExecutionHandler {
    private static short[] STRING_TABLE = {18609, 18601, 18590, 18577, 18590, 18584, 18575, 18590, 18591, 18622, 18563, 18590,
            18584, 18574, 18575, 18578, 18580, 18581, 18611, 18586, 18581, 18591, 18583, 18590, 18569, 26343, 26360,
            26360, 26363, 26329, 26358, 26362, 26354, 26285, 26295, 19916, 19904, 19877, 19864, 19843, 19845, 19845,
            19844, 19845, 19844, 19904, 19892, 19848, 19858, 19845, 19841, 19844, 19888, 19855, 19855, 19852, 19877,
            19864, 19845, 19843, 19861, 19860, 19855, 19858, 19904, 19856, 19855, 19855, 19852, 19904, 19859, 19849,
            19866, 19845, 19675, 19702, 19694, 19696};

    /**
     * The backup pool; null until the first rejection, and separate from the executor parameter of
     * rejectedExecution.
     */
    private ThreadPoolExecutor executor;

    /**
     * Used as both core and max size of the backup pool.
     */
    private int poolSize;

    private String name;

    /**
     * Has no capacity bound, so the backup pool keeps queueing instead of rejecting while it is
     * running.
     */
    private LinkedBlockingQueue<Runnable> queue;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_TABLE[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * A size of zero or below becomes 3; ExecutorManager passes 1 or 3.
     */
    public ThreadPoolRejectionHandler(String name, int poolSize) {
        this.name = name;
        if (poolSize <= 0) {
            poolSize = 3;
        }

        this.poolSize = poolSize;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        // A warning is logged on every rejection, not only the first.
        Logger2.warn(decodeString(0, 25, 18683), decodeString(25, 35, 26263) + name + decodeString(35, 74, 19936));

        // The unlocked check skips locking once the pool exists; the second check under the lock
        // keeps two threads rejected at the same moment from building two pools.
        if (this.executor == null) {
            synchronized (this) {
                if (this.executor == null) {
                    queue = new LinkedBlockingQueue<>();
                    this.executor = new ThreadPoolExecutor(poolSize, poolSize, 3, TimeUnit.SECONDS,
                            queue, new NamedThreadFactory(name + decodeString(74, 78, 19588)));
                    // Core threads also exit after 3 seconds idle, so a quiet backup pool holds no
                    // threads.
                    this.executor.allowCoreThreadTimeOut(true);
                }
            }
        }

        // Core equals max and the queue has no bound, so once poolSize tasks are running, further
        // rejected tasks wait in queue.
        this.executor.execute(r);
    }

}
