/*
 * Tracks one timeout per string ID on a single-thread scheduled executor and notifies a listener
 * when a timeout fires. Two maps keyed by ID hold the pending task and its listener. startTimer,
 * cancelTimer and TimeoutTask.run all change these maps only while holding mLock. A task notifies
 * its listener only if an entry for its ID is still present when it runs; cancelling works by
 * removing that entry.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@AccessScope(AccessScope.Mode.INTERNAL)
public class WorkTimer {
    private static short[] $ = {1351, 1407, 1378, 1403, 1348, 1401, 1405, 1397, 1378, 9120, 9095, 9106, 9089, 9095,
            9114, 9117, 9108, 9171, 9095, 9114, 9118, 9110, 9089, 9171, 9109, 9116, 9089, 9171, 9174, 9088, 3184, 3159,
            3148, 3155, 3155, 3146, 3149, 3140, 3075, 3159, 3146, 3150, 3142, 3153, 3075, 3141, 3148, 3153, 3075, 3078,
            3152};

    /**
     * Tag passed to Logger3 for this class's log lines.
     */
    public static final String TAG = Logger3.createTag($(0, 9, 1296));

    public final ScheduledExecutorService mExecutor;
    public final Map<String, TimeoutTask> mTimeouts;
    public final Map<String, TimeoutListener> mListeners;
    public final Object mLock;

    /**
     * Names each new thread with a fixed prefix followed by a counter that starts at 0 and goes up
     * by one for each thread created.
     */
    public final ThreadFactory mThreadFactory = new ThreadFactory() {
        private static short[] $ = {-4225, -4281, -4262, -4285, -4251, -4279, -4282, -4279, -4273, -4275, -4262,
                -4347, -4225, -4281, -4262, -4285, -4228, -4287, -4283, -4275, -4262, -4347, -4260, -4288, -4262,
                -4275, -4279, -4276, -4347};
        public int mThreadNumber = 0;

        // Decodes a string stored XOR-encoded in the array above.
        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Starts from the default factory's thread, so its daemon status and priority follow
            // that factory; only the name is replaced.
            Thread thread = Executors.defaultThreadFactory().newThread(r);
            thread.setName($(0, 29, -4312) + mThreadNumber);
            mThreadNumber++;
            return thread;
        }
    };

    public WorkTimer() {
        mTimeouts = new HashMap<>();
        mListeners = new HashMap<>();
        mLock = new Object();
        // A single thread runs all timeouts one at a time, in order of their due time.
        mExecutor = Executors.newSingleThreadScheduledExecutor(mThreadFactory);
    }

    // Decodes a string stored XOR-encoded in the array above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @ExperimentalAnnotation
    public @NonNull ScheduledExecutorService getExecutor() {
        return mExecutor;
    }

    @ExperimentalAnnotation
    public @NonNull Map<String, TimeoutListener> getListeners() {
        // These getters lock on this object, not on mLock, and return the live maps rather than
        // copies.
        synchronized (this) {
            return mListeners;
        }
    }

    @ExperimentalAnnotation
    public @NonNull Map<String, TimeoutTask> getTimeouts() {
        synchronized (this) {
            return mTimeouts;
        }
    }

    public void shutdown() {
        // shutdownNow discards queued timeouts without running them; the check skips the call once
        // the executor is already shut down.
        if (!mExecutor.isShutdown()) {
            mExecutor.shutdownNow();
        }
    }

    public void startTimer(@NonNull final String workSpecId, long processingTimeMillis,
            @NonNull TimeoutListener listener) {
        synchronized (mLock) {
            Logger3.get().log(TAG, String.format($(9, 30, 9203), workSpecId));
            // Clearing any existing entries for this ID first keeps the maps at one task and one
            // listener per ID.
            cancelTimer(workSpecId);
            TimeoutTask task = new TimeoutTask(this, workSpecId);
            mTimeouts.put(workSpecId, task);
            mListeners.put(workSpecId, listener);
            // Scheduling happens inside the lock after both maps are filled; run also takes mLock,
            // so the task cannot act before its listener is registered.
            mExecutor.schedule(task, processingTimeMillis, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelTimer(@NonNull final String workSpecId) {
        synchronized (mLock) {
            // The queued Runnable is not removed from the executor; cancelling only removes the
            // map entries that run checks.
            TimeoutTask task = mTimeouts.remove(workSpecId);
            // The listener is removed only when a task entry existed, so an unknown ID does
            // nothing and logs nothing.
            if (task != null) {
                Logger3.get().log(TAG, String.format($(30, 51, 3107), workSpecId));
                mListeners.remove(workSpecId);
            }
        }
    }

    @AccessScope(AccessScope.Mode.INTERNAL)
    public static class TimeoutTask implements Runnable {
        private static short[] $ = {-20943, -20972, -20979, -20942, -20977, -20981, -20989, -20972, -20940, -20973,
                -20984, -20984, -20985, -20988, -20982, -20989, -17721, -17670, -17666, -17674, -17695, -17741, -17692,
                -17670, -17689, -17669, -17741, -17738, -17696, -17741, -17670, -17696, -17741, -17678, -17665, -17695,
                -17674, -17678, -17673, -17686, -17741, -17666, -17678, -17695, -17672, -17674, -17673, -17741, -17678,
                -17696, -17741, -17680, -17668, -17666, -17693, -17665, -17674, -17689, -17674, -17731, 8202, 8239,
                8246, 8201, 8244, 8240, 8248, 8239, 8207, 8232, 8243, 8243, 8252, 8255, 8241, 8248};
        public static String TAG = $(60, 76, 8285);

        public final WorkTimer timer;
        public final String workSpecId;

        // Decodes a string stored XOR-encoded in the array above.
        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }

        public TimeoutTask(@NonNull WorkTimer timer, @NonNull String workSpecId) {
            this.timer = timer;
            this.workSpecId = workSpecId;
        }

        @Override
        public void run() {
            // Uses the timer's mLock, the same lock that startTimer and cancelTimer take, so
            // firing and cancelling never interleave.
            synchronized (timer.mLock) {
                // The entry is removed before the listener is notified, so a later cancelTimer for
                // this ID finds nothing.
                TimeoutTask task = timer.mTimeouts.remove(workSpecId);
                if (task != null) {
                    TimeoutListener listener = timer.mListeners.remove(workSpecId);
                    if (listener != null) {
                        // The listener runs on the executor thread with mLock held; because the
                        // lock is reentrant, it may call startTimer or cancelTimer, but a slow
                        // listener delays every other timer call.
                        listener.onTimeout(workSpecId);
                    }
                } else {
                    // Reached when there is no entry for the ID, for example after cancelTimer;
                    // the ID is logged and no listener is called.
                    Logger3.get().log($(0, 16, -20890),
                            String.format($(16, 60, -17773),
                            workSpecId));
                }
            }
        }
    }

    @AccessScope(AccessScope.Mode.INTERNAL)
    public interface TimeoutListener {
        /**
         * Called on the executor's thread while the timer's mLock is held.
         */
        void onTimeout(@NonNull String workSpecId);
    }
}
