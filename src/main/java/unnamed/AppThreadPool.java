/*
 * Runs background tasks on one shared fixed-size pool and logs tasks that fail or are turned away.
 * getInstance lazily builds the single pool with a 64-slot bounded queue and a NamedThreadFactory.
 * The rejection handler logs instead of throwing, so the caller of a rejected task gets no
 * exception. afterExecute runs on the worker after each task, pulls the failure out of
 * Future-wrapped tasks, and logs it with the thread name and stack trace.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.ILogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppThreadPool extends ThreadPoolExecutor {
    /**
     * Applies only to threads above the core count. MAX_POOL_SIZE equals CORE_POOL_SIZE, so no
     * such threads exist, and with default core-thread settings nothing times out.
     */
    public static final long KEEP_ALIVE_SECONDS = 30;
    /**
     * volatile so that the unlocked read in getInstance never sees a partly constructed pool.
     */
    public static volatile AppThreadPool sInstance;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * One thread more than the processor count. With 4 processors the pool runs 5 threads, and 5
     * running plus 64 queued means the 70th concurrent submission is rejected.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE;

    public AppThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            private static short[] ENCRYPTED_DATA = {19830, 19813, 19800, 19778, 19779, 19794, 19781, 19725, 19725, 21551, 21530, 21512, 21520, 21595, 21513, 21534, 21521, 21534, 21528, 21519, 21534, 21535, 21591, 21595, 21519, 21524, 21524, 21595, 21526, 21530, 21525, 21506, 21595, 21519, 21530, 21512, 21520, 21594};

            // Builds a string by XOR-ing ENCRYPTED_DATA entries with key, from index start up to
            // but not including len. len is an end index, so decrypt(0, 9, k) yields 9 characters
            // and decrypt(9, 38, k) yields 29.
            private static String decrypt(int start, int len, int key) {
                char[] c = new char[len - start];
                for (int i = 0; i < len - start; i++) {
                    c[i] = (char) (ENCRYPTED_DATA[start + i] ^ key);
                }
                return new String(c);
            }

            // Called when every thread is busy and the queue is full. It only logs, so the task is
            // dropped and nothing is thrown back to the submitter.
            @Override // java.util.concurrent.RejectedExecutionHandler
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                Router.logger.error(decrypt(0, 9, 19767), decrypt(9, 38, 21627));
            }
        });
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * under the class lock stops two racing threads from each building a pool.
     */
    public static AppThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (AppThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new AppThreadPool(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new ArrayBlockingQueue<>(64), new NamedThreadFactory());
                }
            }
        }
        return sInstance;
    }

    /**
     * Tasks passed to submit are FutureTasks, which catch their own exception, so t arrives null
     * and the failure must be fetched with get. get does not block here because the task has
     * already finished.
     */
    @Override // java.util.concurrent.ThreadPoolExecutor
    public void afterExecute(Runnable r, Throwable t) {
        Throwable error;
        super.afterExecute(r, t);
        if (t == null && (r instanceof Future)) {
            try {
                ((Future) r).get();
                error = null;
            } catch (CancellationException ce) {
                error = ce;
            } catch (ExecutionException ee) {
                // Unwraps the exception so the log shows the task's own exception and stack rather
                // than the ExecutionException wrapper.
                error = ee.getCause();
            } catch (InterruptedException ignore) {
                // Catching cleared the interrupt flag, so it is restored for the worker thread to
                // see.
                Thread.currentThread().interrupt();
                error = null;
            }
        } else {
            error = t;
        }
        if (error != null) {
            ILogger iLogger = Router.logger;
            // Joins the thread name, the error message and the formatted stack trace between fixed
            // fragments produced by decrypt over this class's table.
            String str = decrypt(0, 41, 27323) + Thread.currentThread().getName() + decrypt(41, 53, 24044) + error.getMessage() + decrypt(53, 55, 23727) + ThrowableUtils.stackTraceToString(error.getStackTrace());
            iLogger.warning(decrypt(55, 64, 29846), str);
        }
    }

    /**
     * Same XOR scheme as the handler's copy, but read from this class's own ENCRYPTED_DATA with
     * its own keys.
     */
    private static String decrypt(int start, int len, int key) {
        char[] c = new char[len - start];
        for (int i = 0; i < len - start; i++) {
            c[i] = (char) (ENCRYPTED_DATA[start + i] ^ key);
        }
        return new String(c);
    }

    private static short[] ENCRYPTED_DATA = {27369, 27342, 27349, 27349, 27346, 27349, 27356, 27291, 27343, 27354, 27336, 27344, 27291, 27354, 27339, 27339, 27358, 27354, 27337, 27358, 27359, 27291, 27358, 27331, 27352, 27358, 27339, 27343, 27346, 27348, 27349, 27290, 27291, 27375, 27347, 27337, 27358, 27354, 27359, 27291, 27360, 23985, 24000, 24012, 23950, 23945, 23951, 23949, 23961, 23967, 23945, 24012, 23991, 23794, 23717, 29911, 29892, 29945, 29923, 29922, 29939, 29924, 29868, 29868};
}
