/*
 * Puts a work item that is not yet finished into the foreground. setForegroundAsync returns a
 * future at once and posts the real work to the TaskScheduler. That task checks the item's state
 * through the WorkSpecDao taken from the WorkDatabase, asks the ForegroundStarter to start it in
 * the foreground, then starts a service with the Intent built for that id and details. Success or
 * any thrown failure is reported only through the returned future.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.UUID;

@Keep2(Keep2.KeepTarget.GROUP)
public class WorkForegroundSetter implements ForegroundSetter {
    private static short[] encodedChars = new short[]{(short)1733, (short)1759, (short)1748, (short)1781, (short)1735, (short)1762, (short)1782, (short)1779, (short)1766, (short)1783, (short)1760};
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end-start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedChars[i+start] ^ (short) key);
        }
        return new String(chars);
    }
    /**
     * The tag is built once, from a decoded string, through Logger3.createTag.
     */
    public static final String TAG = Logger3.createTag(decodeString(0, 11, 1682));
    public final ForegroundStarter foregroundProcessor;
    public final TaskScheduler taskExecutor;
    public final WorkSpecDao workSpecDao;

    public WorkForegroundSetter(@NonNull WorkDatabase workDatabase, @NonNull ForegroundStarter foregroundProcessor, @NonNull TaskScheduler taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is fetched once here and reused by every posted task.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    @NonNull
    public ListenableFuture<Void> setForegroundAsync(@NonNull final Context context, @NonNull final UUID id, @NonNull final ForegroundDetails foregroundInfo) {

        // set and setException are called only inside the posted Runnable, so the caller's thread
        // never blocks here.
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.post(new Runnable() {
            private static short[] encodedChars = new short[]{-20894, -20928, -20915, -20915, -20910, -20991, -20907,
                    -20914, -20991, -20910, -20924, -20907, -20889, -20914, -20909, -20924, -20922, -20909, -20914,
                    -20908, -20913, -20923, -20896, -20910, -20904, -20913, -20926, -20983, -20984, -20991, -20916,
                    -20908, -20910, -20907, -20991, -20926, -20914, -20916, -20911, -20915, -20924, -20907, -20924,
                    -20991, -20925, -20924, -20921, -20914, -20909, -20924, -20991, -20928, -20991, -20883, -20920,
                    -20910, -20907, -20924, -20913, -20928, -20925, -20915, -20924, -20874, -20914, -20909, -20918,
                    -20924, -20909, -20991, -20910, -20920, -20922, -20913, -20928, -20915, -20910, -20991, -20926,
                    -20914, -20916, -20911, -20915, -20924, -20907, -20920, -20914, -20913, -20991, -20914, -20921,
                    -20991, -20906, -20914, -20909, -20918, -20991, -20925, -20904, -20991, -20909, -20924, -20907,
                    -20908, -20909, -20913, -20920, -20913, -20922, -20991, -20928, -20913, -20991, -20920, -20913,
                    -20910, -20907, -20928, -20913, -20926, -20924, -20991, -20914, -20921, -20991, -20877, -20924,
                    -20910, -20908, -20915, -20907, -20977};
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    chars[i] = (char) (encodedChars[i+start] ^ (short) key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                try {
                    // A future that is already cancelled skips all foreground work, and set(null)
                    // below still runs.
                    if (!future.isCancelled()) {
                        String id2 = id.toString();
                        WorkStatusInfo.State state = workSpecDao.getState(id2);
                        // A missing WorkSpec, or one in a finished state, cannot be moved to the
                        // foreground, so an IllegalStateException is raised and passed to the
                        // future.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException(decodeString(0, 132, -20959));
                        }
                        // The processor is told first; then the Intent for the same id and details
                        // is sent to context.startService.
                        foregroundProcessor.startForeground(id2, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher.c(context, id2, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable t) {
                    future.setException(t);
                }
            }
        });
        return future;
    }
}
