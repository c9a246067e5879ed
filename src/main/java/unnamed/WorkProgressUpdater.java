/*
 * Records progress for a work request by posting a task. Inside one WorkDatabase transaction, that
 * task looks up the work spec by id and inserts a WorkProgress row only while the spec is RUNNING.
 * updateProgress returns a future at once. The posted task completes it with null on success,
 * including the not-running case, or with the thrown error. On error the transaction is left
 * unmarked and rolls back.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

import java.util.UUID;

/**
 * An implementation of {@link ProgressUpdater} which uses
 * Room to update progress.
 *
 */
@Keep2(Keep2.KeepTarget.GROUP)
public class WorkProgressUpdater implements ProgressUpdater {
    private static short[] encodedStrings = {5167, 5143, 5130, 5139, 5160, 5130, 5143, 5151, 5130, 5149, 5131, 5131, 5165, 5128,
            5148, 5145, 5132, 5149, 5130};
    /**
     * Decodes entries start through length-1 of this class's table with key; the posted task below
     * has its own table and decodeString, which shadow these.
     */
    private static String decodeString(int start, int length, int key) {
        char[] chars = new char[length - start];
        for (int i = 0; i < length - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    /**
     * The log tag is built once from a decoded name and shared by every log call in the posted
     * task.
     */
    public static final String TAG = Logger3.createTag(decodeString(0, 19, 5240));

    public final WorkDatabase workDatabase;
    public final TaskScheduler taskExecutor;

    public WorkProgressUpdater(@NonNull WorkDatabase workDatabase,
            @NonNull TaskScheduler taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    @NonNull
    @Override
    public ListenableFuture<Void> updateProgress(@NonNull final Context context,
            @NonNull final UUID id,
            @NonNull final androidx.work.Data progress) {
        // Returned before the task runs; callers learn the outcome only when the task sets a value
        // or an exception.
        final SettableFuture future = SettableFuture.create();
        // Update progress in the WorkDatabase on the task executor.
        taskExecutor.post(new Runnable() {
            // Separate table for this task's four messages, read as ranges 0–29, 29–101, 101–231
            // and 231–261, each with its own key.
            private static short[] encodedStrings = {-25805, -25834, -25854, -25849, -25838, -25841, -25848, -25855, -25786, -25834,
                    -25836, -25847, -25855, -25836, -25853, -25835, -25835, -25786, -25856, -25847, -25836, -25786,
                    -25789, -25835, -25786, -25778, -25789, -25835, -25777, -22550, -22588, -22579, -22580, -22575,
                    -22582, -22579, -22588, -22653, -22576, -22586, -22569, -22541, -22575, -22580, -22588, -22575,
                    -22586, -22576, -22576, -22558, -22576, -22566, -22579, -22592, -22645, -22643, -22643, -22643,
                    -22646, -22643, -22653, -22540, -22580, -22575, -22584, -22544, -22573, -22586, -22592, -22653,
                    -22645, -22650, -22576, -22646, -22653, -22582, -22576, -22653, -22579, -22580, -22569, -22653,
                    -22582, -22579, -22653, -22590, -22653, -22543, -22538, -22547, -22547, -22550, -22547, -22556,
                    -22653, -22576, -22569, -22590, -22569, -22586, -22643, -23649, -23619, -23632, -23632, -23633,
                    -23556, -23640, -23629, -23556, -23633, -23623, -23640, -23668, -23634, -23629, -23621, -23634,
                    -23623, -23633, -23633, -23651, -23633, -23643, -23630, -23617, -23564, -23563, -23556, -23631,
                    -23639, -23633, -23640, -23556, -23617, -23629, -23631, -23636, -23632, -23623, -23640, -23623,
                    -23556, -23618, -23623, -23622, -23629, -23634, -23623, -23556, -23619, -23556, -23664, -23627,
                    -23633, -23640, -23623, -23630, -23619, -23618, -23632, -23623, -23669, -23629, -23634, -23625,
                    -23623, -23634, -23556, -23633, -23627, -23621, -23630, -23619, -23632, -23633, -23556, -23617,
                    -23629, -23631, -23636, -23632, -23623, -23640, -23627, -23629, -23630, -23556, -23629, -23622,
                    -23556, -23637, -23629, -23634, -23625, -23556, -23618, -23643, -23556, -23634, -23623, -23640,
                    -23639, -23634, -23630, -23627, -23630, -23621, -23556, -23619, -23630, -23556, -23627, -23630,
                    -23633, -23640, -23619, -23630, -23617, -23623, -23556, -23629, -23622, -23556, -23666, -23623,
                    -23633, -23639, -23632, -23640, -23566, -24113, -24072, -24072, -24091, -24072, -24150, -24065,
                    -24070, -24082, -24085, -24066, -24093, -24092, -24083, -24150, -24099, -24091, -24072, -24095,
                    -24081, -24072, -24150, -24070, -24072, -24091, -24083, -24072, -24081, -24071, -24071};
            private static String decodeString(int start, int length, int key) {
                char[] chars = new char[length - start];
                for (int i = 0; i < length - start; i++) {
                    chars[i] = (char)(encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void run() {
                String workSpecId = id.toString();
                // The debug message is formatted with the id and the progress data.
                Logger3.get().debug(TAG,
                        String.format(decodeString(0, 29, -25754), id, progress));
                workDatabase.beginTransaction();
                try {
                    WorkSpec workSpecPreWork = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                    // A missing spec raises IllegalStateException, which the catch below turns
                    // into a failed future.
                    if (workSpecPreWork == null) {
                        throw new IllegalStateException(decodeString(101, 231, -23588));
                    }
                    // Progress is stored only for RUNNING work; any other state logs a warning and
                    // writes nothing, yet the future still succeeds.
                    if (workSpecPreWork.state == WorkStatusInfo.State.RUNNING) {
                        WorkProgress workProgress =
                                new WorkProgress(workSpecId, progress);
                        workDatabase.workProgressDao()
                                .insert(workProgress);
                    } else {
                        Logger3.get().warning(TAG,
                                String.format(decodeString(29, 101, -22621), workSpecId));
                    }
                    // The future is completed while the transaction is still open; the commit
                    // happens in endTransaction in the finally block.
                    future.set(null);
                    workDatabase.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // Any Throwable, including errors from the DAOs, is logged and sent to the
                    // future; setTransactionSuccessful is skipped, so endTransaction rolls back.
                    Logger3.get().error(TAG, decodeString(231, 261, -24182), throwable);
                    future.setException(throwable);
                } finally {
                    // Runs on both paths, pairing with beginTransaction so the transaction is
                    // always closed.
                    workDatabase.endTransaction();
                }
            }
        });
        return future;
    }
}
