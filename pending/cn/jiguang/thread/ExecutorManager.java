/*
 * Keeps one lazily built thread pool per string key and runs callers' Runnables on it, either at
 * once or, for the one scheduled pool, after a delay in milliseconds. executorNames decides which
 * keys are known and what each pool's threads are called; any other key is redirected to a single
 * fallback key, so all unknown keys share one pool. getExecutor is the single path to a pool for
 * execute, executeDelayed, shutdown and isRunning. It creates the pool under the class lock, or
 * replaces one that has been shut down, and gives each new pool a NamedThreadFactory and a
 * ThreadPoolRejectionHandler. When the check is requested, tasks are dropped without running if
 * either switch reports enabled.
 */
package cn.jiguang.thread;

import cn.jiguang.appinfo.SwitchControl;
import cn.jiguang.appinfo.SwitchManager;
import cn.jiguang.log.Logger2;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    /**
     * Encoded text; each string is a slice from start (inclusive) to end (exclusive), and every
     * entry is XORed with a per-call key in decodeString.
     */
    private static short[] STRING_TABLE = {2379, 2396, 2387, 2375, 2385, 2390, 2385, 2380, 6221, 6215, 3021, 3034, 3029, 3009,
            3021, 3035, 3020, 3016, 3031, 3037, 3035, 3009, 3031, 3024, 3031, 3018, 12205, 12206, 6745, 6734, 6749,
            6738, 6734, 6722, 6723, 6723, 6738, 6745, 6732, 6750, 6726, 1548, 1563, 5248, 5253, 5273, 5274, 5268, 5265,
            5258, 5255, 5264, 5253, 5274, 5255, 5249, 4744, 4746, 7585, 7584, 7597, 7595, 7601, 7610, 7599, 7613, 7589,
            3169, 3181, 11598, 11614, 11605, 11608, 11609, 11592, 11601, 11608, 11586, 11593, 11612, 11598, 11606, 5635,
            5651, 1204, 1208, 1203, 1206, 1195, 1190, 1197, 1208, 1194, 1202, 5340, 5339, 11652, 11653, 11672, 11655,
            11659, 11654, 11669, 11678, 11659, 11673, 11649, 10920, 10932, 5023, 5004, 5005, 5004, 5003, 5020, 4998,
            5005, 5016, 5002, 5010, 861, 841, 1567, 1566, 1559, 1562, 1538, 1540, 1551, 1562, 1544, 1552, 11294, 11286,
            2421, 2429, 2416, 2424, 2411, 2400, 2421, 2407, 2431, 7319, 7322, 3633, 3626, 3639, 3638, 3622, 3629, 3637,
            3628, 3682, 3623, 3642, 3623, 3617, 3639, 3638, 3629, 3632, 3682, 8918, 8897, 8897, 8924, 8897, 8841, 8851,
            6452, 6435, 6444, 6448, 6408, 6421, 6412, 6402, 6421, 6456, 6463, 6434, 6431, 6402, 6404, 6418, 6419, 6408,
            6421, 6723, 6750, 6723, 6725, 6739, 6738, 6723, 6662, 6720, 6727, 6735, 6730, 6723, 6722, 6666, 6662, 6738,
            6740, 6751, 6662, 6727, 6721, 6727, 6735, 6728, 6662, 6723, 6684, 6795, 6812, 6803, 6799, 6839, 6826, 6835,
            6845, 6826, 6791, 6784, 6813, 6816, 6845, 6843, 6829, 6828, 6839, 6826, 5337, 5326, 5313, 5341, 5349, 5368,
            5345, 5359, 5368, 5333, 5330, 5327, 5362, 5359, 5353, 5375, 5374, 5349, 5368, 3249, 3244, 3249, 3255, 3233,
            3232, 3259, 3238, 3316, 3248, 3261, 3248, 3316, 3258, 3259, 3232, 3316, 3232, 3249, 3238, 3257, 3261, 3258,
            3253, 3232, 3249, 1095, 1116, 1089, 1088, 1136, 1115, 1091, 1114, 1044, 1105, 1038, 8126, 8104, 8111, 8111,
            8120, 8115, 8105, 8189, 8105, 8117, 8111, 8120, 8124, 8121, 8189, 8116, 8110, 8189, 8116, 8115, 8105, 8120,
            8111, 8111, 8104, 8109, 8105, 8120, 8121, 8189, 8127, 8100, 8189, 8110, 8120, 8113, 8123, 6467, 6472, 6469,
            6467, 6475, 6400, 6469, 6488, 6469, 6467, 6485, 6484, 6479, 6482, 6400, 3423, 3350, 3340, 3390, 3347, 3350,
            3337, 3354, 3423, 3354, 3341, 3341, 3344, 3341, 3397, 3423, 1840, 1831, 1832, 1844, 1804, 1809, 1800, 1798,
            1809, 1852, 1851, 1830, 1819, 1798, 1792, 1814, 1815, 1804, 1809, 8784, 8785, 8780, 8787, 8799, 8786, 8769,
            8778, 8799, 8781, 8789, 7632, 7633, 7628, 7635, 7647, 7634, 7617, 7626, 7647, 7629, 7637, 8684, 8703, 8702,
            8703, 8696, 8687, 8693, 8702, 8683, 8697, 8673, 2116, 2131, 2140, 2120, 2116, 2130, 2117, 2113, 2142, 2132,
            2130, 2120, 2142, 2137, 2142, 2115, 7079, 7088, 7103, 7083, 7101, 7098, 7101, 7072, 7295, 7279, 7268, 7273,
            7272, 7289, 7264, 7273, 7283, 7288, 7277, 7295, 7271, 9242, 9238, 9245, 9240, 9221, 9224, 9219, 9238, 9220,
            9244, 1972, 1955, 1968, 1983, 1955, 1967, 1966, 1966, 1983, 1972, 1953, 1971, 1963, 3828, 3836, 3825, 3833,
            3818, 3809, 3828, 3814, 3838, 596, 597, 604, 593, 585, 591, 580, 593, 579, 603, 4886, 4887, 4890, 4892,
            4870, 4877, 4888, 4874, 4882, 1687, 1682, 1678, 1677, 1667, 1670, 1693, 1680, 1671, 1682, 1677, 1680, 1686};
    //Executor类型
    private static final HashMap<String, ExecutorService> executors = new HashMap();
    /**
     * Maps each pool key to the name given to that pool's thread factory and rejection handler;
     * getExecutor treats a key missing from this map as unknown and replaces it with the fallback
     * key.
     */
    private static final HashMap<String, String> executorNames;

    static {
        // Filled once during class initialisation, before any static method can run, and never
        // written again afterwards.
        executorNames = new HashMap<>();
        executorNames.put(decodeString(0, 8, 2328), decodeString(8, 10, 6180));
        executorNames.put(decodeString(10, 26, 2974), decodeString(26, 28, 12224));
        executorNames.put(decodeString(28, 41, 6669), decodeString(41, 43, 1656));
        executorNames.put(decodeString(43, 56, 5333), decodeString(56, 58, 4858));
        executorNames.put(decodeString(58, 67, 7662), decodeString(67, 69, 3086));
        executorNames.put(decodeString(69, 82, 11549), decodeString(82, 84, 5744));
        executorNames.put(decodeString(84, 94, 1273), decodeString(94, 96, 5297));
        executorNames.put(decodeString(96, 107, 11722), decodeString(107, 109, 10950));
        executorNames.put(decodeString(109, 120, 5081), decodeString(120, 122, 827));
        executorNames.put(decodeString(122, 132, 1627), decodeString(132, 134, 11386));
        executorNames.put(decodeString(134, 143, 2356), decodeString(143, 145, 7414));
    }

    /**
     * Builds a string of end minus start chars, each one a table entry XORed with key and cut to
     * 16 bits; for example, start 8 and end 10 yield two chars; end below start or a range past
     * the table throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_TABLE[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Goes through getExecutor, so a missing or already shut-down pool is first built and then
     * shut down; any Throwable is logged with the key and not rethrown.
     */
    public static void shutdown(String key) {
        try {
            ExecutorService executorService = getExecutor(key);
            shutdownService(executorService);
        } catch (Throwable e) {
            String error = decodeString(145, 163, 3650) + key + decodeString(163, 170, 8883) + e;
            Logger2.error(decodeString(170, 189, 6503), error);
        }
    }

    /**
     * Delay 0 with the switch check on, so the task is handed straight to the pool's execute.
     */
    public static void execute(String key, Runnable runnable) {
        executeDelayed(key, runnable, 0, true);
    }

    public static void executeDelayed(String key, Runnable runnable, int delayTime) {
        executeDelayed(key, runnable, delayTime, true);
    }

    /**
     * With checkDisable true, a task is dropped without any log when either switch reports
     * enabled. A positive delay is honoured only by a ScheduledExecutorService (pool type 9);
     * every other pool runs the task at once, so delayTime 500 on a plain ThreadPoolExecutor does
     * not wait at all. Failures are logged and never reach the caller.
     */
    public static void executeDelayed(String key, Runnable runnable, int delayTime, boolean checkDisable) {
        try {
            if (checkDisable) {
                if (SwitchControl.isEnabled() || SwitchManager.isEnabled()) {
                    return;
                }
            }

            ExecutorService executorService = getExecutor(key);
            if (executorService != null) {
                if (delayTime > 0 && executorService instanceof ScheduledExecutorService) {
                    ((ScheduledExecutorService) executorService).schedule(runnable, delayTime, TimeUnit.MILLISECONDS);
                } else {
                    executorService.execute(runnable);
                }
            }
        } catch (Throwable e) {
            String error = decodeString(189, 217, 6694) + e;
            Logger2.error(decodeString(217, 236, 6872), error);
        }
    }

    /**
     * Same as execute, but lets the caller skip the switch check by passing false.
     */
    public static void execute(String key, Runnable runnable, boolean checkDisable) {
        executeDelayed(key, runnable, 0, checkDisable);
    }

    /**
     * Two-phase stop: refuse new tasks, wait up to 100 ms, then interrupt running tasks and wait
     * another 100 ms, so the caller can block for about 200 ms at most. A null pool is ignored.
     */
    private static void shutdownService(ExecutorService executor) {
        final String tag = decodeString(236, 255, 5258);
        if (executor == null) {
            return;
        }

        try {
            executor.shutdown(); // Disable new tasks from being submitted

            // Wait a while for existing tasks to terminate
            if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow(); // Cancel currently executing tasks

                // Wait a while for tasks to respond to being cancelled
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    Logger2.debug(tag, decodeString(255, 281, 3284));
                }
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            executor.shutdownNow();
            // Logged after the forced cancel; the interrupt flag is set again afterwards so code
            // further up the stack still sees that the thread was interrupted.
            Logger2.debug(tag, decodeString(292, 329, 8157));
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            // Any other failure is only logged at info level and swallowed.
            Logger2.info(tag, decodeString(281, 292, 1076) + e);
        }
    }

    /**
     * Returns false when the pool is null, shut down or terminated, or when the lookup throws; the
     * lookup itself builds a new pool when none exists or the stored one is shut down.
     */
    public static boolean isRunning(String key) {
        try {
            ExecutorService executorService = getExecutor(key);
            if (executorService == null || executorService.isShutdown() || executorService.isTerminated()) {
                return false;
            }
        } catch (Throwable e) {
            String error = decodeString(329, 344, 6432) + key + decodeString(344, 360, 3455) + e;
            Logger2.error(decodeString(360, 379, 1891), error);
            return false;
        }

        return true;
    }

    /**
     * The first read happens without the lock; the read is repeated under the class lock so that
     * two racing callers cannot both build a pool for the same key. Pools are stored under the
     * resolved key, not the caller's key.
     */
    private static ExecutorService getExecutor(String key) {
        if (executorNames.get(key) == null) {
            key = decodeString(379, 390, 8734);
        }

        String threadName = executorNames.get(key);
        ExecutorService executorService = executors.get(key);
        if (executorService == null || executorService.isShutdown()) {
            synchronized (ExecutorManager.class) {
                executorService = executors.get(key);
                if (executorService == null || executorService.isShutdown()) {
                    // Map the pool key to its pool configuration
                    int poolType = -1;
                    // The size passed to the rejection handler for its backup pool; only type 8
                    // keeps the starting value 3, and every other branch sets it to 1.
                    int corePollSize = 3;
                    // hashCode narrows the choice and equals confirms it, so a different string
                    // with the same hash leaves poolType at -1 and falls through to the default
                    // pool.
                    switch (key.hashCode()) {
                        case -1642909390:
                            if (key.equals(decodeString(500, 513, 1730))) {
                                poolType = 5;
                            }
                            break;
                        case -1155811197:
                            if (key.equals(decodeString(491, 500, 4953))) {
                                poolType = 7;
                            }
                            break;
                        case -1132229919:
                            if (key.equals(decodeString(481, 491, 528))) {
                                poolType = 9;
                            }
                            break;
                        case -657461836:
                            if (key.equals(decodeString(472, 481, 3765))) {
                                poolType = 4;
                            }
                            break;
                        case -96658502:
                            if (key.equals(decodeString(459, 472, 2016))) {
                                poolType = 2;
                            }
                            break;
                        case 183091307:
                            if (key.equals(decodeString(449, 459, 9303))) {
                                poolType = 3;
                            }
                            break;
                        case 528640557:
                            if (key.equals(decodeString(436, 449, 7212))) {
                                poolType = 6;
                            }
                            break;
                        case 1082250773:
                            if (key.equals(decodeString(428, 436, 7156))) {
                                poolType = 0;
                            }
                            break;
                        case 1350548607:
                            if (key.equals(decodeString(412, 428, 2071))) {
                                poolType = 1;
                            }
                            break;
                        case 1677919873:
                            if (key.equals(decodeString(401, 412, 8618))) {
                                poolType = 8;
                            }
                            break;
                        case 1921363421:
                            if (key.equals(decodeString(390, 401, 7582))) {
                                poolType = 10;
                            }
                            break;
                        default:
                            break;
                    }
                    switch (poolType) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            // Types 0 to 3 get two threads that never time out and a queue with no
                            // capacity bound, so a full queue never sends tasks to the rejection
                            // handler.
                            executorService = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingDeque<>(), new NamedThreadFactory(threadName));
                            corePollSize = 1;
                            break;
                        case 4:
                            // A single thread that exits after 5 ms idle; the next task starts a
                            // fresh thread.
                            executorService = new ThreadPoolExecutor(1, 1, 5, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingDeque<>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
                            corePollSize = 1;
                            break;
                        case 5:
                        case 6:
                            // Two threads, each exiting after 10 seconds idle.
                            executorService = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
                            corePollSize = 1;
                            break;
                        case 7:
                            // One thread, exiting after 3 seconds idle.
                            executorService = new ThreadPoolExecutor(1, 1, 3, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<>(), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
                            corePollSize = 1;
                            break;
                        case 8:
                            // Core equals max, so at most 3 tasks run and 5 wait; with all of them
                            // busy, the ninth submission goes to the rejection handler, whose
                            // backup pool has 3 threads.
                            executorService = new ThreadPoolExecutor(3, 3, 15, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<>(5), new NamedThreadFactory(threadName));
                            ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
                            break;
                        case 9:
                            // The only pool that honours delays; it is still a ThreadPoolExecutor
                            // subclass, so the cast below works.
                            executorService = Executors.newScheduledThreadPool(1, new NamedThreadFactory(threadName));
                            corePollSize = 1;
                            break;
                        default:
                            // Used for poolType -1 and 10, since no branch handles 10. The first
                            // task starts one thread, the next two wait in the queue, and further
                            // tasks add threads up to 5; so 5 running plus 2 queued means the
                            // eighth concurrent task is rejected.
                            executorService = new ThreadPoolExecutor(1, 5, 1, TimeUnit.SECONDS,
                                    new LinkedBlockingDeque<>(2), new NamedThreadFactory(threadName));
                            corePollSize = 1;
                            break;
                    }

                    ((ThreadPoolExecutor) executorService).setRejectedExecutionHandler(
                            new ThreadPoolRejectionHandler(threadName, corePollSize));

                    // Stored only once fully configured, replacing any shut-down entry under the
                    // same key.
                    executors.put(key, executorService);
                }
            }
        }

        return executorService;
    }
}
